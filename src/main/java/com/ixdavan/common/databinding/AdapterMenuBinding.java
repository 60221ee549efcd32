/*
 * Holds typed references to the views of the adapter_menu layout: a LinearLayout root and one text
 * view. Callers either inflate the layout through one of the two inflate methods or pass an
 * already inflated tree to bind. Both inflate methods end in bind, which resolves the child by id
 * once, so callers do not repeat the lookup.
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

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;

public final class AdapterMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueLightTextView titreItemMenu;

  private AdapterMenuBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueLightTextView titreItemMenu) {
    this.rootView = rootView;
    this.titreItemMenu = titreItemMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, and false keeps the root
    // detached so the addView below is the only attach. If attachToParent is true and parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.adapter_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.titreItemMenu;
      SSHelveticaNeueLightTextView titreItemMenu = ViewBindings.findChildViewById(rootView, id);
      if (titreItemMenu == null) {
        break missingId;
      }

      return new AdapterMenuBinding((LinearLayout) rootView, titreItemMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
