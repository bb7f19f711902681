/*
 * Wraps a single Code value saying why a data entry step was skipped, and moves it between
 * components as a compressed JSON blob. writeToParcel serializes the object through
 * Utils.getGsonObject() and Utils.compress, then writes the length followed by the bytes. CREATOR
 * reads them back in that order and returns null if anything fails.
 */
package co.belvino.vendor.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.ConcurrentModificationException;

public class DataEntrySkipReason implements Parcelable {
    private static final String TAG = DataEntrySkipReason.class.getSimpleName();
    /**
     * Null until setCode is called, since no constructor sets it.
     */
    private Code code;

    /**
     * The only values the code field can hold besides null.
     */
    public enum Code {
        NOT_PRESENT,
        NOT_AVAILABLE,
        BY_PASSED,
        ILLEGIBLE
    }

    public Code getCode() {
        return code;
    }

    public void setCode(Code code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Failures during serialization or compression are logged and swallowed, so nothing is
        // written and the caller is not told.
        try {
            byte[] strBytes;
            strBytes = Utils.compress(Utils.getGsonObject().toJson(this));
            dest.writeInt(strBytes.length);
            dest.writeByteArray(strBytes);
        } catch (IOException e) {
            Log.e(TAG, "Failed to parcel DataEntrySkipReason object", e);
        } catch (ConcurrentModificationException e) {
            Log.e(TAG, "Failed to parcel DataEntrySkipReason object", e);
        }
    }

    @Override
    public String toString() {
        return "DataEntrySkipReason{" +
                "code=" + code +
                '}';
    }

    public static final Creator<DataEntrySkipReason> CREATOR
            = new Creator<DataEntrySkipReason>() {
        @Override
        public DataEntrySkipReason[] newArray(int size) {
            return new DataEntrySkipReason[size];
        }

        @Override
        public DataEntrySkipReason createFromParcel(Parcel in) {
            // Stays null for a negative or mismatched length or for undecodable data; both try
            // blocks only log.
            DataEntrySkipReason object = null;
            try {
                int pLength = in.readInt();
                byte[] serialized = new byte[pLength];
                in.readByteArray(serialized);
                String strObj;
                try {
                    strObj = Utils.decompress(serialized);
                    object = Utils.getGsonObject().fromJson(strObj, DataEntrySkipReason.class);
                } catch (Exception ae) {
                    Log.e(TAG,
                            "Exception occurred while un-parceling DataEntrySkipReason object", ae);
                }
            } catch (RuntimeException rte) {
                Log.e(TAG, "Error while un-parceling DataEntrySkipReason object", rte);
            }
            return object;
        }
    };
}
