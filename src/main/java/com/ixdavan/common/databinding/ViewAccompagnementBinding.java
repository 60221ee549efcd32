/*
 * Binds the view_accompagnement layout, a LinearLayout root with an error text view, a products
 * layout and a title text view, and exposes each as a typed field. inflate builds the view tree
 * and calls bind, which resolves the three children in a fixed order and throws a
 * NullPointerException naming the first one missing, so a returned binding always has all three.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSGothamMediumTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewAccompagnementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueTextView accompagnementErrorTextView;

  /**
   * Typed only as LinearLayout; views inside it are not exposed by this binding.
   */
  @NonNull
  public final LinearLayout accompagnementProduitsLayout;

  @NonNull
  public final SSGothamMediumTextView accompagnementTitleTextView;

  private ViewAccompagnementBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueTextView accompagnementErrorTextView,
      @NonNull LinearLayout accompagnementProduitsLayout,
      @NonNull SSGothamMediumTextView accompagnementTitleTextView) {
    this.rootView = rootView;
    this.accompagnementErrorTextView = accompagnementErrorTextView;
    this.accompagnementProduitsLayout = accompagnementProduitsLayout;
    this.accompagnementTitleTextView = accompagnementTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccompagnementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccompagnementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_accompagnement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccompagnementBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    // Lookup order is error, products, title, so with the products layout and the title both
    // absent, id ends as accompagnementProduitsLayout.
    missingId: {
      id = R.id.accompagnementErrorTextView;
      SSHelveticaNeueTextView accompagnementErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementErrorTextView == null) {
        break missingId;
      }

      id = R.id.accompagnementProduitsLayout;
      LinearLayout accompagnementProduitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementProduitsLayout == null) {
        break missingId;
      }

      id = R.id.accompagnementTitleTextView;
      SSGothamMediumTextView accompagnementTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementTitleTextView == null) {
        break missingId;
      }

      return new ViewAccompagnementBinding((LinearLayout) rootView, accompagnementErrorTextView,
          accompagnementProduitsLayout, accompagnementTitleTextView);
    }
    // Converts the int id to its package:id/name string for the message, for example ending in
    // id/accompagnementTitleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
