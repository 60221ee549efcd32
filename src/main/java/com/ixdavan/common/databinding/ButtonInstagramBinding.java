/*
 * Binds the five required children of the button_instagram layout to typed fields under a
 * RelativeLayout root. inflate builds the view tree without attaching it, optionally adds it to
 * the given parent, and passes it to bind. bind can also be called on its own for a tree inflated
 * elsewhere. Lookups run in field order and stop at the first absent id, which becomes a resource
 * name in the thrown NullPointerException, so a binding object exists only when every field is
 * set.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ButtonInstagramBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView instagramPictureImageView;

  /**
   * Typed as AppCompatImageView, unlike the plain ImageView above, so the view with this id must
   * be of that class or a subclass. A mismatch shows up as ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView instagramProduitImageView;

  @NonNull
  public final SSHelveticaNeueTextView instagramTitle1TextView;

  @NonNull
  public final SSHelveticaNeueTextView instagramTitle2TextView;

  @NonNull
  public final LinearLayout instagramTitleLayout;

  private ButtonInstagramBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView instagramPictureImageView,
      @NonNull AppCompatImageView instagramProduitImageView,
      @NonNull SSHelveticaNeueTextView instagramTitle1TextView,
      @NonNull SSHelveticaNeueTextView instagramTitle2TextView,
      @NonNull LinearLayout instagramTitleLayout) {
    this.rootView = rootView;
    this.instagramPictureImageView = instagramPictureImageView;
    this.instagramProduitImageView = instagramProduitImageView;
    this.instagramTitle1TextView = instagramTitle1TextView;
    this.instagramTitle2TextView = instagramTitle2TextView;
    this.instagramTitleLayout = instagramTitleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes root the button's own top view, which is what bind
    // expects. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.button_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonInstagramBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.instagramPictureImageView;
      ImageView instagramPictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (instagramPictureImageView == null) {
        break missingId;
      }

      id = R.id.instagramProduitImageView;
      AppCompatImageView instagramProduitImageView = ViewBindings.findChildViewById(rootView, id);
      if (instagramProduitImageView == null) {
        break missingId;
      }

      id = R.id.instagramTitle1TextView;
      SSHelveticaNeueTextView instagramTitle1TextView = ViewBindings.findChildViewById(rootView, id);
      if (instagramTitle1TextView == null) {
        break missingId;
      }

      id = R.id.instagramTitle2TextView;
      SSHelveticaNeueTextView instagramTitle2TextView = ViewBindings.findChildViewById(rootView, id);
      if (instagramTitle2TextView == null) {
        break missingId;
      }

      id = R.id.instagramTitleLayout;
      // The lookup searches the whole subtree below the root, so how these views are nested inside
      // one another does not affect whether they are found.
      LinearLayout instagramTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (instagramTitleLayout == null) {
        break missingId;
      }

      return new ButtonInstagramBinding((RelativeLayout) rootView, instagramPictureImageView,
          instagramProduitImageView, instagramTitle1TextView, instagramTitle2TextView,
          instagramTitleLayout);
    }
    // Example: if only instagramTitle2TextView is missing, the first three lookups pass, id ends
    // as R.id.instagramTitle2TextView, and that id's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
