/*
 * Binds the fragment_produit_offert layout: inflate builds the tree from that layout, and bind
 * collects nine required descendant views by id into public final fields. Lookups run in a fixed
 * order, and the first one that fails decides the id named in the NullPointerException. A
 * successful bind casts the root to LinearLayout and passes it with the nine views to the private
 * constructor, so a binding never holds a null field. The binding stores references only; it sets
 * no listeners and no view state.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class FragmentProduitOffertBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot with its LinearLayout type so callers can use it without a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeImageButton;

  @NonNull
  public final LinearLayout produitOffertCategoriesContentLayout;

  @NonNull
  public final View produitOffertCategoriesOverlayView;

  @NonNull
  public final HorizontalScrollView produitOffertCategoriesScrollView;

  @NonNull
  public final ListView produitOffertListView;

  @NonNull
  public final RelativeLayout produitOffertOneCategoryLayout;

  @NonNull
  public final SofiaProButton produitOffertValiderButton;

  /**
   * This id and titleTextView carry no layout prefix, and FragmentProduitOldBinding also looks up
   * separatorView; each lookup searches only below the given root, so the same id name in another
   * layout does not clash.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final SofiaProTextView titleTextView;

  /**
   * Only bind calls this constructor, and it does so after every lookup has returned non-null.
   */
  private FragmentProduitOffertBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeImageButton,
      @NonNull LinearLayout produitOffertCategoriesContentLayout,
      @NonNull View produitOffertCategoriesOverlayView,
      @NonNull HorizontalScrollView produitOffertCategoriesScrollView,
      @NonNull ListView produitOffertListView,
      @NonNull RelativeLayout produitOffertOneCategoryLayout,
      @NonNull SofiaProButton produitOffertValiderButton, @NonNull View separatorView,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.closeImageButton = closeImageButton;
    this.produitOffertCategoriesContentLayout = produitOffertCategoriesContentLayout;
    this.produitOffertCategoriesOverlayView = produitOffertCategoriesOverlayView;
    this.produitOffertCategoriesScrollView = produitOffertCategoriesScrollView;
    this.produitOffertListView = produitOffertListView;
    this.produitOffertOneCategoryLayout = produitOffertOneCategoryLayout;
    this.produitOffertValiderButton = produitOffertValiderButton;
    this.separatorView = separatorView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProduitOffertBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProduitOffertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent; the
    // parent, when given, only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_produit_offert, parent, false);
    if (attachToParent) {
      // Attaching depends on a non-null parent; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProduitOffertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is set before each lookup so that a break leaves it pointing at the view that was
      // not found.
      id = R.id.closeImageButton;
      // findChildViewById searches the descendants of rootView at any depth, and the assignment
      // casts the result, so an id on a view that is not an ImageButton throws ClassCastException.
      ImageButton closeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (closeImageButton == null) {
        break missingId;
      }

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

      id = R.id.produitOffertOneCategoryLayout;
      RelativeLayout produitOffertOneCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (produitOffertOneCategoryLayout == null) {
        break missingId;
      }

      id = R.id.produitOffertValiderButton;
      SofiaProButton produitOffertValiderButton = ViewBindings.findChildViewById(rootView, id);
      if (produitOffertValiderButton == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Arguments go to the constructor by position; the two plain View parameters share a type,
      // so swapping them would compile and bind the wrong views.
      return new FragmentProduitOffertBinding((LinearLayout) rootView, closeImageButton,
          produitOffertCategoriesContentLayout, produitOffertCategoriesOverlayView,
          produitOffertCategoriesScrollView, produitOffertListView, produitOffertOneCategoryLayout,
          produitOffertValiderButton, separatorView, titleTextView);
    }
    // Example: if closeImageButton and titleTextView are both missing, the first check breaks out
    // and the message names only closeImageButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
