/*
 * Builds the dialog_livraison_sans_contact view tree and binds its close button by id. The root
 * LinearLayout is used directly as livraisonSansContactLayout, so that field and rootView are one
 * object. bind throws a NullPointerException naming the close button's id when that view is
 * absent; otherwise it wraps both views.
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

public final class DialogLivraisonSansContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton livraisonSansContactCloseButton;

  /**
   * This is taken from the root by cast, not searched for, so it always equals what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout livraisonSansContactLayout;

  private DialogLivraisonSansContactBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton livraisonSansContactCloseButton,
      @NonNull LinearLayout livraisonSansContactLayout) {
    this.rootView = rootView;
    this.livraisonSansContactCloseButton = livraisonSansContactCloseButton;
    this.livraisonSansContactLayout = livraisonSansContactLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLivraisonSansContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLivraisonSansContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, since attachToRoot is false. The addView below
    // attaches the view, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_livraison_sans_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLivraisonSansContactBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.livraisonSansContactCloseButton;
      ImageButton livraisonSansContactCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (livraisonSansContactCloseButton == null) {
        break missingId;
      }

      // Only one lookup precedes this cast. A root that is not a LinearLayout throws
      // ClassCastException here, after the close button has been found.
      LinearLayout livraisonSansContactLayout = (LinearLayout) rootView;

      return new DialogLivraisonSansContactBinding((LinearLayout) rootView,
          livraisonSansContactCloseButton, livraisonSansContactLayout);
    }
    // id can only hold R.id.livraisonSansContactCloseButton at this point, because that is the
    // sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
