/*
 * Holds a minBin to maxBin span of Long values with a priority, a creation time, its own id, and
 * the UUIDs of a brand and a product. It stores those UUIDs instead of the brand and product
 * objects. It passes between Android components as a Parcelable. writeToParcel serializes the
 * object to JSON through Utils, compresses it, and writes the compressed size followed by the
 * bytes. CREATOR reverses those steps, in the same order, to rebuild a new instance. Each
 * direction logs its duration in milliseconds.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

public class CardBinRange implements Parcelable {
    private static final String TAG = "CardBinRange";
    protected Calendar createdAt;
    protected Integer priority;
    /**
     * No check in this class ties minBin and maxBin together. Either may be null, and minBin may
     * exceed maxBin.
     */
    protected Long minBin;
    protected Long maxBin;
    protected UUID id;
    /**
     * Only the UUID is kept here. Finding the matching brand or product is left to the caller.
     */
    protected UUID cardBrandId;
    protected UUID cardProductId;

    /**
     * Assigns each argument directly after the empty constructor runs. The Calendar reference is
     * kept, not copied.
     */
    public CardBinRange(Calendar createdAt, Integer priority, Long minBin, Long maxBin, UUID id, UUID cardBrandId, UUID cardProductId) {
        this();
        this.createdAt = createdAt;
        this.priority = priority;
        this.minBin = minBin;
        this.maxBin = maxBin;
        this.id = id;
        this.cardBrandId = cardBrandId;
        this.cardProductId = cardProductId;
    }

    public CardBinRange() {
    }

    public Calendar getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Long getMinBin() {
        return minBin;
    }

    public void setMinBin(Long minBin) {
        this.minBin = minBin;
    }

    public Long getMaxBin() {
        return maxBin;
    }

    public void setMaxBin(Long maxBin) {
        this.maxBin = maxBin;
    }

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public UUID getCardBrandId() {
        return cardBrandId;
    }

    public void setCardBrandId(UUID cardBrandId) {
        this.cardBrandId = cardBrandId;
    }

    public UUID getCardProductId() {
        return cardProductId;
    }

    public void setCardProductId(UUID cardProductId) {
        this.cardProductId = cardProductId;
    }

    @Override
    public String toString() {
        // The pattern prints a 12-hour time with AM or PM, for example 02:05 PM for 14:05, in the
        // formatter's default time zone. A fresh formatter is made on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        StringBuilder builder = new StringBuilder();
        builder.append("CardBinRange [");
        // A null createdAt is written as null instead of being dereferenced.
        builder.append("createdAt=").append(createdAt == null ? "null" : sdf.format(createdAt.getTime())).append(", ");
        builder.append("priority=").append(priority).append(", ");
        builder.append("minBin=").append(minBin).append(", ");
        builder.append("maxBin=").append(maxBin).append(", ");
        builder.append("id=").append(id).append(", ");
        builder.append("cardBrandId=").append(cardBrandId).append(", ");
        builder.append("cardProductId=").append(cardProductId).append("]");
        return builder.toString();
    }

    public static final Parcelable.Creator<CardBinRange> CREATOR = new Parcelable.Creator<CardBinRange>() {
        @Override
        public CardBinRange[] newArray(int size) {
            return new CardBinRange[size];
        }

        @Override
        public CardBinRange createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();
            // The explicit int written by writeToParcel sizes the buffer. readByteArray into a
            // preallocated array needs a matching stored length.
            int length = source.readInt();
            byte[] bytes = new byte[length];// then create array of that size
            source.readByteArray(bytes);
            // Decompression or parsing errors are printed and turned into a null return value. A
            // mismatch raised by readByteArray falls outside this try block.
            try {
                String jsonStr = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + length + " json size:" + jsonStr.length());
                CardBinRange model = Utils.getGsonObject().fromJson(jsonStr, CardBinRange.class);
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
        // Zero declares that the contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            // The whole object becomes a single JSON string; the UUID references go in with it.
            String jsonStr = Utils.getGsonObject().toJson(this);
            byte[] compressed = Utils.compress(jsonStr);
            int length = compressed.length;
            // Writes the size first and the bytes second, which is the order createFromParcel
            // reads them.
            dest.writeInt(length);
            dest.writeByteArray(compressed);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - start) + " size:" + jsonStr.length() + " compressedSize:" + length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
