package com.landeto.gdm.ui.feedback;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Wraps an Android Snackbar together with an ID, so that the last shown snackbar can be
 * looked up and cancelled by its ID.
 */

public class GdmUIFeedbackSnackbar implements GdmUIFeedbackWithID {

    private Snackbar snackbar;
    private String id;

    public GdmUIFeedbackSnackbar(View view, CharSequence message, int duration, String id) {
        snackbar = Snackbar.make(view, message, duration);
        // A null ID becomes the string form of a random double, such as "0.42...". Callers can
        // only learn it through getID().
        this.id = id == null ? Double.valueOf(Math.random()).toString() : id;
    }

    @Override
    public String getID() {
        return id;
    }

    public void show() {
        // Registered before showing, so this becomes the only snackbar cancelSnackbarWithID can
        // reach. Showing it again registers it again.
        GdmUIFeedbackSnackbarManager.setLastSnackbar(this);
        snackbar.show();
    }

    public Snackbar getSnackbar() {
        return snackbar;
    }
}
