/*
 * Carries the user's choice after an invalid PAN and moves it between processes as a Parcelable.
 * Writing turns the object into JSON with the shared Gson instance, compresses it, and writes an
 * int length followed by the byte array. Reading reverses those steps in the same order. Read
 * failures yield null rather than an exception, and write failures are only logged.
 */
package co.belvino.vendor.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.ConcurrentModificationException;

/**
 * Model to hold the possible responses from User in case a card with invalid PAN was
 * presented to BELVINO Terminal
 */
public class InvalidPANContinueOptions implements Parcelable {
    private static final String TAG = InvalidPANContinueOptions.class.getSimpleName();
    /**
     * Possible values to be held for action code
     */
    public enum ActionCodes {
        /**
         * Select RE_ENTER option in order to re-read the card
         */
        RE_ENTER,
        /**
         * Select CONTINUE option as though the card was valid
         */
        CONTINUE,
        /**
         * Select REJECT to terminate processing the card transaction
         */
        REJECT
    }

    /**
     * Gson writes this field into the JSON. Static members such as TAG and CREATOR are skipped by
     * Gson's defaults, so this field is the only state that crosses the parcel.
     */
    private ActionCodes actionCode;

    public ActionCodes getActionCode() {
        return actionCode;
    }

    public void setActionCode(ActionCodes actionCode) {
        this.actionCode = actionCode;
    }

    public static final Creator<InvalidPANContinueOptions> CREATOR
            = new Creator<InvalidPANContinueOptions>() {
        public InvalidPANContinueOptions[] newArray(int size) {
            return new InvalidPANContinueOptions[size];
        }

        public InvalidPANContinueOptions createFromParcel(Parcel in) {
            try {
                // The explicit length sizes the buffer. readByteArray then checks that size
                // against the length stored with the array and throws a RuntimeException if they
                // differ, which the outer catch turns into null. A negative length fails the same
                // way.
                final int len = in.readInt();
                final byte[] bytes = new byte[len];
                in.readByteArray(bytes);
                try {
                    // Decompression or JSON errors are caught here, logged and reported as null.
                    String from = Utils.decompress(bytes);
                    return Utils.getGsonObject().fromJson(from, InvalidPANContinueOptions.class);
                } catch (Exception ex) {
                    Log.e(TAG, "Exception occurred while un-parceling InvalidPANContinueOptions object", ex);
                    return null;
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "Error while un-parceling InvalidPANContinueOptions object", e);
                return null;
            }
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            String json = Utils.getGsonObject().toJson(this);
            byte[] bytes = Utils.compress(json);
            // The length goes first because createFromParcel reads it first to size its buffer.
            // writeByteArray still adds its own length prefix after it.
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
        } catch (IOException e) {
            Log.e(TAG, "Failed to parcel InvalidPANContinueOptions object", e);
        } catch (ConcurrentModificationException e) {
            Log.e(TAG, "Failed to parcel InvalidPANContinueOptions object", e);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InvalidPANContinueOptions{");
        sb.append("actionCode=").append(actionCode);
        sb.append('}');
        return sb.toString();
    }
}
