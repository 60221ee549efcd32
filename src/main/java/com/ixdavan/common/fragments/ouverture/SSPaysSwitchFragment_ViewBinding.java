/*
 * Wires the pays-switch fragment's layout into the fragment's fields and click handlers when the
 * binding is constructed, and undoes that wiring in unbind. The constructor looks up four display
 * views and two buttons by id. Each button is stored both on the fragment and in a private field
 * of this binding, so unbind can still detach its listener after the fragment's fields are
 * cleared. Taps on the two buttons are forwarded to the fragment's onClickContinue and
 * onClickRester. unbind may run only once per instance, and afterwards all six bound fragment
 * fields are null.
 */
package com.ixdavan.common.fragments.ouverture;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;
import com.yqritc.scalablevideoview.ScalableVideoView;

public class SSPaysSwitchFragment_ViewBinding implements Unbinder {
  private SSPaysSwitchFragment target;

  /**
   * Kept apart from the fragment's button fields so the listeners can still be removed in unbind
   * after those fields are set to null.
   */
  private View paysSwitchContinueView;
  private View paysSwitchResterView;

  /**
   * Each required lookup throws if the id is absent under source or the found view has the wrong
   * class, so the layout must contain all six ids.
   */
  public SSPaysSwitchFragment_ViewBinding(final SSPaysSwitchFragment target, View source) {
    this.target = target;

    View view;
    target.paysSwitchVideoView = Utils.findRequiredViewAsType(source, R.id.paysSwitchVideoView, "field 'paysSwitchVideoView'", ScalableVideoView.class);
    target.paysSwitchContentLayout = Utils.findRequiredViewAsType(source, R.id.paysSwitchContentLayout, "field 'paysSwitchContentLayout'", LinearLayout.class);
    target.paysSwitchSpinnerImageView = Utils.findRequiredViewAsType(source, R.id.paysSwitchSpinnerImageView, "field 'paysSwitchSpinnerImageView'", ImageView.class);
    target.paysSwitchTitleTextView = Utils.findRequiredViewAsType(source, R.id.paysSwitchTitleTextView, "field 'paysSwitchTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.paysSwitchContinueButton, "field 'paysSwitchContinueButton' and method 'onClickContinue'");
    target.paysSwitchContinueButton = Utils.castView(view, R.id.paysSwitchContinueButton, "field 'paysSwitchContinueButton'", Button.class);
    paysSwitchContinueView = view;
    // The debouncing listener drops a repeat tap that arrives before it re-arms, so a quick double
    // tap calls onClickContinue only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.paysSwitchResterButton, "field 'paysSwitchResterButton' and method 'onClickRester'");
    target.paysSwitchResterButton = Utils.castView(view, R.id.paysSwitchResterButton, "field 'paysSwitchResterButton'", Button.class);
    paysSwitchResterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRester();
      }
    });
  }

  @Override
  public void unbind() {
    SSPaysSwitchFragment target = this.target;
    // Nulling target first makes a second unbind fail fast instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paysSwitchVideoView = null;
    target.paysSwitchContentLayout = null;
    target.paysSwitchSpinnerImageView = null;
    target.paysSwitchTitleTextView = null;
    target.paysSwitchContinueButton = null;
    target.paysSwitchResterButton = null;

    paysSwitchContinueView.setOnClickListener(null);
    paysSwitchContinueView = null;
    paysSwitchResterView.setOnClickListener(null);
    paysSwitchResterView = null;
  }
}
