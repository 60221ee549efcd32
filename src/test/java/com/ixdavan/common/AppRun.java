package com.ixdavan.common;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.utils.SSUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android does under Robolectric: the local shop server (stubs/shopserver) on the
 * port that the test resources' base_url names, then SSApplication and the launcher BaseActivity.
 * The app's background tasks run on real threads; the main looper is turned by hand.
 */
public class AppRun {

    /**
     * Static, so every run in the same JVM shares one server; nothing here stops it.
     */
    public static ShopServer server;

    /**
     * Synchronized and null-checked so repeated or parallel launches start only one server. The
     * port comes from the shopserver.port property, 8443 by default.
     */
    public static synchronized void startServer() throws Exception {
        if (server == null) {
            server = ShopServer.start(Integer.getInteger("shopserver.port", 8443));
        }
    }

    public ActivityController<BaseActivity> controller;
    public BaseActivity activity;

    public AppRun launch() throws Exception {
        startServer();
        // Providers start before the activity so that whatever they initialise is ready when it is
        // created.
        startProviders();
        controller = Robolectric.buildActivity(BaseActivity.class).setup();
        activity = controller.get();
        return this;
    }

    /**
     * Android creates the content providers of the manifest when the process starts (Firebase's and
     * Facebook's init providers among them); Robolectric leaves that to the test.
     */
    private static void startProviders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            // Class.forName needs every declared provider class on the test classpath. asSubclass
            // throws if a name is not a ContentProvider.
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    /** Turns the main looper until the condition holds, at most 30 s. */
    public boolean waitFor(BooleanSupplier condition) {
        // Wall-clock deadline of 30000 ms. Background tasks run on real threads, so the loop
        // sleeps between passes to let them post their results.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // idle() runs only what is already queued. Work posted by other threads is picked up
            // on a later pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure.
                return false;
            }
        }
        return false;
    }

    /**
     * A second run on a site chosen before: the prefs that CountriesFragment writes, with the
     * consent onboarding already answered, then the launcher.
     */
    public AppRun launchOnSite() throws Exception {
        startServer();
        Context context = RuntimeEnvironment.getApplication();
        // These keys and values are as CountriesFragment writes them. Both base URLs point at the
        // local server, so images are served by it too.
        SSUtils.setSharedPreferenceValue(context, context.getString(R.string.SSCountryKey), "fr");
        SSUtils.setSharedPreferenceValue(context, context.getString(R.string.SSLanguageKey), "fr");
        SSUtils.setSharedPreferenceValue(context, context.getString(R.string.SSBaseUrlKey), server.getUrl());
        SSUtils.setSharedPreferenceValue(context, context.getString(R.string.SSBaseImageUrlKey), server.getUrl());
        // Marks the consent onboarding as answered so the launcher skips it.
        SSUtils.setSharedPreferenceValue(context, "PRIVACY_ASK", true);
        return launch();
    }

    /** Waits for the start sequence to push a screen of the given type. */
    public <T extends SSFragmentParent> T await(Class<T> type) {
        if (!waitFor(() -> topIs(type))) {
            // top() is null while the history is empty.
            throw new AssertionError("expected " + type.getSimpleName() + " on top, found " + (top() == null ? null : top().getClass().getSimpleName()));
        }
        // A fragment can be on top before its view exists, and view() and click() need that view.
        // If it never appears within 30 s, the fragment is still returned.
        waitFor(() -> top().getView() != null);
        return type.cast(top());
    }

    public <V extends View> V view(int id) {
        // The top fragment is searched first, then the whole activity, so views outside the
        // fragment are still found.
        V view = top().getView() == null ? null : top().getView().findViewById(id);
        return view != null ? view : activity.findViewById(id);
    }

    public void click(int id) {
        View view = view(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        // Idle so that the work the click posts has run before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void type(int id, String text) {
        ((TextView) view(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public SSFragmentParent top() {
        List<SSFragmentParent> history = activity.historyFragment;
        // The last entry of historyFragment is the screen on top.
        return history.isEmpty() ? null : history.get(history.size() - 1);
    }

    public boolean topIs(Class<?> type) {
        return type.isInstance(top());
    }

    /** The texts that a person sees in the view tree, in order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A GONE or INVISIBLE view hides its whole subtree, so the subtree is skipped.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Whitespace-only texts are left out, and the rest are trimmed.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
