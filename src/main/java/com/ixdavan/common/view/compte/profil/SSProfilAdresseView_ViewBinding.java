/*
 * Finds the WheelView with id adressesWheelView in an SSProfilAdresseView layout, assigns it to
 * the matching field, and nulls it in unbind.
 */
package com.ixdavan.common.view.compte.profil;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.ixdavan.common.R;

public class SSProfilAdresseView_ViewBinding implements Unbinder {
  private SSProfilAdresseView target;

  public SSProfilAdresseView_ViewBinding(SSProfilAdresseView target) {
    this(target, target);
  }

  public SSProfilAdresseView_ViewBinding(SSProfilAdresseView target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing or the view found is not a WheelView, so
    // the field cannot end up holding another type.
    target.adressesWheelView = Utils.findRequiredViewAsType(source, R.id.adressesWheelView, "field 'adressesWheelView'", WheelView.class);
  }

  @Override
  public void unbind() {
    SSProfilAdresseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adressesWheelView = null;
  }
}
