/*
 * Binds the EditText of an SSMonnaieView and wires two buttons, each through its own debounced
 * listener: one calls noMonnaieAction and the other validerAction. Neither button is stored on the
 * target. The binding keeps both so that unbind can detach them.
 */
package com.ixdavan.common.view.carte.panier;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSMonnaieView_ViewBinding implements Unbinder {
  private SSMonnaieView target;

  private View monnaieNoMonnaieButtonView;

  private View monnaieValiderButtonView;

  public SSMonnaieView_ViewBinding(SSMonnaieView target) {
    this(target, target);
  }

  public SSMonnaieView_ViewBinding(SSMonnaieView target, View source) {
    this.target = target;

    target.monnaieEditText = Utils.findRequiredViewAsType(source, R.id.monnaieEditText, "field 'monnaieEditText'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.monnaieNoMonnaieButton, "method 'noMonnaieAction'");
    monnaieNoMonnaieButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noMonnaieAction();
      }
    });
    // The local view variable is reused for the second button, so the first button's reference
    // survives only in monnaieNoMonnaieButtonView.
    view = Utils.findRequiredView(source, R.id.monnaieValiderButton, "method 'validerAction'");
    monnaieValiderButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.validerAction();
      }
    });
  }

  @Override
  public void unbind() {
    SSMonnaieView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monnaieEditText = null;

    // Both listeners are removed, since each holds the constructor's target and would otherwise
    // keep calling it after unbind.
    monnaieNoMonnaieButtonView.setOnClickListener(null);
    monnaieNoMonnaieButtonView = null;
    monnaieValiderButtonView.setOnClickListener(null);
    monnaieValiderButtonView = null;
  }
}
