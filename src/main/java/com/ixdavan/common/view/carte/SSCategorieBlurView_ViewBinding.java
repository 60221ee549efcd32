/*
 * Binds the info text, triangle shape and triangle view of an SSCategorieBlurView, then clears all
 * three in unbind, which throws if called a second time.
 */
package com.ixdavan.common.view.carte;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.florent37.shapeofview.ShapeOfView;
import com.ixdavan.common.R;

public class SSCategorieBlurView_ViewBinding implements Unbinder {
  private SSCategorieBlurView target;

  public SSCategorieBlurView_ViewBinding(SSCategorieBlurView target) {
    this(target, target);
  }

  public SSCategorieBlurView_ViewBinding(SSCategorieBlurView target, View source) {
    this.target = target;

    target.categorieBlurInfoTextView = Utils.findRequiredViewAsType(source, R.id.categorieBlurInfoTextView, "field 'categorieBlurInfoTextView'", TextView.class);
    // The shape is checked against the ShapeOfView class, while the triangle view on the next line
    // is accepted as any View.
    target.categorieBlurTriangleShape = Utils.findRequiredViewAsType(source, R.id.categorieBlurTriangleShape, "field 'categorieBlurTriangleShape'", ShapeOfView.class);
    target.categorieBlurTriangleView = Utils.findRequiredView(source, R.id.categorieBlurTriangleView, "field 'categorieBlurTriangleView'");
  }

  @Override
  public void unbind() {
    // Copying to a local lets the fields be cleared after this.target is already null, so the null
    // check guards any repeat call.
    SSCategorieBlurView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categorieBlurInfoTextView = null;
    target.categorieBlurTriangleShape = null;
    target.categorieBlurTriangleView = null;
  }
}
