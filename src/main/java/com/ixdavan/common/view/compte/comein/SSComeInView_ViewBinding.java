/*
 * Attaches the picto ImageView and the name TextView of an SSComeInView from its layout, and nulls
 * both in unbind so the binding holds no views afterwards.
 */
package com.ixdavan.common.view.compte.comein;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSComeInView_ViewBinding implements Unbinder {
  private SSComeInView target;

  /**
   * Uses the view itself as the lookup root, so both ids must sit in its own hierarchy; a missing
   * one throws IllegalStateException.
   */
  public SSComeInView_ViewBinding(SSComeInView target) {
    this(target, target);
  }

  public SSComeInView_ViewBinding(SSComeInView target, View source) {
    this.target = target;

    target.comeInPictoImageView = Utils.findRequiredViewAsType(source, R.id.comeInPictoImageView, "field 'comeInPictoImageView'", ImageView.class);
    target.comeInNameTextView = Utils.findRequiredViewAsType(source, R.id.comeInNameTextView, "field 'comeInNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SSComeInView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comeInPictoImageView = null;
    target.comeInNameTextView = null;
  }
}
