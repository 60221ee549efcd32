/*
 * Binds the view_carte layout: a LinearLayout root plus two LinearLayouts, an ImageButton and a
 * title text view found by id. Calls to inflate build the view tree and pass it to bind, which
 * looks up the four ids in order and throws NullPointerException naming the first one it cannot
 * find. A returned binding therefore holds four non-null child views and its root, fixed at
 * construction.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewCarteBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the root view, so a layout whose root is not a
   * LinearLayout fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout carteBackLayout;

  @NonNull
  public final ImageButton carteCloseButton;

  @NonNull
  public final LinearLayout carteContentLayout;

  @NonNull
  public final SSHelveticaNeueTextView carteTitleTextView;

  private ViewCarteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout carteBackLayout,
      @NonNull ImageButton carteCloseButton, @NonNull LinearLayout carteContentLayout,
      @NonNull SSHelveticaNeueTextView carteTitleTextView) {
    this.rootView = rootView;
    this.carteBackLayout = carteBackLayout;
    this.carteCloseButton = carteCloseButton;
    this.carteContentLayout = carteContentLayout;
    this.carteTitleTextView = carteTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCarteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater drops the root element's layout attributes, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate hands back the new root for bind; attaching happens through
    // addView only when requested.
    View root = inflater.inflate(R.layout.view_carte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.carteBackLayout;
      LinearLayout carteBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (carteBackLayout == null) {
        break missingId;
      }

      id = R.id.carteCloseButton;
      // findChildViewById returns null when nothing below rootView has this id, which sends
      // control to the error code after the block.
      ImageButton carteCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (carteCloseButton == null) {
        break missingId;
      }

      id = R.id.carteContentLayout;
      LinearLayout carteContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (carteContentLayout == null) {
        break missingId;
      }

      id = R.id.carteTitleTextView;
      SSHelveticaNeueTextView carteTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (carteTitleTextView == null) {
        break missingId;
      }

      return new ViewCarteBinding((LinearLayout) rootView, carteBackLayout, carteCloseButton,
          carteContentLayout, carteTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
