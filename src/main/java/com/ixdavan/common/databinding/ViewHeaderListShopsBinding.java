/*
 * Wraps the view_header_list_shops layout in an object whose public final fields hold its twelve
 * child views, so callers reach them without repeated id lookups. Both inflate overloads build the
 * view tree from the layout resource and pass its root to bind. bind finds each child by id and
 * then constructs the binding, or throws. The private constructor is only called from bind, so
 * every instance has all twelve fields non-null. getRoot hands back the ConstraintLayout root for
 * placing the header in a screen.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueButton;

public final class ViewHeaderListShopsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it stays private and is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SSHelveticaNeueButton adresseButton;

  @NonNull
  public final LinearLayout bandeauShops;

  @NonNull
  public final RelativeLayout cornerBackgroundLayout;

  /**
   * The corner and retail groups each have a container, a RelativeLayout background, a bold label
   * and an image view, while the shops group has only a container and a label.
   */
  @NonNull
  public final SSHelveticaNeueBoldTextView cornerButtonLabel;

  @NonNull
  public final AppCompatImageView cornerImageView;

  @NonNull
  public final LinearLayout cornerLayout;

  @NonNull
  public final RelativeLayout retailBackgroundLayout;

  @NonNull
  public final SSHelveticaNeueBoldTextView retailButtonLabel;

  @NonNull
  public final AppCompatImageView retailImageView;

  @NonNull
  public final LinearLayout retailLayout;

  @NonNull
  public final SSHelveticaNeueBoldTextView shopsButtonLabel;

  @NonNull
  public final LinearLayout shopsLayout;

  /**
   * Only reached from bind after every lookup has succeeded; it stores the references as given and
   * checks nothing itself.
   */
  private ViewHeaderListShopsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SSHelveticaNeueButton adresseButton, @NonNull LinearLayout bandeauShops,
      @NonNull RelativeLayout cornerBackgroundLayout,
      @NonNull SSHelveticaNeueBoldTextView cornerButtonLabel,
      @NonNull AppCompatImageView cornerImageView, @NonNull LinearLayout cornerLayout,
      @NonNull RelativeLayout retailBackgroundLayout,
      @NonNull SSHelveticaNeueBoldTextView retailButtonLabel,
      @NonNull AppCompatImageView retailImageView, @NonNull LinearLayout retailLayout,
      @NonNull SSHelveticaNeueBoldTextView shopsButtonLabel,
      @NonNull LinearLayout shopsLayout) {
    this.rootView = rootView;
    this.adresseButton = adresseButton;
    this.bandeauShops = bandeauShops;
    this.cornerBackgroundLayout = cornerBackgroundLayout;
    this.cornerButtonLabel = cornerButtonLabel;
    this.cornerImageView = cornerImageView;
    this.cornerLayout = cornerLayout;
    this.retailBackgroundLayout = retailBackgroundLayout;
    this.retailButtonLabel = retailButtonLabel;
    this.retailImageView = retailImageView;
    this.retailLayout = retailLayout;
    this.shopsButtonLabel = shopsButtonLabel;
    this.shopsLayout = shopsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and the caller must
   * attach it and supply params itself.
   */
  @NonNull
  public static ViewHeaderListShopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderListShopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout params and
    // inflate returns the layout's own root; the addView below does any attaching.
    View root = inflater.inflate(R.layout.view_header_list_shops, parent, false);
    // parent must be non-null when attachToParent is true, or this call is made on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderListShopsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the rest; for example, if
    // adresseButton and bandeauShops are found but cornerBackgroundLayout is not, id is
    // R.id.cornerBackgroundLayout and the nine later lookups never run.
    missingId: {
      id = R.id.adresseButton;
      SSHelveticaNeueButton adresseButton = ViewBindings.findChildViewById(rootView, id);
      if (adresseButton == null) {
        break missingId;
      }

      id = R.id.bandeauShops;
      LinearLayout bandeauShops = ViewBindings.findChildViewById(rootView, id);
      if (bandeauShops == null) {
        break missingId;
      }

      id = R.id.cornerBackgroundLayout;
      RelativeLayout cornerBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (cornerBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.cornerButtonLabel;
      SSHelveticaNeueBoldTextView cornerButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (cornerButtonLabel == null) {
        break missingId;
      }

      id = R.id.cornerImageView;
      AppCompatImageView cornerImageView = ViewBindings.findChildViewById(rootView, id);
      if (cornerImageView == null) {
        break missingId;
      }

      id = R.id.cornerLayout;
      LinearLayout cornerLayout = ViewBindings.findChildViewById(rootView, id);
      if (cornerLayout == null) {
        break missingId;
      }

      id = R.id.retailBackgroundLayout;
      RelativeLayout retailBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (retailBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.retailButtonLabel;
      SSHelveticaNeueBoldTextView retailButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (retailButtonLabel == null) {
        break missingId;
      }

      id = R.id.retailImageView;
      AppCompatImageView retailImageView = ViewBindings.findChildViewById(rootView, id);
      if (retailImageView == null) {
        break missingId;
      }

      id = R.id.retailLayout;
      LinearLayout retailLayout = ViewBindings.findChildViewById(rootView, id);
      if (retailLayout == null) {
        break missingId;
      }

      id = R.id.shopsButtonLabel;
      SSHelveticaNeueBoldTextView shopsButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (shopsButtonLabel == null) {
        break missingId;
      }

      id = R.id.shopsLayout;
      LinearLayout shopsLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopsLayout == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new ViewHeaderListShopsBinding((ConstraintLayout) rootView, adresseButton,
          bandeauShops, cornerBackgroundLayout, cornerButtonLabel, cornerImageView, cornerLayout,
          retailBackgroundLayout, retailButtonLabel, retailImageView, retailLayout, shopsButtonLabel,
          shopsLayout);
    }
    // Turns the numeric id into its resource name so the message identifies the absent view;
    // throwing here keeps the @NonNull return promise instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
