/*
 * Binds the icon ImageView and the title TextView of one footer item onto
 * SSNavigationFooterItemView and nulls them in unbind. SSNavigationFooterView binds five of these
 * items and attaches its own click listeners to them, so this binding supplies only the inner
 * views.
 */
package com.ixdavan.common.view.footer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSNavigationFooterItemView_ViewBinding implements Unbinder {
  private SSNavigationFooterItemView target;

  public SSNavigationFooterItemView_ViewBinding(SSNavigationFooterItemView target) {
    this(target, target);
  }

  /**
   * source may be a different root than target, which lets a caller bind views from a layout it
   * inflated separately.
   */
  public SSNavigationFooterItemView_ViewBinding(SSNavigationFooterItemView target, View source) {
    this.target = target;

    target.navigationFooterItemImageView = Utils.findRequiredViewAsType(source, R.id.navigationFooterItemImageView, "field 'navigationFooterItemImageView'", ImageView.class);
    target.navigationFooterItemTitleTextView = Utils.findRequiredViewAsType(source, R.id.navigationFooterItemTitleTextView, "field 'navigationFooterItemTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SSNavigationFooterItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationFooterItemImageView = null;
    target.navigationFooterItemTitleTextView = null;
  }
}
