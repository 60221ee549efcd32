/*
 * Looks up the five child views of the view_livraison_blur layout and keeps them as typed,
 * non-null fields beside its LinearLayout root. Both inflate overloads build the layout and hand
 * its root to bind, which is the only caller of the private constructor. bind checks each child id
 * in turn and throws on the first one it cannot find, so a returned binding always has every field
 * set.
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

import com.github.florent37.shapeofview.ShapeOfView;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewLivraisonBlurBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueMediumTextView livraisonBlurInfoTextView;

  @NonNull
  public final SSHelveticaNeueTextView livraisonBlurTextView;

  @NonNull
  public final SSHelveticaNeueTextView livraisonBlurTitleTextView;

  @NonNull
  public final ShapeOfView livraisonBlurTriangleShape;

  @NonNull
  public final View livraisonBlurTriangleView;

  private ViewLivraisonBlurBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueMediumTextView livraisonBlurInfoTextView,
      @NonNull SSHelveticaNeueTextView livraisonBlurTextView,
      @NonNull SSHelveticaNeueTextView livraisonBlurTitleTextView,
      @NonNull ShapeOfView livraisonBlurTriangleShape, @NonNull View livraisonBlurTriangleView) {
    this.rootView = rootView;
    this.livraisonBlurInfoTextView = livraisonBlurInfoTextView;
    this.livraisonBlurTextView = livraisonBlurTextView;
    this.livraisonBlurTitleTextView = livraisonBlurTitleTextView;
    this.livraisonBlurTriangleShape = livraisonBlurTriangleShape;
    this.livraisonBlurTriangleView = livraisonBlurTriangleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLivraisonBlurBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without layout params from any parent and stays
    // detached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLivraisonBlurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so inflate returns the new root rather
    // than the parent; the parent only supplies layout params, and attaching is done by addView
    // below.
    View root = inflater.inflate(R.layout.view_livraison_blur, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLivraisonBlurBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, used in the error message.
    int id;
    // The five lookups run in the order below; if several views are missing, only the first one
    // reached is named.
    missingId: {
      id = R.id.livraisonBlurInfoTextView;
      SSHelveticaNeueMediumTextView livraisonBlurInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (livraisonBlurInfoTextView == null) {
        break missingId;
      }

      id = R.id.livraisonBlurTextView;
      SSHelveticaNeueTextView livraisonBlurTextView = ViewBindings.findChildViewById(rootView, id);
      if (livraisonBlurTextView == null) {
        break missingId;
      }

      id = R.id.livraisonBlurTitleTextView;
      SSHelveticaNeueTextView livraisonBlurTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (livraisonBlurTitleTextView == null) {
        break missingId;
      }

      id = R.id.livraisonBlurTriangleShape;
      ShapeOfView livraisonBlurTriangleShape = ViewBindings.findChildViewById(rootView, id);
      if (livraisonBlurTriangleShape == null) {
        break missingId;
      }

      id = R.id.livraisonBlurTriangleView;
      View livraisonBlurTriangleView = ViewBindings.findChildViewById(rootView, id);
      if (livraisonBlurTriangleView == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast needs the layout root to be a
      // LinearLayout; any other root type throws ClassCastException.
      return new ViewLivraisonBlurBinding((LinearLayout) rootView, livraisonBlurInfoTextView,
          livraisonBlurTextView, livraisonBlurTitleTextView, livraisonBlurTriangleShape,
          livraisonBlurTriangleView);
    }
    // Reached only through a break, so id is the one whose lookup failed; getResourceName gives
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
