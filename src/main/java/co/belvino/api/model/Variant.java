/*
 * Holds one product variant's data as a plain bean: a default flag, two timestamps, a price,
 * inventory and variation lists, a SKU and a UPC. It also lets Android pass the variant between
 * components as a Parcelable. To write a parcel, the code turns the whole object into JSON with
 * the shared Gson instance from Utils, compresses that text, and writes the byte count followed by
 * the bytes. CREATOR reverses the same steps in the same order. Gson reads and writes the
 * protected fields directly, so the getters and setters play no part in the parcel form.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Product variant
 */
public class Variant implements Parcelable {

    protected Boolean defaultVariant;
    protected java.util.Calendar createdAt;
    protected java.util.Calendar updatedAt;
    protected CurrencyAmount price;
    /**
     * The lists are stored and returned by reference, since the setters and getters neither copy
     * nor wrap them, so changes made through a returned list affect this variant.
     */
    protected List<Inventory> inventory;
    protected List<ProductVariation> variations;
    protected List<SelectableVariation> selectableVariations;
    protected String sku;
    protected String upc;

    private static final String TAG = "Variant";

    /**
     * Assigns every field from the arguments as given. this() runs the empty no-argument
     * constructor, so no defaults are applied and null arguments stay null.
     */
    public Variant(Boolean defaultVariant, Calendar createdAt, Calendar updatedAt, CurrencyAmount price, List<Inventory> inventory, List<ProductVariation> variations, List<SelectableVariation> selectableVariations, String sku, String upc) {
        this();
        this.defaultVariant = defaultVariant;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.price = price;
        this.inventory = inventory;
        this.variations = variations;
        this.selectableVariations = selectableVariations;
        this.sku = sku;
        this.upc = upc;
    }

    /**
     * Left empty so that Gson, which uses an available no-argument constructor, can create an
     * instance in createFromParcel and then fill its fields.
     */
    public Variant () {

    }


    /**
     * Default variant
     */
    public Boolean isDefaultVariant() {
        // Returns the boxed value, which is null when never set or absent from the JSON; unboxing
        // it straight into a boolean would throw NullPointerException.
        return defaultVariant;
    }

    /**
     * Default variant
     */
    public void setDefaultVariant(Boolean defaultVariant) {
        this.defaultVariant = defaultVariant;
    }

    /**
     * Creation date
     */
    public java.util.Calendar getCreatedAt() {
        return createdAt;
    }

    /**
     * Creation date
     */
    public void setCreatedAt(java.util.Calendar createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Updated date
     */
    public java.util.Calendar getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Updated date
     */
    public void setUpdatedAt(java.util.Calendar updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Price
     */
    public CurrencyAmount getPrice() {
        return price;
    }

    /**
     * Price
     */
    public void setPrice(CurrencyAmount price) {
        this.price = price;
    }

    /**
     * Inventory
     */
    public List<Inventory> getInventory() {
        return inventory;
    }

    /**
     * Inventory
     */
    public void setInventory(List<Inventory> inventory) {
        this.inventory = inventory;
    }

    /**
     * Variations
     */
    public List<ProductVariation> getVariations() {
        return variations;
    }

    /**
     * Variations
     */
    public void setVariations(List<ProductVariation> variations) {
        this.variations = variations;
    }

    /**
     * Selectable variations
     */
    public List<SelectableVariation> getSelectableVariations() {
        return selectableVariations;
    }

    /**
     * Selectable variations
     */
    public void setSelectableVariations(List<SelectableVariation> selectableVariations) {
        this.selectableVariations = selectableVariations;
    }

    /**
     * Product SKU
     */
    public String getSku() {
        return sku;
    }

    /**
     * Product SKU
     */
    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Product UPC
     */
    public String getUpc() {
        return upc;
    }

    /**
     * Product UPC
     */
    public void setUpc(String upc) {
        this.upc = upc;
    }

    @Override
    public String toString() {
        // A new formatter is built on each call. The pattern uses hh with the a marker, so a time
        // of 14:05 prints as 02:05 PM, with no seconds or time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        StringBuilder sb = new StringBuilder();
        sb.append("Variant");
        sb.append(" [");
        sb.append("defaultVariant=").append(defaultVariant);
        sb.append(", ");
        // A null timestamp prints as the text null instead of being formatted.
        sb.append("createdAt=").append((createdAt == null) ? "null" : sdf.format(createdAt.getTime()));
        sb.append(", ");
        sb.append("updatedAt=").append((updatedAt == null) ? "null" : sdf.format(updatedAt.getTime()));
        sb.append(", ");
        sb.append("price=").append(price);
        sb.append(", ");
        sb.append("inventory=").append(inventory);
        sb.append(", ");
        sb.append("variations=").append(variations);
        sb.append(", ");
        sb.append("selectableVariations=").append(selectableVariations);
        sb.append(", ");
        sb.append("sku=").append(sku);
        sb.append(", ");
        sb.append("upc=").append(upc);
        sb.append("]");
        return sb.toString();
    }

    public static final Creator<co.belvino.api.model.Variant> CREATOR = new Creator<co.belvino.api.model.Variant>() {
        @Override
        public co.belvino.api.model.Variant[] newArray(int size) {
            return new co.belvino.api.model.Variant[size];
        }

        @Override
        public co.belvino.api.model.Variant createFromParcel(Parcel parcel) {

            // Reading must mirror writeToParcel: first the int byte count, then a byte array sized
            // from it. readByteArray throws if that size differs from the length the parcel
            // recorded, and these reads sit outside the try block.
            long startTime = System.currentTimeMillis();
            int length = parcel.readInt();
            byte[] compressedJsonBytes = new byte[length];
            parcel.readByteArray(compressedJsonBytes);
            String uncompressedJsonString = null;
            try {
                // If decompression or JSON parsing fails, the stack trace is printed and the
                // creator returns null instead of a Variant.
                uncompressedJsonString = Utils.decompress(compressedJsonBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + length + " json size:" + uncompressedJsonString.length());
                co.belvino.api.model.Variant data = Utils.getGsonObject().fromJson(uncompressedJsonString, co.belvino.api.model.Variant.class);
                Log.d(TAG, " Gson Json string size:" + uncompressedJsonString.length());
                // The elapsed time covers reading, decompressing and parsing, and it is only
                // logged.
                long readTime = System.currentTimeMillis() - startTime;
                Log.d(TAG, " MEASURE_TIME Total read time " + readTime);
                return data;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    };

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only an int and a byte array, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        long startTime = System.currentTimeMillis();
        try {
            // Gson serialises the instance fields; the static TAG and CREATOR are left out,
            // because Gson skips static fields by default.
            String jsonString = Utils.getGsonObject().toJson(this);
            byte[] compressedJsonBytes = Utils.compress(jsonString);
            // The length goes first so createFromParcel can size its array before reading the
            // bytes. If compress throws IOException, the trace is printed and nothing is written
            // for this object.
            out.writeInt(compressedJsonBytes.length);
            out.writeByteArray(compressedJsonBytes);
            long writeTime = System.currentTimeMillis() - startTime;
            Log.d(TAG, " MEASURE_TIME Total write time " + writeTime + " size:" + jsonString.length() + " compressedSize:" + compressedJsonBytes.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
