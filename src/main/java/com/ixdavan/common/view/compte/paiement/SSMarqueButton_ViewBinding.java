/*
 * Binds the marque image and the check-mark image of an SSMarqueButton from its layout and clears
 * them in unbind. No click listener is set by this binding.
 */
package com.ixdavan.common.view.compte.paiement;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSMarqueButton_ViewBinding implements Unbinder {
  private SSMarqueButton target;

  public SSMarqueButton_ViewBinding(SSMarqueButton target) {
    this(target, target);
  }

  public SSMarqueButton_ViewBinding(SSMarqueButton target, View source) {
    this.target = target;

    target.marqueImageView = Utils.findRequiredViewAsType(source, R.id.marqueImageView, "field 'marqueImageView'", ImageView.class);
    target.marqueCheckImageView = Utils.findRequiredViewAsType(source, R.id.marqueCheckImageView, "field 'marqueCheckImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SSMarqueButton target = this.target;
    // Throws on a second unbind, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marqueImageView = null;
    target.marqueCheckImageView = null;
  }
}
