/*
 * Holds one tax entry of an order item: an id string, adjustment type, tax-exempt flag, amount and
 * amountPrecision. It carries this entry across Android parcels with the same encoding as the
 * other adjusted models. The object becomes JSON, is compressed, and is written as a length int
 * followed by the byte array, and the creator reverses those steps.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class AdjustedOrderItemTax implements Parcelable {
	private static final String TAG = "AdjustedOrderItemTax";
	
	protected String id;

	protected AdjustmentType adjustmentType;
	
	protected Boolean taxExempted;

	protected Integer amountPrecision;

	protected Long amount;
	

	/**
	 * Fills all five fields after the no-argument constructor; none are checked, so any may be
	 * null.
	 */
	public AdjustedOrderItemTax(AdjustmentType adjustmentType,
			Boolean taxExempted, Integer amountPrecision, Long amount, String id) {
		this();
		this.adjustmentType = adjustmentType;
		this.taxExempted = taxExempted;
		this.amountPrecision = amountPrecision;
		this.amount = amount;
		this.id = id;
	}

	public AdjustedOrderItemTax() {
		super();
	}

	public AdjustmentType getAdjustmentType() {
		return adjustmentType;
	}

	public void setAdjustmentType(AdjustmentType adjustmentType) {
		this.adjustmentType = adjustmentType;
	}

	/**
	 * Returns the boxed flag as stored, so it is null when it was never set; unboxing it into a
	 * boolean would then throw.
	 */
	public Boolean isTaxExempted() {
		return taxExempted;
	}

	public void setTaxExempted(Boolean taxExempted) {
		this.taxExempted = taxExempted;
	}

	public Integer getAmountPrecision() {
		return amountPrecision;
	}

	public void setAmountPrecision(Integer amountPrecision) {
		this.amountPrecision = amountPrecision;
	}

	public Long getAmount() {
		return amount;
	}

	public void setAmount(Long amount) {
		this.amount = amount;
	}
	
	public String getId() {
	    return id;
	}
	
	
	public void setId(String id) {
	    this.id = id;
	}

	@Override
	public String toString() {
		return "AdjustedOrderItemTax [adjustmentType=" + adjustmentType
				+ ", taxExempted=" + taxExempted + ", amountPrecision="
				+ amountPrecision + ", amount=" + amount + ", id=" + id + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		long start = System.currentTimeMillis();
		try {
			String jsonString = Utils.getGsonObject().toJson(this);
			
			byte[] compressed = Utils.compress(jsonString);
			
			// The int comes first and the array second, and the reader in CREATOR depends on this
			// order.
			dest.writeInt(compressed.length);
			dest.writeByteArray(compressed);
			Log.d(TAG, " MEASURE_TIME Total write time "
					+ (System.currentTimeMillis() - start) + " size:"
					+ jsonString.length() + " compressedSize:"
					+ compressed.length);
			
		} catch (IOException e) {
			// On an IOException from conversion or compression, the trace is printed and no data
			// reaches the parcel.
			e.printStackTrace();
		}

	}

	public static final Parcelable.Creator<AdjustedOrderItemTax> CREATOR = new Parcelable.Creator<AdjustedOrderItemTax>() {
        @Override
        public AdjustedOrderItemTax[] newArray(int size) {
            return new AdjustedOrderItemTax[size];
        }

        @Override
        public AdjustedOrderItemTax createFromParcel(Parcel in) {
			long start = System.currentTimeMillis();
			// Reads the leading length int; here it only feeds the log.
			int byteSize = in.readInt();
			
			byte[] compressed = in.createByteArray();
			
			AdjustedOrderItemTax adjustedTax = null;
			try {
				String jsonString = Utils.decompress(compressed);
				Log.d(TAG, " MEASURE_TIME Received bytes " + byteSize
						+ " json size:" + jsonString.length());

				// Parses the decompressed JSON into a new tax object. If either step throws, this
				// is skipped and null is returned.
				adjustedTax = Utils.getGsonObject().fromJson(jsonString,
						AdjustedOrderItemTax.class);
				Log.d(TAG, " Gson Json string size:" + jsonString.length());
				
				Log.d(TAG, " MEASURE_TIME Total read time "
						+ (System.currentTimeMillis() - start));
			} catch (Exception e) {
				e.printStackTrace();
			}

			return adjustedTax;
		}
    };
    
}
