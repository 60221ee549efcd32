/*
 * Looks up four child views of an SSAccompagnementButton by resource id and stores them in its
 * fields, then clears them again on unbind. The constructor must run after the button's layout is
 * inflated, because every lookup is required. unbind may run only once; a second call throws.
 */
package com.ixdavan.common.view.carte;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSAccompagnementButton_ViewBinding implements Unbinder {
  private SSAccompagnementButton target;

  public SSAccompagnementButton_ViewBinding(SSAccompagnementButton target) {
    // Uses the button itself as the root to search, so the lookups find its own inflated children.
    this(target, target);
  }

  public SSAccompagnementButton_ViewBinding(SSAccompagnementButton target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent or the view found is not an
    // ImageView.
    target.accompagnementImageView = Utils.findRequiredViewAsType(source, R.id.accompagnementImageView, "field 'accompagnementImageView'", ImageView.class);
    target.accompagnementPlusTextView = Utils.findRequiredViewAsType(source, R.id.accompagnementPlusTextView, "field 'accompagnementPlusTextView'", TextView.class);
    target.accompagnementLabelTextView = Utils.findRequiredViewAsType(source, R.id.accompagnementLabelTextView, "field 'accompagnementLabelTextView'", TextView.class);
    target.accompagnementPlusLabelTextView = Utils.findRequiredViewAsType(source, R.id.accompagnementPlusLabelTextView, "field 'accompagnementPlusLabelTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SSAccompagnementButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accompagnementImageView = null;
    target.accompagnementPlusTextView = null;
    target.accompagnementLabelTextView = null;
    target.accompagnementPlusLabelTextView = null;
  }
}
