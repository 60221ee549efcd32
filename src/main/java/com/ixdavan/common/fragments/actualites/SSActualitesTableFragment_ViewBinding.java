/*
 * Binds the four views of an SSActualitesTableFragment, the horizontal flag strip, its content
 * layout, an overlay view and the list, by id from a source view, using ButterKnife's Unbinder
 * contract. The constructor throws if any required id is missing from the layout, and unbind nulls
 * all four fields. unbind may be called only once.
 */
package com.ixdavan.common.fragments.actualites;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSActualitesTableFragment_ViewBinding implements Unbinder {
  private SSActualitesTableFragment target;

  @UiThread
  public SSActualitesTableFragment_ViewBinding(SSActualitesTableFragment target, View source) {
    this.target = target;

    target.actualitesFlagsScrollView = Utils.findRequiredViewAsType(source, R.id.actualitesFlagsScrollView, "field 'actualitesFlagsScrollView'", HorizontalScrollView.class);
    target.actualitesFlagsContentLayout = Utils.findRequiredViewAsType(source, R.id.actualitesFlagsContentLayout, "field 'actualitesFlagsContentLayout'", LinearLayout.class);
    target.actualitesFlagsOverlayView = Utils.findRequiredView(source, R.id.actualitesFlagsOverlayView, "field 'actualitesFlagsOverlayView'");
    target.actualitesTableListView = Utils.findRequiredViewAsType(source, R.id.actualitesTableListView, "field 'actualitesTableListView'", ListView.class);
  }

  @Override
  public void unbind() {
    SSActualitesTableFragment target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actualitesFlagsScrollView = null;
    target.actualitesFlagsContentLayout = null;
    target.actualitesFlagsOverlayView = null;
    target.actualitesTableListView = null;
  }
}
