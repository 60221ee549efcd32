/*
 * Binds the views of an SSAjoutCarteActivity layout to the activity's fields and wires two click
 * handlers, using Butter Knife's Utils lookups. The constructor resolves each required view by id
 * from a source view. It fails with that field's description if a view is missing or has the wrong
 * type. unbind later clears the same fields and listeners. The two clickable views are kept in
 * this object so their listeners can be detached, and unbind works only once per binding.
 */
package com.ixdavan.common.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;
import com.ixdavan.common.view.navigationbar.SSNavigationBarDefaultView;

public class SSAjoutCarteActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private SSAjoutCarteActivity target;

  /**
   * Kept only so unbind can remove the save click listener.
   */
  private View ajoutSaveLayoutView;

  private View ajoutConfirmationButtonView;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * window.
   */
  public SSAjoutCarteActivity_ViewBinding(SSAjoutCarteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SSAjoutCarteActivity_ViewBinding(final SSAjoutCarteActivity target, View source) {
    this.target = target;

    View view;
    target.ajoutNavigationBar = Utils.findRequiredViewAsType(source, R.id.ajoutNavigationBar, "field 'ajoutNavigationBar'", SSNavigationBarDefaultView.class);
    target.ajoutMarquesLayout = Utils.findRequiredViewAsType(source, R.id.ajoutMarquesLayout, "field 'ajoutMarquesLayout'", LinearLayout.class);
    // Looked up untyped first because the same view is cast into the field, given a listener, and
    // stored for unbind. The description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.ajoutSaveLayout, "field 'ajoutSaveLayout' and method 'onClickSave'");
    target.ajoutSaveLayout = Utils.castView(view, R.id.ajoutSaveLayout, "field 'ajoutSaveLayout'", LinearLayout.class);
    ajoutSaveLayoutView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before it re-enables itself
    // on the main thread, so a rapid double tap calls onClickSave once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSave();
      }
    });
    target.ajoutSaveImageView = Utils.findRequiredViewAsType(source, R.id.ajoutSaveImageView, "field 'ajoutSaveImageView'", ImageView.class);
    target.ajoutWebView = Utils.findRequiredViewAsType(source, R.id.ajoutWebView, "field 'ajoutWebView'", WebView.class);
    // Follows the same pattern as the save layout: one lookup serves the typed field, the listener
    // and the reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.ajoutConfirmationButton, "field 'ajoutConfirmationButton' and method 'onClickConfirmation'");
    target.ajoutConfirmationButton = Utils.castView(view, R.id.ajoutConfirmationButton, "field 'ajoutConfirmationButton'", Button.class);
    ajoutConfirmationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirmation();
      }
    });
    target.loaderAnimationLayout = Utils.findRequiredViewAsType(source, R.id.loaderAnimationLayout, "field 'loaderAnimationLayout'", LinearLayout.class);
    target.loaderImageView = Utils.findRequiredViewAsType(source, R.id.loaderImageView, "field 'loaderImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SSAjoutCarteActivity target = this.target;
    // A second call fails fast instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ajoutNavigationBar = null;
    target.ajoutMarquesLayout = null;
    target.ajoutSaveLayout = null;
    target.ajoutSaveImageView = null;
    target.ajoutWebView = null;
    target.ajoutConfirmationButton = null;
    target.loaderAnimationLayout = null;
    target.loaderImageView = null;

    // The listeners are removed so these views no longer call into the released activity.
    ajoutSaveLayoutView.setOnClickListener(null);
    ajoutSaveLayoutView = null;
    ajoutConfirmationButtonView.setOnClickListener(null);
    ajoutConfirmationButtonView = null;
  }
}
