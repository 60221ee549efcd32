/*
 * Butter Knife binding that fills an SSOgoneActivity's navigation bar and web view fields from its
 * layout, with no click handlers. Binding with only the activity searches its window's decor view,
 * and a missing or mistyped view throws at bind time.
 */
package com.ixdavan.common.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;
import com.ixdavan.common.view.navigationbar.SSNavigationBarDefaultView;

public class SSOgoneActivity_ViewBinding implements Unbinder {
  private SSOgoneActivity target;

  public SSOgoneActivity_ViewBinding(SSOgoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SSOgoneActivity_ViewBinding(SSOgoneActivity target, View source) {
    this.target = target;

    target.ogoneNavigationBar = Utils.findRequiredViewAsType(source, R.id.ogoneNavigationBar, "field 'ogoneNavigationBar'", SSNavigationBarDefaultView.class);
    target.ogoneWebView = Utils.findRequiredViewAsType(source, R.id.ogoneWebView, "field 'ogoneWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    SSOgoneActivity target = this.target;
    // unbind works once: the cleared target marks the binding as spent, and a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ogoneNavigationBar = null;
    target.ogoneWebView = null;
  }
}
