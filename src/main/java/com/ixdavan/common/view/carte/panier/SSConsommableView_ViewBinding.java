/*
 * Binds one row of an SSConsommableView: six text views, a separator and two RelativeLayout areas.
 * The minus and plus layouts are stored on the target and also kept here, because each gets a
 * listener calling onClickMoins or onClickPlus. unbind nulls all nine target fields, then strips
 * the two listeners. A repeated unbind throws IllegalStateException.
 */
package com.ixdavan.common.view.carte.panier;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSConsommableView_ViewBinding implements Unbinder {
  private SSConsommableView target;

  private View viewConsommableMoins;

  private View viewConsommablePlus;

  public SSConsommableView_ViewBinding(SSConsommableView target) {
    this(target, target);
  }

  public SSConsommableView_ViewBinding(final SSConsommableView target, View source) {
    this.target = target;

    View view;
    target.consommablePictoTextView = Utils.findRequiredViewAsType(source, R.id.consommablePictoTextView, "field 'consommablePictoTextView'", TextView.class);
    target.consommableQuantiteTextView = Utils.findRequiredViewAsType(source, R.id.consommableQuantiteTextView, "field 'consommableQuantiteTextView'", TextView.class);
    target.consommableAccompagnementTextView = Utils.findRequiredViewAsType(source, R.id.consommableAccompagnementTextView, "field 'consommableAccompagnementTextView'", TextView.class);
    target.consommableSupplementTextView = Utils.findRequiredViewAsType(source, R.id.consommableSupplementTextView, "field 'consommableSupplementTextView'", TextView.class);
    // One lookup serves both the field and the click handler. The view is found untyped, then
    // castView checks that it is a RelativeLayout and throws with the field name in the message if
    // it is not.
    view = Utils.findRequiredView(source, R.id.consommableMoinsLayout, "field 'consommableMoinsLayout' and method 'onClickMoins'");
    target.consommableMoinsLayout = Utils.castView(view, R.id.consommableMoinsLayout, "field 'consommableMoinsLayout'", RelativeLayout.class);
    viewConsommableMoins = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMoins();
      }
    });
    // The minus label is a separate field from the minus layout; only the layout receives taps.
    target.consommableMoinsTextView = Utils.findRequiredViewAsType(source, R.id.consommableMoinsTextView, "field 'consommableMoinsTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.consommablePlusLayout, "field 'consommablePlusLayout' and method 'onClickPlus'");
    target.consommablePlusLayout = Utils.castView(view, R.id.consommablePlusLayout, "field 'consommablePlusLayout'", RelativeLayout.class);
    viewConsommablePlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlus();
      }
    });
    target.consommablePlusTextView = Utils.findRequiredViewAsType(source, R.id.consommablePlusTextView, "field 'consommablePlusTextView'", TextView.class);
    // Bound as a plain View, so no cast is done and any view type at this id is accepted.
    target.consommableVerticalSeparatorView = Utils.findRequiredView(source, R.id.consommableVerticalSeparatorView, "field 'consommableVerticalSeparatorView'");
  }

  @Override
  public void unbind() {
    SSConsommableView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consommablePictoTextView = null;
    target.consommableQuantiteTextView = null;
    target.consommableAccompagnementTextView = null;
    target.consommableSupplementTextView = null;
    target.consommableMoinsLayout = null;
    target.consommableMoinsTextView = null;
    target.consommablePlusLayout = null;
    target.consommablePlusTextView = null;
    target.consommableVerticalSeparatorView = null;

    // Only the two layouts carry listeners, so only they need detaching; the other fields are just
    // nulled above.
    viewConsommableMoins.setOnClickListener(null);
    viewConsommableMoins = null;
    viewConsommablePlus.setOnClickListener(null);
    viewConsommablePlus = null;
  }
}
