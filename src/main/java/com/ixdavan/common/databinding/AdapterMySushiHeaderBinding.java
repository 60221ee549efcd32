/*
 * Binds the header row layout: inflate builds the views and bind finds a name text, a points text,
 * a state image and a state text beneath the root, keeping each in a public final field. Binding
 * is all or nothing: the first child that cannot be found ends it with a NullPointerException
 * naming its ID, and no partial object is returned. The caller then writes name, points and state
 * into these views.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSLumiosBrushTextView;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterMySushiHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView nameTextView;

  @NonNull
  public final SofiaProTextView nbPointsTextView;

  @NonNull
  public final ImageView stateImageView;

  /**
   * Held with its own text view class, so the layout must declare that class for this ID or
   * binding fails with ClassCastException.
   */
  @NonNull
  public final SSLumiosBrushTextView stateTextView;

  private AdapterMySushiHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView nameTextView, @NonNull SofiaProTextView nbPointsTextView,
      @NonNull ImageView stateImageView, @NonNull SSLumiosBrushTextView stateTextView) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.nbPointsTextView = nbPointsTextView;
    this.stateImageView = stateImageView;
    this.stateTextView = stateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMySushiHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no layout parameters from its XML attributes until it
    // is added somewhere with its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMySushiHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, then added by hand only when asked; asking with a
    // null parent cannot work.
    View root = inflater.inflate(R.layout.adapter_my_sushi_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMySushiHeaderBinding bind(@NonNull View rootView) {
    // Records which ID is being looked up so the error after the labelled block can name the view
    // that was missing.
    int id;
    missingId: {
      // If nameTextView and stateImageView were both missing, only nameTextView would be reported,
      // since the first null breaks out.
      id = R.id.nameTextView;
      SofiaProTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.nbPointsTextView;
      SofiaProTextView nbPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (nbPointsTextView == null) {
        break missingId;
      }

      id = R.id.stateImageView;
      ImageView stateImageView = ViewBindings.findChildViewById(rootView, id);
      if (stateImageView == null) {
        break missingId;
      }

      id = R.id.stateTextView;
      SSLumiosBrushTextView stateTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }

      // Every lookup succeeded; the root must be a ConstraintLayout or the cast throws.
      return new AdapterMySushiHeaderBinding((ConstraintLayout) rootView, nameTextView, nbPointsTextView,
          stateImageView, stateTextView);
    }
    // Resolves the numeric ID to its package:id/name form for a readable message before throwing
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
