/*
 * Carries the msrRetry and flushMSRData flags as a Parcelable. writeToParcel turns the object into
 * Gson JSON, compresses it, and writes the byte count followed by the bytes. CREATOR reads the
 * count, fills a buffer of that size, decompresses it and parses it back. Both sides depend on
 * that order and on the same Gson setup.
 */
package co.belvino.cardreader;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.ConcurrentModificationException;

public class MSRRetry implements Parcelable {

    private static final String TAG = MSRRetry.class.getSimpleName();
    private boolean msrRetry;
    private boolean flushMSRData;

    public boolean isMsrRetry() {
        return msrRetry;
    }

    public void setMsrRetry(boolean msrRetry) {
        this.msrRetry = msrRetry;
    }

    public boolean isFlushMSRData() {
        return flushMSRData;
    }

    public void setFlushMSRData(boolean flushMSRData) {
        this.flushMSRData = flushMSRData;
    }

    @Override
    public String toString() {
        return "MSRRetry{" +
                "msrRetry=" + msrRetry +
                ", flushMSRData=" + flushMSRData +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {

            // The fields reach the parcel only through this compressed JSON form, not through
            // individual Parcel writes.
            byte[] temp = Utils.compress(Utils.getGsonObject().toJson(this));
            dest.writeInt(temp.length);
            dest.writeByteArray(temp);
        } catch (IOException e) {
            // Errors are logged and swallowed, so writeToParcel never throws them to its caller.
            Log.e(TAG, "Failed to parcel MSRRetry object", e);
        } catch (ConcurrentModificationException c) {
            Log.e(TAG, "Failed to parcel MSRRetry object", c);
        }
    }

    public static final Creator<MSRRetry> CREATOR = new Creator<MSRRetry>() {

        public MSRRetry createFromParcel(Parcel in) {
            MSRRetry msrRetry = null;
            try {
                // The buffer is sized from the prefix written by writeToParcel; a negative value
                // throws NegativeArraySizeException, which the outer handler catches.
                byte[] data = new byte[in.readInt()];
                in.readByteArray(data);
                try {

                    String uncompressed = Utils.decompress(data);

                    // The inner handler catches decompression or JSON errors, and msrRetry stays
                    // null.
                    msrRetry = Utils.getGsonObject().fromJson(uncompressed, MSRRetry.class);
                } catch (Exception e) {
                    Log.e(TAG, "Exception occurred while un-parceling MSRRetry object", e);
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "Error while un-parceling MSRRetry object", e);
            }

            // Null means unparcelling failed, and callers must check for it.
            return msrRetry;
        }

        public MSRRetry[] newArray(int size) {
            return new MSRRetry[size];
        }
    };

}
