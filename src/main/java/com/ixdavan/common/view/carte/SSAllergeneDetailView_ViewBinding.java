/*
 * Connects two text views of an SSAllergeneDetailView to its fields and nulls both in unbind,
 * which throws if the binding was already cleared.
 */
package com.ixdavan.common.view.carte;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSAllergeneDetailView_ViewBinding implements Unbinder {
  private SSAllergeneDetailView target;

  public SSAllergeneDetailView_ViewBinding(SSAllergeneDetailView target) {
    this(target, target);
  }

  /**
   * Both lookups check the class against TextView. Changing either widget type in the layout
   * therefore fails here at bind time, rather than later when the field is used.
   */
  public SSAllergeneDetailView_ViewBinding(SSAllergeneDetailView target, View source) {
    this.target = target;

    target.allergenePictoTextView = Utils.findRequiredViewAsType(source, R.id.allergenePictoTextView, "field 'allergenePictoTextView'", TextView.class);
    target.allergeneLabelTextView = Utils.findRequiredViewAsType(source, R.id.allergeneLabelTextView, "field 'allergeneLabelTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SSAllergeneDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allergenePictoTextView = null;
    target.allergeneLabelTextView = null;
  }
}
