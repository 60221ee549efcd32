/*
 * A bottom navigation bar that adds nothing to Material's BottomNavigationView, since both
 * constructors pass straight through to it.
 */
package com.ixdavan.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The app's bottom navigation bar, as declared in bottom_element_navigation.
 */
public class SSCustomBottomNavigationView extends BottomNavigationView {

    public SSCustomBottomNavigationView(Context context) {
        super(context);
    }

    /**
     * This is the constructor used by layout inflation, which passes the XML attributes on to the
     * Material bar.
     */
    public SSCustomBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
