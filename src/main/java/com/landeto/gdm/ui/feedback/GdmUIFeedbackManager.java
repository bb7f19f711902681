/*
 * Static entry point that turns a feedback type and message into either a toast or a snackbar.
 * Each call builds a wrapper through the package-private toast or snackbar manager, styles it from
 * the enum's fields and shows it. The wrapper's show records it as the last shown item in its
 * manager, so cancelToastWithID and cancelSnackbarWithID reach only that most recent toast or
 * snackbar, and only when its ID matches. A null ID is replaced inside the wrapper by a random
 * number string.
 */
package com.landeto.gdm.ui.feedback;

import android.content.Context;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.landeto.gx.go.R;

public class GdmUIFeedbackManager {

    //Toast types that are being handled, each with their own set of considerations

    public enum ToastFeedbackType {
        /**
         * Durations 0 and 1 match Toast.LENGTH_SHORT and Toast.LENGTH_LONG, so HIGHFIVE shows
         * briefly and HIGHFIVE_LONG for the longer period.
         */
        HIGHFIVE(0),
        HIGHFIVE_LONG(1);

        private int duration;

        ToastFeedbackType(int duration) {
            this.duration = duration;
        }
    }

    public enum SnackbarFeedbackType {
        /**
         * A duration of 0 equals Snackbar.LENGTH_LONG, so the two non-persistent types dismiss
         * themselves; the PERSISTENT types stay until dismissed or cancelled by ID.
         */
        CONFIRMATION(0, R.color.snackbar_background_confirmation, R.color.snackbar_text_white),
        ALERT(0, R.color.snackbar_background_alert, R.color.snackbar_text_white),
        PERSISTENT_ALERT(BaseTransientBottomBar.LENGTH_INDEFINITE, R.color.snackbar_background_persistent_alert, R.color.snackbar_text_white),
        PERSISTENT_WARNING(BaseTransientBottomBar.LENGTH_INDEFINITE, R.color.snackbar_background_persistent_warning, R.color.snackbar_text_black);

        /**
         * Color resource IDs, not color values; they are resolved with ContextCompat.getColor
         * against the caller's context when the snackbar is shown.
         */
        private int backgroundColor;
        private int textColor;
        private int duration;

        SnackbarFeedbackType(int duration, int backgroundColor, int textColor) {
            this.duration = duration;
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
        }
    }

    //Toast supplemental methods

    public static void showFeedback(ToastFeedbackType type, Context context, CharSequence message) {
        showFeedback(type, context, message, null);
    }

    public static void showFeedback(ToastFeedbackType type, Context context, CharSequence message, String id) {
        // A null type makes the enum switch throw a NullPointerException. Every constant has a
        // case, so the default branch runs only for a constant added without one.
        switch (type) {
            case HIGHFIVE:
            case HIGHFIVE_LONG:
                GdmUIFeedbackToast toast = GdmUIFeedbackToastManager.createCustomToast(context, message, type.duration, id);
                toast.show();
                break;
            default:
                GdmUIFeedbackToastManager.showToast(context, message, Toast.LENGTH_LONG, id);
        }
    }

    public static GdmUIFeedbackToast createCustomToast(Context context, CharSequence message, int duration, String id) {
        return GdmUIFeedbackToastManager.createCustomToast(context, message, duration, id);
    }

    public static void cancelToastWithID(String id) {
        GdmUIFeedbackToastManager.cancelToastWithID(id);
    }

    //Snackbar supplemental methods

    public static void showFeedback(SnackbarFeedbackType type, Context context, View view, CharSequence message) {
        showFeedback(type, context, view, message, null, null, null);
    }

    public static void showFeedback(SnackbarFeedbackType type, Context context, View view, CharSequence message, String id, CharSequence actionText, View.OnClickListener action) {
        // The default branch shows an unstyled long snackbar and is reached only by a constant
        // with no case above.
        switch (type) {
            case CONFIRMATION:
            case ALERT:
            case PERSISTENT_ALERT:
            case PERSISTENT_WARNING:
                GdmUIFeedbackSnackbar snackbar = createCustomSnackbar(view, message, type.duration, id);
                snackbar.getSnackbar().getView().setBackgroundColor(ContextCompat.getColor(context, type.backgroundColor));
                // The message view is looked up by the support library's snackbar_text ID to
                // recolor it; the same text color is reused for the action below.
                TextView snackbarTextView = snackbar.getSnackbar().getView().findViewById(R.id.snackbar_text);
                snackbarTextView.setTextColor(ContextCompat.getColor(context, type.textColor));

                // The action button is added only for non-null, non-empty text; the listener
                // itself is passed through as given.
                if (actionText != null && !actionText.toString().isEmpty()) {
                    snackbar.getSnackbar().setActionTextColor(ContextCompat.getColor(context, type.textColor));
                    snackbar.getSnackbar().setAction(actionText, action);
                }

                snackbar.show();
                break;
            default:
                GdmUIFeedbackSnackbarManager.showSnackbar(view, message, Snackbar.LENGTH_LONG, id);
        }
    }

    public static GdmUIFeedbackSnackbar createCustomSnackbar(View view, CharSequence message, int duration, String id) {
        return GdmUIFeedbackSnackbarManager.createCustomSnackbar(view, message, duration, id);
    }

    public static void cancelSnackbarWithID(String id) {
        GdmUIFeedbackSnackbarManager.cancelSnackbarWithID(id);
    }

    //End supplemental methods

    public static GdmUIFeedbackToast getLastToast() {
        return GdmUIFeedbackToastManager.getLastToast();
    }

    public static GdmUIFeedbackSnackbar getLastSnackbar() {
        return GdmUIFeedbackSnackbarManager.getLastSnackbar();
    }
}
