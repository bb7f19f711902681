/*
 * Holds a host reply made of a HostOnlineResult, an approval flag and raw TLV bytes, and parcels
 * it as one compressed JSON blob. writeToParcel serializes and compresses the object, then writes
 * the length followed by the bytes. CREATOR reads them in the same order, decompresses and parses
 * them, and returns null on any failure.
 */
package co.belvino.vendor.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.cardreader.BytesUtils;
import co.belvino.model.Utils;

import java.io.IOException;
import java.util.ConcurrentModificationException;

public class HostResponse implements Parcelable {

    private static final String TAG = HostResponse.class.getSimpleName();
    /**
     * Set independently of approved: nothing here keeps the two consistent, so a caller may pair
     * COMPLETED with approved false or leave this null.
     */
    private HostOnlineResult hostOnlineResult;
    private boolean approved;
    /**
     * Stored by reference through setTlvBytes and serialized into the parceled form along with the
     * private fields.
     */
    byte[] tlvBytes;

    public HostResponse() {
    }

    public HostOnlineResult getHostOnlineResult() {
        return hostOnlineResult;
    }

    public void setHostOnlineResult(HostOnlineResult hostOnlineResult) {
        this.hostOnlineResult = hostOnlineResult;
    }

    public boolean isApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public byte[] getTlvBytes() {
        return tlvBytes;
    }

    public void setTlvBytes(byte[] tlvBytes) {
        this.tlvBytes = tlvBytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            byte[] strBytes;
            strBytes = Utils.compress(Utils.getGsonObject().toJson(this));
            dest.writeInt(strBytes.length);
            dest.writeByteArray(strBytes);
        } catch (IOException e) {
            Log.e(TAG, "Failed to parcel HostResponse object", e);
        } catch (ConcurrentModificationException e) {
            Log.e(TAG, "Failed to parcel HostResponse object", e);
        }
    }

    public static final Creator<HostResponse> CREATOR
            = new Creator<HostResponse>() {
        @Override
        public HostResponse[] newArray(int size) {
            return new HostResponse[size];
        }

        @Override
        public HostResponse createFromParcel(Parcel in) {
            // Stays null when the length read, buffer fill, decompression or parsing fails; each
            // such error is only logged.
            HostResponse object = null;
            try {
                int pLength = in.readInt();
                byte[] serialized = new byte[pLength];
                in.readByteArray(serialized);
                String strObj;
                try {
                    strObj = Utils.decompress(serialized);
                    object = Utils.getGsonObject().fromJson(strObj, HostResponse.class);
                } catch (Exception ae) {
                    Log.e(TAG,
                            "Exception occurred while un-parceling HostResponse object", ae);
                }
            } catch (RuntimeException rte) {
                Log.e(TAG, "Error while un-parceling HostResponse object", rte);
            }
            return object;
        }
    };

    @Override
    public String toString() {
        // tlvBytes is printed through BytesUtils.bytesToStringNoSpace under the label tlvs.
        return "HostResponse{" +
                "hostOnlineResult=" + hostOnlineResult +
                ", approved=" + approved +
                ", tlvs=" + BytesUtils.bytesToStringNoSpace(tlvBytes) +
                '}';
    }
}
