/*
 * Fills SSInstagramView's image, flag and title fields from views found under a source view, and
 * sets them back to null in unbind, which throws if run twice.
 */
package com.ixdavan.common.view.actualite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSInstagramView_ViewBinding implements Unbinder {
  private SSInstagramView target;

  /**
   * Passes the target as its own source, so its children are looked up inside the view itself.
   */
  public SSInstagramView_ViewBinding(SSInstagramView target) {
    this(target, target);
  }

  public SSInstagramView_ViewBinding(SSInstagramView target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the found view is not of the stated class.
    target.instagramImageView = Utils.findRequiredViewAsType(source, R.id.instagramImageView, "field 'instagramImageView'", ImageView.class);
    target.instagramFlagTextView = Utils.findRequiredViewAsType(source, R.id.instagramFlagTextView, "field 'instagramFlagTextView'", TextView.class);
    target.instagramTitleTextView = Utils.findRequiredViewAsType(source, R.id.instagramTitleTextView, "field 'instagramTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SSInstagramView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.instagramImageView = null;
    target.instagramFlagTextView = null;
    target.instagramTitleTextView = null;
  }
}
