/*
 * Binds the two-segment control's background, two item labels and badge into the view's own
 * fields. Taps on each label go to item1Action or item2Action. The one-argument constructor
 * searches inside the view itself. unbind clears the four fields, then removes both listeners, and
 * throws if run twice.
 */
package com.ixdavan.common.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSSegmentedView_ViewBinding implements Unbinder {
  private SSSegmentedView target;

  private View segmentedItem1View;

  private View segmentedItem2View;

  /**
   * Passing target twice makes every lookup run in the view's own hierarchy, so its children must
   * already exist when this is called, or the lookups throw.
   */
  public SSSegmentedView_ViewBinding(SSSegmentedView target) {
    this(target, target);
  }

  public SSSegmentedView_ViewBinding(final SSSegmentedView target, View source) {
    this.target = target;

    target.segmentedBackgroundLayout = Utils.findRequiredViewAsType(source, R.id.segmentedBackgroundLayout, "field 'segmentedBackgroundLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.segmentedItem1TextView, "field 'segmentedItem1TextView' and method 'item1Action'");
    target.segmentedItem1TextView = Utils.castView(view, R.id.segmentedItem1TextView, "field 'segmentedItem1TextView'", TextView.class);
    segmentedItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.item1Action();
      }
    });
    view = Utils.findRequiredView(source, R.id.segmentedItem2TextView, "field 'segmentedItem2TextView' and method 'item2Action'");
    target.segmentedItem2TextView = Utils.castView(view, R.id.segmentedItem2TextView, "field 'segmentedItem2TextView'", TextView.class);
    segmentedItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.item2Action();
      }
    });
    // The badge is looked up after both label listeners are set. If the badge id is missing, the
    // constructor throws with those listeners already attached.
    target.segmentedBadgeTextView = Utils.findRequiredViewAsType(source, R.id.segmentedBadgeTextView, "field 'segmentedBadgeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SSSegmentedView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.segmentedBackgroundLayout = null;
    target.segmentedItem1TextView = null;
    target.segmentedItem2TextView = null;
    target.segmentedBadgeTextView = null;

    segmentedItem1View.setOnClickListener(null);
    segmentedItem1View = null;
    segmentedItem2View.setOnClickListener(null);
    segmentedItem2View = null;
  }
}
