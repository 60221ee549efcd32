/*
 * Fills the three text views of an SSShopButton and nulls them in unbind, which may be called once
 * per binding.
 */
package com.ixdavan.common.view.carte;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSShopButton_ViewBinding implements Unbinder {
  private SSShopButton target;

  /**
   * Passes the button as both target and search root, so the three text views must be its
   * descendants.
   */
  public SSShopButton_ViewBinding(SSShopButton target) {
    this(target, target);
  }

  public SSShopButton_ViewBinding(SSShopButton target, View source) {
    this.target = target;

    target.shopLabelTextView = Utils.findRequiredViewAsType(source, R.id.shopLabelTextView, "field 'shopLabelTextView'", TextView.class);
    target.shopHoraireTextView = Utils.findRequiredViewAsType(source, R.id.shopHoraireTextView, "field 'shopHoraireTextView'", TextView.class);
    target.shopAdresseTextView = Utils.findRequiredViewAsType(source, R.id.shopAdresseTextView, "field 'shopAdresseTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws instead of clearing twice.
    SSShopButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopLabelTextView = null;
    target.shopHoraireTextView = null;
    target.shopAdresseTextView = null;
  }
}
