package com.landeto.gdm.ui.feedback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * Wraps an Android Toast together with an ID, so that the last shown toast can be
 * looked up and cancelled by its ID.
 */

public class GdmUIFeedbackToast implements GdmUIFeedbackWithID {

    //Toast itself is what is created to do all the work behind the scenes
    private Toast toast;
    private String id;

    @SuppressLint("ShowToast") //The toast is shown later through show()
    public GdmUIFeedbackToast(Context context, CharSequence message, int duration, String id) {
        toast = Toast.makeText(context, message, duration);
        // A null ID becomes the string form of a random double, such as "0.42...". Callers can
        // only learn it through getID().
        this.id = id == null ? Double.valueOf(Math.random()).toString() : id;
    }

    @Override
    public String getID() {
        return id;
    }

    public void show() {
        // Registered before showing, so this becomes the only toast cancelToastWithID can reach.
        // Showing it again registers it again.
        GdmUIFeedbackToastManager.setLastToast(this);
        toast.show();
    }

    public Toast getToast() {
        return toast;
    }
}
