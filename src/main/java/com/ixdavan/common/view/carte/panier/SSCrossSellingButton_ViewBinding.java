/*
 * Binds the image, price, title, quantity and minus-area views of an SSCrossSellingButton, and
 * forwards debounced taps on the minus layout to the target. The minus layout is both a typed
 * field and a click source. It is therefore looked up once, cast for the field and kept untyped
 * for the listener. unbind nulls every field, then detaches the listener and drops the binding's
 * own reference.
 */
package com.ixdavan.common.view.carte.panier;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

/**
 * Binds the cross-selling button's views and wires the minus layout to crossSellingMoinsAction.
 */
public class SSCrossSellingButton_ViewBinding implements Unbinder {
  private SSCrossSellingButton target;

  /**
   * Kept apart from target.crossSellingMoinsLayout because unbind nulls that field before it
   * detaches the listener.
   */
  private View crossSellingMoinsLayoutView;

  public SSCrossSellingButton_ViewBinding(SSCrossSellingButton target) {
    this(target, target);
  }

  public SSCrossSellingButton_ViewBinding(SSCrossSellingButton target, View source) {
    this.target = target;

    target.crossSellingImageView = Utils.findRequiredViewAsType(source, R.id.crossSellingImageView, "field 'crossSellingImageView'", ImageView.class);
    // The description names both the field and the method, so a missing id reports everything that
    // depends on this view.
    View view = Utils.findRequiredView(source, R.id.crossSellingMoinsLayout, "field 'crossSellingMoinsLayout' and method 'crossSellingMoinsAction'");
    // castView checks the same view against RelativeLayout and throws with the field name if the
    // layout uses another class.
    target.crossSellingMoinsLayout = Utils.castView(view, R.id.crossSellingMoinsLayout, "field 'crossSellingMoinsLayout'", RelativeLayout.class);
    crossSellingMoinsLayoutView = view;
    // Debounced so rapid taps on the minus area call crossSellingMoinsAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.crossSellingMoinsAction();
      }
    });
    target.crossSellingMoinsBackgroundView = Utils.findRequiredView(source, R.id.crossSellingMoinsBackgroundView, "field 'crossSellingMoinsBackgroundView'");
    target.crossSellingMoinsTextView = Utils.findRequiredViewAsType(source, R.id.crossSellingMoinsTextView, "field 'crossSellingMoinsTextView'", TextView.class);
    target.crossSellingQuantiteTextView = Utils.findRequiredViewAsType(source, R.id.crossSellingQuantiteTextView, "field 'crossSellingQuantiteTextView'", TextView.class);
    target.crossSellingTitleTextView = Utils.findRequiredViewAsType(source, R.id.crossSellingTitleTextView, "field 'crossSellingTitleTextView'", TextView.class);
    target.crossSellingPrixTextView = Utils.findRequiredViewAsType(source, R.id.crossSellingPrixTextView, "field 'crossSellingPrixTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SSCrossSellingButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crossSellingImageView = null;
    target.crossSellingMoinsLayout = null;
    target.crossSellingMoinsBackgroundView = null;
    target.crossSellingMoinsTextView = null;
    target.crossSellingQuantiteTextView = null;
    target.crossSellingTitleTextView = null;
    target.crossSellingPrixTextView = null;

    // Removing the listener matters because the anonymous listener holds the target captured in
    // the constructor.
    crossSellingMoinsLayoutView.setOnClickListener(null);
    crossSellingMoinsLayoutView = null;
  }
}
