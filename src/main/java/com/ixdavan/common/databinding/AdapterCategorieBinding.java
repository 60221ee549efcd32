/*
 * Binds the adapter_categorie layout to two typed fields: an image view and a label view under a
 * RelativeLayout root. inflate creates the tree and calls bind, which finds both children by ID.
 * bind throws with the resource name if either child is absent, and otherwise builds the binding.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;

public final class AdapterCategorieBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView categorieImageView;

  @NonNull
  public final SSHelveticaNeueLightTextView categorieLabelTextView;

  /**
   * Called only from bind once both children were found.
   */
  private AdapterCategorieBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView categorieImageView,
      @NonNull SSHelveticaNeueLightTextView categorieLabelTextView) {
    this.rootView = rootView;
    this.categorieImageView = categorieImageView;
    this.categorieLabelTextView = categorieLabelTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCategorieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, then adds the root to parent itself when asked. parent must
   * be non-null in that case.
   */
  @NonNull
  public static AdapterCategorieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_categorie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCategorieBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // If categorieImageView is missing, the label lookup is skipped and only the image ID is
    // reported. Both must be present to reach the constructor.
    missingId: {
      id = R.id.categorieImageView;
      ImageView categorieImageView = ViewBindings.findChildViewById(rootView, id);
      if (categorieImageView == null) {
        break missingId;
      }

      id = R.id.categorieLabelTextView;
      SSHelveticaNeueLightTextView categorieLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (categorieLabelTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new AdapterCategorieBinding((RelativeLayout) rootView, categorieImageView,
          categorieLabelTextView);
    }
    // getResourceName turns the failed ID into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
