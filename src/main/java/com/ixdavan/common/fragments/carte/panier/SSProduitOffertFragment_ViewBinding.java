/*
 * Fills SSProduitOffertFragment's navigation bar and list view fields from the source view and
 * sends clicks on the validate button to onClickValider. unbind undoes both steps, clearing the
 * fields and detaching the listener.
 */
package com.ixdavan.common.fragments.carte.panier;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;
import com.ixdavan.common.view.navigationbar.SSNavigationBarView;

public class SSProduitOffertFragment_ViewBinding implements Unbinder {
  private SSProduitOffertFragment target;

  /**
   * The button is not a fragment field, so this reference is the only way unbind can reach it to
   * remove its listener.
   */
  private View produitOffertValiderButtonView;

  public SSProduitOffertFragment_ViewBinding(final SSProduitOffertFragment target, View source) {
    this.target = target;

    target.produitOffertNavigationBar = Utils.findRequiredViewAsType(source, R.id.produitOffertNavigationBar, "field 'produitOffertNavigationBar'", SSNavigationBarView.class);
    target.produitOffertListView = Utils.findRequiredViewAsType(source, R.id.produitOffertListView, "field 'produitOffertListView'", ListView.class);
    View view;
    // Throws with this description if the layout lacks the id, so a missing button fails at bind
    // time rather than silently never clicking.
    view = Utils.findRequiredView(source, R.id.produitOffertValiderButton, "method 'onClickValider'");
    produitOffertValiderButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickValider();
      }
    });
  }

  @Override
  public void unbind() {
    SSProduitOffertFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.produitOffertNavigationBar = null;
    target.produitOffertListView = null;

    // The anonymous listener holds the final target, so detaching it drops the button's reference
    // to the fragment.
    produitOffertValiderButtonView.setOnClickListener(null);
    produitOffertValiderButtonView = null;
  }
}
