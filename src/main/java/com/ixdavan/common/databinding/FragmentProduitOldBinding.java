/*
 * Binds the fragment_produit_old layout to eighteen typed fields covering text, two pagers,
 * overlays, a zoom image and a navigation bar. inflate builds the tree from the layout, optionally
 * adds it to a parent, then calls bind. bind searches the root's descendants for each required id
 * in a fixed order and stops at the first miss, throwing a NullPointerException that names that
 * resource. After all eighteen succeed, the root is cast to LinearLayout and passed with them to
 * the private constructor, so no field of a binding is null. Each lookup searches the subtree
 * again, so a bind performs eighteen separate searches.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSZoomImageView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.ixdavan.common.view.CustomViewPager;
import com.ixdavan.common.view.carte.SSAvisView;
import com.ixdavan.common.view.carte.SSFilArianeView;
import com.ixdavan.common.view.navigationbar.SSNavigationBarView;

public final class FragmentProduitOldBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot exposes it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueBoldButton produitAddButton;

  @NonNull
  public final SSAvisView produitAvisView;

  @NonNull
  public final SSFilArianeView produitFilArianeView;

  @NonNull
  public final LinearLayout produitInfosHeaderLayout;

  @NonNull
  public final HorizontalScrollView produitInfosHeaderScrollView;

  /**
   * This overlay and produitInfosSwipeOverlayView have distinct ids and are both required; the
   * layout must define each one.
   */
  @NonNull
  public final View produitInfosSwipeOverlay2View;

  @NonNull
  public final View produitInfosSwipeOverlayView;

  /**
   * Two fields share the CustomViewPager type, so only their ids tell them apart.
   */
  @NonNull
  public final CustomViewPager produitInfosViewPager;

  @NonNull
  public final SSNavigationBarView produitNavigationBar;

  @NonNull
  public final LinearLayout produitPhotosPageControlLayout;

  @NonNull
  public final CustomViewPager produitPhotosViewPager;

  @NonNull
  public final SSHelveticaNeueLightTextView produitPriceTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView produitQuantiteTextView;

  @NonNull
  public final ScrollView produitScrollView;

  @NonNull
  public final SSHelveticaNeueLightTextView produitTitleTextView;

  /**
   * Declared as a plain View, so only View's methods are available through this field without a
   * cast.
   */
  @NonNull
  public final View produitZoomBackgroundImageView;

  @NonNull
  public final SSZoomImageView produitZoomImageView;

  /**
   * Same id name as the separator in FragmentProduitOffertBinding; lookups are limited to this
   * root, so the two do not interfere.
   */
  @NonNull
  public final View separatorView;

  /**
   * Several parameters share a type (four Views, two CustomViewPagers, two light text views, two
   * LinearLayouts), so argument order alone decides which view lands in which field, and the
   * compiler cannot catch a swap.
   */
  private FragmentProduitOldBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueBoldButton produitAddButton, @NonNull SSAvisView produitAvisView,
      @NonNull SSFilArianeView produitFilArianeView,
      @NonNull LinearLayout produitInfosHeaderLayout,
      @NonNull HorizontalScrollView produitInfosHeaderScrollView,
      @NonNull View produitInfosSwipeOverlay2View, @NonNull View produitInfosSwipeOverlayView,
      @NonNull CustomViewPager produitInfosViewPager,
      @NonNull SSNavigationBarView produitNavigationBar,
      @NonNull LinearLayout produitPhotosPageControlLayout,
      @NonNull CustomViewPager produitPhotosViewPager,
      @NonNull SSHelveticaNeueLightTextView produitPriceTextView,
      @NonNull SSHelveticaNeueBoldTextView produitQuantiteTextView,
      @NonNull ScrollView produitScrollView,
      @NonNull SSHelveticaNeueLightTextView produitTitleTextView,
      @NonNull View produitZoomBackgroundImageView, @NonNull SSZoomImageView produitZoomImageView,
      @NonNull View separatorView) {
    this.rootView = rootView;
    this.produitAddButton = produitAddButton;
    this.produitAvisView = produitAvisView;
    this.produitFilArianeView = produitFilArianeView;
    this.produitInfosHeaderLayout = produitInfosHeaderLayout;
    this.produitInfosHeaderScrollView = produitInfosHeaderScrollView;
    this.produitInfosSwipeOverlay2View = produitInfosSwipeOverlay2View;
    this.produitInfosSwipeOverlayView = produitInfosSwipeOverlayView;
    this.produitInfosViewPager = produitInfosViewPager;
    this.produitNavigationBar = produitNavigationBar;
    this.produitPhotosPageControlLayout = produitPhotosPageControlLayout;
    this.produitPhotosViewPager = produitPhotosViewPager;
    this.produitPriceTextView = produitPriceTextView;
    this.produitQuantiteTextView = produitQuantiteTextView;
    this.produitScrollView = produitScrollView;
    this.produitTitleTextView = produitTitleTextView;
    this.produitZoomBackgroundImageView = produitZoomBackgroundImageView;
    this.produitZoomImageView = produitZoomImageView;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProduitOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach; the caller is left to place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProduitOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root; the parent, if any,
    // only provides its layout parameters.
    View root = inflater.inflate(R.layout.fragment_produit_old, parent, false);
    if (attachToParent) {
      // Only reached when attaching is requested, so parent must be non-null in that case or a
      // NullPointerException is thrown.
      parent.addView(root);
    }
    // Binding follows attaching, so a missing view throws after the root has already been added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProduitOldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block report exactly the lookup that
      // failed.
      id = R.id.produitAddButton;
      // The assignment casts the found view to the declared type, so an id placed on a view of
      // another class throws ClassCastException here instead of breaking out.
      SSHelveticaNeueBoldButton produitAddButton = ViewBindings.findChildViewById(rootView, id);
      if (produitAddButton == null) {
        break missingId;
      }

      id = R.id.produitAvisView;
      SSAvisView produitAvisView = ViewBindings.findChildViewById(rootView, id);
      if (produitAvisView == null) {
        break missingId;
      }

      id = R.id.produitFilArianeView;
      SSFilArianeView produitFilArianeView = ViewBindings.findChildViewById(rootView, id);
      if (produitFilArianeView == null) {
        break missingId;
      }

      id = R.id.produitInfosHeaderLayout;
      LinearLayout produitInfosHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (produitInfosHeaderLayout == null) {
        break missingId;
      }

      id = R.id.produitInfosHeaderScrollView;
      HorizontalScrollView produitInfosHeaderScrollView = ViewBindings.findChildViewById(rootView, id);
      if (produitInfosHeaderScrollView == null) {
        break missingId;
      }

      // The lookups follow one fixed order, which decides which id is reported when several are
      // missing.
      id = R.id.produitInfosSwipeOverlay2View;
      View produitInfosSwipeOverlay2View = ViewBindings.findChildViewById(rootView, id);
      if (produitInfosSwipeOverlay2View == null) {
        break missingId;
      }

      id = R.id.produitInfosSwipeOverlayView;
      View produitInfosSwipeOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (produitInfosSwipeOverlayView == null) {
        break missingId;
      }

      id = R.id.produitInfosViewPager;
      CustomViewPager produitInfosViewPager = ViewBindings.findChildViewById(rootView, id);
      if (produitInfosViewPager == null) {
        break missingId;
      }

      id = R.id.produitNavigationBar;
      SSNavigationBarView produitNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (produitNavigationBar == null) {
        break missingId;
      }

      id = R.id.produitPhotosPageControlLayout;
      LinearLayout produitPhotosPageControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (produitPhotosPageControlLayout == null) {
        break missingId;
      }

      id = R.id.produitPhotosViewPager;
      CustomViewPager produitPhotosViewPager = ViewBindings.findChildViewById(rootView, id);
      if (produitPhotosViewPager == null) {
        break missingId;
      }

      id = R.id.produitPriceTextView;
      SSHelveticaNeueLightTextView produitPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (produitPriceTextView == null) {
        break missingId;
      }

      id = R.id.produitQuantiteTextView;
      SSHelveticaNeueBoldTextView produitQuantiteTextView = ViewBindings.findChildViewById(rootView, id);
      if (produitQuantiteTextView == null) {
        break missingId;
      }

      id = R.id.produitScrollView;
      ScrollView produitScrollView = ViewBindings.findChildViewById(rootView, id);
      if (produitScrollView == null) {
        break missingId;
      }

      id = R.id.produitTitleTextView;
      SSHelveticaNeueLightTextView produitTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (produitTitleTextView == null) {
        break missingId;
      }

      id = R.id.produitZoomBackgroundImageView;
      View produitZoomBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (produitZoomBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.produitZoomImageView;
      SSZoomImageView produitZoomImageView = ViewBindings.findChildViewById(rootView, id);
      if (produitZoomImageView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found their view; the LinearLayout cast then fails
      // with ClassCastException if the layout root has another type.
      return new FragmentProduitOldBinding((LinearLayout) rootView, produitAddButton, produitAvisView,
          produitFilArianeView, produitInfosHeaderLayout, produitInfosHeaderScrollView,
          produitInfosSwipeOverlay2View, produitInfosSwipeOverlayView, produitInfosViewPager,
          produitNavigationBar, produitPhotosPageControlLayout, produitPhotosViewPager,
          produitPriceTextView, produitQuantiteTextView, produitScrollView, produitTitleTextView,
          produitZoomBackgroundImageView, produitZoomImageView, separatorView);
    }
    // Example: if the layout lacked both produitNavigationBar and produitZoomImageView, the
    // navigation bar is checked ninth and breaks out first, so only its resource name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
