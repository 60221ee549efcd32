/*
 * Connects the views of the fragment_produit_accompagnement layout to typed fields, so callers
 * reach them without repeated lookups. Either inflate method builds the view tree from the layout
 * and hands its root to bind. bind looks up nine required descendant views by id, in a fixed
 * order, and passes them with the root to the private constructor. Because bind is the only caller
 * of that constructor, every field of a returned binding is non-null and lies under the same root.
 * A missing view ends the call with a NullPointerException naming its resource, and a root that is
 * not a LinearLayout fails the final cast.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.view.carte.SSFilArianeView;

public final class FragmentProduitAccompagnementBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, which returns it
   * typed as a LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so a binding keeps pointing at the
   * views found when it was made; inflating the layout again needs a new binding.
   */
  @NonNull
  public final SSHelveticaNeueBoldButton produitAccompagnementAddButton;

  @NonNull
  public final View produitAccompagnementFilArianeSeparatorView;

  @NonNull
  public final SSFilArianeView produitAccompagnementFilArianeView;

  @NonNull
  public final GridLayout produitAccompagnementGridLayout;

  @NonNull
  public final LinearLayout produitAccompagnementGroupedLayout;

  @NonNull
  public final LinearLayout produitAccompagnementLayout;

  @NonNull
  public final ImageView produitAccompagnementProduitImageView;

  @NonNull
  public final ScrollView produitAccompagnementScrollView;

  @NonNull
  public final SSHelveticaNeueTextView produitAccompagnementSubtitleTextView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentProduitAccompagnementBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueBoldButton produitAccompagnementAddButton,
      @NonNull View produitAccompagnementFilArianeSeparatorView,
      @NonNull SSFilArianeView produitAccompagnementFilArianeView,
      @NonNull GridLayout produitAccompagnementGridLayout,
      @NonNull LinearLayout produitAccompagnementGroupedLayout,
      @NonNull LinearLayout produitAccompagnementLayout,
      @NonNull ImageView produitAccompagnementProduitImageView,
      @NonNull ScrollView produitAccompagnementScrollView,
      @NonNull SSHelveticaNeueTextView produitAccompagnementSubtitleTextView) {
    this.rootView = rootView;
    this.produitAccompagnementAddButton = produitAccompagnementAddButton;
    this.produitAccompagnementFilArianeSeparatorView = produitAccompagnementFilArianeSeparatorView;
    this.produitAccompagnementFilArianeView = produitAccompagnementFilArianeView;
    this.produitAccompagnementGridLayout = produitAccompagnementGridLayout;
    this.produitAccompagnementGroupedLayout = produitAccompagnementGroupedLayout;
    this.produitAccompagnementLayout = produitAccompagnementLayout;
    this.produitAccompagnementProduitImageView = produitAccompagnementProduitImageView;
    this.produitAccompagnementScrollView = produitAccompagnementScrollView;
    this.produitAccompagnementSubtitleTextView = produitAccompagnementSubtitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProduitAccompagnementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes are not turned into layout parameters
    // and the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProduitAccompagnementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted: the parent only supplies the
    // root's layout parameters, and the explicit addView below does the attaching, so the returned
    // view is always the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.fragment_produit_accompagnement, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before any
      // binding exists, so callers must pass a parent whenever they ask to attach.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown while the root
    // already sits in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProduitAccompagnementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is stored before each lookup, so when a lookup returns null, id already holds the
      // value to report after the break.
      id = R.id.produitAccompagnementAddButton;
      // The assignment casts the lookup result to the declared type, so an id that names a view of
      // another class throws ClassCastException here rather than a missing-view error.
      SSHelveticaNeueBoldButton produitAccompagnementAddButton = ViewBindings.findChildViewById(rootView, id);
      if (produitAccompagnementAddButton == null) {
        break missingId;
      }

      id = R.id.produitAccompagnementFilArianeSeparatorView;
      View produitAccompagnementFilArianeSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (produitAccompagnementFilArianeSeparatorView == null) {
        break missingId;
      }

      id = R.id.produitAccompagnementFilArianeView;
      SSFilArianeView produitAccompagnementFilArianeView = ViewBindings.findChildViewById(rootView, id);
      if (produitAccompagnementFilArianeView == null) {
        break missingId;
      }

      id = R.id.produitAccompagnementGridLayout;
      GridLayout produitAccompagnementGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (produitAccompagnementGridLayout == null) {
        break missingId;
      }

      id = R.id.produitAccompagnementGroupedLayout;
      LinearLayout produitAccompagnementGroupedLayout = ViewBindings.findChildViewById(rootView, id);
      if (produitAccompagnementGroupedLayout == null) {
        break missingId;
      }

      id = R.id.produitAccompagnementLayout;
      LinearLayout produitAccompagnementLayout = ViewBindings.findChildViewById(rootView, id);
      if (produitAccompagnementLayout == null) {
        break missingId;
      }

      id = R.id.produitAccompagnementProduitImageView;
      ImageView produitAccompagnementProduitImageView = ViewBindings.findChildViewById(rootView, id);
      if (produitAccompagnementProduitImageView == null) {
        break missingId;
      }

      id = R.id.produitAccompagnementScrollView;
      ScrollView produitAccompagnementScrollView = ViewBindings.findChildViewById(rootView, id);
      if (produitAccompagnementScrollView == null) {
        break missingId;
      }

      id = R.id.produitAccompagnementSubtitleTextView;
      SSHelveticaNeueTextView produitAccompagnementSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (produitAccompagnementSubtitleTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; it runs only after all nine lookups
      // succeed, so a wrong root type surfaces as ClassCastException, not as a missing id.
      return new FragmentProduitAccompagnementBinding((LinearLayout) rootView,
          produitAccompagnementAddButton, produitAccompagnementFilArianeSeparatorView,
          produitAccompagnementFilArianeView, produitAccompagnementGridLayout,
          produitAccompagnementGroupedLayout, produitAccompagnementLayout,
          produitAccompagnementProduitImageView, produitAccompagnementScrollView,
          produitAccompagnementSubtitleTextView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so if both the grid layout and the subtitle view are absent, the message names
    // produitAccompagnementGridLayout and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
