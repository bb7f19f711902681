/*
 * Espresso waits that poll until a view is displayed, or is no longer displayed, within a number
 * of seconds. Each wait re-runs the same check in a loop and swallows failures until the deadline
 * passes. It then runs the check once more and lets that result or failure reach the caller. The
 * overloads that take a time write it into the shared DEFAULT_WAIT_TIME before delegating.
 */
package com.landeto.gdm.espresso.helpers;

import android.support.test.espresso.Espresso;
import android.support.test.espresso.ViewInteraction;
import android.support.test.espresso.assertion.ViewAssertions;
import android.support.test.espresso.matcher.ViewMatchers;
import android.view.View;

import com.landeto.gdm.shared.logging.GdmLog;
import com.landeto.gdm.shared.logging.GdmLogger;

import java.util.concurrent.TimeUnit;

import org.hamcrest.Matcher;
import org.hamcrest.Matchers;

public class ViewInteractionHelpers {

    private static GdmLogger logger = GdmLog.getLogger(ViewInteractionHelpers.class);

    /**
     * Measured in seconds and read by both waits on every call; the overloads below overwrite it.
     */
    public static int DEFAULT_WAIT_TIME = 5;

    public static ViewInteraction waitForView(Matcher<View> viewMatcher) {
        long waitTime = TimeUnit.SECONDS.toMillis(DEFAULT_WAIT_TIME);

        long endTime = System.currentTimeMillis() + waitTime;
        while (true) {
            try {
                return Espresso.onView(viewMatcher).check(ViewAssertions.matches(ViewMatchers.isDisplayed()));
            } catch (Exception | Error e) {
                logger.info("Trying to find element");
                // With the default of 5 s, the deadline is 5000 ms after the call. Once it is
                // reached, the last check sits outside the try, so its failure propagates.
                if (!(System.currentTimeMillis() < endTime)) {
                    return Espresso.onView(viewMatcher).check(ViewAssertions.matches(ViewMatchers.isDisplayed()));
                }
            }
        }
    }

    public static ViewInteraction waitForView(Matcher<View> viewMatcher, int waitTime) {
        // Changes the default for all later waits, not only this one.
        DEFAULT_WAIT_TIME = waitTime;
        return waitForView(viewMatcher);
    }

    public static ViewInteraction waitForViewGone(Matcher<View> viewMatcher) {
        long waitTime = TimeUnit.SECONDS.toMillis(DEFAULT_WAIT_TIME);

        long endTime = System.currentTimeMillis() + waitTime;
        while (true) {
            try {
                return Espresso.onView(viewMatcher)
                        .check(ViewAssertions.matches(Matchers.not(ViewMatchers.isDisplayed())));
            } catch (Exception | Error e) {
                logger.info("Trying to wait till element is gone");
                // Same deadline rule as waitForView: the final check after the deadline is not
                // caught.
                if (!(System.currentTimeMillis() < endTime)) {
                    return Espresso.onView(viewMatcher)
                            .check(ViewAssertions.matches(Matchers.not(ViewMatchers.isDisplayed())));
                }
            }
        }
    }

    public static ViewInteraction waitForViewGone(Matcher<View> viewMatcher, int waitTime) {
        // Also changes the shared default seen by waitForView.
        DEFAULT_WAIT_TIME = waitTime;
        return waitForViewGone(viewMatcher);
    }
}
