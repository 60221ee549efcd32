/*
 * Binds the fragment_compte_old layout, whose RelativeLayout root must contain a ListView with the
 * id listViewCompte. Both inflate methods pass the new root to bind. bind throws a
 * NullPointerException naming that id when the ListView is absent, so any built binding holds a
 * non-null listViewCompte.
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

public final class FragmentCompteOldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listViewCompte;

  private FragmentCompteOldBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listViewCompte) {
    this.rootView = rootView;
    this.listViewCompte = listViewCompte;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompteOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompteOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand afterwards; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_compte_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompteOldBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.listViewCompte;
      ListView listViewCompte = ViewBindings.findChildViewById(rootView, id);
      if (listViewCompte == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentCompteOldBinding((RelativeLayout) rootView, listViewCompte);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
