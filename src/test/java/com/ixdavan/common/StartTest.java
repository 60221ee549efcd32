package com.ixdavan.common;

import android.widget.Button;

import com.ixdavan.common.welcome.BienvenueFragment;
import com.ixdavan.common.welcome.CountriesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * The start as README's start command runs it: first run, country chosen on the countries screen,
 * then the welcome screen until the start sequence pushes the first screen. Prints that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunReachesTheFirstScreen() throws Exception {
        AppRun app = new AppRun().launch();
        // A top fragment is not enough: the countries list must also be visible before the start
        // button is clicked.
        assertTrue("countries screen", app.waitFor(() -> app.topIs(CountriesFragment.class)
                && app.activity.findViewById(R.id.countriesLoopView).getVisibility() == android.view.View.VISIBLE));
        System.out.println("Screen: CountriesFragment " + AppRun.visibleTexts(app.top().getView()));

        ((Button) app.activity.findViewById(R.id.countriesStartButton)).performClick();
        // Any screen other than the welcome and countries screens counts, as long as the activity
        // is not finishing.
        assertTrue("first screen", app.waitFor(() -> app.top() != null && !(app.top() instanceof BienvenueFragment)
                && !(app.top() instanceof CountriesFragment) && !app.activity.isFinishing()));
        System.out.println("Screen: " + app.top().getClass().getSimpleName() + " " + AppRun.visibleTexts(app.top().getView()));
    }
}
