/*
 * Binds the jauge's outer RelativeLayout, its ShapeOfView fill shape and the RelativeLayout inside
 * that shape onto an SSComeInJaugeView, and releases them in unbind. Lookups run in constructor
 * order and stop at the first missing or mistyped id with an IllegalStateException, which leaves
 * any later fields null.
 */
package com.ixdavan.common.view.compte.comein;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.florent37.shapeofview.ShapeOfView;
import com.ixdavan.common.R;

public class SSComeInJaugeView_ViewBinding implements Unbinder {
  private SSComeInJaugeView target;

  public SSComeInJaugeView_ViewBinding(SSComeInJaugeView target) {
    this(target, target);
  }

  public SSComeInJaugeView_ViewBinding(SSComeInJaugeView target, View source) {
    this.target = target;

    target.comeInJaugeContentLayout = Utils.findRequiredViewAsType(source, R.id.comeInJaugeContentLayout, "field 'comeInJaugeContentLayout'", RelativeLayout.class);
    target.comeInJaugeFillContentShape = Utils.findRequiredViewAsType(source, R.id.comeInJaugeFillContentShape, "field 'comeInJaugeFillContentShape'", ShapeOfView.class);
    target.comeInJaugeFillContentLayout = Utils.findRequiredViewAsType(source, R.id.comeInJaugeFillContentLayout, "field 'comeInJaugeFillContentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SSComeInJaugeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the check above instead of nulling the
    // fields twice.
    this.target = null;

    target.comeInJaugeContentLayout = null;
    target.comeInJaugeFillContentShape = null;
    target.comeInJaugeFillContentLayout = null;
  }
}
