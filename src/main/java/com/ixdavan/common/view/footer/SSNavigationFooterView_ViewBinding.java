/*
 * Binds the five tab items and the commandes badge of SSNavigationFooterView. Each item is cast to
 * SSNavigationFooterItemView and its tap is routed to a matching handler on the footer:
 * onClickActualites, onClickShop, onClickCarte, compteAction and onClickCommandes. The binding
 * keeps a second reference to each item so unbind can remove the listeners after it has nulled the
 * footer's fields. Items are bound in declaration order, and the badge TextView is looked up last,
 * after all listeners are set.
 */
package com.ixdavan.common.view.footer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSNavigationFooterView_ViewBinding implements Unbinder {
  private SSNavigationFooterView target;

  /**
   * These five View fields mirror the target's item fields and exist so unbind can still reach the
   * views after the target's fields are nulled.
   */
  private View navigationFooterActualitesView;

  private View navigationFooterShopView;

  private View navigationFooterCarteView;

  private View navigationFooterCompteView;

  private View navigationFooterCommandesView;

  public SSNavigationFooterView_ViewBinding(SSNavigationFooterView target) {
    this(target, target);
  }

  public SSNavigationFooterView_ViewBinding(final SSNavigationFooterView target, View source) {
    this.target = target;

    View view;
    // findRequiredView checks only that the view is present; castView then checks its type, so a
    // plain View under this id throws IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.navigationFooterActualitesItemView, "field 'navigationFooterActualitesItemView' and method 'onClickActualites'");
    target.navigationFooterActualitesItemView = Utils.castView(view, R.id.navigationFooterActualitesItemView, "field 'navigationFooterActualitesItemView'", SSNavigationFooterItemView.class);
    // Stored before the listener is set, so unbind later detaches the listener from exactly the
    // view that received it.
    navigationFooterActualitesView = view;
    // Debounced: a second click that arrives before the listener's reset is posted is dropped, so
    // a quick double tap calls onClickActualites once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickActualites();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigationFooterShopItemView, "field 'navigationFooterShopItemView' and method 'onClickShop'");
    target.navigationFooterShopItemView = Utils.castView(view, R.id.navigationFooterShopItemView, "field 'navigationFooterShopItemView'", SSNavigationFooterItemView.class);
    navigationFooterShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigationFooterCarteItemView, "field 'navigationFooterCarteItemView' and method 'onClickCarte'");
    target.navigationFooterCarteItemView = Utils.castView(view, R.id.navigationFooterCarteItemView, "field 'navigationFooterCarteItemView'", SSNavigationFooterItemView.class);
    navigationFooterCarteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCarte();
      }
    });
    // The compte item calls compteAction rather than an onClick-prefixed method, so a rename on
    // either side must keep this call in step.
    view = Utils.findRequiredView(source, R.id.navigationFooterCompteItemView, "field 'navigationFooterCompteItemView' and method 'compteAction'");
    target.navigationFooterCompteItemView = Utils.castView(view, R.id.navigationFooterCompteItemView, "field 'navigationFooterCompteItemView'", SSNavigationFooterItemView.class);
    navigationFooterCompteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.compteAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigationFooterCommandesItemView, "field 'navigationFooterCommandesItemView' and method 'onClickCommandes'");
    target.navigationFooterCommandesItemView = Utils.castView(view, R.id.navigationFooterCommandesItemView, "field 'navigationFooterCommandesItemView'", SSNavigationFooterItemView.class);
    navigationFooterCommandesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommandes();
      }
    });
    // Bound after every listener, so if this id is missing, the five items already carry listeners
    // when the IllegalStateException is thrown.
    target.navigationFooterCommandesBadgeTextView = Utils.findRequiredViewAsType(source, R.id.navigationFooterCommandesBadgeTextView, "field 'navigationFooterCommandesBadgeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SSNavigationFooterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Target fields are nulled first, and the listeners are then removed through the binding's own
    // references, which is why those references were kept.
    target.navigationFooterActualitesItemView = null;
    target.navigationFooterShopItemView = null;
    target.navigationFooterCarteItemView = null;
    target.navigationFooterCompteItemView = null;
    target.navigationFooterCommandesItemView = null;
    target.navigationFooterCommandesBadgeTextView = null;

    // Removing each listener drops the anonymous class's reference to the footer, so these views
    // no longer keep the unbound footer reachable.
    navigationFooterActualitesView.setOnClickListener(null);
    navigationFooterActualitesView = null;
    navigationFooterShopView.setOnClickListener(null);
    navigationFooterShopView = null;
    navigationFooterCarteView.setOnClickListener(null);
    navigationFooterCarteView = null;
    navigationFooterCompteView.setOnClickListener(null);
    navigationFooterCompteView = null;
    navigationFooterCommandesView.setOnClickListener(null);
    navigationFooterCommandesView = null;
  }
}
