/*
 * Binds an SSActualiteDetailFragment's view fields to views found under a source view and routes
 * clicks on the action button to target.onClickAction, following ButterKnife's Unbinder contract.
 * The constructor needs a layout containing all five ids, since each required lookup throws when
 * its id is missing. unbind clears the fields and the click listener and can run only once.
 */
package com.ixdavan.common.fragments.actualites;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSActualiteDetailFragment_ViewBinding implements Unbinder {
  private SSActualiteDetailFragment target;

  /**
   * Kept separately so unbind can still detach the click listener after the target reference has
   * been cleared.
   */
  private View actionButtonView;

  @UiThread
  public SSActualiteDetailFragment_ViewBinding(final SSActualiteDetailFragment target, View source) {
    this.target = target;

    View view;
    target.actualiteDetailImageView = Utils.findRequiredViewAsType(source, R.id.actualiteDetailImageView, "field 'actualiteDetailImageView'", ImageView.class);
    target.actualiteDetailTitleTextView = Utils.findRequiredViewAsType(source, R.id.actualiteDetailTitleTextView, "field 'actualiteDetailTitleTextView'", TextView.class);
    target.actualiteDetailPublicationTextView = Utils.findRequiredViewAsType(source, R.id.actualiteDetailPublicationTextView, "field 'actualiteDetailPublicationTextView'", TextView.class);
    target.actualiteDetailBodyWebView = Utils.findRequiredViewAsType(source, R.id.actualiteDetailBodyWebView, "field 'actualiteDetailBodyWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.actualiteDetailActionButton, "field 'actualiteDetailActionButton' and method 'onClickAction'");
    target.actualiteDetailActionButton = Utils.castView(view, R.id.actualiteDetailActionButton, "field 'actualiteDetailActionButton'", Button.class);
    actionButtonView = view;
    // ButterKnife's debouncing listener drops a rapid repeat click, so onClickAction does not run
    // twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAction();
      }
    });
  }

  @Override
  public void unbind() {
    SSActualiteDetailFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actualiteDetailImageView = null;
    target.actualiteDetailTitleTextView = null;
    target.actualiteDetailPublicationTextView = null;
    target.actualiteDetailBodyWebView = null;
    target.actualiteDetailActionButton = null;

    // Removing the listener releases the anonymous class, which holds the fragment and would
    // otherwise keep it reachable from the button.
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
  }
}
