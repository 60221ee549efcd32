/*
 * Binds two plain View fields of an SSPageControlItemView by id and drops them on unbind. A second
 * unbind throws.
 */
package com.ixdavan.common.view.carte;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSPageControlItemView_ViewBinding implements Unbinder {
  private SSPageControlItemView target;

  public SSPageControlItemView_ViewBinding(SSPageControlItemView target) {
    this(target, target);
  }

  public SSPageControlItemView_ViewBinding(SSPageControlItemView target, View source) {
    this.target = target;

    // findRequiredView returns an untyped View, so no cast is checked here, unlike the typed
    // lookups used for widget fields.
    target.pageControlSelectedDotView = Utils.findRequiredView(source, R.id.pageControlSelectedDotView, "field 'pageControlSelectedDotView'");
    target.pageControlDotView = Utils.findRequiredView(source, R.id.pageControlDotView, "field 'pageControlDotView'");
  }

  @Override
  public void unbind() {
    SSPageControlItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageControlSelectedDotView = null;
    target.pageControlDotView = null;
  }
}
