/*
 * Binds the mode image and two WheelView fields of an SSDateHeureView, and routes taps on the
 * confirm button to onClickValider. The button is not stored on the target. The binding keeps it
 * privately so that unbind can detach the listener.
 */
package com.ixdavan.common.view.carte.livraison;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.ixdavan.common.R;

public class SSDateHeureView_ViewBinding implements Unbinder {
  private SSDateHeureView target;

  /**
   * Held only so unbind can remove the click listener, since the target has no field for this
   * button.
   */
  private View dateHeureValiderButtonView;

  public SSDateHeureView_ViewBinding(SSDateHeureView target) {
    this(target, target);
  }

  public SSDateHeureView_ViewBinding(SSDateHeureView target, View source) {
    this.target = target;

    target.dateHeureModeImageView = Utils.findRequiredViewAsType(source, R.id.dateHeureModeImageView, "field 'dateHeureModeImageView'", ImageView.class);
    target.dateHeureJourWheelView = Utils.findRequiredViewAsType(source, R.id.dateHeureJourWheelView, "field 'dateHeureJourWheelView'", WheelView.class);
    target.dateHeureHeureWheelView = Utils.findRequiredViewAsType(source, R.id.dateHeureHeureWheelView, "field 'dateHeureHeureWheelView'", WheelView.class);
    View view = Utils.findRequiredView(source, R.id.dateHeureValiderButton, "method 'onClickValider'");
    dateHeureValiderButtonView = view;
    // The listener keeps the constructor's target, not this.target, so it would still call the
    // view after unbind unless it is removed there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickValider();
      }
    });
  }

  @Override
  public void unbind() {
    SSDateHeureView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateHeureModeImageView = null;
    target.dateHeureJourWheelView = null;
    target.dateHeureHeureWheelView = null;

    dateHeureValiderButtonView.setOnClickListener(null);
    dateHeureValiderButtonView = null;
  }
}
