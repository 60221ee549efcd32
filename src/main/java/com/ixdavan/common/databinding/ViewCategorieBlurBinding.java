/*
 * Binds the view_categorie_blur layout to a LinearLayout root and four children found by id: an
 * image view, a text view, a triangle shape and a plain view. Both inflate paths end in bind,
 * which can also take a root inflated elsewhere. bind checks the ids in a fixed order and throws
 * at the first missing one, so a returned binding has every field non-null.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.shapeofview.ShapeOfView;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;

public final class ViewCategorieBlurBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind's lookup result is cast to this type, so a view of another class under this id fails with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView categorieBlurImageButtonFiltre;

  @NonNull
  public final SSHelveticaNeueMediumTextView categorieBlurInfoTextView;

  @NonNull
  public final ShapeOfView categorieBlurTriangleShape;

  /**
   * Held as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View categorieBlurTriangleView;

  private ViewCategorieBlurBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView categorieBlurImageButtonFiltre,
      @NonNull SSHelveticaNeueMediumTextView categorieBlurInfoTextView,
      @NonNull ShapeOfView categorieBlurTriangleShape, @NonNull View categorieBlurTriangleView) {
    this.rootView = rootView;
    this.categorieBlurImageButtonFiltre = categorieBlurImageButtonFiltre;
    this.categorieBlurInfoTextView = categorieBlurInfoTextView;
    this.categorieBlurTriangleShape = categorieBlurTriangleShape;
    this.categorieBlurTriangleView = categorieBlurTriangleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategorieBlurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategorieBlurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the new root, which bind needs; the parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.view_categorie_blur, parent, false);
    // Attaching with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategorieBlurBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Success returns inside this block; only a break reaches the code after it, with id naming
    // the failed lookup.
    missingId: {
      id = R.id.categorieBlurImageButtonFiltre;
      AppCompatImageView categorieBlurImageButtonFiltre = ViewBindings.findChildViewById(rootView, id);
      if (categorieBlurImageButtonFiltre == null) {
        break missingId;
      }

      id = R.id.categorieBlurInfoTextView;
      SSHelveticaNeueMediumTextView categorieBlurInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (categorieBlurInfoTextView == null) {
        break missingId;
      }

      id = R.id.categorieBlurTriangleShape;
      ShapeOfView categorieBlurTriangleShape = ViewBindings.findChildViewById(rootView, id);
      if (categorieBlurTriangleShape == null) {
        break missingId;
      }

      // If both triangle views are missing, the shape check above breaks first and the message
      // names categorieBlurTriangleShape.
      id = R.id.categorieBlurTriangleView;
      View categorieBlurTriangleView = ViewBindings.findChildViewById(rootView, id);
      if (categorieBlurTriangleView == null) {
        break missingId;
      }

      return new ViewCategorieBlurBinding((LinearLayout) rootView, categorieBlurImageButtonFiltre,
          categorieBlurInfoTextView, categorieBlurTriangleShape, categorieBlurTriangleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
