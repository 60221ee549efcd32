/*
 * Binds the EditText of an SSCvcView and sends taps on its confirm button to validerAction,
 * keeping the button only inside the binding. unbind clears the field, detaches the listener and
 * drops that reference. Calling it twice throws.
 */
package com.ixdavan.common.view.carte.panier;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSCvcView_ViewBinding implements Unbinder {
  private SSCvcView target;

  private View cvcValiderButtonView;

  public SSCvcView_ViewBinding(SSCvcView target) {
    this(target, target);
  }

  public SSCvcView_ViewBinding(SSCvcView target, View source) {
    this.target = target;

    target.cvcEditText = Utils.findRequiredViewAsType(source, R.id.cvcEditText, "field 'cvcEditText'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.cvcValiderButton, "method 'validerAction'");
    cvcValiderButtonView = view;
    // Debounced so a double tap does not call validerAction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.validerAction();
      }
    });
  }

  @Override
  public void unbind() {
    SSCvcView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvcEditText = null;

    // Detached here because the listener still refers to the target passed to the constructor,
    // even after this.target is cleared.
    cvcValiderButtonView.setOnClickListener(null);
    cvcValiderButtonView = null;
  }
}
