/*
 * Binds the fragment_current_categorie layout, a ConstraintLayout root holding a single ListView.
 * Callers get the list through the listViewProduits field and the screen through getRoot. inflate
 * builds the tree and passes it to bind, which either finds the list or throws with the absent
 * ID's resource name.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class FragmentCurrentCategorieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child the binding holds. bind just looks the view up and sets no adapter, so filling
   * the list is up to the caller.
   */
  @NonNull
  public final ListView listViewProduits;

  private FragmentCurrentCategorieBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView listViewProduits) {
    this.rootView = rootView;
    this.listViewProduits = listViewProduits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentCategorieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentCategorieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching, if requested, happens afterwards
    // through addView.
    View root = inflater.inflate(R.layout.fragment_current_categorie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentCategorieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a failure always reports listViewProduits.
      id = R.id.listViewProduits;
      ListView listViewProduits = ViewBindings.findChildViewById(rootView, id);
      if (listViewProduits == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new FragmentCurrentCategorieBinding((ConstraintLayout) rootView, listViewProduits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
