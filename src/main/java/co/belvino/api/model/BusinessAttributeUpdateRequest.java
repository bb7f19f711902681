/*
 * Carries a ttl, a tid and a string value as a mutable bean that can pass through Android parcels.
 * Parcelling serializes the object to JSON with the Gson instance from Utils, compresses it, and
 * writes the length before the bytes. CREATOR reads the length, fills a byte array of that size,
 * then decompresses and parses it, returning null if those last two steps throw.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class BusinessAttributeUpdateRequest implements Parcelable {
    /**
     * Log tag for the parcelling timing messages.
     */
    private static final String TAG = "BusinessAttributeUpdateRequest";


    /**
     * All three fields are boxed or reference types, so each may be null, and nothing here checks
     * their values or ranges.
     */
    protected Long ttl;
    protected String tid;
    protected String value;

    // No args constructor for use in serialization

    public BusinessAttributeUpdateRequest() {
    }

    /**
     * @param ttl   The ttl
     * @param tid   The tid
     * @param value The value
     */
    public BusinessAttributeUpdateRequest(Long ttl, String tid, String value) {
        super();
        this.ttl = ttl;
        this.tid = tid;
        this.value = value;
    }

    /**
     * @return The ttl
     */
    public Long getTtl() {
        return ttl;
    }

    /**
     * @param ttl The ttl
     */
    public void setTtl(Long ttl) {
        this.ttl = ttl;
    }

    /**
     * @return The tid
     */
    public String getTid() {
        return tid;
    }

    /**
     * @param tid The tid
     */
    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * @return The value
     */
    public String getValue() {
        return value;
    }

    /**
     * @param value The value
     */
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Produces the int length followed by the compressed JSON bytes. An IOException from
     * compression is printed and the method returns without writing either item.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        long t = System.currentTimeMillis();
        try {
            String gsonString = Utils.getGsonObject().toJson(this);
            byte[] compressedData = Utils.compress(gsonString);
            // The length is written first because createFromParcel sizes its byte array from it.
            out.writeInt(compressedData.length);
            out.writeByteArray(compressedData);
            Log.d(TAG, " MEASURE_TIME Total write time "
                    + (System.currentTimeMillis() - t) + " size:" + gsonString.length() + " compressedSize:" + compressedData.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static final Parcelable.Creator<BusinessAttributeUpdateRequest> CREATOR = new Parcelable.Creator<BusinessAttributeUpdateRequest>() {

        @Override
        public BusinessAttributeUpdateRequest[] newArray(int size) {
            return new BusinessAttributeUpdateRequest[size];
        }

        @Override
        public BusinessAttributeUpdateRequest createFromParcel(Parcel in) {
            long t = System.currentTimeMillis();
            BusinessAttributeUpdateRequest businessAttributeUpdateRequest = null;
            // Reading the length and bytes happens outside the try, so errors there propagate to
            // the caller.
            int size = in.readInt();
            byte[] newBytes = new byte[size];
            in.readByteArray(newBytes);
            // Only decompression and parsing are inside the try; on failure the stack trace is
            // printed and null is returned.
            try {
                String json = Utils.decompress(newBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + size + " json size:" + json.length());
                businessAttributeUpdateRequest = Utils.getGsonObject().fromJson(json, BusinessAttributeUpdateRequest.class);
                Log.d(TAG, " Gson Json string size:" + json.length());
                Log.d(TAG, " MEASURE_TIME Total read time "
                        + (System.currentTimeMillis() - t));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return businessAttributeUpdateRequest;
        }
    };

    @Override
    public String toString() {
        // Prints all three fields as they are, with no masking.
        return "BusinessAttributeUpdateRequest [ttl=" + ttl + ", tid=" + tid
                + ", value=" + value + "]";
    }
}
