/*
 * UIAutomator helpers for tests: scrolling the first scrollable view on screen and picking a child
 * of a view found by its content description. The device and the scrollable are static, created
 * once when the class loads, and shared by the calls.
 */
package com.landeto.gdm.espresso.helpers;

import android.support.test.InstrumentationRegistry;
import android.support.test.uiautomator.By;
import android.support.test.uiautomator.BySelector;
import android.support.test.uiautomator.UiDevice;
import android.support.test.uiautomator.UiObject2;
import android.support.test.uiautomator.UiObjectNotFoundException;
import android.support.test.uiautomator.UiScrollable;
import android.support.test.uiautomator.UiSelector;
import android.support.test.uiautomator.Until;

/**
 * Helper methods specific to UIAutomator.
 */
public class InstrumentationHelpers {

    /**
     * Upper bound on the number of swipes in each scroll call.
     */
    private static final int maxSwipes = 10;

    private static UiDevice uiDevice = UiDevice.getInstance(InstrumentationRegistry.getInstrumentation());

    private static UiScrollable scrollable = new UiScrollable(new UiSelector().scrollable(true));

    public static void scrollToEnd() {
        try {
            scrollable.scrollToEnd(maxSwipes);
        } catch (UiObjectNotFoundException e) {
            // When no scrollable view is found, the stack trace is only printed, so the scroll
            // does nothing and the test carries on.
            e.printStackTrace();
        }
    }

    public static void scrollToBeginning() {
        try {
            scrollable.scrollToBeginning(maxSwipes);
        } catch (UiObjectNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static UiObject2 findChildElementItemByIndex(String parentCD, int index) {
        BySelector messagesListSelector = By.desc(parentCD);
        // Waits at most 6000 ms for a view with that content description to appear, then looks it
        // up; index counts its direct children from zero.
        uiDevice.wait(Until.hasObject(messagesListSelector), 6000);
        UiObject2 messageList = uiDevice.findObject(messagesListSelector);
        return messageList.getChildren().get(index);
    }

}
