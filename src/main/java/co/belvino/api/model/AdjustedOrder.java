/*
 * Groups the adjustments applied to an order: a tax-exempt flag plus lists of adjusted discounts,
 * fees and order items. The whole tree goes through a Parcel as one document. writeToParcel
 * serializes this object, nested lists included, into JSON with the Gson instance from Utils,
 * compresses it with Utils.compress, and writes the byte count then the bytes; CREATOR reads them
 * back in the same order. The elements' own writeToParcel methods are not called along this path.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;

public class AdjustedOrder implements Parcelable {

    private static final String TAG = "AdjustedOrder";

    /**
     * Boxed, so null stands for no value; isAdjustedTaxExempted returns it as is, and unboxing
     * null throws NullPointerException.
     */
    protected Boolean adjustedTaxExempted;
    protected List<AdjustedDiscount> adjustedDiscounts;
    protected List<AdjustedFee> adjustedFees;
    protected List<AdjustedOrderItem> adjustedOrderItems;

    /**
     * Stores each argument as given with no copying, so later changes to a passed list show
     * through here.
     */
    public AdjustedOrder(Boolean adjustedTaxExempted,
                         List<AdjustedDiscount> adjustedDiscounts,
                         List<AdjustedFee> adjustedFees,
                         List<AdjustedOrderItem> adjustedOrderItems) {
        this();
        this.adjustedTaxExempted = adjustedTaxExempted;
        this.adjustedDiscounts = adjustedDiscounts;
        this.adjustedFees = adjustedFees;
        this.adjustedOrderItems = adjustedOrderItems;
    }

    public AdjustedOrder() {
    }

    public Boolean isAdjustedTaxExempted() {
        return adjustedTaxExempted;
    }

    public void setAdjustedTaxExempted(Boolean adjustedTaxExempted) {
        this.adjustedTaxExempted = adjustedTaxExempted;
    }

    public List<AdjustedDiscount> getAdjustedDiscounts() {
        return adjustedDiscounts;
    }

    public void setAdjustedDiscounts(List<AdjustedDiscount> adjustedDiscounts) {
        this.adjustedDiscounts = adjustedDiscounts;
    }

    public List<AdjustedFee> getAdjustedFees() {
        return adjustedFees;
    }

    public void setAdjustedFees(List<AdjustedFee> adjustedFees) {
        this.adjustedFees = adjustedFees;
    }

    public List<AdjustedOrderItem> getAdjustedOrderItems() {
        return adjustedOrderItems;
    }

    public void setAdjustedOrderItems(
            List<AdjustedOrderItem> adjustedOrderItems) {
        this.adjustedOrderItems = adjustedOrderItems;
    }

    @Override
    public String toString() {
        // Lists print through List.toString, which uses each element's toString; an
        // AdjustedDiscount element appears as AdjustedDiscount [adjustmentType=..., amount=...,
        // customName=..., id=...].
        return "AdjustedOrder [adjustedTaxExempted=" + adjustedTaxExempted
                + ", adjustedDiscounts=" + adjustedDiscounts + ", adjustedFees="
                + adjustedFees + ", adjustedOrderItems=" + adjustedOrderItems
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
            // The byte count goes first so createFromParcel can size its buffer to match before
            // calling readByteArray.
            dest.writeInt(compressed.length);
            dest.writeByteArray(compressed);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startMs) + " size:" + jsonString.length() + " compressedSize:" + compressed.length);
        } catch (IOException e) {
            // On IOException only the stack trace is printed and nothing is written.
            e.printStackTrace();
        }
    }

    public static final Creator<AdjustedOrder> CREATOR = new Creator<AdjustedOrder>() {
        @Override
        public AdjustedOrder[] newArray(int size) {
            return new AdjustedOrder[size];
        }

        @Override
        public AdjustedOrder createFromParcel(Parcel source) {
            long startMs = System.currentTimeMillis();
            // Reads the count and fills a buffer of that size; these reads are outside the try, so
            // their failures propagate.
            int compressedLength = source.readInt();
            byte[] bytes = new byte[compressedLength];
            source.readByteArray(bytes);
            try {

                String jsonString = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + compressedLength + " json size:" + jsonString.length());
                AdjustedOrder obj = Utils.getGsonObject().fromJson(jsonString, AdjustedOrder.class);

                Log.d(TAG, " Gson Json string size:" + jsonString.length());

                long totalTime = System.currentTimeMillis() - startMs;
                Log.d(TAG, " MEASURE_TIME Total read time " + (totalTime));

                return obj;
            } catch (Exception e) {
                // Decompression or parse failures are printed and null is returned.
                e.printStackTrace();
            }
            return null;
        }
    };

}
