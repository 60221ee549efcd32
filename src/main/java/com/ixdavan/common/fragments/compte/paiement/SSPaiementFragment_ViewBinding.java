/*
 * Binds the payment list and its empty-state layout into the fragment, and sends clicks on the
 * add-card view to addCarteAction. unbind first clears the two fields, then removes the listener.
 */
package com.ixdavan.common.fragments.compte.paiement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSPaiementFragment_ViewBinding implements Unbinder {
  private SSPaiementFragment target;

  private View paiementAddCarteView;

  public SSPaiementFragment_ViewBinding(final SSPaiementFragment target, View source) {
    this.target = target;

    target.paiementListView = Utils.findRequiredViewAsType(source, R.id.paiementListView, "field 'paiementListView'", ListView.class);
    target.paiementEmptyLayout = Utils.findRequiredViewAsType(source, R.id.paiementEmptyLayout, "field 'paiementEmptyLayout'", LinearLayout.class);
    View view;
    // The add-card view has a method binding but no fragment field, so the binding keeps its own
    // reference in order to remove the listener later.
    view = Utils.findRequiredView(source, R.id.paiementAddCarteView, "method 'addCarteAction'");
    paiementAddCarteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCarteAction();
      }
    });
  }

  @Override
  public void unbind() {
    SSPaiementFragment target = this.target;
    // Guards against a double unbind, so the nulling below happens only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paiementListView = null;
    target.paiementEmptyLayout = null;

    paiementAddCarteView.setOnClickListener(null);
    paiementAddCarteView = null;
  }
}
