/*
 * Connects SSProduitInstagramButton's picture image view and its Categorie, Title, Prix, Pieces
 * and Ajouter text views to the button's fields, and nulls all six in unbind. Lookups run under
 * the given source view, or under the button itself with the one-argument constructor. Each lookup
 * throws if its id is missing or the view has the wrong type.
 */
package com.ixdavan.common.view.actualite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSProduitInstagramButton_ViewBinding implements Unbinder {
  private SSProduitInstagramButton target;

  /**
   * Uses the button as the root of its own child lookups.
   */
  public SSProduitInstagramButton_ViewBinding(SSProduitInstagramButton target) {
    this(target, target);
  }

  public SSProduitInstagramButton_ViewBinding(SSProduitInstagramButton target, View source) {
    this.target = target;

    // All six ids must be present under source, or the constructor fails at the first one missing.
    target.produitInstagramPictureImageView = Utils.findRequiredViewAsType(source, R.id.produitInstagramPictureImageView, "field 'produitInstagramPictureImageView'", ImageView.class);
    target.produitInstagramCategorieTextView = Utils.findRequiredViewAsType(source, R.id.produitInstagramCategorieTextView, "field 'produitInstagramCategorieTextView'", TextView.class);
    target.produitInstagramTitleTextView = Utils.findRequiredViewAsType(source, R.id.produitInstagramTitleTextView, "field 'produitInstagramTitleTextView'", TextView.class);
    target.produitInstagramPrixTextView = Utils.findRequiredViewAsType(source, R.id.produitInstagramPrixTextView, "field 'produitInstagramPrixTextView'", TextView.class);
    target.produitInstagramPiecesTextView = Utils.findRequiredViewAsType(source, R.id.produitInstagramPiecesTextView, "field 'produitInstagramPiecesTextView'", TextView.class);
    target.produitInstagramAjouterTextView = Utils.findRequiredViewAsType(source, R.id.produitInstagramAjouterTextView, "field 'produitInstagramAjouterTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SSProduitInstagramButton target = this.target;
    // Nulling target before clearing fields means a repeated unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.produitInstagramPictureImageView = null;
    target.produitInstagramCategorieTextView = null;
    target.produitInstagramTitleTextView = null;
    target.produitInstagramPrixTextView = null;
    target.produitInstagramPiecesTextView = null;
    target.produitInstagramAjouterTextView = null;
  }
}
