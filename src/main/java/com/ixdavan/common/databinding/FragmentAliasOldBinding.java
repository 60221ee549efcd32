/*
 * Binds the fragment_alias_old layout, whose RelativeLayout root holds a single list view exposed
 * as a typed field. inflate inflates the layout and delegates to bind, which returns an instance
 * only when the list view is found and otherwise throws with that view's resource name.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class FragmentAliasOldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView aliasTypeListView;

  private FragmentAliasOldBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView aliasTypeListView) {
    this.rootView = rootView;
    this.aliasTypeListView = aliasTypeListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAliasOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAliasOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build fitting layout params, while attaching stays with
    // the branch below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_alias_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAliasOldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aliasTypeListView;
      ListView aliasTypeListView = ViewBindings.findChildViewById(rootView, id);
      if (aliasTypeListView == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout here, or the cast throws ClassCastException.
      return new FragmentAliasOldBinding((RelativeLayout) rootView, aliasTypeListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
