/*
 * Re-enables a view when a java.util.Timer fires, for example the resend link in the second-factor
 * fragment. Timer tasks run on the timer's own thread, so run posts setEnabled(true) to the
 * activity's UI thread.
 */
package com.landeto.gdm.authui.signin;

import android.app.Activity;
import android.view.View;

import java.util.TimerTask;

public class GdmEnableViewTimerTask extends TimerTask {

    private final View view;
    private Activity activity;

    public GdmEnableViewTimerTask(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.setEnabled(true);
                }
            });
        } catch (Exception e) {
            view.setEnabled(true);
        }
    }
}
