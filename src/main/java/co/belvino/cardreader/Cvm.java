/*
 * Holds a verification method outcome: its CVMType, a retry flag and a count of retries left. It
 * is passed between Android components as a Parcelable. writeToParcel does not write the fields
 * one by one: it turns the object into JSON with the shared Gson instance, compresses that, and
 * writes the byte count followed by the bytes. CREATOR undoes the same steps in the same order, so
 * any change to one side must be matched on the other.
 */
package co.belvino.cardreader;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.ConcurrentModificationException;

public class Cvm implements Parcelable {

    private final static String TAG = Cvm.class.getSimpleName();
    private boolean retry;
    private int retriesLeft;
    private CVMType cvmType;

    public Cvm() {
    }

    public boolean isRetry() {
        return retry;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public int getRetriesLeft() {
        return retriesLeft;
    }

    public void setRetriesLeft(int retriesLeft) {
        this.retriesLeft = retriesLeft;
    }

    public CVMType getCvmType() {
        return cvmType;
    }

    public void setCvmType(CVMType cvmType) {
        this.cvmType = cvmType;
    }

    @Override
    public String toString() {
        return "Cvm{" +
                "retry=" + retry +
                ", retriesLeft=" + retriesLeft +
                ", cvmType=" + cvmType +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {

            byte[] temp = Utils.compress(Utils.getGsonObject().toJson(this));
            // The length goes first so that createFromParcel can allocate a buffer of exactly this
            // size, which readByteArray needs.
            dest.writeInt(temp.length);
            dest.writeByteArray(temp);
        } catch (IOException e) {
            // Compression and serialisation errors are only logged, never thrown, so the caller is
            // not told that parcelling failed.
            Log.e(TAG, "Failed to parcel Cvm object", e);
        } catch (ConcurrentModificationException c) {
            Log.e(TAG, "Failed to parcel Cvm object", c);
        }

    }

    public static final Creator<Cvm> CREATOR = new Creator<Cvm>() {
        public Cvm createFromParcel(Parcel in) {
            Cvm cvm = null;
            try {
                // A negative or corrupt length throws here, and the outer RuntimeException handler
                // logs it.
                byte[] data = new byte[in.readInt()];
                in.readByteArray(data);
                try {

                    String uncompressed = Utils.decompress(data);

                    // Gson sets the fields directly; any field missing from the JSON keeps its
                    // default value.
                    cvm = Utils.getGsonObject().fromJson(uncompressed, Cvm.class);
                } catch (Exception e) {
                    Log.e(TAG, "Exception occurred while un-parceling Cvm object", e);
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "Error while un-parceling Cvm object", e);
            }

            // Returns null when any step fails, so callers must handle a null Cvm.
            return cvm;
        }

        public Cvm[] newArray(int size) {
            return new Cvm[size];
        }
    };

}
