/*
 * Binds eight display views of an SSQuantityView, namely an image, five TextViews and two
 * RelativeLayouts, plus an update Button whose debounced taps call onClickActualiser. Only the
 * Button is both a field and a click source. It is found once, cast to Button for the field, and
 * kept untyped in the binding for unbind. The minus and plus layouts are bound as fields only,
 * with no listener attached to them here.
 */
package com.ixdavan.common.view.carte.panier;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSQuantityView_ViewBinding implements Unbinder {
  private SSQuantityView target;

  /**
   * Survives the nulling of target.quantityActualiserButton in unbind, so the listener can still
   * be detached afterwards.
   */
  private View quantityActualiserButtonView;

  public SSQuantityView_ViewBinding(SSQuantityView target) {
    this(target, target);
  }

  public SSQuantityView_ViewBinding(SSQuantityView target, View source) {
    this.target = target;

    target.quantityProduitImageView = Utils.findRequiredViewAsType(source, R.id.quantityProduitImageView, "field 'quantityProduitImageView'", ImageView.class);
    target.quantityNomTextView = Utils.findRequiredViewAsType(source, R.id.quantityNomTextView, "field 'quantityNomTextView'", TextView.class);
    target.quantityMoinsTextView = Utils.findRequiredViewAsType(source, R.id.quantityMoinsTextView, "field 'quantityMoinsTextView'", TextView.class);
    target.quantityQuantityTextView = Utils.findRequiredViewAsType(source, R.id.quantityQuantityTextView, "field 'quantityQuantityTextView'", TextView.class);
    target.quantityMoinsLayout = Utils.findRequiredViewAsType(source, R.id.quantityMoinsLayout, "field 'quantityMoinsLayout'", RelativeLayout.class);
    target.quantityPlusLayout = Utils.findRequiredViewAsType(source, R.id.quantityPlusLayout, "field 'quantityPlusLayout'", RelativeLayout.class);
    target.quantityPlusTextView = Utils.findRequiredViewAsType(source, R.id.quantityPlusTextView, "field 'quantityPlusTextView'", TextView.class);
    target.quantityPrixTextView = Utils.findRequiredViewAsType(source, R.id.quantityPrixTextView, "field 'quantityPrixTextView'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.quantityActualiserButton, "field 'quantityActualiserButton' and method 'onClickActualiser'");
    // Throws with the field name if the id resolves to a view that is not a Button.
    target.quantityActualiserButton = Utils.castView(view, R.id.quantityActualiserButton, "field 'quantityActualiserButton'", Button.class);
    quantityActualiserButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable has run, so a
    // quick double tap calls onClickActualiser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickActualiser();
      }
    });
  }

  @Override
  public void unbind() {
    SSQuantityView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quantityProduitImageView = null;
    target.quantityNomTextView = null;
    target.quantityMoinsTextView = null;
    target.quantityQuantityTextView = null;
    target.quantityMoinsLayout = null;
    target.quantityPlusLayout = null;
    target.quantityPlusTextView = null;
    target.quantityPrixTextView = null;
    target.quantityActualiserButton = null;

    // The listener captured the constructor's target, so leaving it attached would keep calling
    // the view after its fields were cleared.
    quantityActualiserButtonView.setOnClickListener(null);
    quantityActualiserButtonView = null;
  }
}
