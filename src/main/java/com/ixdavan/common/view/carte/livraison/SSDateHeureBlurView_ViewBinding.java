/*
 * Binds five views of an SSDateHeureBlurView and releases them on unbind. The field triangleView
 * is filled from the id dateHeureBlurTriangleShape, so the field and id names differ here, and
 * renaming either side means keeping the other in step. dateHeureBlurTriangleView is bound
 * untyped, as a plain View.
 */
package com.ixdavan.common.view.carte.livraison;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.florent37.shapeofview.ShapeOfView;
import com.ixdavan.common.R;

public class SSDateHeureBlurView_ViewBinding implements Unbinder {
  private SSDateHeureBlurView target;

  public SSDateHeureBlurView_ViewBinding(SSDateHeureBlurView target) {
    this(target, target);
  }

  public SSDateHeureBlurView_ViewBinding(SSDateHeureBlurView target, View source) {
    this.target = target;

    // The description names the field rather than the id, so a lookup failure reports
    // 'triangleView'.
    target.triangleView = Utils.findRequiredViewAsType(source, R.id.dateHeureBlurTriangleShape, "field 'triangleView'", ShapeOfView.class);
    target.dateHeureBlurTriangleView = Utils.findRequiredView(source, R.id.dateHeureBlurTriangleView, "field 'dateHeureBlurTriangleView'");
    target.dateHeureBlurInfoTextView = Utils.findRequiredViewAsType(source, R.id.dateHeureBlurInfoTextView, "field 'dateHeureBlurInfoTextView'", TextView.class);
    target.dateHeureBlurHoraireTitleTextView = Utils.findRequiredViewAsType(source, R.id.dateHeureBlurHoraireTitleTextView, "field 'dateHeureBlurHoraireTitleTextView'", TextView.class);
    target.dateHeureBlurHoraireLabelTextView = Utils.findRequiredViewAsType(source, R.id.dateHeureBlurHoraireLabelTextView, "field 'dateHeureBlurHoraireLabelTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SSDateHeureBlurView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before nulling the views makes any later unbind throw instead of
    // repeating the work.
    this.target = null;

    target.triangleView = null;
    target.dateHeureBlurTriangleView = null;
    target.dateHeureBlurInfoTextView = null;
    target.dateHeureBlurHoraireTitleTextView = null;
    target.dateHeureBlurHoraireLabelTextView = null;
  }
}
