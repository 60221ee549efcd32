// Stand-in for the overscroll library's IOverScrollUpdateListener: told the over-scroll offset as it changes.
package me.everything.android.ui.overscroll;

public interface IOverScrollUpdateListener {
    void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset);
}
