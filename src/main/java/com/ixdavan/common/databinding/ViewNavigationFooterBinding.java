/*
 * Wraps one inflated footer layout and holds typed references to its badge label, four item views,
 * separator and root, so callers skip repeated id lookups. Both inflate overloads lead to bind,
 * which resolves every child once in a fixed order. bind then either builds the holder or throws,
 * naming the first id it could not find. Each field is assigned once in the private constructor,
 * and only bind calls that constructor.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;
import com.ixdavan.common.view.footer.SSNavigationFooterItemView;

public final class ViewNavigationFooterBinding implements ViewBinding {
  /**
   * Backing value for getRoot. It is the same object as rootLayout, because bind passes the root
   * view in for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView cartBadgeTextView;

  @NonNull
  public final SSNavigationFooterItemView navigationFooterCartItemView;

  @NonNull
  public final SSNavigationFooterItemView navigationFooterCompteItemView;

  @NonNull
  public final SSNavigationFooterItemView navigationFooterExploreItemView;

  @NonNull
  public final SSNavigationFooterItemView navigationFooterProductsItemView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View separatorView;

  private ViewNavigationFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView cartBadgeTextView,
      @NonNull SSNavigationFooterItemView navigationFooterCartItemView,
      @NonNull SSNavigationFooterItemView navigationFooterCompteItemView,
      @NonNull SSNavigationFooterItemView navigationFooterExploreItemView,
      @NonNull SSNavigationFooterItemView navigationFooterProductsItemView,
      @NonNull ConstraintLayout rootLayout, @NonNull View separatorView) {
    this.rootView = rootView;
    this.cartBadgeTextView = cartBadgeTextView;
    this.navigationFooterCartItemView = navigationFooterCartItemView;
    this.navigationFooterCompteItemView = navigationFooterCompteItemView;
    this.navigationFooterExploreItemView = navigationFooterExploreItemView;
    this.navigationFooterProductsItemView = navigationFooterProductsItemView;
    this.rootLayout = rootLayout;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigationFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes are not resolved against a container,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so LayoutInflater returns the layout's own root
    // rather than parent. A non-null parent still supplies layout parameters. If attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.view_navigation_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigationFooterBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup. When the labeled block is left early, it holds the id
    // of the first view that was not found, and the code after the block uses it for the error
    // message.
    int id;
    missingId: {
      id = R.id.cartBadgeTextView;
      // Each lookup searches under rootView. A null result breaks out of missingId and skips every
      // later lookup.
      SofiaProTextView cartBadgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartBadgeTextView == null) {
        break missingId;
      }

      id = R.id.navigationFooterCartItemView;
      SSNavigationFooterItemView navigationFooterCartItemView = ViewBindings.findChildViewById(rootView, id);
      if (navigationFooterCartItemView == null) {
        break missingId;
      }

      id = R.id.navigationFooterCompteItemView;
      SSNavigationFooterItemView navigationFooterCompteItemView = ViewBindings.findChildViewById(rootView, id);
      if (navigationFooterCompteItemView == null) {
        break missingId;
      }

      id = R.id.navigationFooterExploreItemView;
      SSNavigationFooterItemView navigationFooterExploreItemView = ViewBindings.findChildViewById(rootView, id);
      if (navigationFooterExploreItemView == null) {
        break missingId;
      }

      id = R.id.navigationFooterProductsItemView;
      SSNavigationFooterItemView navigationFooterProductsItemView = ViewBindings.findChildViewById(rootView, id);
      if (navigationFooterProductsItemView == null) {
        break missingId;
      }

      // The root itself is exposed as rootLayout, so no lookup is needed. This cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      return new ViewNavigationFooterBinding((ConstraintLayout) rootView, cartBadgeTextView,
          navigationFooterCartItemView, navigationFooterCompteItemView,
          navigationFooterExploreItemView, navigationFooterProductsItemView, rootLayout,
          separatorView);
    }
    // Example: if the cart item view is found but the compte item view is not, id still holds
    // R.id.navigationFooterCompteItemView. getResourceName turns it into its package:type/entry
    // name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
