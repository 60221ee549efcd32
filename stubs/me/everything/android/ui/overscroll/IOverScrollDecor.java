// Stand-in for the overscroll library's IOverScrollDecor: an over-scroll effect on a view.
package me.everything.android.ui.overscroll;

public interface IOverScrollDecor {
    void setOverScrollUpdateListener(IOverScrollUpdateListener listener);
}
