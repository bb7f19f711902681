/*
 * Holds one order line with its price, quantity, name, id, adjustment type and lists of discounts,
 * fees, variants and taxes, and passes it between Android components as a Parcelable.
 * writeToParcel turns the whole object into a JSON string with the converter from Utils,
 * compresses it, and writes a length int followed by the compressed bytes. CREATOR undoes those
 * steps in the same order. Any change to one side of that encoding must be matched on the other.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;

public class AdjustedOrderItem implements Parcelable {
	private static final String TAG = "AdjustedOrderItem";
	
	protected Long unitPrice;

	protected String name;

	protected List<AdjustedDiscount> adjustedDiscounts;

	protected List<AdjustedFee> adjustedFees;

	protected List<AdjustedVariant> adjustedVariants;
	
	protected List<AdjustedOrderItemTax> adjustedOrderItemTaxes;
	
	
	protected Integer id;
	
	protected AdjustmentType adjustmentType;
	
	protected Float quantity;

	/**
	 * Assigns every field after delegating to the no-argument constructor. The lists are stored as
	 * the same references the caller passed, so later changes to those lists show up here.
	 */
	public AdjustedOrderItem(AdjustmentType adjustmentType, Float quantity,
			Integer id, List<AdjustedDiscount> adjustedDiscounts,
			List<AdjustedFee> adjustedFees,
			List<AdjustedOrderItemTax> adjustedOrderItemTaxes,
			List<AdjustedVariant> adjustedVariants, Long unitPrice, String name) {
		this();
		this.adjustmentType = adjustmentType;
		this.quantity = quantity;
		this.id = id;
		this.adjustedDiscounts = adjustedDiscounts;
		this.adjustedFees = adjustedFees;
		this.adjustedOrderItemTaxes = adjustedOrderItemTaxes;
		this.adjustedVariants = adjustedVariants;
		this.unitPrice = unitPrice;
		this.name = name;
	}

	public AdjustedOrderItem() {
		super();
	}
	

	public AdjustmentType getAdjustmentType() {
		return adjustmentType;
	}

	public void setAdjustmentType(AdjustmentType adjustmentType) {
		this.adjustmentType = adjustmentType;
	}

	public Float getQuantity() {
		return quantity;
	}

	public void setQuantity(Float quantity) {
		this.quantity = quantity;
	}

	
	public Integer getId() {
	    return id;
	}

	
	public void setId(Integer id) {
	    this.id = id;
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
	
	public List<AdjustedOrderItemTax> getAdjustedOrderItemTaxes() {
		return adjustedOrderItemTaxes;
	}

	public void setAdjustedOrderItemTaxes(
			List<AdjustedOrderItemTax> adjustedOrderItemTaxes) {
		this.adjustedOrderItemTaxes = adjustedOrderItemTaxes;
	}

	public List<AdjustedVariant> getAdjustedVariants() {
		return adjustedVariants;
	}

	public void setAdjustedVariants(List<AdjustedVariant> adjustedVariants) {
		this.adjustedVariants = adjustedVariants;
	}

	public Long getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(Long unitPrice) {
		this.unitPrice = unitPrice;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "AdjustedOrderItem [adjustmentType=" + adjustmentType
				+ ", quantity=" + quantity + ", id=" + id
				+ ", adjustedDiscounts=" + adjustedDiscounts
				+ ", adjustedFees=" + adjustedFees
				+ ", adjustedOrderItemTaxes=" + adjustedOrderItemTaxes
				+ ", adjustedVariants=" + adjustedVariants + ", unitPrice="
				+ unitPrice + ", name=" + name + "]";
	}

	/**
	 * Returns 0 because the parcel holds only the int and byte array written below, with no file
	 * descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		long start = System.currentTimeMillis();
		try {
			// The nested lists are handed over as part of this one object, so their own
			// writeToParcel methods are never called.
			String jsonString = Utils.getGsonObject().toJson(this);
			
			byte[] compressed = Utils.compress(jsonString);
			
			// The compressed length goes in as a separate int before the array, and
			// createFromParcel reads it first. writeByteArray records the length again for
			// createByteArray, so swapping these two writes would shift every read.
			dest.writeInt(compressed.length);
			dest.writeByteArray(compressed);
			// Logs the JSON length in chars and the compressed length in bytes. For example, JSON
			// of 1200 chars that shrinks to a quarter logs size:1200 compressedSize:300.
			Log.d(TAG, " MEASURE_TIME Total write time "
					+ (System.currentTimeMillis() - start) + " size:"
					+ jsonString.length() + " compressedSize:"
					+ compressed.length);
			
		} catch (IOException e) {
			// If conversion or compression throws, the stack trace is printed and nothing is
			// written to the parcel for this item.
			e.printStackTrace();
		}

	}


	/**
	 * Android finds this public static CREATOR field to rebuild instances from a parcel.
	 */
	public static final Parcelable.Creator<AdjustedOrderItem> CREATOR = new Parcelable.Creator<AdjustedOrderItem>() {
        @Override
        public AdjustedOrderItem[] newArray(int size) {
            return new AdjustedOrderItem[size];
        }

        @Override
        public AdjustedOrderItem createFromParcel(Parcel in) {
			long start = System.currentTimeMillis();
			// Consumes the leading int written by writeToParcel; its value is only used in the log
			// line.
			int byteSize = in.readInt();
			
			// createByteArray reads the array along with the length prefix that writeByteArray put
			// before it.
			byte[] compressed = in.createByteArray();
			
			AdjustedOrderItem adjustedOrderItem = null;
			try {
				String jsonString = Utils.decompress(compressed);
				Log.d(TAG, " MEASURE_TIME Received bytes " + byteSize
						+ " json size:" + jsonString.length());

				// Builds the new instance from the JSON through the converter, not through the
				// constructors above.
				adjustedOrderItem = Utils.getGsonObject().fromJson(
						jsonString, AdjustedOrderItem.class);
				Log.d(TAG, " Gson Json string size:" + jsonString.length());
				Log.d(TAG, " MEASURE_TIME Total read time "
						+ (System.currentTimeMillis() - start));
			} catch (Exception e) {
				// A failure in decompressing or parsing is printed and leaves the result null, so
				// the creator can hand back null.
				e.printStackTrace();
			}

			return adjustedOrderItem;
		}
    };
    
}
