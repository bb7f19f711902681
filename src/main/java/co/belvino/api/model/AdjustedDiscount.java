/*
 * Records one discount change on an order: how it was adjusted, an amount, a custom name and a
 * String id, each possibly null. It travels through a Parcel as compressed JSON. writeToParcel
 * serializes the object with the Gson instance from Utils, compresses it with Utils.compress and
 * writes the byte count before the bytes; CREATOR reads both in that order to rebuild it.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class AdjustedDiscount implements Parcelable {


    private static final String TAG = "AdjustedDiscount";

    protected AdjustmentType adjustmentType;
    /**
     * Boxed Long, so null means no amount was given; unboxing it to long would throw
     * NullPointerException.
     */
    protected Long amount;
    protected String customName;
    /**
     * The id here is a String, unlike the Long id of AdjustedFee.
     */
    protected String id;

    public AdjustedDiscount(AdjustmentType adjustmentType, Long amount,
                            String customName, String id) {
        this();
        this.adjustmentType = adjustmentType;
        this.amount = amount;
        this.customName = customName;
        this.id = id;
    }

    public AdjustedDiscount() {
    }

    public AdjustmentType getAdjustmentType() {
        return adjustmentType;
    }

    public void setAdjustmentType(AdjustmentType adjustmentType) {
        this.adjustmentType = adjustmentType;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "AdjustedDiscount [adjustmentType=" + adjustmentType
                + ", amount=" + amount + ", customName=" + customName + ", id="
                + id + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long startMs = System.currentTimeMillis();
        try {

            String jsonString = Utils.getGsonObject().toJson(this);
            byte[] compressed = Utils.compress(jsonString);
            // The count lets createFromParcel allocate an array of exactly this length for
            // readByteArray.
            dest.writeInt(compressed.length);
            dest.writeByteArray(compressed);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startMs) + " size:" + jsonString.length() + " compressedSize:" + compressed.length);
        } catch (IOException e) {
            // If compression fails, only the stack trace is printed and nothing is written.
            e.printStackTrace();
        }
    }

    public static final Creator<AdjustedDiscount> CREATOR = new Creator<AdjustedDiscount>() {
        @Override
        public AdjustedDiscount[] newArray(int size) {
            return new AdjustedDiscount[size];
        }

        @Override
        public AdjustedDiscount createFromParcel(Parcel source) {
            long startMs = System.currentTimeMillis();
            // These reads are outside the try, so a malformed parcel throws from here rather than
            // returning null.
            int compressedLength = source.readInt();
            byte[] bytes = new byte[compressedLength];
            source.readByteArray(bytes);
            try {

                String jsonString = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + compressedLength + " json size:" + jsonString.length());
                AdjustedDiscount obj = Utils.getGsonObject().fromJson(jsonString, AdjustedDiscount.class);

                Log.d(TAG, " Gson Json string size:" + jsonString.length());

                long totalTime = System.currentTimeMillis() - startMs;
                Log.d(TAG, " MEASURE_TIME Total read time " + (totalTime));

                return obj;
            } catch (Exception e) {
                // Decompression or parse errors are printed and yield null.
                e.printStackTrace();
            }
            return null;
        }
    };

}
