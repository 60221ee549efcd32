/*
 * Binds the livraison layout's four views to fields, with a LinearLayout as root rather than the
 * ConstraintLayout the other bindings here use. inflate creates the tree, and bind resolves each
 * id in order. bind throws on the first one absent, so every field of a returned instance is set.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class AdapterLivraisonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueTextView livraisonAliasTextView;

  @NonNull
  public final SSHelveticaNeueTextView livraisonDescriptionLabel;

  @NonNull
  public final ImageView livraisonTypeImageView;

  /**
   * Typed as plain View, so any view class under livraisonTypeView passes the lookup; only the
   * other three fields constrain the class.
   */
  @NonNull
  public final View livraisonTypeView;

  private AdapterLivraisonBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueTextView livraisonAliasTextView,
      @NonNull SSHelveticaNeueTextView livraisonDescriptionLabel,
      @NonNull ImageView livraisonTypeImageView, @NonNull View livraisonTypeView) {
    this.rootView = rootView;
    this.livraisonAliasTextView = livraisonAliasTextView;
    this.livraisonDescriptionLabel = livraisonDescriptionLabel;
    this.livraisonTypeImageView = livraisonTypeImageView;
    this.livraisonTypeView = livraisonTypeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLivraisonBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach: parent-dependent layout params of the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLivraisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own root; with attachToParent true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.adapter_livraison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLivraisonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups go alias, description, image, type view; if the alias and type views are both
    // missing, the error names livraisonAliasTextView.
    missingId: {
      id = R.id.livraisonAliasTextView;
      SSHelveticaNeueTextView livraisonAliasTextView = ViewBindings.findChildViewById(rootView, id);
      if (livraisonAliasTextView == null) {
        break missingId;
      }

      id = R.id.livraisonDescriptionLabel;
      SSHelveticaNeueTextView livraisonDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (livraisonDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.livraisonTypeImageView;
      ImageView livraisonTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (livraisonTypeImageView == null) {
        break missingId;
      }

      id = R.id.livraisonTypeView;
      View livraisonTypeView = ViewBindings.findChildViewById(rootView, id);
      if (livraisonTypeView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new AdapterLivraisonBinding((LinearLayout) rootView, livraisonAliasTextView,
          livraisonDescriptionLabel, livraisonTypeImageView, livraisonTypeView);
    }
    // getResourceName turns the failed id into a readable name for the message, such as one ending
    // in id/livraisonTypeView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
