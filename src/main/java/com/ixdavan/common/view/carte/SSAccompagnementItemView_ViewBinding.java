/*
 * Looks up twelve child views of an SSAccompagnementItemView and stores them on the target: an
 * image, several text views, and the layouts and views that make up the minus and plus controls.
 * unbind nulls the same twelve fields. The constructor must run after the layout is inflated. Each
 * lookup stops construction with an exception when an id is missing or the view has the wrong
 * type. unbind works once; a second call throws.
 */
package com.ixdavan.common.view.carte;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSAccompagnementItemView_ViewBinding implements Unbinder {
  private SSAccompagnementItemView target;

  /**
   * Searches inside the target view itself; use the two-argument form when the children live under
   * another root.
   */
  public SSAccompagnementItemView_ViewBinding(SSAccompagnementItemView target) {
    this(target, target);
  }

  public SSAccompagnementItemView_ViewBinding(SSAccompagnementItemView target, View source) {
    this.target = target;

    target.accompagnementItemRootLayout = Utils.findRequiredViewAsType(source, R.id.accompagnementItemRootLayout, "field 'accompagnementItemRootLayout'", LinearLayout.class);
    target.accompagnementItemImageView = Utils.findRequiredViewAsType(source, R.id.accompagnementItemImageView, "field 'accompagnementItemImageView'", ImageView.class);
    target.accompagnementItemQuantiteTextView = Utils.findRequiredViewAsType(source, R.id.accompagnementItemQuantiteTextView, "field 'accompagnementItemQuantiteTextView'", TextView.class);
    target.accompagnementItemTitleTextView = Utils.findRequiredViewAsType(source, R.id.accompagnementItemTitleTextView, "field 'accompagnementItemTitleTextView'", TextView.class);
    target.accompagnementItemPriceTextView = Utils.findRequiredViewAsType(source, R.id.accompagnementItemPriceTextView, "field 'accompagnementItemPriceTextView'", TextView.class);
    target.accompagnementItemMinusPlusLayout = Utils.findRequiredViewAsType(source, R.id.accompagnementItemMinusPlusLayout, "field 'accompagnementItemMinusPlusLayout'", LinearLayout.class);
    target.accompagnementItemMinusLayout = Utils.findRequiredViewAsType(source, R.id.accompagnementItemMinusLayout, "field 'accompagnementItemMinusLayout'", RelativeLayout.class);
    // This view is fetched without a type check, so any View subclass in the layout is accepted,
    // unlike the typed lookups around it.
    target.accompagnementItemMinusView = Utils.findRequiredView(source, R.id.accompagnementItemMinusView, "field 'accompagnementItemMinusView'");
    target.accompagnementItemMinusTextView = Utils.findRequiredViewAsType(source, R.id.accompagnementItemMinusTextView, "field 'accompagnementItemMinusTextView'", TextView.class);
    target.accompagnementItemPlusLayout = Utils.findRequiredViewAsType(source, R.id.accompagnementItemPlusLayout, "field 'accompagnementItemPlusLayout'", RelativeLayout.class);
    target.accompagnementItemPlusView = Utils.findRequiredView(source, R.id.accompagnementItemPlusView, "field 'accompagnementItemPlusView'");
    target.accompagnementItemPlusTextView = Utils.findRequiredViewAsType(source, R.id.accompagnementItemPlusTextView, "field 'accompagnementItemPlusTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local and clearing the field before nulling the views makes a second
    // unbind hit the null check and throw, instead of running twice.
    SSAccompagnementItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the target's references into the view tree; after this the fields
    // are unusable until a new binding is made.
    target.accompagnementItemRootLayout = null;
    target.accompagnementItemImageView = null;
    target.accompagnementItemQuantiteTextView = null;
    target.accompagnementItemTitleTextView = null;
    target.accompagnementItemPriceTextView = null;
    target.accompagnementItemMinusPlusLayout = null;
    target.accompagnementItemMinusLayout = null;
    target.accompagnementItemMinusView = null;
    target.accompagnementItemMinusTextView = null;
    target.accompagnementItemPlusLayout = null;
    target.accompagnementItemPlusView = null;
    target.accompagnementItemPlusTextView = null;
  }
}
