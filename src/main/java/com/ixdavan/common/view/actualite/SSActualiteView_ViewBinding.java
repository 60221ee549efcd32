/*
 * Fills SSActualiteView's image, flag and title fields from views found under a source view, and
 * sets them back to null in unbind, which may be called only once.
 */
package com.ixdavan.common.view.actualite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSActualiteView_ViewBinding implements Unbinder {
  private SSActualiteView target;

  /**
   * The one-argument form searches the view's own hierarchy by passing the target as both target
   * and source.
   */
  public SSActualiteView_ViewBinding(SSActualiteView target) {
    this(target, target);
  }

  public SSActualiteView_ViewBinding(SSActualiteView target, View source) {
    this.target = target;

    // Required lookups throw if an id is missing or the found view is not of the stated class.
    target.actualiteImageView = Utils.findRequiredViewAsType(source, R.id.actualiteImageView, "field 'actualiteImageView'", ImageView.class);
    target.actualiteFlagTextView = Utils.findRequiredViewAsType(source, R.id.actualiteFlagTextView, "field 'actualiteFlagTextView'", TextView.class);
    target.actualiteTitleTextView = Utils.findRequiredViewAsType(source, R.id.actualiteTitleTextView, "field 'actualiteTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SSActualiteView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actualiteImageView = null;
    target.actualiteFlagTextView = null;
    target.actualiteTitleTextView = null;
  }
}
