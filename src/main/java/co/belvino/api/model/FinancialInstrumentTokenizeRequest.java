/*
 * Wraps a single UUID nonce for a tokenize call and makes it parcelable by round-tripping it
 * through compressed JSON. writeToParcel and CREATOR.createFromParcel mirror each other. One
 * writes an int length and then the compressed bytes, and the other reads them in that order and
 * decodes them back into this class with the same Gson from Utils.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.UUID;

public class FinancialInstrumentTokenizeRequest implements Parcelable {
    private static final String TAG = FinancialInstrumentTokenizeRequest.class.getSimpleName();

    /**
     * Gson's built-in UUID adapter writes this value as its standard hyphenated string, unless the
     * Gson from Utils registers a different adapter.
     */
    protected UUID nonce;

    public FinancialInstrumentTokenizeRequest(UUID nonce) {
        this();
        this.nonce = nonce;
    }

    public FinancialInstrumentTokenizeRequest() {
    }

    public UUID getNonce() {
        return nonce;
    }

    public void setNonce(UUID nonce) {
        this.nonce = nonce;
    }

    @Override
    public String toString() {
        return "FinancialInstrumentTokenizeRequest [nonce=" + nonce + "]";
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            Gson objectToJson = Utils.getGsonObject();
            String json = objectToJson.toJson(this);
            // Compression happens before any write, so an IOException here prints a trace and
            // leaves dest untouched by this object.
            byte[] byteArray = Utils.compress(json);
            // The length is written before the array so the reader knows how big a buffer to
            // allocate.
            dest.writeInt(byteArray.length);
            dest.writeByteArray(byteArray);
            long end = System.currentTimeMillis();
            long diff = end - start;
            Log.d(TAG, " MEASURE_TIME Total write time " + diff + " size:" + json.length() + " compressedSize:" + byteArray.length);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<FinancialInstrumentTokenizeRequest> CREATOR = new Parcelable.Creator<FinancialInstrumentTokenizeRequest>() {

        @Override
        public FinancialInstrumentTokenizeRequest createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();

            // The first int read must be the compressed length written above. The buffer is then
            // sized to exactly that many bytes for readByteArray.
            int size = source.readInt();
            byte[] byteArray = new byte[size];
            source.readByteArray(byteArray);
            // Failures in decompression or JSON parsing are printed and turn into a null return.
            // Exceptions from the reads above are not caught here.
            try {
                String json = Utils.decompress(byteArray);
                Log.d(TAG, " MEASURE_TIME Received bytes " + size + " json size:" + json.length());

                Gson jsonToObject = Utils.getGsonObject();
                FinancialInstrumentTokenizeRequest object = jsonToObject.fromJson(json, FinancialInstrumentTokenizeRequest.class);

                Log.d(TAG, " Gson Json string size:" + json.length());

                long end = System.currentTimeMillis();
                long diff = end - start;

                Log.d(TAG, " MEASURE_TIME Total read time " + diff);
                return object;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public FinancialInstrumentTokenizeRequest[] newArray(int size) {
            // Parcel calls this for typed arrays, and all slots begin as null.
            return new FinancialInstrumentTokenizeRequest[size];
        }
    };
}
