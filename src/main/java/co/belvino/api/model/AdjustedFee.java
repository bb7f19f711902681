/*
 * Describes one fee change on an order: the kind of adjustment, an amount, a name and two
 * identifiers, a Long id and a String idStr, each possibly null. It moves through a Parcel as
 * compressed JSON. writeToParcel serializes it with the Gson instance from Utils, passes the
 * string to Utils.compress and writes the byte count followed by the bytes. CREATOR reads the
 * count, fills a buffer of that size, and decompresses and parses it into a new instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class AdjustedFee implements Parcelable {

    private static final String TAG = "AdjustedFee";

    protected AdjustmentType adjustmentType;
    protected Long id;
    protected Long amount;
    /**
     * Stored separately from id; nothing here keeps the two in step, so each setter changes only
     * its own field.
     */
    protected String idStr;
    protected String name;

    /**
     * Assigns each argument as given; any of them may be null.
     */
    public AdjustedFee(AdjustmentType adjustmentType, Long id, Long amount,
                       String idStr, String name) {
        this();
        this.adjustmentType = adjustmentType;
        this.id = id;
        this.amount = amount;
        this.idStr = idStr;
        this.name = name;
    }

    public AdjustedFee() {
    }

    public AdjustmentType getAdjustmentType() {
        return adjustmentType;
    }

    public void setAdjustmentType(AdjustmentType adjustmentType) {
        this.adjustmentType = adjustmentType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getIdStr() {
        return idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "AdjustedFee [adjustmentType=" + adjustmentType + ", id=" + id
                + ", amount=" + amount + ", idStr=" + idStr + ", name=" + name
                + "]";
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
            // Written before the bytes so the reader knows what array size to allocate.
            dest.writeInt(compressed.length);
            dest.writeByteArray(compressed);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startMs) + " size:" + jsonString.length() + " compressedSize:" + compressed.length);
        } catch (IOException e) {
            // On IOException only the stack trace is printed, and the parcel gets nothing for this
            // fee.
            e.printStackTrace();
        }
    }

    public static final Creator<AdjustedFee> CREATOR = new Creator<AdjustedFee>() {
        @Override
        public AdjustedFee[] newArray(int size) {
            return new AdjustedFee[size];
        }

        @Override
        public AdjustedFee createFromParcel(Parcel source) {
            long startMs = System.currentTimeMillis();
            // These reads are outside the try, so their failures propagate instead of returning
            // null.
            int compressedLength = source.readInt();
            byte[] bytes = new byte[compressedLength];
            source.readByteArray(bytes);
            try {

                String jsonString = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + compressedLength + " json size:" + jsonString.length());
                AdjustedFee obj = Utils.getGsonObject().fromJson(jsonString, AdjustedFee.class);

                Log.d(TAG, " Gson Json string size:" + jsonString.length());

                long totalTime = System.currentTimeMillis() - startMs;
                Log.d(TAG, " MEASURE_TIME Total read time " + (totalTime));

                return obj;
            } catch (Exception e) {
                // Failures in decompressing or parsing are printed and turned into a null return.
                e.printStackTrace();
            }
            return null;
        }

    };

}
