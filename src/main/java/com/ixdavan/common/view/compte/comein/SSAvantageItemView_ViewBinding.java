/*
 * Looks up the picto label, the label text and the separator inside a root view, stores them on an
 * SSAvantageItemView, and clears those same fields in unbind. The constructor must run before the
 * fields are used, and unbind may run only once per binding.
 */
package com.ixdavan.common.view.compte.comein;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSAvantageItemView_ViewBinding implements Unbinder {
  private SSAvantageItemView target;

  /**
   * Passes the item view itself as the lookup root, so all three ids must already be inflated into
   * its own hierarchy before this runs.
   */
  public SSAvantageItemView_ViewBinding(SSAvantageItemView target) {
    this(target, target);
  }

  public SSAvantageItemView_ViewBinding(SSAvantageItemView target, View source) {
    this.target = target;

    target.avantagePictoTextView = Utils.findRequiredViewAsType(source, R.id.avantagePictoTextView, "field 'avantagePictoTextView'", TextView.class);
    target.avantageLabelTextView = Utils.findRequiredViewAsType(source, R.id.avantageLabelTextView, "field 'avantageLabelTextView'", TextView.class);
    target.avantageSeparatorView = Utils.findRequiredView(source, R.id.avantageSeparatorView, "field 'avantageSeparatorView'");
  }

  @Override
  public void unbind() {
    SSAvantageItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avantagePictoTextView = null;
    target.avantageLabelTextView = null;
    target.avantageSeparatorView = null;
  }
}
