// Stand-in for ViewPump's Interceptor: gets each view ViewPump inflates, with its XML attributes.
package dev.b3nedikt.viewpump;

import android.util.AttributeSet;
import android.view.View;

public interface Interceptor {
    void onViewInflated(View view, AttributeSet attrs);
}
