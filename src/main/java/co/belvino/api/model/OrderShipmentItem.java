/*
 * Holds one shipment line item: two timestamps, a Float quantity, an Integer id and a name. It
 * parcels itself the same way as the other models in this package. writeToParcel writes Gson JSON
 * compressed by Utils.compress as a length int followed by the bytes. CREATOR reads both back in
 * that order and returns null if decompressing or parsing throws.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressWarnings("unused")

public class OrderShipmentItem implements Parcelable {

	private static final String TAG = OrderShipmentItem.class.getSimpleName();

	/**
	 * Sets all five fields at once; any argument may be null.
	 */
	public OrderShipmentItem(Calendar createdAt, Calendar updatedAt, 
		Float quantity, 
		Integer id, 
		String name) {
		this();
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.quantity = quantity;
		this.id = id;
		this.name = name;
	}
	public OrderShipmentItem() {
	}

	protected Calendar createdAt;


	public Calendar getCreatedAt() {
		return this.createdAt;
	}
	public void setCreatedAt(Calendar createdAt) {
		this.createdAt = createdAt;
	}

	protected Calendar updatedAt;


	public Calendar getUpdatedAt() {
		return this.updatedAt;
	}
	public void setUpdatedAt(Calendar updatedAt) {
		this.updatedAt = updatedAt;
	}

	protected Float quantity;


	/**
	 * Returns the boxed Float, which is null until set; unboxing it into a float then throws
	 * NullPointerException.
	 */
	public Float getQuantity() {
		return this.quantity;
	}
	public void setQuantity(Float quantity) {
		this.quantity = quantity;
	}

	protected Integer id;


	public Integer getId() {
		return this.id;
	}
	public void setId(Integer id) {
		this.id = id;
	}

	protected String name;


	public String getName() {
		return this.name;
	}
	public void setName(String name) {
		this.name = name;
	}


	@Override
	public String toString() {
		// 12-hour pattern with AM/PM in the default locale and zone; 14:05 prints as "02:05 PM".
		java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("MM/dd/yyyy hh:mm a");


		StringBuilder builder = new StringBuilder();
		builder.append("OrderShipmentItem [");

		builder.append("createdAt=");
		// Each Calendar is checked for null separately, so either one can be unset without
		// breaking the output.
		builder.append((createdAt == null)?"null":sdf.format(createdAt.getTime()));
		builder.append(", updatedAt=");
		builder.append((updatedAt == null)?"null":sdf.format(updatedAt.getTime()));
		builder.append(", quantity=");
		builder.append(quantity);
		builder.append(", id=");
		builder.append(id);
		builder.append(", name=");
		builder.append(name);
		builder.append("]");

		return builder.toString();
	}

    /* Parcelable interface implementation */

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		long startTimeMillis = System.currentTimeMillis();
		try {
			// toJson(this) serializes the runtime class, but CREATOR always parses into
			// OrderShipmentItem, so fields added only in a subclass are dropped on reading.
			String jsonString = Utils
					.getGsonObject()
					.toJson(this);
			byte[] out = Utils.compress(jsonString);
			// The length goes before the bytes so that createFromParcel can size the array that
			// readByteArray fills; readByteArray rejects a size that differs.
			dest.writeInt(out.length);
			dest.writeByteArray(out);
			Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startTimeMillis) +
					" size:" + jsonString.length() + " compressedSize:" + out.length);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static final Parcelable.Creator<OrderShipmentItem> CREATOR
			= new Parcelable.Creator<OrderShipmentItem>() {
		public OrderShipmentItem[] newArray(int size) {
			return new OrderShipmentItem[size];
		}

		public OrderShipmentItem createFromParcel(Parcel in) {
			long startTimeMillis = System.currentTimeMillis();
			// This must be read first, matching the order of writeToParcel.
			int totalBytes = in.readInt();
			byte[] jsonBytes = new byte[totalBytes];
			in.readByteArray(jsonBytes);
			OrderShipmentItem retObj = null;
			// Only decompression and parsing are caught here; errors from the reads above
			// propagate.
			try {
				String jsonString = Utils.decompress(jsonBytes);
				Log.d(TAG, " MEASURE_TIME Received bytes " + totalBytes +
						" json size:" + jsonString.length());
				retObj = Utils
						.getGsonObject()
						.fromJson(jsonString, OrderShipmentItem.class);
				Log.d(TAG, " Gson Json string size:" + jsonString.length());
				Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - startTimeMillis));

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null when decompress or fromJson threw.
			return retObj;
		}
	};
}
