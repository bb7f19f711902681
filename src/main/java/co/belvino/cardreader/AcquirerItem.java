/*
 * Builds an acquirer name and ID from a list of TLV entries and lets the result travel between
 * Android components as a Parcelable. parseAcquirerItem scans the TLVs for the two acquirer tags
 * in PaymentTags and fills the matching fields. To write a parcel, the code takes the Gson JSON of
 * the object, compresses it, and writes a byte count followed by the bytes; CREATOR reads them
 * back in that order.
 */
package co.belvino.cardreader;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.List;

public class AcquirerItem implements Parcelable{

    private static final String TAG = "AcquirerItem";
    String acquirerName;
    String acquirerId;

    /**
     * Tags are compared by their raw bytes. A later TLV with the same tag overwrites the earlier
     * value, and a tag that never appears leaves its field null. The name is decoded with the
     * platform default charset.
     */
    public static AcquirerItem parseAcquirerItem(List<TLV> appData) throws UnsupportedEncodingException {
        AcquirerItem aiItem = new AcquirerItem();
        for (TLV tlv : appData) {
            if (Arrays.equals(PaymentTags.ACQUIRER_NAME.getTagBytes(), tlv.getTag().getTagBytes())) {
                aiItem.setAcquirerName(new String(tlv.getValueBytes()));
                Log.d(TAG, "getting acquirer name: "+new String(tlv.getValueBytes()));
            }
            if (Arrays.equals(PaymentTags.ACQUIRER_ID.getTagBytes(), tlv.getTag().getTagBytes())) {
                aiItem.setAcquirerId(BytesUtils.bytesToStringNoSpace(tlv.getValueBytes()));
                Log.d(TAG, "getting acquirer id: "+BytesUtils.bytesToStringNoSpace(tlv.getValueBytes()));
            }
        }
        return aiItem;
    }

    public String getAcquirerName() {
        return acquirerName;
    }

    public void setAcquirerName(String acquirerName) {
        this.acquirerName = acquirerName;
    }

    public String getAcquirerId() {
        return acquirerId;
    }

    public void setAcquirerId(String acquirerId) {
        this.acquirerId = acquirerId;
    }

    public static final Parcelable.Creator<AcquirerItem> CREATOR = new Parcelable.Creator<AcquirerItem>() {
        @Override
        public AcquirerItem[] newArray(int size) {
            return new AcquirerItem[size];
        }

        @Override
        public AcquirerItem createFromParcel(Parcel parcel) {

            try {
                // The outer try catches runtime failures from the parcel reads, such as a recorded
                // length that differs from the array size. The inner try catches decompression and
                // Gson errors. In both cases the error is logged and null is returned.
                int length = parcel.readInt();
                byte[] compressedJsonBytes = new byte[length];
                parcel.readByteArray(compressedJsonBytes);
                String uncompressedJsonString = null;
                try {
                    uncompressedJsonString = Utils.decompress(compressedJsonBytes);
                    AcquirerItem acquirerItem = Utils.getGsonObject().fromJson(uncompressedJsonString, AcquirerItem.class);
                    return acquirerItem;
                } catch (Exception e) {
                    Log.e(TAG, "Exception occurred while un-parceling ApplicationItem object", e);
                }

            }catch (RuntimeException re) {
                Log.e(TAG, "Error while un-parceling ApplicationItem object", re);
            }
            return null;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // If JSON building or compression fails with either caught exception, the error is logged
        // and nothing is written, so the reader finds no byte count where it expects one.
        try {
            String jsonString = Utils.getGsonObject().toJson(this);
            byte[] compressedJsonBytes = Utils.compress(jsonString);
            out.writeInt(compressedJsonBytes.length);
            out.writeByteArray(compressedJsonBytes);
        } catch (IOException e) {
            Log.e(TAG, "Failed to parcel AcquirerItem object", e);
        } catch (ConcurrentModificationException ce) {
            Log.e(TAG, "Failed to parcel AcquirerItem object", ce);
        }
    }
}
