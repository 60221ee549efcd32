/*
 * Binds the title and error text views and the accompagnementProduitsLayout container of an
 * SSAccompagnementView from its layout. unbind releases them and is valid once per binding.
 */
package com.ixdavan.common.view.carte;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSAccompagnementView_ViewBinding implements Unbinder {
  private SSAccompagnementView target;

  public SSAccompagnementView_ViewBinding(SSAccompagnementView target) {
    this(target, target);
  }

  /**
   * target and source can differ: target receives the fields, while source is the root searched
   * for the ids. A missing id, or a view of another class, stops construction with an exception
   * and leaves the remaining fields unset.
   */
  public SSAccompagnementView_ViewBinding(SSAccompagnementView target, View source) {
    this.target = target;

    target.accompagnementTitleTextView = Utils.findRequiredViewAsType(source, R.id.accompagnementTitleTextView, "field 'accompagnementTitleTextView'", TextView.class);
    target.accompagnementErrorTextView = Utils.findRequiredViewAsType(source, R.id.accompagnementErrorTextView, "field 'accompagnementErrorTextView'", TextView.class);
    target.accompagnementProduitsLayout = Utils.findRequiredViewAsType(source, R.id.accompagnementProduitsLayout, "field 'accompagnementProduitsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SSAccompagnementView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accompagnementTitleTextView = null;
    target.accompagnementErrorTextView = null;
    target.accompagnementProduitsLayout = null;
  }
}
