/*
 * Fills five SSAvantagePopupView fields from a root view and wires the close button so that a tap
 * calls onClickClose on the popup. The binding keeps its own reference to that button only so
 * unbind can detach the listener. unbind then nulls the popup's fields and that reference, and a
 * second unbind call throws.
 */
package com.ixdavan.common.view.compte.comein;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSAvantagePopupView_ViewBinding implements Unbinder {
  private SSAvantagePopupView target;

  /**
   * Held only so unbind can remove the click listener, since the target has no field of its own
   * for the close button.
   */
  private View avantagePopupCloseButtonView;

  public SSAvantagePopupView_ViewBinding(SSAvantagePopupView target) {
    this(target, target);
  }

  public SSAvantagePopupView_ViewBinding(final SSAvantagePopupView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another type, so a layout missing any of these ids fails here rather than later.
    target.avantagePopupNameTextView = Utils.findRequiredViewAsType(source, R.id.avantagePopupNameTextView, "field 'avantagePopupNameTextView'", TextView.class);
    target.avantagePopupInstructionTextView = Utils.findRequiredViewAsType(source, R.id.avantagePopupInstructionTextView, "field 'avantagePopupInstructionTextView'", TextView.class);
    target.avantagePopupVoucherLayout = Utils.findRequiredViewAsType(source, R.id.avantagePopupVoucherLayout, "field 'avantagePopupVoucherLayout'", LinearLayout.class);
    target.avantagePopupVoucherTextView = Utils.findRequiredViewAsType(source, R.id.avantagePopupVoucherTextView, "field 'avantagePopupVoucherTextView'", TextView.class);
    target.avantagePopupDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.avantagePopupDescriptionTextView, "field 'avantagePopupDescriptionTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.avantagePopupCloseButton, "method 'onClickClose'");
    avantagePopupCloseButtonView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its reset is posted, so a
    // fast double tap calls onClickClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    SSAvantagePopupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avantagePopupNameTextView = null;
    target.avantagePopupInstructionTextView = null;
    target.avantagePopupVoucherLayout = null;
    target.avantagePopupVoucherTextView = null;
    target.avantagePopupDescriptionTextView = null;

    avantagePopupCloseButtonView.setOnClickListener(null);
    avantagePopupCloseButtonView = null;
  }
}
