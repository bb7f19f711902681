/*
 * Holds a brand record: a creation time, several text fields (scheme, brand, issuer bank, logo URL
 * and display name) and an id. CardBinInfo embeds this object. As a Parcelable it travels as one
 * compressed JSON blob instead of field by field. writeToParcel serializes and compresses through
 * Utils, then writes the length and the bytes. CREATOR reads them in that order, decompresses, and
 * parses a new instance. Both directions log their elapsed milliseconds.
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

public class CardBrand implements Parcelable {
    private static final String TAG = "CardBrand";
    protected Calendar createdAt;
    protected String scheme;
    protected String brand;
    protected String issuerBank;
    /**
     * Stored as a plain string. This class does not parse or check it.
     */
    protected String logoUrl;
    protected String displayName;
    protected UUID id;

    /**
     * Runs the empty constructor, then copies each reference into its field as given, with no
     * validation.
     */
    public CardBrand(Calendar createdAt, String scheme, String brand, String issuerBank, String logoUrl, String displayName, UUID id) {
        this();
        this.createdAt = createdAt;
        this.scheme = scheme;
        this.brand = brand;
        this.issuerBank = issuerBank;
        this.logoUrl = logoUrl;
        this.displayName = displayName;
        this.id = id;
    }

    /**
     * The empty constructor lets the JSON parser in createFromParcel create the object before it
     * sets the fields.
     */
    public CardBrand() {
    }

    public Calendar getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getIssuerBank() {
        return issuerBank;
    }

    public void setIssuerBank(String issuerBank) {
        this.issuerBank = issuerBank;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // A fresh formatter is made on each call. It uses a 12-hour clock with an AM/PM marker and
        // the default time zone, so 14:05 shows as 02:05 PM.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        StringBuilder builder = new StringBuilder();
        builder.append("CardBrand [");
        // A null createdAt prints null. Null strings elsewhere print null through append.
        builder.append("createdAt=").append(createdAt == null ? "null" : sdf.format(createdAt.getTime())).append(", ");
        builder.append("scheme=").append(scheme).append(", ");
        builder.append("brand=").append(brand).append(", ");
        builder.append("issuerBank=").append(issuerBank).append(", ");
        builder.append("logoUrl=").append(logoUrl).append(", ");
        builder.append("displayName=").append(displayName).append(", ");
        builder.append("id=").append(id).append("]");
        return builder.toString();
    }

    public static final Parcelable.Creator<CardBrand> CREATOR = new Parcelable.Creator<CardBrand>() {
        @Override
        public CardBrand[] newArray(int size) {
            return new CardBrand[size];
        }

        @Override
        public CardBrand createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();
            // Reads the count that writeToParcel put first and uses it to size the array.
            // readByteArray requires the array length to match the stored length.
            int length = source.readInt();
            byte[] bytes = new byte[length];// then create array of that size
            source.readByteArray(bytes);
            // Any exception from decompressing or parsing is printed and becomes a null return
            // value. Errors raised by readByteArray sit outside this block.
            try {
                String jsonStr = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + length + " json size:" + jsonStr.length());
                CardBrand model = Utils.getGsonObject().fromJson(jsonStr, CardBrand.class);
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
        // Zero means no file descriptors are part of the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            // All seven fields go into one JSON string before compression.
            String jsonStr = Utils.getGsonObject().toJson(this);
            byte[] compressed = Utils.compress(jsonStr);
            int length = compressed.length;
            // The length comes before the bytes because createFromParcel reads them in exactly
            // that order.
            dest.writeInt(length);
            dest.writeByteArray(compressed);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - start) + " size:" + jsonStr.length() + " compressedSize:" + length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
