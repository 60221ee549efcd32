/*
 * Binds the form field's TextInputLayout and SSEditText children to SSFormEditText's fields, and
 * clears them in unbind.
 */
package com.ixdavan.common.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;

public class SSFormEditText_ViewBinding implements Unbinder {
  private SSFormEditText target;

  /**
   * For a view that contains its own bound children, the target doubles as the root searched for
   * them.
   */
  public SSFormEditText_ViewBinding(SSFormEditText target) {
    this(target, target);
  }

  public SSFormEditText_ViewBinding(SSFormEditText target, View source) {
    this.target = target;

    target.formTextInputLayout = Utils.findRequiredViewAsType(source, R.id.formTextInputLayout, "field 'formTextInputLayout'", TextInputLayout.class);
    // Throws unless the view found under this id is an SSEditText.
    target.formEditText = Utils.findRequiredViewAsType(source, R.id.formEditText, "field 'formEditText'", SSEditText.class);
  }

  @Override
  public void unbind() {
    SSFormEditText target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formTextInputLayout = null;
    target.formEditText = null;
  }
}
