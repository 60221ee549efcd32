// Stand-in for Reword's RewordInterceptor: after ViewPump inflates a TextView, sets its android:text and
// android:hint again from the resources, so that texts stored in Restring replace the packaged ones.
package dev.b3nedikt.reword;

import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import dev.b3nedikt.viewpump.Interceptor;
import dev.b3nedikt.viewpump.ViewPump;

public final class RewordInterceptor implements Interceptor {
    public static final RewordInterceptor INSTANCE = new RewordInterceptor();
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private RewordInterceptor() { }

    @Override
    public void onViewInflated(View view, AttributeSet attrs) {
        if (!(view instanceof TextView) || attrs == null) return;
        TextView textView = (TextView) view;
        Resources resources = ViewPump.getOverwriteContext() != null ? ViewPump.getOverwriteContext().getResources() : view.getResources();
        int textId = attrs.getAttributeResourceValue(ANDROID, "text", 0);
        int hintId = attrs.getAttributeResourceValue(ANDROID, "hint", 0);
        try {
            if (textId != 0) textView.setText(resources.getText(textId));
            if (hintId != 0) textView.setHint(resources.getText(hintId));
        } catch (Resources.NotFoundException ignored) { }
    }
}
