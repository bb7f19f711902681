/*
 * Holds a span of Long values, minBin to maxBin, together with a brand object, a product object, a
 * priority, a creation time and an id, and carries it between Android components as a Parcelable.
 * Parceling does not write the fields one by one. writeToParcel turns the whole object into JSON
 * with the shared serializer from Utils, compresses that string, and writes the byte count
 * followed by the bytes. CREATOR.createFromParcel reads those two items back in the same order,
 * decompresses them and parses the JSON into a new instance. Both directions log how many
 * milliseconds they took.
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

public class CardBinInfo implements Parcelable {
    private static final String TAG = "CardBinInfo";
    /**
     * This is a boxed Boolean, so it may be null. isGeneric returns it unchanged, and a caller
     * that unboxes a null result gets a NullPointerException.
     */
    protected Boolean generic;
    protected Calendar createdAt;
    protected CardBrand cardBrand;
    protected CardProduct cardProduct;
    protected Integer priority;
    /**
     * Nothing in this class checks that minBin is set, or that it is not above maxBin.
     */
    protected Long minBin;
    protected Long maxBin;
    protected UUID id;

    /**
     * Calls the empty no-argument constructor, then assigns every argument as given. There is no
     * validation and no copying, so the Calendar object stays shared with the caller.
     */
    public CardBinInfo(Boolean generic, Calendar createdAt, CardBrand cardBrand, CardProduct cardProduct, Integer priority, Long minBin, Long maxBin, UUID id) {
        this();
        this.generic = generic;
        this.createdAt = createdAt;
        this.cardBrand = cardBrand;
        this.cardProduct = cardProduct;
        this.priority = priority;
        this.minBin = minBin;
        this.maxBin = maxBin;
        this.id = id;
    }

    /**
     * The JSON parser in createFromParcel can use this constructor to build an instance before it
     * fills in the fields.
     */
    public CardBinInfo() {
    }

    public Boolean isGeneric() {
        return generic;
    }

    public void setGeneric(Boolean generic) {
        this.generic = generic;
    }

    public Calendar getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }

    public CardBrand getCardBrand() {
        return cardBrand;
    }

    public void setCardBrand(CardBrand cardBrand) {
        this.cardBrand = cardBrand;
    }

    public CardProduct getCardProduct() {
        return cardProduct;
    }

    public void setCardProduct(CardProduct cardProduct) {
        this.cardProduct = cardProduct;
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

    @Override
    public String toString() {
        // A new formatter is built on every call. The pattern uses a 12-hour clock with an AM/PM
        // marker, so 14:05 prints as 02:05 PM. It formats in the formatter's default time zone,
        // not the Calendar's own zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        StringBuilder builder = new StringBuilder();
        builder.append("CardBinInfo [");
        builder.append("generic=").append(generic).append(", ");
        // A null createdAt prints the word null and skips getTime. Other null fields print null
        // through StringBuilder.append.
        builder.append("createdAt=").append(createdAt == null ? "null" : sdf.format(createdAt.getTime())).append(", ");
        builder.append("cardBrand=").append(cardBrand).append(", ");
        builder.append("cardProduct=").append(cardProduct).append(", ");
        builder.append("priority=").append(priority).append(", ");
        builder.append("minBin=").append(minBin).append(", ");
        builder.append("maxBin=").append(maxBin).append(", ");
        builder.append("id=").append(id).append("]");
        return builder.toString();
    }

    public static final Creator<CardBinInfo> CREATOR = new Creator<CardBinInfo>() {
        @Override
        public CardBinInfo[] newArray(int size) {
            return new CardBinInfo[size];
        }

        @Override
        public CardBinInfo createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();
            // The count that writeToParcel wrote comes first and sets the array size.
            // readByteArray fills an existing array only when that array's length matches the
            // stored length.
            int length = source.readInt();
            byte[] bytes = new byte[length];// then create array of that size
            source.readByteArray(bytes);
            // Any failure while decompressing or parsing is printed and the method returns null,
            // so code that uses the creator must expect null. A length mismatch in readByteArray
            // happens before this try block and is not caught here.
            try {
                String jsonStr = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + length + " json size:" + jsonStr.length());
                CardBinInfo model = Utils.getGsonObject().fromJson(jsonStr, CardBinInfo.class);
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
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            // Serializes the whole object, nested brand and product included, into one string.
            // Their own writeToParcel methods are never called.
            String jsonStr = Utils.getGsonObject().toJson(this);
            byte[] compressed = Utils.compress(jsonStr);
            int length = compressed.length;
            // The length goes in before the array so the reader can allocate a buffer of the right
            // size. createFromParcel depends on this exact order: the int first, then the bytes.
            dest.writeInt(length);
            dest.writeByteArray(compressed);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - start) + " size:" + jsonStr.length() + " compressedSize:" + length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
