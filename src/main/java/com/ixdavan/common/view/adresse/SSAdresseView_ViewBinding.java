/*
 * Fills the aliasLabel, descriptionLabel and dataLabel text fields of an SSAdresseView from its
 * inflated layout, and clears them again in unbind. The constructor must run after the layout is
 * in place, and unbind may be called only once per binding.
 */
package com.ixdavan.common.view.adresse;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSAdresseView_ViewBinding implements Unbinder {
  private SSAdresseView target;

  /**
   * Uses the view itself as the search root, so all three labels must be its descendants.
   */
  public SSAdresseView_ViewBinding(SSAdresseView target) {
    this(target, target);
  }

  public SSAdresseView_ViewBinding(SSAdresseView target, View source) {
    this.target = target;

    target.aliasLabel = Utils.findRequiredViewAsType(source, R.id.aliasLabel, "field 'aliasLabel'", TextView.class);
    target.descriptionLabel = Utils.findRequiredViewAsType(source, R.id.descriptionLabel, "field 'descriptionLabel'", TextView.class);
    target.dataLabel = Utils.findRequiredViewAsType(source, R.id.dataLabel, "field 'dataLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    SSAdresseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aliasLabel = null;
    target.descriptionLabel = null;
    target.dataLabel = null;
  }
}
