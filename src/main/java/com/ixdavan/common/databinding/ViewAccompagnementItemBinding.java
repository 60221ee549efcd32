/*
 * Binds the view_accompagnement_item layout, whose root is a RelativeLayout, to twelve typed child
 * views. Several of the fields share a class. Callers get an instance from either inflate
 * overload, both of which delegate to bind, or by calling bind on a root they already have. bind
 * looks the ids up in a fixed order and constructs the binding only once all of them are found.
 * Any absent id ends the process with a NullPointerException carrying that id's resource name, so
 * no partially bound instance can exist.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewAccompagnementItemBinding implements ViewBinding {
  /**
   * This is the layout's outer RelativeLayout. It is distinct from accompagnementItemRootLayout,
   * which is a LinearLayout found by id beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accompagnementItemImageView;

  @NonNull
  public final RelativeLayout accompagnementItemMinusLayout;

  @NonNull
  public final LinearLayout accompagnementItemMinusPlusLayout;

  @NonNull
  public final TextView accompagnementItemMinusTextView;

  /**
   * This field is declared as plain View, so the lookup in bind accepts a view of any class under
   * this id.
   */
  @NonNull
  public final View accompagnementItemMinusView;

  @NonNull
  public final RelativeLayout accompagnementItemPlusLayout;

  @NonNull
  public final TextView accompagnementItemPlusTextView;

  @NonNull
  public final View accompagnementItemPlusView;

  @NonNull
  public final SSHelveticaNeueTextView accompagnementItemPriceTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView accompagnementItemQuantiteTextView;

  /**
   * This is a child LinearLayout looked up by id, not the binding's root. getRoot returns the
   * outer RelativeLayout instead.
   */
  @NonNull
  public final LinearLayout accompagnementItemRootLayout;

  @NonNull
  public final SSHelveticaNeueTextView accompagnementItemTitleTextView;

  /**
   * The parameters are sorted by name, in the same order that bind finds and passes them. Several
   * parameters share a type (two RelativeLayouts, two LinearLayouts, three TextViews, two Views).
   * Swapping two of them would still compile but would bind the wrong views.
   */
  private ViewAccompagnementItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView accompagnementItemImageView,
      @NonNull RelativeLayout accompagnementItemMinusLayout,
      @NonNull LinearLayout accompagnementItemMinusPlusLayout,
      @NonNull TextView accompagnementItemMinusTextView, @NonNull View accompagnementItemMinusView,
      @NonNull RelativeLayout accompagnementItemPlusLayout,
      @NonNull TextView accompagnementItemPlusTextView, @NonNull View accompagnementItemPlusView,
      @NonNull SSHelveticaNeueTextView accompagnementItemPriceTextView,
      @NonNull SSHelveticaNeueBoldTextView accompagnementItemQuantiteTextView,
      @NonNull LinearLayout accompagnementItemRootLayout,
      @NonNull SSHelveticaNeueTextView accompagnementItemTitleTextView) {
    this.rootView = rootView;
    this.accompagnementItemImageView = accompagnementItemImageView;
    this.accompagnementItemMinusLayout = accompagnementItemMinusLayout;
    this.accompagnementItemMinusPlusLayout = accompagnementItemMinusPlusLayout;
    this.accompagnementItemMinusTextView = accompagnementItemMinusTextView;
    this.accompagnementItemMinusView = accompagnementItemMinusView;
    this.accompagnementItemPlusLayout = accompagnementItemPlusLayout;
    this.accompagnementItemPlusTextView = accompagnementItemPlusTextView;
    this.accompagnementItemPlusView = accompagnementItemPlusView;
    this.accompagnementItemPriceTextView = accompagnementItemPriceTextView;
    this.accompagnementItemQuantiteTextView = accompagnementItemQuantiteTextView;
    this.accompagnementItemRootLayout = accompagnementItemRootLayout;
    this.accompagnementItemTitleTextView = accompagnementItemTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccompagnementItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root keeps default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccompagnementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the layout's own RelativeLayout root,
    // which bind casts. parent then only supplies the layout params.
    View root = inflater.inflate(R.layout.view_accompagnement_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this line throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccompagnementItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported by name.
    int id;
    // Lookups run in name order, and only the first missing id is reported even when several are
    // absent. For example, if both the minus and plus text views are missing, the message names
    // accompagnementItemMinusTextView.
    missingId: {
      id = R.id.accompagnementItemImageView;
      ImageView accompagnementItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementItemImageView == null) {
        break missingId;
      }

      id = R.id.accompagnementItemMinusLayout;
      RelativeLayout accompagnementItemMinusLayout = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementItemMinusLayout == null) {
        break missingId;
      }

      id = R.id.accompagnementItemMinusPlusLayout;
      LinearLayout accompagnementItemMinusPlusLayout = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementItemMinusPlusLayout == null) {
        break missingId;
      }

      id = R.id.accompagnementItemMinusTextView;
      // The generic lookup result is cast to TextView at this assignment. A view of an unrelated
      // class under this id therefore throws ClassCastException rather than being treated as
      // missing.
      TextView accompagnementItemMinusTextView = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementItemMinusTextView == null) {
        break missingId;
      }

      id = R.id.accompagnementItemMinusView;
      View accompagnementItemMinusView = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementItemMinusView == null) {
        break missingId;
      }

      id = R.id.accompagnementItemPlusLayout;
      RelativeLayout accompagnementItemPlusLayout = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementItemPlusLayout == null) {
        break missingId;
      }

      id = R.id.accompagnementItemPlusTextView;
      TextView accompagnementItemPlusTextView = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementItemPlusTextView == null) {
        break missingId;
      }

      id = R.id.accompagnementItemPlusView;
      View accompagnementItemPlusView = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementItemPlusView == null) {
        break missingId;
      }

      id = R.id.accompagnementItemPriceTextView;
      SSHelveticaNeueTextView accompagnementItemPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementItemPriceTextView == null) {
        break missingId;
      }

      id = R.id.accompagnementItemQuantiteTextView;
      SSHelveticaNeueBoldTextView accompagnementItemQuantiteTextView = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementItemQuantiteTextView == null) {
        break missingId;
      }

      id = R.id.accompagnementItemRootLayout;
      LinearLayout accompagnementItemRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementItemRootLayout == null) {
        break missingId;
      }

      id = R.id.accompagnementItemTitleTextView;
      SSHelveticaNeueTextView accompagnementItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementItemTitleTextView == null) {
        break missingId;
      }

      // All twelve references are non-null here. rootView must be a RelativeLayout or this cast
      // fails.
      return new ViewAccompagnementItemBinding((RelativeLayout) rootView, accompagnementItemImageView,
          accompagnementItemMinusLayout, accompagnementItemMinusPlusLayout,
          accompagnementItemMinusTextView, accompagnementItemMinusView, accompagnementItemPlusLayout,
          accompagnementItemPlusTextView, accompagnementItemPlusView, accompagnementItemPriceTextView,
          accompagnementItemQuantiteTextView, accompagnementItemRootLayout,
          accompagnementItemTitleTextView);
    }
    // Only the id of the first failed lookup is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
