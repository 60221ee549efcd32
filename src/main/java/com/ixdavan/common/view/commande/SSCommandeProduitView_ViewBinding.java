/*
 * Binds the three child views of an SSCommandeProduitView into the target's fields: a quantity
 * text, an image and a name text. There is no click handling. unbind nulls those fields and marks
 * the binding cleared by setting target to null.
 */
package com.ixdavan.common.view.commande;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSCommandeProduitView_ViewBinding implements Unbinder {
  private SSCommandeProduitView target;

  public SSCommandeProduitView_ViewBinding(SSCommandeProduitView target) {
    this(target, target);
  }

  /**
   * The lookups run in order and stop at the first missing or wrongly typed id with an exception,
   * leaving the later fields unset.
   */
  public SSCommandeProduitView_ViewBinding(SSCommandeProduitView target, View source) {
    this.target = target;

    target.produitQuantiteTextView = Utils.findRequiredViewAsType(source, R.id.produitQuantiteTextView, "field 'produitQuantiteTextView'", TextView.class);
    target.produitImageView = Utils.findRequiredViewAsType(source, R.id.produitImageView, "field 'produitImageView'", ImageView.class);
    target.produitNomTextView = Utils.findRequiredViewAsType(source, R.id.produitNomTextView, "field 'produitNomTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SSCommandeProduitView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.produitQuantiteTextView = null;
    target.produitImageView = null;
    target.produitNomTextView = null;
  }
}
