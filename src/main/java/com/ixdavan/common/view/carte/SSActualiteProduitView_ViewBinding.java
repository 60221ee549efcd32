/*
 * Binds the single produitActualitesLayout container of an SSActualiteProduitView and clears it in
 * unbind.
 */
package com.ixdavan.common.view.carte;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSActualiteProduitView_ViewBinding implements Unbinder {
  private SSActualiteProduitView target;

  public SSActualiteProduitView_ViewBinding(SSActualiteProduitView target) {
    this(target, target);
  }

  /**
   * The layout must already be inflated under source, or the required lookup throws.
   */
  public SSActualiteProduitView_ViewBinding(SSActualiteProduitView target, View source) {
    this.target = target;

    target.produitActualitesLayout = Utils.findRequiredViewAsType(source, R.id.produitActualitesLayout, "field 'produitActualitesLayout'", LinearLayout.class);
  }

  /**
   * After the first call target is null, so calling unbind again throws IllegalStateException
   * rather than repeating the clearing.
   */
  @Override
  public void unbind() {
    SSActualiteProduitView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.produitActualitesLayout = null;
  }
}
