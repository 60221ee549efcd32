/*
 * Wraps the fragment_adresse layout: inflate builds the view tree and passes its root to bind,
 * which looks up the ListView by id and returns a binding holding the root and the list, or throws
 * naming the id when that view is absent.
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

public final class FragmentAdresseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listViewCompte;

  private FragmentAdresseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView listViewCompte) {
    this.rootView = rootView;
    this.listViewCompte = listViewCompte;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdresseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdresseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false here because inflate with true returns the parent, not the new root,
    // and bind needs the root; passing parent still lets the inflater build layout params that fit
    // it.
    View root = inflater.inflate(R.layout.fragment_adresse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdresseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.listViewCompte;
      ListView listViewCompte = ViewBindings.findChildViewById(rootView, id);
      if (listViewCompte == null) {
        // Jumps past the return to the throw, with id still holding listViewCompte's id for the
        // message.
        break missingId;
      }

      return new FragmentAdresseBinding((ConstraintLayout) rootView, listViewCompte);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
