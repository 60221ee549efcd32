/*
 * Binds the reduction form of an SSReductionView: an EditText and a confirm Button, both assigned
 * to the target, with button taps forwarded to onClickValider. The button is also kept in
 * viewReductionValider so that unbind can remove its listener after clearing the target's two
 * fields.
 */
package com.ixdavan.common.view.carte.panier;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSReductionView_ViewBinding implements Unbinder {
  private SSReductionView target;

  private View viewReductionValider;

  public SSReductionView_ViewBinding(SSReductionView target) {
    this(target, target);
  }

  public SSReductionView_ViewBinding(final SSReductionView target, View source) {
    this.target = target;

    View view;
    target.reductionEditText = Utils.findRequiredViewAsType(source, R.id.reductionEditText, "field 'reductionEditText'", EditText.class);
    // The button is found once and reused for both the typed field and the listener, so the field
    // and the click source are always the same view.
    view = Utils.findRequiredView(source, R.id.reductionValiderButton, "field 'reductionValiderButton' and method 'onClickValider'");
    target.reductionValiderButton = Utils.castView(view, R.id.reductionValiderButton, "field 'reductionValiderButton'", Button.class);
    viewReductionValider = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickValider();
      }
    });
  }

  @Override
  public void unbind() {
    SSReductionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reductionEditText = null;
    target.reductionValiderButton = null;

    viewReductionValider.setOnClickListener(null);
    viewReductionValider = null;
  }
}
