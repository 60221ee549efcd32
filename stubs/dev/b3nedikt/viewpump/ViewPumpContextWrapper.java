// Stand-in for ViewPump's ViewPumpContextWrapper: its LayoutInflater creates each view (through the factory
// it already had, else by class name) and hands it to ViewPump's interceptors.
package dev.b3nedikt.viewpump;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class ViewPumpContextWrapper extends ContextWrapper {
    private static final String[] PREFIXES = {"android.widget.", "android.webkit.", "android.app.", "android.view."};
    private LayoutInflater inflater;

    private ViewPumpContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context base) {
        return new ViewPumpContextWrapper(base);
    }

    @Override
    public Object getSystemService(String name) {
        if (!LAYOUT_INFLATER_SERVICE.equals(name)) return super.getSystemService(name);
        if (inflater == null) {
            // Views get the wrapped context, so a fragment's views still have their activity as context.
            inflater = LayoutInflater.from(getBaseContext()).cloneInContext(getBaseContext());
            // An inflater cloned from one of ours already runs the interceptors.
            if (!(inflater.getFactory2() instanceof PumpFactory)) inflater.setFactory2(new PumpFactory(inflater.getFactory2()));
        }
        return inflater;
    }

    private class PumpFactory implements LayoutInflater.Factory2 {
        private final LayoutInflater.Factory2 previous;

        PumpFactory(LayoutInflater.Factory2 previous) {
            this.previous = previous;
        }

        @Override
        public View onCreateView(View parent, String tag, Context context, AttributeSet attrs) {
            View view = previous != null ? previous.onCreateView(parent, tag, context, attrs) : null;
            // The activity creates fragment views (<fragment>, FragmentContainerView) before any class-name creation.
            Activity activity = activityOf(context);
            if (view == null && activity != null) view = activity.onCreateView(parent, tag, context, attrs);
            if (view == null) view = createView(tag, context, attrs);
            if (view != null) for (Interceptor interceptor : ViewPump.interceptors()) interceptor.onViewInflated(view, attrs);
            return view;
        }

        @Override
        public View onCreateView(String tag, Context context, AttributeSet attrs) {
            return onCreateView(null, tag, context, attrs);
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Null for tags the inflater handles itself (e.g. fragment). */
    private View createView(String tag, Context context, AttributeSet attrs) {
        if (tag.contains(".")) {
            try {
                return inflater.createView(context, tag, null, attrs);
            } catch (ClassNotFoundException | RuntimeException e) {
                return null;
            }
        }
        for (String prefix : PREFIXES) {
            try {
                return inflater.createView(context, tag, prefix, attrs);
            } catch (ClassNotFoundException | RuntimeException ignored) { }
        }
        return null;
    }
}
