// Stand-in for the overscroll library's ScrollViewOverScrollDecorAdapter: a ScrollView's top and bottom edges.
package me.everything.android.ui.overscroll.adapters;

import android.view.View;
import android.widget.ScrollView;

public class ScrollViewOverScrollDecorAdapter implements IOverScrollDecoratorAdapter {
    private final ScrollView scrollView;

    public ScrollViewOverScrollDecorAdapter(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public View getView() { return scrollView; }

    @Override
    public boolean isInAbsoluteStart() { return !scrollView.canScrollVertically(-1); }

    @Override
    public boolean isInAbsoluteEnd() { return !scrollView.canScrollVertically(1); }
}
