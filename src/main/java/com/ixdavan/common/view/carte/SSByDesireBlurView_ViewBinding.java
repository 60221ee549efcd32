/*
 * Looks up the segmented control, the triangle shape and view, the info panel views and the close
 * button of an SSByDesireBlurView. It attaches a click listener to the button that forwards taps
 * to the view's closeAction. Construction must happen after the layout exists, since every lookup
 * is required. unbind nulls the eight fields, detaches the listener, and may run only once.
 */
package com.ixdavan.common.view.carte;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.florent37.shapeofview.ShapeOfView;
import com.ixdavan.common.R;
import com.ixdavan.common.view.SSSegmentedView;

/**
 * Binds the fields of an SSByDesireBlurView and wires the close button to closeAction.
 */
public class SSByDesireBlurView_ViewBinding implements Unbinder {
  private SSByDesireBlurView target;

  /**
   * Kept so unbind can remove the click listener; this binding does not store the close button on
   * the target.
   */
  private View closeButtonView;

  public SSByDesireBlurView_ViewBinding(SSByDesireBlurView target) {
    this(target, target);
  }

  /**
   * target is final because the anonymous listener captures it and calls closeAction on it after
   * construction has finished.
   */
  public SSByDesireBlurView_ViewBinding(final SSByDesireBlurView target, View source) {
    this.target = target;

    View view;
    target.byDesireSegmentedView = Utils.findRequiredViewAsType(source, R.id.byDesireSegmentedView, "field 'byDesireSegmentedView'", SSSegmentedView.class);
    target.byDesireBlurTriangleShape = Utils.findRequiredViewAsType(source, R.id.byDesireBlurTriangleShape, "field 'byDesireBlurTriangleShape'", ShapeOfView.class);
    target.byDesireBlurTriangleView = Utils.findRequiredView(source, R.id.byDesireBlurTriangleView, "field 'byDesireBlurTriangleView'");
    target.byDesireBlurInfoLayout = Utils.findRequiredViewAsType(source, R.id.byDesireBlurInfoLayout, "field 'byDesireBlurInfoLayout'", RelativeLayout.class);
    target.byDesireBlurInfoLinearLayout = Utils.findRequiredViewAsType(source, R.id.byDesireBlurInfoLinearLayout, "field 'byDesireBlurInfoLinearLayout'", LinearLayout.class);
    target.byDesireBlurInfoTitleTextView = Utils.findRequiredViewAsType(source, R.id.byDesireBlurInfoTitleTextView, "field 'byDesireBlurInfoTitleTextView'", TextView.class);
    target.byDesireBlurInfoMessageTextView = Utils.findRequiredViewAsType(source, R.id.byDesireBlurInfoMessageTextView, "field 'byDesireBlurInfoMessageTextView'", TextView.class);
    target.byDesireBlurInfoMoreTextView = Utils.findRequiredViewAsType(source, R.id.byDesireBlurInfoMoreTextView, "field 'byDesireBlurInfoMoreTextView'", TextView.class);
    // The description names the method rather than a field, so a missing close button reports
    // which click handler could not be wired.
    view = Utils.findRequiredView(source, R.id.byDesireCloseButton, "method 'closeAction'");
    closeButtonView = view;
    // The debouncing listener drops quick repeat taps, so closeAction does not run twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls the captured target directly, so taps keep reaching it until unbind detaches the
        // listener.
        target.closeAction();
      }
    });
  }

  @Override
  public void unbind() {
    SSByDesireBlurView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.byDesireSegmentedView = null;
    target.byDesireBlurTriangleShape = null;
    target.byDesireBlurTriangleView = null;
    target.byDesireBlurInfoLayout = null;
    target.byDesireBlurInfoLinearLayout = null;
    target.byDesireBlurInfoTitleTextView = null;
    target.byDesireBlurInfoMessageTextView = null;
    target.byDesireBlurInfoMoreTextView = null;

    // Removing the listener breaks the button's reference to the listener and the target it
    // captured. Skipping it would let a later tap call closeAction on an unbound view.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
