/*
 * Binds the view_date_heure_blur layout: a root LinearLayout with two styles of text views, a
 * nested horaire LinearLayout, a ShapeOfView and a plain View, all reachable through typed fields.
 * Both inflate overloads create the tree and return bind's result. bind resolves the six children
 * one after another, recording each ID before its lookup. The first missing child ends the search
 * with a NullPointerException naming it; if none is missing, one binding is built over the root.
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

/**
 * Instances exist only via bind, so all six child fields and the root are non-null from
 * construction on.
 */
public final class ViewDateHeureBlurBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueTextView dateHeureBlurHoraireLabelTextView;

  @NonNull
  public final LinearLayout dateHeureBlurHoraireLayout;

  /**
   * Two fields share SSHelveticaNeueMediumTextView. Their IDs alone decide which view lands in
   * which field.
   */
  @NonNull
  public final SSHelveticaNeueMediumTextView dateHeureBlurHoraireTitleTextView;

  @NonNull
  public final SSHelveticaNeueMediumTextView dateHeureBlurInfoTextView;

  @NonNull
  public final ShapeOfView dateHeureBlurTriangleShape;

  /**
   * Typed as plain View, so any widget carrying this ID satisfies the binding, unlike the other
   * fields, which require their exact classes.
   */
  @NonNull
  public final View dateHeureBlurTriangleView;

  private ViewDateHeureBlurBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueTextView dateHeureBlurHoraireLabelTextView,
      @NonNull LinearLayout dateHeureBlurHoraireLayout,
      @NonNull SSHelveticaNeueMediumTextView dateHeureBlurHoraireTitleTextView,
      @NonNull SSHelveticaNeueMediumTextView dateHeureBlurInfoTextView,
      @NonNull ShapeOfView dateHeureBlurTriangleShape, @NonNull View dateHeureBlurTriangleView) {
    this.rootView = rootView;
    this.dateHeureBlurHoraireLabelTextView = dateHeureBlurHoraireLabelTextView;
    this.dateHeureBlurHoraireLayout = dateHeureBlurHoraireLayout;
    this.dateHeureBlurHoraireTitleTextView = dateHeureBlurHoraireTitleTextView;
    this.dateHeureBlurInfoTextView = dateHeureBlurInfoTextView;
    this.dateHeureBlurTriangleShape = dateHeureBlurTriangleShape;
    this.dateHeureBlurTriangleView = dateHeureBlurTriangleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDateHeureBlurBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false flag give a free-standing root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDateHeureBlurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. Attachment follows attachToParent and needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.view_date_heure_blur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDateHeureBlurBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Order of lookup is label text, horaire layout, horaire title, info text, triangle shape,
      // triangle view. If the first and last are both missing, only the label's ID is reported,
      // because the search stops at the first gap.
      id = R.id.dateHeureBlurHoraireLabelTextView;
      SSHelveticaNeueTextView dateHeureBlurHoraireLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateHeureBlurHoraireLabelTextView == null) {
        break missingId;
      }

      id = R.id.dateHeureBlurHoraireLayout;
      LinearLayout dateHeureBlurHoraireLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateHeureBlurHoraireLayout == null) {
        break missingId;
      }

      id = R.id.dateHeureBlurHoraireTitleTextView;
      SSHelveticaNeueMediumTextView dateHeureBlurHoraireTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateHeureBlurHoraireTitleTextView == null) {
        break missingId;
      }

      id = R.id.dateHeureBlurInfoTextView;
      SSHelveticaNeueMediumTextView dateHeureBlurInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateHeureBlurInfoTextView == null) {
        break missingId;
      }

      id = R.id.dateHeureBlurTriangleShape;
      // ShapeOfView comes from the shapeofview library; a view of another class under this ID
      // fails with a ClassCastException when assigned.
      ShapeOfView dateHeureBlurTriangleShape = ViewBindings.findChildViewById(rootView, id);
      if (dateHeureBlurTriangleShape == null) {
        break missingId;
      }

      id = R.id.dateHeureBlurTriangleView;
      // Any View type passes here, so this check fails only when no view with the ID exists below
      // the root.
      View dateHeureBlurTriangleView = ViewBindings.findChildViewById(rootView, id);
      if (dateHeureBlurTriangleView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast requires the root to be a
      // LinearLayout.
      return new ViewDateHeureBlurBinding((LinearLayout) rootView, dateHeureBlurHoraireLabelTextView,
          dateHeureBlurHoraireLayout, dateHeureBlurHoraireTitleTextView, dateHeureBlurInfoTextView,
          dateHeureBlurTriangleShape, dateHeureBlurTriangleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
