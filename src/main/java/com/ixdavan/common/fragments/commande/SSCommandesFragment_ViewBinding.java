/*
 * Looks up four views by id inside the source view and stores them in the fragment's fields.
 * unbind sets those fields back to null. The constructor is the only place the fields are filled.
 * unbind may run only once per binding, because a second call finds the target already nulled and
 * throws.
 */
package com.ixdavan.common.fragments.commande;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;
import com.ixdavan.common.view.SSSegmentedView;

public class SSCommandesFragment_ViewBinding implements Unbinder {
  private SSCommandesFragment target;

  public SSCommandesFragment_ViewBinding(SSCommandesFragment target, View source) {
    this.target = target;

    target.commandesCommandesListView = Utils.findRequiredViewAsType(source, R.id.commandesCommandesListView, "field 'commandesCommandesListView'", ListView.class);
    target.commandesEncoursListView = Utils.findRequiredViewAsType(source, R.id.commandesEncoursListView, "field 'commandesEncoursListView'", ListView.class);
    target.commandesEmptyTextView = Utils.findRequiredViewAsType(source, R.id.commandesEmptyTextView, "field 'commandesEmptyTextView'", TextView.class);
    target.commandesSegmentedView = Utils.findRequiredViewAsType(source, R.id.commandesSegmentedView, "field 'commandesSegmentedView'", SSSegmentedView.class);
  }

  @Override
  public void unbind() {
    SSCommandesFragment target = this.target;
    // A second unbind call ends up here, because the first call set target to null on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commandesCommandesListView = null;
    target.commandesEncoursListView = null;
    target.commandesEmptyTextView = null;
    target.commandesSegmentedView = null;
  }
}
