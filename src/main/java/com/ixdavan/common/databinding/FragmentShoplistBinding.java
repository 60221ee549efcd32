/*
 * Binds the fragment_shoplist layout, whose root is a ConstraintLayout. Both inflate overloads end
 * in bind, which looks up an EditText and a ListView beneath the root and also exposes the root
 * itself as the linearLayout field. A missing lookup throws a NullPointerException naming its id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class FragmentShoplistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextFilter;

  /**
   * Not looked up: bind assigns the root here, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ListView listViewShopList;

  private FragmentShoplistBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextFilter, @NonNull ConstraintLayout linearLayout,
      @NonNull ListView listViewShopList) {
    this.rootView = rootView;
    this.editTextFilter = editTextFilter;
    this.linearLayout = linearLayout;
    this.listViewShopList = listViewShopList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoplistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shoplist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoplistBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the view that was missing.
    int id;
    missingId: {
      // The resource id is editText_filter; the field name editTextFilter drops the underscore.
      id = R.id.editText_filter;
      EditText editTextFilter = ViewBindings.findChildViewById(rootView, id);
      if (editTextFilter == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById searches only beneath it. No id is
      // set, and a root that is not a ConstraintLayout throws ClassCastException here rather than
      // the missing-view message.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.listViewShopList;
      ListView listViewShopList = ViewBindings.findChildViewById(rootView, id);
      if (listViewShopList == null) {
        break missingId;
      }

      return new FragmentShoplistBinding((ConstraintLayout) rootView, editTextFilter, linearLayout,
          listViewShopList);
    }
    // id names the EditText or the ListView, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
