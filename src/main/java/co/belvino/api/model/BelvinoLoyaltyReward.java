/*
 * Holds one loyalty reward as nullable wrapper fields and strings, with getters, setters and a
 * debugging toString. To cross a Parcel, writeToParcel turns the whole object into Gson JSON,
 * compresses it with Utils.compress, and writes the byte length followed by the bytes. CREATOR
 * reads them back in that same order, then decompresses and parses with Gson, returning null if
 * either of those steps throws. Neither direction names a field, so the settings of the Gson
 * object from Utils.getGsonObject alone decide which fields survive a round trip.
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

public class BelvinoLoyaltyReward implements Parcelable {

	private static final String TAG = BelvinoLoyaltyReward.class.getSimpleName();

	/**
	 * Sets every field at once. Each parameter is an object type, so any of them may be null.
	 */
	public BelvinoLoyaltyReward(Boolean newReward, 
		Calendar expireAt, 
		Long businessLoyaltyId, 
		Long rewardId, 
		Long value, 
		String status, 
		String type, 
		String rewardDescription, 
		String preText, 
		String postText) {
		// Runs the empty no-arg constructor first, so any setup later added there also applies to
		// this path.
		this();
		this.newReward = newReward;
		this.expireAt = expireAt;
		this.businessLoyaltyId = businessLoyaltyId;
		this.rewardId = rewardId;
		this.value = value;
		this.status = status;
		this.type = type;
		this.rewardDescription = rewardDescription;
		this.preText = preText;
		this.postText = postText;
	}
	/**
	 * Gson calls a no-arg constructor, when one exists, to create instances while parsing, so
	 * CREATOR relies on this one.
	 */
	public BelvinoLoyaltyReward() {
	}

	protected Boolean newReward;


	/**
	 * Returns the boxed flag, which is null until set; unboxing that null into a primitive boolean
	 * throws NullPointerException.
	 */
	public Boolean isNewReward() {
		return this.newReward;
	}
	public void setNewReward(Boolean newReward) {
		this.newReward = newReward;
	}

	protected Calendar expireAt;


	/**
	 * Returns the stored Calendar itself rather than a copy, so changing the result changes this
	 * reward.
	 */
	public Calendar getExpireAt() {
		return this.expireAt;
	}
	public void setExpireAt(Calendar expireAt) {
		this.expireAt = expireAt;
	}

	protected Long businessLoyaltyId;


	public Long getBusinessLoyaltyId() {
		return this.businessLoyaltyId;
	}
	public void setBusinessLoyaltyId(Long businessLoyaltyId) {
		this.businessLoyaltyId = businessLoyaltyId;
	}

	protected Long rewardId;


	public Long getRewardId() {
		return this.rewardId;
	}
	public void setRewardId(Long rewardId) {
		this.rewardId = rewardId;
	}

	protected Long value;


	public Long getValue() {
		return this.value;
	}
	public void setValue(Long value) {
		this.value = value;
	}

	protected String status;


	public String getStatus() {
		return this.status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	protected String type;


	public String getType() {
		return this.type;
	}
	public void setType(String type) {
		this.type = type;
	}

	protected String rewardDescription;


	public String getRewardDescription() {
		return this.rewardDescription;
	}
	public void setRewardDescription(String rewardDescription) {
		this.rewardDescription = rewardDescription;
	}

	protected String preText;


	public String getPreText() {
		return this.preText;
	}
	public void setPreText(String preText) {
		this.preText = preText;
	}

	protected String postText;


	public String getPostText() {
		return this.postText;
	}
	public void setPostText(String postText) {
		this.postText = postText;
	}


	@Override
	public String toString() {
		// Pattern gives a 12-hour clock with an AM/PM marker in the default locale and time zone;
		// a time of 14:05 prints as "02:05 PM". A new formatter is made on every call.
		java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("MM/dd/yyyy hh:mm a");


		StringBuilder builder = new StringBuilder();
		builder.append("BelvinoLoyaltyReward [");

		builder.append("newReward=");
		builder.append(newReward);
		builder.append(", expireAt=");
		// A null Calendar prints the word null instead of failing inside getTime.
		builder.append((expireAt == null)?"null":sdf.format(expireAt.getTime()));
		builder.append(", businessLoyaltyId=");
		builder.append(businessLoyaltyId);
		builder.append(", rewardId=");
		builder.append(rewardId);
		builder.append(", value=");
		builder.append(value);
		builder.append(", status=");
		builder.append(status);
		builder.append(", type=");
		builder.append(type);
		builder.append(", rewardDescription=");
		builder.append(rewardDescription);
		builder.append(", preText=");
		builder.append(preText);
		builder.append(", postText=");
		builder.append(postText);
		builder.append("]");

		return builder.toString();
	}

    /* Parcelable interface implementation */

	@Override
	public int describeContents() {
		// Zero tells Android that the flattened data holds no file descriptors.
		return 0;
	}

	/**
	 * Writes an int length, then the compressed Gson JSON of this object. createFromParcel reads
	 * both back in the same order. toJson takes the runtime class, but CREATOR always rebuilds a
	 * BelvinoLoyaltyReward. A compression IOException is printed, and nothing is written.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		long startTimeMillis = System.currentTimeMillis();
		try {
			String jsonString = Utils
					.getGsonObject()
					.toJson(this);
			byte[] out = Utils.compress(jsonString);
			// Parcel.readByteArray needs an array exactly as long as the stored one, so this
			// leading int lets the reader size its array first.
			dest.writeInt(out.length);
			dest.writeByteArray(out);
			// Logs elapsed milliseconds, the JSON length in chars and the compressed length in
			// bytes.
			Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startTimeMillis) +
					" size:" + jsonString.length() + " compressedSize:" + out.length);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Android finds this public static field by the name CREATOR when unparceling, so renaming it
	 * breaks reading.
	 */
	public static final Parcelable.Creator<BelvinoLoyaltyReward> CREATOR
			= new Parcelable.Creator<BelvinoLoyaltyReward>() {
		public BelvinoLoyaltyReward[] newArray(int size) {
			return new BelvinoLoyaltyReward[size];
		}

		public BelvinoLoyaltyReward createFromParcel(Parcel in) {
			long startTimeMillis = System.currentTimeMillis();
			// This must be the first read, matching the int that writeToParcel wrote before the
			// bytes.
			int totalBytes = in.readInt();
			byte[] jsonBytes = new byte[totalBytes];
			in.readByteArray(jsonBytes);
			BelvinoLoyaltyReward retObj = null;
			// Only decompression and parsing sit inside the try. A failure in readInt or
			// readByteArray, such as a length mismatch, reaches the caller instead.
			try {
				String jsonString = Utils.decompress(jsonBytes);
				Log.d(TAG, " MEASURE_TIME Received bytes " + totalBytes +
						" json size:" + jsonString.length());
				retObj = Utils
						.getGsonObject()
						.fromJson(jsonString, BelvinoLoyaltyReward.class);
				Log.d(TAG, " Gson Json string size:" + jsonString.length());
				Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - startTimeMillis));

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null if decompress or fromJson threw; otherwise the parsed object.
			return retObj;
		}
	};
}
