/*
 * Gives typed access to the ten required children of the view_consommable layout, which sits under
 * a LinearLayout root. Among them are two RelativeLayouts, an AppCompatImageView, text views of
 * two custom font classes and two separators bound as plain View. Both inflate overloads inflate
 * the layout unattached and pass its root to bind, which looks up the children one by one in field
 * order. The first absent id aborts with a NullPointerException naming it. Otherwise every field
 * of the returned holder is non-null and final.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewConsommableBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout, and is what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueTextView consommableAccompagnementTextView;

  /**
   * Typed as plain View, so any view class under this id binds; the same holds for
   * consommableVerticalSeparatorView.
   */
  @NonNull
  public final View consommableHorizontalSeparatorView;

  /**
   * Typed as RelativeLayout; bind fails with ClassCastException if the view under this id is of
   * another class.
   */
  @NonNull
  public final RelativeLayout consommableMoinsLayout;

  @NonNull
  public final SSHelveticaNeueTextView consommableMoinsTextView;

  @NonNull
  public final AppCompatImageView consommablePictoImageView;

  @NonNull
  public final RelativeLayout consommablePlusLayout;

  @NonNull
  public final SSHelveticaNeueTextView consommablePlusTextView;

  /**
   * The only child of the bold text view class; the other text views share
   * SSHelveticaNeueTextView.
   */
  @NonNull
  public final SSHelveticaNeueBoldTextView consommableQuantiteTextView;

  @NonNull
  public final SSHelveticaNeueTextView consommableSupplementTextView;

  @NonNull
  public final View consommableVerticalSeparatorView;

  private ViewConsommableBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueTextView consommableAccompagnementTextView,
      @NonNull View consommableHorizontalSeparatorView,
      @NonNull RelativeLayout consommableMoinsLayout,
      @NonNull SSHelveticaNeueTextView consommableMoinsTextView,
      @NonNull AppCompatImageView consommablePictoImageView,
      @NonNull RelativeLayout consommablePlusLayout,
      @NonNull SSHelveticaNeueTextView consommablePlusTextView,
      @NonNull SSHelveticaNeueBoldTextView consommableQuantiteTextView,
      @NonNull SSHelveticaNeueTextView consommableSupplementTextView,
      @NonNull View consommableVerticalSeparatorView) {
    this.rootView = rootView;
    this.consommableAccompagnementTextView = consommableAccompagnementTextView;
    this.consommableHorizontalSeparatorView = consommableHorizontalSeparatorView;
    this.consommableMoinsLayout = consommableMoinsLayout;
    this.consommableMoinsTextView = consommableMoinsTextView;
    this.consommablePictoImageView = consommablePictoImageView;
    this.consommablePlusLayout = consommablePlusLayout;
    this.consommablePlusTextView = consommablePlusTextView;
    this.consommableQuantiteTextView = consommableQuantiteTextView;
    this.consommableSupplementTextView = consommableSupplementTextView;
    this.consommableVerticalSeparatorView = consommableVerticalSeparatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConsommableBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are dropped and the caller must add it to
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConsommableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a non-null parent only provides layout params, and
    // attaching is left to addView below.
    View root = inflater.inflate(R.layout.view_consommable, parent, false);
    // A true attachToParent with a null parent fails at addView, which has no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConsommableBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order, so when several children are absent the message names only the
      // first. For example, if consommableAccompagnementTextView and consommablePlusLayout are
      // both missing, consommableAccompagnementTextView is named.
      id = R.id.consommableAccompagnementTextView;
      SSHelveticaNeueTextView consommableAccompagnementTextView = ViewBindings.findChildViewById(rootView, id);
      if (consommableAccompagnementTextView == null) {
        break missingId;
      }

      id = R.id.consommableHorizontalSeparatorView;
      View consommableHorizontalSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (consommableHorizontalSeparatorView == null) {
        break missingId;
      }

      id = R.id.consommableMoinsLayout;
      RelativeLayout consommableMoinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (consommableMoinsLayout == null) {
        break missingId;
      }

      id = R.id.consommableMoinsTextView;
      SSHelveticaNeueTextView consommableMoinsTextView = ViewBindings.findChildViewById(rootView, id);
      if (consommableMoinsTextView == null) {
        break missingId;
      }

      id = R.id.consommablePictoImageView;
      AppCompatImageView consommablePictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (consommablePictoImageView == null) {
        break missingId;
      }

      id = R.id.consommablePlusLayout;
      RelativeLayout consommablePlusLayout = ViewBindings.findChildViewById(rootView, id);
      if (consommablePlusLayout == null) {
        break missingId;
      }

      id = R.id.consommablePlusTextView;
      SSHelveticaNeueTextView consommablePlusTextView = ViewBindings.findChildViewById(rootView, id);
      if (consommablePlusTextView == null) {
        break missingId;
      }

      id = R.id.consommableQuantiteTextView;
      SSHelveticaNeueBoldTextView consommableQuantiteTextView = ViewBindings.findChildViewById(rootView, id);
      if (consommableQuantiteTextView == null) {
        break missingId;
      }

      id = R.id.consommableSupplementTextView;
      SSHelveticaNeueTextView consommableSupplementTextView = ViewBindings.findChildViewById(rootView, id);
      if (consommableSupplementTextView == null) {
        break missingId;
      }

      // Tenth and last lookup; reaching it means the nine before it each found a view of the
      // expected class.
      id = R.id.consommableVerticalSeparatorView;
      View consommableVerticalSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (consommableVerticalSeparatorView == null) {
        break missingId;
      }

      // The cast of rootView is the last step that can fail here; it runs only after all ten
      // children were found.
      return new ViewConsommableBinding((LinearLayout) rootView, consommableAccompagnementTextView,
          consommableHorizontalSeparatorView, consommableMoinsLayout, consommableMoinsTextView,
          consommablePictoImageView, consommablePlusLayout, consommablePlusTextView,
          consommableQuantiteTextView, consommableSupplementTextView,
          consommableVerticalSeparatorView);
    }
    // id still holds the failed lookup's id; getResourceName renders it as package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
