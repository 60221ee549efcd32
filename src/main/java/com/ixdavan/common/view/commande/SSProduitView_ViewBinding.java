/*
 * Looks up five child views of an SSProduitView by id: an image container, the image, and the
 * quantity, macaron and title texts. Each is stored in the target's field. Every lookup is typed,
 * so a view of the wrong class at an id throws rather than being assigned. unbind reverses the
 * assignments and may be called once.
 */
package com.ixdavan.common.view.commande;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSProduitView_ViewBinding implements Unbinder {
  private SSProduitView target;

  /**
   * Passing the target as its own source means the ids are searched within the view's own
   * hierarchy.
   */
  public SSProduitView_ViewBinding(SSProduitView target) {
    this(target, target);
  }

  public SSProduitView_ViewBinding(SSProduitView target, View source) {
    this.target = target;

    target.produitImageLayout = Utils.findRequiredViewAsType(source, R.id.produitImageLayout, "field 'produitImageLayout'", RelativeLayout.class);
    target.produitImageView = Utils.findRequiredViewAsType(source, R.id.produitImageView, "field 'produitImageView'", ImageView.class);
    target.produitQuantiteTextView = Utils.findRequiredViewAsType(source, R.id.produitQuantiteTextView, "field 'produitQuantiteTextView'", TextView.class);
    target.produitMacaronTextView = Utils.findRequiredViewAsType(source, R.id.produitMacaronTextView, "field 'produitMacaronTextView'", TextView.class);
    target.produitTitleTextView = Utils.findRequiredViewAsType(source, R.id.produitTitleTextView, "field 'produitTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SSProduitView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.produitImageLayout = null;
    target.produitImageView = null;
    target.produitQuantiteTextView = null;
    target.produitMacaronTextView = null;
    target.produitTitleTextView = null;
  }
}
