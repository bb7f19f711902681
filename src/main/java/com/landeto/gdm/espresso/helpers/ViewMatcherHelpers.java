/*
 * Espresso view matchers and queries: visibility checks that return a boolean, a matcher for the
 * child at a given position of a matching parent, a reader of a TextView's text, and a matcher for
 * the error text of a text field or TextInputLayout.
 */
package com.landeto.gdm.espresso.helpers;

import android.support.design.widget.TextInputLayout;
import android.support.test.espresso.Espresso;
import android.support.test.espresso.NoMatchingViewException;
import android.support.test.espresso.UiController;
import android.support.test.espresso.ViewAction;
import android.support.test.espresso.assertion.ViewAssertions;
import android.support.test.espresso.matcher.ViewMatchers;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.hamcrest.Description;
import org.hamcrest.Matcher;
import org.hamcrest.TypeSafeMatcher;

/**
 * Helper methods for interacting with the UI via Espresso.
 */
public class ViewMatcherHelpers {

    public static boolean isVisible(int elementId) {
        try {
            Espresso.onView(ViewMatchers.withId(elementId)).check(ViewAssertions.matches(ViewMatchers.isDisplayed()));
        } catch (NoMatchingViewException e) {
            // Only a missing view yields false. A view that exists but is not displayed fails the
            // assertion with an error that is not caught here.
            return false;
        }
        return true;
    }

    public static boolean isVisible(String text) {
        try {
            Espresso.onView(ViewMatchers.withText(text)).check(ViewAssertions.matches(ViewMatchers.isDisplayed()));
        } catch (NoMatchingViewException e) {
            return false;
        }
        return true;
    }

    /**
     * Example: childPosition 1 matches a view only if it is the second child of a parent that
     * parentMatcher accepts.
     */
    public static Matcher<View> nthChildOf(final Matcher<View> parentMatcher, final int childPosition) {
        return new TypeSafeMatcher<View>() {
            @Override
            public void describeTo(Description description) {
                description.appendText("position " + childPosition + " of parent ");
                parentMatcher.describeTo(description);
            }

            @Override
            public boolean matchesSafely(View view) {
                // A view whose parent is absent or not a ViewGroup never matches.
                if (!(view.getParent() instanceof ViewGroup)) return false;

                ViewGroup parent = (ViewGroup) view.getParent();

                // The count check keeps getChildAt from being asked for an index past the last
                // child, and equals compares against that exact child.
                return parentMatcher.matches(parent)
                        && parent.getChildCount() > childPosition
                        && parent.getChildAt(childPosition).equals(view);
            }
        };
    }

    public static String getText(Matcher<View> matcher) {
        // A one-element array lets the anonymous action hand the text back, since the action
        // cannot assign a local variable.
        final String[] stringHolder = {null};
        Espresso.onView(matcher).perform(new ViewAction() {
            @Override
            public Matcher<View> getConstraints() {
                // Espresso applies this constraint before perform, so only a TextView reaches the
                // cast below.
                return ViewMatchers.isAssignableFrom(TextView.class);
            }

            @Override
            public String getDescription() {
                return "getting text from a TextView";
            }

            @Override
            public void perform(UiController uiController, View view) {
                TextView tv = (TextView) view;
                stringHolder[0] = tv.getText().toString();
            }
        });
        // The action has run by the time onView(...).perform returns, so the holder is filled by
        // now.
        return stringHolder[0];
    }

    public static Matcher<View> hasErrorText(final String expectedErrorText) {
        return new TypeSafeMatcher<View>() {
            @Override
            public boolean matchesSafely(View view) {
                CharSequence error = null;

                // TextInputLayout is checked first; any other view type leaves error null.
                if (view instanceof TextInputLayout) {
                    error = ((TextInputLayout) view).getError();
                } else if (view instanceof TextView) {
                    error = ((TextView) view).getError();
                }

                // A null expected text matches only views with no error set.
                if (expectedErrorText == null) {
                    return error == null;
                }

                return error != null && expectedErrorText.equals(error.toString());
            }

            @Override
            public void describeTo(Description description) {
                description.appendText("error text equals '" + expectedErrorText + "'");
            }
        };
    }
}
