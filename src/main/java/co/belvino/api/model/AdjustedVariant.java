/*
 * Holds one variant on an order item, as attribute and value strings with an amount and adjustment
 * type, and passes it through Android parcels. Writing serializes it to JSON, compresses that, and
 * stores the compressed length as an int ahead of the byte array. Reading decompresses and parses
 * it back, and yields null if either step throws.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class AdjustedVariant implements Parcelable {
	private static final String TAG = "AdjustedVariant";
	
	protected AdjustmentType adjustmentType;
	
	protected Long amount;

	protected String attribute;

	protected String value;

	/**
	 * Stores the four values as given after calling the no-argument constructor.
	 */
	public AdjustedVariant(AdjustmentType adjustmentType, Long amount,
			String attribute, String value) {
		this();
		this.adjustmentType = adjustmentType;
		this.amount = amount;
		this.attribute = attribute;
		this.value = value;
	}

	public AdjustedVariant() {
		super();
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

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "AdjustedVariant [adjustmentType=" + adjustmentType
				+ ", amount=" + amount + ", attribute=" + attribute
				+ ", value=" + value + "]";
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

			// Written before the array so createFromParcel can consume it first; swapping these
			// two writes would break reading.
			dest.writeInt(compressed.length);
			dest.writeByteArray(compressed);
			Log.d(TAG, " MEASURE_TIME Total write time "
					+ (System.currentTimeMillis() - start) + " size:"
					+ jsonString.length() + " compressedSize:"
					+ compressed.length);

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static final Parcelable.Creator<AdjustedVariant> CREATOR = new Parcelable.Creator<AdjustedVariant>() {
        @Override
        public AdjustedVariant[] newArray(int size) {
            return new AdjustedVariant[size];
        }

        @Override
        public AdjustedVariant createFromParcel(Parcel in) {
			long start = System.currentTimeMillis();
			// Matches the int written first in writeToParcel; reading it moves the parcel position
			// to the array.
			int byteSize = in.readInt();

			byte[] compressed = in.createByteArray();

			AdjustedVariant adjustedVariant = null;
			try {
				String jsonString = Utils.decompress(compressed);
				Log.d(TAG, " MEASURE_TIME Received bytes " + byteSize
						+ " json size:" + jsonString.length());

				adjustedVariant = Utils.getGsonObject().fromJson(jsonString,
						AdjustedVariant.class);
				Log.d(TAG, " Gson Json string size:" + jsonString.length());
				Log.d(TAG, " MEASURE_TIME Total read time "
						+ (System.currentTimeMillis() - start));
			} catch (Exception e) {
				// Errors from decompress or fromJson are printed here instead of thrown, and the
				// variable's initial null is returned.
				e.printStackTrace();
			}

			return adjustedVariant;
		}
    };
    
}
