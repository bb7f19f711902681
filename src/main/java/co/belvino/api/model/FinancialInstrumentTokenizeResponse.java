/*
 * Holds the payment token returned by a tokenize call and makes it parcelable. The whole object is
 * encoded as JSON with the Gson from Utils, compressed, and written as a length followed by the
 * bytes. CREATOR reads those two items in the same order, decompresses them and decodes a new
 * instance, so the write and read paths must stay in step.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

public class FinancialInstrumentTokenizeResponse implements Parcelable {
    private static final String TAG = FinancialInstrumentTokenizeResponse.class.getSimpleName();

    protected String paymentToken;

    /**
     * this() runs the empty constructor first, then the token is stored exactly as given, null
     * included.
     */
    public FinancialInstrumentTokenizeResponse(String paymentToken) {
        this();
        this.paymentToken = paymentToken;
    }

    public FinancialInstrumentTokenizeResponse() {
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    @Override
    public String toString() {
        return "FinancialInstrumentTokenizeResponse [paymentToken=" + paymentToken + "]";
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are carried, only an int and a byte array.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The timing here covers encoding, compression and writing, and is used only for the debug
        // log.
        long start = System.currentTimeMillis();
        try {
            Gson objectToJson = Utils.getGsonObject();
            String json = objectToJson.toJson(this);
            // An IOException from compression happens before writeInt, so the trace is printed and
            // dest gets nothing from this object.
            byte[] byteArray = Utils.compress(json);
            // The length prefix tells createFromParcel how large a buffer to allocate before it
            // reads the bytes.
            dest.writeInt(byteArray.length);
            dest.writeByteArray(byteArray);
            long end = System.currentTimeMillis();
            long diff = end - start;
            Log.d(TAG, " MEASURE_TIME Total write time " + diff + " size:" + json.length() + " compressedSize:" + byteArray.length);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<FinancialInstrumentTokenizeResponse> CREATOR = new Parcelable.Creator<FinancialInstrumentTokenizeResponse>() {

        @Override
        public FinancialInstrumentTokenizeResponse createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();

            // The int read first is the compressed length, and the buffer is sized to exactly that
            // many bytes.
            int size = source.readInt();
            byte[] byteArray = new byte[size];
            source.readByteArray(byteArray);
            // Any exception from decompression or Gson decoding ends in a printed trace and a null
            // return. Errors from the reads above propagate.
            try {
                String json = Utils.decompress(byteArray);
                Log.d(TAG, " MEASURE_TIME Received bytes " + size + " json size:" + json.length());

                Gson jsonToObject = Utils.getGsonObject();
                FinancialInstrumentTokenizeResponse object = jsonToObject.fromJson(json, FinancialInstrumentTokenizeResponse.class);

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
        public FinancialInstrumentTokenizeResponse[] newArray(int size) {
            // The returned array holds nulls until Parcel fills it.
            return new FinancialInstrumentTokenizeResponse[size];
        }
    };
}
