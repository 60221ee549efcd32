/*
 * Wraps the fragment_paiement layout, whose RelativeLayout root holds an SSFooterAddCarteView, a
 * LinearLayout and a ListView. All three are required. inflate builds the tree and passes it to
 * bind, which looks them up in that order and stops at the first one missing. It throws with that
 * ID's resource name, and builds the binding only when all three are found.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.view.compte.paiement.SSFooterAddCarteView;

public final class FragmentPaiementBinding implements ViewBinding {
  /**
   * The root passed to bind, exposed through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A project view type, so the layout must declare exactly this class (or a subclass) for the
   * paiementAddCarteView ID.
   */
  @NonNull
  public final SSFooterAddCarteView paiementAddCarteView;

  @NonNull
  public final LinearLayout paiementEmptyLayout;

  @NonNull
  public final ListView paiementListView;

  private FragmentPaiementBinding(@NonNull RelativeLayout rootView,
      @NonNull SSFooterAddCarteView paiementAddCarteView,
      @NonNull LinearLayout paiementEmptyLayout, @NonNull ListView paiementListView) {
    this.rootView = rootView;
    this.paiementAddCarteView = paiementAddCarteView;
    this.paiementEmptyLayout = paiementEmptyLayout;
    this.paiementListView = paiementListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaiementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaiementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind later casts.
    View root = inflater.inflate(R.layout.fragment_paiement, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaiementBinding bind(@NonNull View rootView) {
    // Kept outside the block so the throw below can report which lookup failed.
    int id;
    missingId: {
      // Lookups run in declaration order. If paiementAddCarteView is missing, the later IDs are
      // never searched, even when they are also absent.
      id = R.id.paiementAddCarteView;
      SSFooterAddCarteView paiementAddCarteView = ViewBindings.findChildViewById(rootView, id);
      if (paiementAddCarteView == null) {
        break missingId;
      }

      id = R.id.paiementEmptyLayout;
      LinearLayout paiementEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (paiementEmptyLayout == null) {
        break missingId;
      }

      id = R.id.paiementListView;
      // If a view with this ID exists but is not a ListView, the assignment throws
      // ClassCastException instead of reaching the missing-view path.
      ListView paiementListView = ViewBindings.findChildViewById(rootView, id);
      if (paiementListView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for any root that is not a RelativeLayout.
      return new FragmentPaiementBinding((RelativeLayout) rootView, paiementAddCarteView,
          paiementEmptyLayout, paiementListView);
    }
    // Reached only through a break. id then holds whichever of the three IDs was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
