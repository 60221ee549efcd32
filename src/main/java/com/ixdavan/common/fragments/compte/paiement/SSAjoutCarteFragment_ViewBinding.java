/*
 * Binds four views of the card-adding fragment and wires the save layout to the fragment's
 * onClickSave; unbind undoes both. The save view is also kept in its own field, because unbind has
 * to remove the click listener from that exact view after the fragment's references are cleared.
 */
package com.ixdavan.common.fragments.compte.paiement;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSAjoutCarteFragment_ViewBinding implements Unbinder {
  private SSAjoutCarteFragment target;

  private View ajoutSaveView;

  public SSAjoutCarteFragment_ViewBinding(final SSAjoutCarteFragment target, View source) {
    this.target = target;

    target.ajoutMarquesLayout = Utils.findRequiredViewAsType(source, R.id.ajoutMarquesLayout, "field 'ajoutMarquesLayout'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click handler, so the error text names both. A
    // missing id throws here, before any listener is set.
    view = Utils.findRequiredView(source, R.id.ajoutSaveLayout, "field 'ajoutSaveLayout' and method 'onClickSave'");
    target.ajoutSaveLayout = Utils.castView(view, R.id.ajoutSaveLayout, "field 'ajoutSaveLayout'", LinearLayout.class);
    ajoutSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSave();
      }
    });
    target.ajoutSaveImageView = Utils.findRequiredViewAsType(source, R.id.ajoutSaveImageView, "field 'ajoutSaveImageView'", ImageView.class);
    target.ajoutWebView = Utils.findRequiredViewAsType(source, R.id.ajoutWebView, "field 'ajoutWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    SSAjoutCarteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ajoutMarquesLayout = null;
    target.ajoutSaveLayout = null;
    target.ajoutSaveImageView = null;
    target.ajoutWebView = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so a view that
    // outlives the binding can no longer call onClickSave on it.
    ajoutSaveView.setOnClickListener(null);
    ajoutSaveView = null;
  }
}
