/*
 * Binds the triangle shape, triangle view and info text of an SSValidationBlurView and clears them
 * in unbind. unbind throws if the binding was already cleared.
 */
package com.ixdavan.common.view.carte;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.florent37.shapeofview.ShapeOfView;
import com.ixdavan.common.R;

public class SSValidationBlurView_ViewBinding implements Unbinder {
  private SSValidationBlurView target;

  public SSValidationBlurView_ViewBinding(SSValidationBlurView target) {
    this(target, target);
  }

  public SSValidationBlurView_ViewBinding(SSValidationBlurView target, View source) {
    this.target = target;

    // Each required lookup throws when its id is absent under source, so the layout must be
    // inflated before this constructor runs. The triangle view on the next line is taken untyped,
    // as any View.
    target.validationBlurTriangleShape = Utils.findRequiredViewAsType(source, R.id.validationBlurTriangleShape, "field 'validationBlurTriangleShape'", ShapeOfView.class);
    target.validationBlurTriangleView = Utils.findRequiredView(source, R.id.validationBlurTriangleView, "field 'validationBlurTriangleView'");
    target.validationBlurInfoTextView = Utils.findRequiredViewAsType(source, R.id.validationBlurInfoTextView, "field 'validationBlurInfoTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SSValidationBlurView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the target's references into the view tree.
    target.validationBlurTriangleShape = null;
    target.validationBlurTriangleView = null;
    target.validationBlurInfoTextView = null;
  }
}
