/*
 * Keeps only the most recently shown toast in a static field, set from GdmUIFeedbackToast.show, so
 * cancelling by ID reaches no earlier toast.
 */
package com.landeto.gdm.ui.feedback;

import android.content.Context;

class GdmUIFeedbackToastManager {

    private static GdmUIFeedbackToast lastToast;

    static void setLastToast(GdmUIFeedbackToast toast) {
        lastToast = toast;
    }

    static GdmUIFeedbackToast getLastToast() {
        return lastToast;
    }

    static GdmUIFeedbackToast createCustomToast(Context context, CharSequence message, int duration, String id) {
        return new GdmUIFeedbackToast(context, message, duration, id);
    }

    static void showToast(Context context, CharSequence message, int duration, String id) {
        GdmUIFeedbackToast toast = createCustomToast(context, message, duration, id);
        toast.show();
    }

    static void cancelToastWithID(String id) {
        // The match ignores case and fails for a null ID; clearing the field makes a second cancel
        // a no-op.
        if (lastToast != null && lastToast.getID().equalsIgnoreCase(id)) {
            lastToast.getToast().cancel();
            lastToast = null;
        }
    }
}
