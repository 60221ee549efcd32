/*
 * Fills the four annotated fields of SSSuiviBarView from the source view: the progress bar as a
 * plain View and the three labels as TextViews. ButterKnife.bind, called from
 * SSSuiviBarView.construct, reaches this class through its two-argument constructor. unbind nulls
 * the same fields and throws if it is repeated.
 */
package com.ixdavan.common.view.commande;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSSuiviBarView_ViewBinding implements Unbinder {
  private SSSuiviBarView target;

  public SSSuiviBarView_ViewBinding(SSSuiviBarView target) {
    this(target, target);
  }

  public SSSuiviBarView_ViewBinding(SSSuiviBarView target, View source) {
    this.target = target;

    // The progress bar needs no type check, so findRequiredView only verifies that the id exists.
    target.suiviBarProgressBarView = Utils.findRequiredView(source, R.id.suiviBarProgressBarView, "field 'suiviBarProgressBarView'");
    target.suiviBarHeure1TextView = Utils.findRequiredViewAsType(source, R.id.suiviBarHeure1TextView, "field 'suiviBarHeure1TextView'", TextView.class);
    target.suiviBarHeure2TextView = Utils.findRequiredViewAsType(source, R.id.suiviBarHeure2TextView, "field 'suiviBarHeure2TextView'", TextView.class);
    target.suiviBarHeure3TextView = Utils.findRequiredViewAsType(source, R.id.suiviBarHeure3TextView, "field 'suiviBarHeure3TextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SSSuiviBarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suiviBarProgressBarView = null;
    target.suiviBarHeure1TextView = null;
    target.suiviBarHeure2TextView = null;
    target.suiviBarHeure3TextView = null;
  }
}
