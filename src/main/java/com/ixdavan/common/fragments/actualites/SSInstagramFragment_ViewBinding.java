/*
 * Binds an SSInstagramFragment's view pager and title text by id and sends clicks on the close
 * button to target.onClickClose, following ButterKnife's Unbinder contract. Required lookups throw
 * if the layout lacks an id. unbind clears both fields and detaches the close listener, and may
 * run only once.
 */
package com.ixdavan.common.fragments.actualites;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSInstagramFragment_ViewBinding implements Unbinder {
  private SSInstagramFragment target;

  /**
   * The close button has no field in the fragment, so its view is kept here only to remove the
   * listener in unbind.
   */
  private View closeButtonView;

  @UiThread
  public SSInstagramFragment_ViewBinding(final SSInstagramFragment target, View source) {
    this.target = target;

    View view;
    target.instagramsViewPaper = Utils.findRequiredViewAsType(source, R.id.instagramsViewPaper, "field 'instagramsViewPaper'", ViewPager.class);
    target.instagramTitleTextView = Utils.findRequiredViewAsType(source, R.id.instagramTitleTextView, "field 'instagramTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.instagramCloseButton, "method 'onClickClose'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    SSInstagramFragment target = this.target;
    // Throws on a second unbind, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.instagramsViewPaper = null;
    target.instagramTitleTextView = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
