/*
 * Binds the reset-password fragment's content layout, spinner image and two password inputs to its
 * fields, and forwards taps on the ignore and validate buttons to onClickIgnore and
 * onClickValidate. The fragment has no fields for the buttons. Only this binding keeps references
 * to them, which unbind uses to remove their listeners. unbind clears everything it set and throws
 * if called a second time.
 */
package com.ixdavan.common.fragments.ouverture;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSResetPasswordFragment_ViewBinding implements Unbinder {
  private SSResetPasswordFragment target;

  /**
   * These are the only references to the two buttons, needed later to detach their click
   * listeners.
   */
  private View resetPasswordIgnoreView;
  private View resetPasswordValidateView;

  public SSResetPasswordFragment_ViewBinding(final SSResetPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.resetPasswordContentLayout = Utils.findRequiredViewAsType(source, R.id.resetPasswordContentLayout, "field 'resetPasswordContentLayout'", LinearLayout.class);
    target.resetPasswordSpinnerImageView = Utils.findRequiredViewAsType(source, R.id.resetPasswordSpinnerImageView, "field 'resetPasswordSpinnerImageView'", ImageView.class);
    target.resetPasswordPasswordEditText = Utils.findRequiredViewAsType(source, R.id.resetPasswordPasswordEditText, "field 'resetPasswordPasswordEditText'", EditText.class);
    target.resetPasswordConfirmationEditText = Utils.findRequiredViewAsType(source, R.id.resetPasswordConfirmationEditText, "field 'resetPasswordConfirmationEditText'", EditText.class);
    // The lookup throws if the layout lacks this id; the result is not cast, so any view class is
    // accepted here.
    view = Utils.findRequiredView(source, R.id.resetPasswordIgnoreButton, "method 'onClickIgnore'");
    resetPasswordIgnoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIgnore();
      }
    });
    view = Utils.findRequiredView(source, R.id.resetPasswordValidateButton, "method 'onClickValidate'");
    resetPasswordValidateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickValidate();
      }
    });
  }

  @Override
  public void unbind() {
    SSResetPasswordFragment target = this.target;
    // A null target means unbind already ran, so reusing the binding is rejected with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetPasswordContentLayout = null;
    target.resetPasswordSpinnerImageView = null;
    target.resetPasswordPasswordEditText = null;
    target.resetPasswordConfirmationEditText = null;

    resetPasswordIgnoreView.setOnClickListener(null);
    resetPasswordIgnoreView = null;
    resetPasswordValidateView.setOnClickListener(null);
    resetPasswordValidateView = null;
  }
}
