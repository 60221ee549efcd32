/*
 * Binds the description header layout: inflate creates the views and hands the root to bind, which
 * finds a content container, a spacer and two text views beneath it and stores them in public
 * final fields for the caller to fill. A missing child stops binding with an exception naming that
 * child, so a caller gets either all four references or none.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterMySushiDescriptionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Space footerSpace;

  @NonNull
  public final SofiaProTextView messageTextView;

  @NonNull
  public final SofiaProTextView titleTextView;

  private AdapterMySushiDescriptionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Space footerSpace,
      @NonNull SofiaProTextView messageTextView, @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.footerSpace = footerSpace;
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMySushiDescriptionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not turned into layout parameters, so
    // whoever adds the returned root later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMySushiDescriptionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout parameters;
    // the addView below then attaches it, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.adapter_my_sushi_description_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMySushiDescriptionHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup under way, so when a lookup returns null and breaks out, the
    // error below names exactly that view.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null; if both messageTextView and
      // titleTextView were missing, only messageTextView would be reported.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footerSpace;
      Space footerSpace = ViewBindings.findChildViewById(rootView, id);
      if (footerSpace == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      SofiaProTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root itself must be a ConstraintLayout
      // or the cast throws.
      return new AdapterMySushiDescriptionHeaderBinding((ConstraintLayout) rootView, contentLayout,
          footerSpace, messageTextView, titleTextView);
    }
    // getResourceName turns the numeric ID into its package:id/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
