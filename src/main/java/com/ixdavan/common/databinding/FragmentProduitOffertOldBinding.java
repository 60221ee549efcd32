/*
 * Binds the fragment_produit_offert_old layout to six typed fields holding a category strip, a
 * list, a navigation bar and a confirm button. inflate creates the tree, and bind runs one lookup
 * per required view in a fixed order, stopping at the first that is missing and reporting its
 * resource name in a NullPointerException. When all six are found, the root is cast to
 * LinearLayout and everything is handed to the private constructor, so each field of a binding is
 * non-null. Several id names match those in FragmentProduitOffertBinding, but each binding
 * searches only its own root.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.view.navigationbar.SSNavigationBarView;

public final class FragmentProduitOffertOldBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout produitOffertCategoriesContentLayout;

  @NonNull
  public final View produitOffertCategoriesOverlayView;

  @NonNull
  public final HorizontalScrollView produitOffertCategoriesScrollView;

  @NonNull
  public final ListView produitOffertListView;

  /**
   * Found by id anywhere below the root, not only among its direct children.
   */
  @NonNull
  public final SSNavigationBarView produitOffertNavigationBar;

  @NonNull
  public final SSHelveticaNeueBoldButton produitOffertValiderButton;

  /**
   * Private so that a binding can exist only after bind has checked all six views for null.
   */
  private FragmentProduitOffertOldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout produitOffertCategoriesContentLayout,
      @NonNull View produitOffertCategoriesOverlayView,
      @NonNull HorizontalScrollView produitOffertCategoriesScrollView,
      @NonNull ListView produitOffertListView,
      @NonNull SSNavigationBarView produitOffertNavigationBar,
      @NonNull SSHelveticaNeueBoldButton produitOffertValiderButton) {
    this.rootView = rootView;
    this.produitOffertCategoriesContentLayout = produitOffertCategoriesContentLayout;
    this.produitOffertCategoriesOverlayView = produitOffertCategoriesOverlayView;
    this.produitOffertCategoriesScrollView = produitOffertCategoriesScrollView;
    this.produitOffertListView = produitOffertListView;
    this.produitOffertNavigationBar = produitOffertNavigationBar;
    this.produitOffertValiderButton = produitOffertValiderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProduitOffertOldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not applied as layout parameters and
    // the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProduitOffertOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's root; attaching, if asked for, is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_produit_offert_old, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true; otherwise a
      // NullPointerException is thrown before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProduitOffertOldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is assigned before its lookup, so a break carries the failing id out of the block.
      id = R.id.produitOffertCategoriesContentLayout;
      LinearLayout produitOffertCategoriesContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (produitOffertCategoriesContentLayout == null) {
        break missingId;
      }

      id = R.id.produitOffertCategoriesOverlayView;
      View produitOffertCategoriesOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (produitOffertCategoriesOverlayView == null) {
        break missingId;
      }

      id = R.id.produitOffertCategoriesScrollView;
      HorizontalScrollView produitOffertCategoriesScrollView = ViewBindings.findChildViewById(rootView, id);
      if (produitOffertCategoriesScrollView == null) {
        break missingId;
      }

      id = R.id.produitOffertListView;
      ListView produitOffertListView = ViewBindings.findChildViewById(rootView, id);
      if (produitOffertListView == null) {
        break missingId;
      }

      id = R.id.produitOffertNavigationBar;
      SSNavigationBarView produitOffertNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (produitOffertNavigationBar == null) {
        break missingId;
      }

      id = R.id.produitOffertValiderButton;
      SSHelveticaNeueBoldButton produitOffertValiderButton = ViewBindings.findChildViewById(rootView, id);
      if (produitOffertValiderButton == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups pass, so a root of another type
      // fails with ClassCastException rather than a missing-id message.
      return new FragmentProduitOffertOldBinding((LinearLayout) rootView,
          produitOffertCategoriesContentLayout, produitOffertCategoriesOverlayView,
          produitOffertCategoriesScrollView, produitOffertListView, produitOffertNavigationBar,
          produitOffertValiderButton);
    }
    // Example: if produitOffertListView and produitOffertValiderButton are both absent, the list
    // view's check comes first, so only its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
