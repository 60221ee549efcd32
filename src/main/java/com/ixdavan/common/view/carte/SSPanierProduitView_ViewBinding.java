/*
 * Connects six child views of an SSPanierProduitView to its fields after inflation and clears them
 * on unbind: a ShapeOfView container, a RelativeLayout and four TextViews. Every lookup is
 * required and typed, so a missing id or a view of the wrong class stops construction with an
 * exception naming the field. unbind can be called only once, because it nulls the binding's own
 * target first and a second call then throws.
 */
package com.ixdavan.common.view.carte;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.florent37.shapeofview.ShapeOfView;
import com.ixdavan.common.R;

public class SSPanierProduitView_ViewBinding implements Unbinder {
  private SSPanierProduitView target;

  public SSPanierProduitView_ViewBinding(SSPanierProduitView target) {
    // Passing the view as both target and source makes the lookups search the view's own children.
    // Callers binding from another root use the two-argument form.
    this(target, target);
  }

  public SSPanierProduitView_ViewBinding(SSPanierProduitView target, View source) {
    this.target = target;

    target.panierProduitShapeOfView = Utils.findRequiredViewAsType(source, R.id.panierProduitShapeOfView, "field 'panierProduitShapeOfView'", ShapeOfView.class);
    target.panierProduitQuantiteTextView = Utils.findRequiredViewAsType(source, R.id.panierProduitQuantiteTextView, "field 'panierProduitQuantiteTextView'", TextView.class);
    target.panierProduitOffertLayout = Utils.findRequiredViewAsType(source, R.id.panierProduitOffertLayout, "field 'panierProduitOffertLayout'", RelativeLayout.class);
    target.panierProduitNomTextView = Utils.findRequiredViewAsType(source, R.id.panierProduitNomTextView, "field 'panierProduitNomTextView'", TextView.class);
    target.panierProduitPrixTextView = Utils.findRequiredViewAsType(source, R.id.panierProduitPrixTextView, "field 'panierProduitPrixTextView'", TextView.class);
    target.panierProduitAccompagnementTextView = Utils.findRequiredViewAsType(source, R.id.panierProduitAccompagnementTextView, "field 'panierProduitAccompagnementTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SSPanierProduitView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.panierProduitShapeOfView = null;
    target.panierProduitQuantiteTextView = null;
    target.panierProduitOffertLayout = null;
    target.panierProduitNomTextView = null;
    target.panierProduitPrixTextView = null;
    target.panierProduitAccompagnementTextView = null;
  }
}
