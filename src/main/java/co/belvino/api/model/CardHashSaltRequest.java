/*
 * Holds a single string payload and passes it between components as a Parcelable. The string is
 * wrapped in JSON through Utils, compressed, and written as a length followed by the bytes.
 * CREATOR reads them in the same order to rebuild a new instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class CardHashSaltRequest implements Parcelable {
    private static final String TAG = "CardHashSaltRequest";
    /**
     * Kept exactly as given. This class never inspects or validates it.
     */
    protected String certPayload;

    public CardHashSaltRequest(String certPayload) {
        this();
        this.certPayload = certPayload;
    }

    public CardHashSaltRequest() {
    }

    public String getCertPayload() {
        return certPayload;
    }

    public void setCertPayload(String certPayload) {
        this.certPayload = certPayload;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CardHashSaltRequest [");
        // Prints the full payload string, or null when it is unset.
        builder.append("certPayload=").append(certPayload).append("]");
        return builder.toString();
    }

    public static final Parcelable.Creator<CardHashSaltRequest> CREATOR = new Parcelable.Creator<CardHashSaltRequest>() {
        @Override
        public CardHashSaltRequest[] newArray(int size) {
            return new CardHashSaltRequest[size];
        }

        @Override
        public CardHashSaltRequest createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();
            // Reads the byte count first and uses it to size the array. readByteArray needs an
            // exact length match.
            int length = source.readInt();
            byte[] bytes = new byte[length];// then create array of that size
            source.readByteArray(bytes);
            // Errors in decompressing or parsing are printed and the method returns null.
            try {
                String jsonStr = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + length + " json size:" + jsonStr.length());
                CardHashSaltRequest model = Utils.getGsonObject().fromJson(jsonStr, CardHashSaltRequest.class);
                Log.d(TAG, " Gson Json string size:" + jsonStr.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - start));
                return model;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are included.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            // Even this single field goes through JSON and compression, like every other model
            // here.
            String jsonStr = Utils.getGsonObject().toJson(this);
            byte[] compressed = Utils.compress(jsonStr);
            int length = compressed.length;
            // Writes the length before the array, which is the order createFromParcel reads.
            dest.writeInt(length);
            dest.writeByteArray(compressed);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - start) + " size:" + jsonStr.length() + " compressedSize:" + length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
