/*
 * Binds the view_comein layout: a LinearLayout root with a text view and an image view found by
 * id. The inflate methods build the tree and pass it to bind, which looks up the two ids in order
 * and throws at the first missing one, so a returned binding has both child fields set.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;

public final class ViewComeinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueLightTextView comeInNameTextView;

  @NonNull
  public final ImageView comeInPictoImageView;

  private ViewComeinBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueLightTextView comeInNameTextView,
      @NonNull ImageView comeInPictoImageView) {
    this.rootView = rootView;
    this.comeInNameTextView = comeInNameTextView;
    this.comeInPictoImageView = comeInPictoImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComeinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComeinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the new root comes back for bind; the parent, if any, lends layout
    // params, and attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_comein, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComeinBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The code after this block runs only via break; the success path returns inside.
    missingId: {
      id = R.id.comeInNameTextView;
      SSHelveticaNeueLightTextView comeInNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (comeInNameTextView == null) {
        break missingId;
      }

      id = R.id.comeInPictoImageView;
      ImageView comeInPictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (comeInPictoImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ViewComeinBinding((LinearLayout) rootView, comeInNameTextView,
          comeInPictoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
