// Stand-in for ViewPump: the interceptors run on every view inflated through a ViewPumpContextWrapper.
package dev.b3nedikt.viewpump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ViewPump {
    private static ViewPump instance = new ViewPump(new ArrayList<>());
    private static Context overwriteContext;
    private final List<Interceptor> interceptors;

    private ViewPump(List<Interceptor> interceptors) {
        this.interceptors = interceptors;
    }

    public static void init(ViewPump viewPump) {
        instance = viewPump;
    }

    public static Builder builder() {
        return new Builder();
    }

    static List<Interceptor> interceptors() {
        return instance.interceptors;
    }

    /** The context interceptors read resources from, when set (e.g. the current screen's wrapped context). */
    public static void setOverwriteContext(Context context) {
        overwriteContext = context;
    }

    public static Context getOverwriteContext() {
        return overwriteContext;
    }

    public static final class Builder {
        private final List<Interceptor> interceptors = new ArrayList<>();

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public ViewPump build() {
            return new ViewPump(interceptors);
        }
    }
}
