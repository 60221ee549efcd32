/*
 * Binds the single LinearLayout of an SSFilArianeView from its inflated content and releases it on
 * unbind, which throws if called a second time.
 */
package com.ixdavan.common.view.carte;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSFilArianeView_ViewBinding implements Unbinder {
  private SSFilArianeView target;

  public SSFilArianeView_ViewBinding(SSFilArianeView target) {
    this(target, target);
  }

  public SSFilArianeView_ViewBinding(SSFilArianeView target, View source) {
    this.target = target;

    target.filArianeContentLayout = Utils.findRequiredViewAsType(source, R.id.filArianeContentLayout, "field 'filArianeContentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SSFilArianeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own field is cleared before the target's views, so a repeated unbind hits the
    // check above.
    this.target = null;

    target.filArianeContentLayout = null;
  }
}
