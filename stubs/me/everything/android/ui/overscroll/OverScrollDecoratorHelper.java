// Stand-in for the overscroll library's OverScrollDecoratorHelper: turns on the platform overscroll effect.
package me.everything.android.ui.overscroll;

import android.view.View;
import android.widget.ScrollView;

public final class OverScrollDecoratorHelper {
    private OverScrollDecoratorHelper() { }

    public static void setUpOverScroll(ScrollView scrollView) {
        scrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
