// Stand-in for the overscroll library's IOverScrollDecoratorAdapter: the view and whether it is at an edge.
package me.everything.android.ui.overscroll.adapters;

import android.view.View;

public interface IOverScrollDecoratorAdapter {
    View getView();
    boolean isInAbsoluteStart();
    boolean isInAbsoluteEnd();
}
