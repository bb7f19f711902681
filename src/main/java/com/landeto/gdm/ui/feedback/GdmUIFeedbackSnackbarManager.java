/*
 * Keeps only the most recently shown snackbar in a static field, set from
 * GdmUIFeedbackSnackbar.show; creating one here does not record it until it is shown.
 */
package com.landeto.gdm.ui.feedback;

import android.view.View;

class GdmUIFeedbackSnackbarManager {

    private static GdmUIFeedbackSnackbar lastSnackbar;

    static void setLastSnackbar(GdmUIFeedbackSnackbar snackbar) {
        lastSnackbar = snackbar;
    }

    static GdmUIFeedbackSnackbar getLastSnackbar() {
        return lastSnackbar;
    }

    static GdmUIFeedbackSnackbar createCustomSnackbar(View view, CharSequence message, int duration, String id) {
        return new GdmUIFeedbackSnackbar(view, message, duration, id);
    }

    static void showSnackbar(View view, CharSequence message, int duration, String id) {
        GdmUIFeedbackSnackbar snackbar = createCustomSnackbar(view, message, duration, id);
        snackbar.show();
    }

    static void cancelSnackbarWithID(String id) {
        // IDs compare ignoring case, and a null ID never matches; after dismissal the field is
        // cleared, so a repeated cancel does nothing.
        if (lastSnackbar != null && lastSnackbar.getID().equalsIgnoreCase(id)) {
            lastSnackbar.getSnackbar().dismiss();
            lastSnackbar = null;
        }
    }
}
