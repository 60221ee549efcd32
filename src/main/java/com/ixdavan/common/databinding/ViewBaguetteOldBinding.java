/*
 * Binds the view_baguette_old layout under a LinearLayout root. It finds six children by the same
 * id names that ViewBaguetteBinding uses, but types them with the SSHelveticaNeue text and button
 * classes. Each inflate method inflates this layout and ends in bind, which either returns a
 * binding whose fields are all set or throws before any binding exists. Because the declared
 * classes differ from the other baguette binding, the tree passed to bind should come from
 * view_baguette_old.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewBaguetteOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton baguetteCloseButton;

  @NonNull
  public final LinearLayout baguetteContentLayout;

  @NonNull
  public final SSHelveticaNeueTextView baguetteMessageTextView;

  @NonNull
  public final AppCompatImageView baguettePictoImageView;

  @NonNull
  public final SSHelveticaNeueLightTextView baguetteTitleTextView;

  @NonNull
  public final SSHelveticaNeueBoldButton baguetteValiderButton;

  /**
   * The argument order must match the field types one to one. bind supplies them in alphabetical
   * order of their ids, which is also the order of its lookups.
   */
  private ViewBaguetteOldBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton baguetteCloseButton,
      @NonNull LinearLayout baguetteContentLayout,
      @NonNull SSHelveticaNeueTextView baguetteMessageTextView,
      @NonNull AppCompatImageView baguettePictoImageView,
      @NonNull SSHelveticaNeueLightTextView baguetteTitleTextView,
      @NonNull SSHelveticaNeueBoldButton baguetteValiderButton) {
    this.rootView = rootView;
    this.baguetteCloseButton = baguetteCloseButton;
    this.baguetteContentLayout = baguetteContentLayout;
    this.baguetteMessageTextView = baguetteMessageTextView;
    this.baguettePictoImageView = baguettePictoImageView;
    this.baguetteTitleTextView = baguetteTitleTextView;
    this.baguetteValiderButton = baguetteValiderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaguetteOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates view_baguette_old specifically; the layout resource and the declared view classes are
   * what distinguish this binding from ViewBaguetteBinding.
   */
  @NonNull
  public static ViewBaguetteOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_baguette_old, parent, false);
    if (attachToParent) {
      // Runs only after inflation with attachToRoot false, so the root is added exactly once.
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBaguetteOldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On success, control leaves through the return at the end of this block, so the statements
    // after the block run only after a break.
    missingId: {
      id = R.id.baguetteCloseButton;
      AppCompatImageButton baguetteCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (baguetteCloseButton == null) {
        break missingId;
      }

      id = R.id.baguetteContentLayout;
      LinearLayout baguetteContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (baguetteContentLayout == null) {
        break missingId;
      }

      id = R.id.baguetteMessageTextView;
      SSHelveticaNeueTextView baguetteMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (baguetteMessageTextView == null) {
        break missingId;
      }

      id = R.id.baguettePictoImageView;
      AppCompatImageView baguettePictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (baguettePictoImageView == null) {
        break missingId;
      }

      id = R.id.baguetteTitleTextView;
      SSHelveticaNeueLightTextView baguetteTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (baguetteTitleTextView == null) {
        break missingId;
      }

      id = R.id.baguetteValiderButton;
      // This is the last lookup, so reaching the constructor means all six ids resolved and none
      // of the public fields can be null.
      SSHelveticaNeueBoldButton baguetteValiderButton = ViewBindings.findChildViewById(rootView, id);
      if (baguetteValiderButton == null) {
        break missingId;
      }

      return new ViewBaguetteOldBinding((LinearLayout) rootView, baguetteCloseButton,
          baguetteContentLayout, baguetteMessageTextView, baguettePictoImageView, baguetteTitleTextView,
          baguetteValiderButton);
    }
    // Converts the failing id into its resource name for the message, for example that of
    // baguetteContentLayout when it is missing. The method throws rather than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
