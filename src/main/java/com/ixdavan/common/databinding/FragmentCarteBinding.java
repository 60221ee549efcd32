/*
 * Gives typed access to the views of the fragment_carte layout: header and delivery layouts, text
 * views, image buttons, a segmented view and a custom list view. The two inflate methods lead into
 * bind, which can also be called on a root inflated elsewhere. bind resolves ten children by id
 * and takes one more field straight from the root. It throws at the first missing id, and
 * otherwise passes everything to the private constructor. The fields are final and set once, so
 * after a successful bind none of them is null.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSCustomListView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.view.SSSegmentedView;

public final class FragmentCarteBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout twice, once for carteLayout and once for this field, so
   * both hold the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton carteBackImageButton;

  @NonNull
  public final SSSegmentedView carteByDesireSegmentedView;

  @NonNull
  public final LinearLayout carteHeaderLayout;

  /**
   * Unlike the other fields, this one comes from no id lookup; it is the root view itself, so it
   * equals what getRoot returns.
   */
  @NonNull
  public final RelativeLayout carteLayout;

  @NonNull
  public final SSHelveticaNeueBoldTextView carteLivraisonDetailsTextView;

  @NonNull
  public final LinearLayout carteLivraisonLayout;

  @NonNull
  public final SSHelveticaNeueTextView carteLivraisonTextView;

  @NonNull
  public final SSHelveticaNeueTextView carteLivraisonTitleTextView;

  @NonNull
  public final AppCompatImageButton carteMenuButton;

  @NonNull
  public final View categoriesHeaderView;

  @NonNull
  public final SSCustomListView categoriesListView;

  /**
   * Called only from bind, after every lookup has succeeded and the root has been cast.
   */
  private FragmentCarteBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton carteBackImageButton,
      @NonNull SSSegmentedView carteByDesireSegmentedView,
      @NonNull LinearLayout carteHeaderLayout, @NonNull RelativeLayout carteLayout,
      @NonNull SSHelveticaNeueBoldTextView carteLivraisonDetailsTextView,
      @NonNull LinearLayout carteLivraisonLayout,
      @NonNull SSHelveticaNeueTextView carteLivraisonTextView,
      @NonNull SSHelveticaNeueTextView carteLivraisonTitleTextView,
      @NonNull AppCompatImageButton carteMenuButton, @NonNull View categoriesHeaderView,
      @NonNull SSCustomListView categoriesListView) {
    this.rootView = rootView;
    this.carteBackImageButton = carteBackImageButton;
    this.carteByDesireSegmentedView = carteByDesireSegmentedView;
    this.carteHeaderLayout = carteHeaderLayout;
    this.carteLayout = carteLayout;
    this.carteLivraisonDetailsTextView = carteLivraisonDetailsTextView;
    this.carteLivraisonLayout = carteLivraisonLayout;
    this.carteLivraisonTextView = carteLivraisonTextView;
    this.carteLivraisonTitleTextView = carteLivraisonTitleTextView;
    this.carteMenuButton = carteMenuButton;
    this.categoriesHeaderView = categoriesHeaderView;
    this.categoriesListView = categoriesListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here because the addView below does the attaching; a true attachToParent
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_carte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarteBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.carteBackImageButton;
      AppCompatImageButton carteBackImageButton = ViewBindings.findChildViewById(rootView, id);
      if (carteBackImageButton == null) {
        break missingId;
      }

      id = R.id.carteByDesireSegmentedView;
      SSSegmentedView carteByDesireSegmentedView = ViewBindings.findChildViewById(rootView, id);
      if (carteByDesireSegmentedView == null) {
        break missingId;
      }

      id = R.id.carteHeaderLayout;
      LinearLayout carteHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (carteHeaderLayout == null) {
        break missingId;
      }

      // This cast runs after the first three lookups. If one of those three is missing, the break
      // skips it and the error names that id. If all three are present and the root is not a
      // RelativeLayout, ClassCastException is thrown here, before any later missing view can be
      // reported.
      RelativeLayout carteLayout = (RelativeLayout) rootView;

      id = R.id.carteLivraisonDetailsTextView;
      SSHelveticaNeueBoldTextView carteLivraisonDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (carteLivraisonDetailsTextView == null) {
        break missingId;
      }

      id = R.id.carteLivraisonLayout;
      LinearLayout carteLivraisonLayout = ViewBindings.findChildViewById(rootView, id);
      if (carteLivraisonLayout == null) {
        break missingId;
      }

      id = R.id.carteLivraisonTextView;
      SSHelveticaNeueTextView carteLivraisonTextView = ViewBindings.findChildViewById(rootView, id);
      if (carteLivraisonTextView == null) {
        break missingId;
      }

      id = R.id.carteLivraisonTitleTextView;
      SSHelveticaNeueTextView carteLivraisonTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (carteLivraisonTitleTextView == null) {
        break missingId;
      }

      id = R.id.carteMenuButton;
      AppCompatImageButton carteMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (carteMenuButton == null) {
        break missingId;
      }

      id = R.id.categoriesHeaderView;
      View categoriesHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesHeaderView == null) {
        break missingId;
      }

      id = R.id.categoriesListView;
      SSCustomListView categoriesListView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesListView == null) {
        break missingId;
      }

      // This second cast cannot fail, because the same root already passed the cast that set
      // carteLayout.
      return new FragmentCarteBinding((RelativeLayout) rootView, carteBackImageButton,
          carteByDesireSegmentedView, carteHeaderLayout, carteLayout, carteLivraisonDetailsTextView,
          carteLivraisonLayout, carteLivraisonTextView, carteLivraisonTitleTextView,
          carteMenuButton, categoriesHeaderView, categoriesListView);
    }
    // Only a break gets here, so id is the last one assigned; for example, if carteMenuButton is
    // the first absent view, the message ends with its resource name in package:id/name form, and
    // categoriesHeaderView and categoriesListView are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
