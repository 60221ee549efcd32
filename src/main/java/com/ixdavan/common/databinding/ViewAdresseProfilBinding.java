/*
 * Wraps the view_adresse_profil layout, whose LinearLayout root holds one WheelView. Both inflate
 * overloads lead to bind, which finds the wheel by id. When the wheel is absent, bind throws a
 * NullPointerException naming the id, so adressesWheelView is never null on a returned binding.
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

import com.contrarywind.view.WheelView;
import com.ixdavan.common.R;

public final class ViewAdresseProfilBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView adressesWheelView;

  private ViewAdresseProfilBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView adressesWheelView) {
    this.rootView = rootView;
    this.adressesWheelView = adressesWheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdresseProfilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdresseProfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets inflate return the layout's own root for bind, while parent still
    // supplies its layout params. Attaching happens separately below.
    View root = inflater.inflate(R.layout.view_adresse_profil, parent, false);
    if (attachToParent) {
      // This line throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdresseProfilBinding bind(@NonNull View rootView) {
    // With only one view to find, there is no labelled block; the null check throws directly.
    int id = R.id.adressesWheelView;
    WheelView adressesWheelView = ViewBindings.findChildViewById(rootView, id);
    if (adressesWheelView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
    return new ViewAdresseProfilBinding((LinearLayout) rootView, adressesWheelView);
  }
}
