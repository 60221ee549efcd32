/*
 * Binds a payment row layout: a ConstraintLayout with an icon, a title, a subtitle, an arrow, a
 * top separator and a nested ConstraintLayout named infosLayout. Callers inflate the row here or
 * hand an inflated root to bind. bind looks up all six children by id, in field order, and returns
 * an instance only when every one was found. Otherwise it throws a NullPointerException carrying
 * the resource name of the first missing id, so a layout edit that drops or renames an id shows up
 * at bind time rather than at first use.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterPaymentEdenredOffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ConstraintLayout infosLayout;

  @NonNull
  public final SofiaProTextView subtitleTextView;

  @NonNull
  public final SofiaProTextView titleTextView;

  @NonNull
  public final View topSeparatorView;

  /**
   * Private; bind is the only caller, and it passes the root followed by the six children in this
   * order.
   */
  private AdapterPaymentEdenredOffBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull ImageView iconImageView,
      @NonNull ConstraintLayout infosLayout, @NonNull SofiaProTextView subtitleTextView,
      @NonNull SofiaProTextView titleTextView, @NonNull View topSeparatorView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.iconImageView = iconImageView;
    this.infosLayout = infosLayout;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.topSeparatorView = topSeparatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPaymentEdenredOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaymentEdenredOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the row, not parent; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_payment_edenred_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaymentEdenredOffBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.infosLayout;
      // A typed lookup: if the view with this id exists but is not a ConstraintLayout, the
      // assignment fails with a ClassCastException rather than breaking out with the missing-id
      // message.
      ConstraintLayout infosLayout = ViewBindings.findChildViewById(rootView, id);
      if (infosLayout == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      SofiaProTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topSeparatorView;
      View topSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (topSeparatorView == null) {
        break missingId;
      }

      return new AdapterPaymentEdenredOffBinding((ConstraintLayout) rootView, arrowImageView,
          iconImageView, infosLayout, subtitleTextView, titleTextView, topSeparatorView);
    }
    // id holds the last value assigned before the break; for example a missing subtitle gives a
    // message ending in :id/subtitleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
