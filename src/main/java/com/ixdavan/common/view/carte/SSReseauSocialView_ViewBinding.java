/*
 * Binds the reseauLayout container of an SSReseauSocialView from its layout and clears it in
 * unbind.
 */
package com.ixdavan.common.view.carte;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSReseauSocialView_ViewBinding implements Unbinder {
  private SSReseauSocialView target;

  public SSReseauSocialView_ViewBinding(SSReseauSocialView target) {
    this(target, target);
  }

  /**
   * source is the root searched for reseauLayout. If it is absent or not a LinearLayout,
   * construction throws and the field stays unset.
   */
  public SSReseauSocialView_ViewBinding(SSReseauSocialView target, View source) {
    this.target = target;

    target.reseauLayout = Utils.findRequiredViewAsType(source, R.id.reseauLayout, "field 'reseauLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SSReseauSocialView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reseauLayout = null;
  }
}
