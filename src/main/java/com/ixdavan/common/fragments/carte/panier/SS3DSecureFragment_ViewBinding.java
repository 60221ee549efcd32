/*
 * Looks up the navigation bar and web view that SS3DSecureFragment uses in the given source view
 * and stores them in the fragment's fields. unbind clears those fields again so the fragment stops
 * holding the views.
 */
package com.ixdavan.common.fragments.carte.panier;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;
import com.ixdavan.common.view.navigationbar.SSNavigationBarView;

public class SS3DSecureFragment_ViewBinding implements Unbinder {
  private SS3DSecureFragment target;

  public SS3DSecureFragment_ViewBinding(SS3DSecureFragment target, View source) {
    this.target = target;

    target.secureNavigationBar = Utils.findRequiredViewAsType(source, R.id.secureNavigationBar, "field 'secureNavigationBar'", SSNavigationBarView.class);
    target.secureWebView = Utils.findRequiredViewAsType(source, R.id.secureWebView, "field 'secureWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    SS3DSecureFragment target = this.target;
    // Because target is nulled right after this check, a second unbind call throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.secureNavigationBar = null;
    target.secureWebView = null;
  }
}
