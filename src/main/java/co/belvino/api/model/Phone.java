/*
 * Holds one phone number split into country code, area code, local number and extension, plus two
 * primary-time flags, two timestamps, an id, a status and a type. toString lists every field but
 * replaces a non-null localPhoneNumber with a fixed mask. For Parcelable, writeToParcel writes
 * Gson JSON compressed by Utils.compress as a length followed by the bytes. CREATOR reads them
 * back in that order, then decompresses and parses, returning null if either of those steps
 * throws.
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

public class Phone implements Parcelable {

	private static final String TAG = Phone.class.getSimpleName();

	/**
	 * The two Boolean parameters come first and share a type, so passing them in swapped order
	 * compiles and quietly reverses daytime and evening.
	 */
	public Phone(Boolean primaryDayTime, 
		Boolean primaryEvening, 
		Calendar createdAt, 
		Calendar updatedAt, 
		Long id, 
		PhoneStatus status, 
		PhoneType type, 
		String ituCountryCode, 
		String areaCode, 
		String localPhoneNumber, 
		String extensionNumber) {
		// Calls the empty no-arg constructor first, so setup added there also applies here.
		this();
		this.primaryDayTime = primaryDayTime;
		this.primaryEvening = primaryEvening;
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.id = id;
		this.status = status;
		this.type = type;
		this.ituCountryCode = ituCountryCode;
		this.areaCode = areaCode;
		this.localPhoneNumber = localPhoneNumber;
		this.extensionNumber = extensionNumber;
	}
	/**
	 * Gson uses this no-arg constructor, when present, while parsing in CREATOR.
	 */
	public Phone() {
	}

	protected Boolean primaryDayTime;


	/**
	 * Boxed flag; it is null until set, and unboxing null into a boolean throws
	 * NullPointerException.
	 */
	public Boolean isPrimaryDayTime() {
		return this.primaryDayTime;
	}
	public void setPrimaryDayTime(Boolean primaryDayTime) {
		this.primaryDayTime = primaryDayTime;
	}

	protected Boolean primaryEvening;


	/**
	 * Same rule as isPrimaryDayTime: it can return null.
	 */
	public Boolean isPrimaryEvening() {
		return this.primaryEvening;
	}
	public void setPrimaryEvening(Boolean primaryEvening) {
		this.primaryEvening = primaryEvening;
	}

	protected Calendar createdAt;


	/**
	 * Returns the stored Calendar itself, so changing it changes this Phone.
	 */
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

	protected Long id;


	public Long getId() {
		return this.id;
	}
	public void setId(Long id) {
		this.id = id;
	}

	protected PhoneStatus status;


	public PhoneStatus getStatus() {
		return this.status;
	}
	public void setStatus(PhoneStatus status) {
		this.status = status;
	}

	protected PhoneType type;


	public PhoneType getType() {
		return this.type;
	}
	public void setType(PhoneType type) {
		this.type = type;
	}

	protected String ituCountryCode;


	public String getItuCountryCode() {
		return this.ituCountryCode;
	}
	/**
	 * Setters for the number parts store the string as given, with no trimming or checks.
	 */
	public void setItuCountryCode(String ituCountryCode) {
		this.ituCountryCode = ituCountryCode;
	}

	protected String areaCode;


	public String getAreaCode() {
		return this.areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	protected String localPhoneNumber;


	public String getLocalPhoneNumber() {
		return this.localPhoneNumber;
	}
	public void setLocalPhoneNumber(String localPhoneNumber) {
		this.localPhoneNumber = localPhoneNumber;
	}

	protected String extensionNumber;


	public String getExtensionNumber() {
		return this.extensionNumber;
	}
	public void setExtensionNumber(String extensionNumber) {
		this.extensionNumber = extensionNumber;
	}


	@Override
	public String toString() {
		// 12-hour pattern with AM/PM in the default locale and zone; 14:05 prints as "02:05 PM".
		java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("MM/dd/yyyy hh:mm a");


		StringBuilder builder = new StringBuilder();
		builder.append("Phone [");

		builder.append("primaryDayTime=");
		builder.append(primaryDayTime);
		builder.append(", primaryEvening=");
		builder.append(primaryEvening);
		builder.append(", createdAt=");
		// Each Calendar is null-checked on its own before formatting.
		builder.append((createdAt == null)?"null":sdf.format(createdAt.getTime()));
		builder.append(", updatedAt=");
		builder.append((updatedAt == null)?"null":sdf.format(updatedAt.getTime()));
		builder.append(", id=");
		builder.append(id);
		builder.append(", status=");
		// status and type are appended through their own toString.
		builder.append(status);
		builder.append(", type=");
		builder.append(type);
		builder.append(", ituCountryCode=");
		builder.append(ituCountryCode);
		builder.append(", areaCode=");
		builder.append(areaCode);
		builder.append(", localPhoneNumber=");
		// Only null versus non-null shows here; even an empty string prints the mask.
		builder.append((localPhoneNumber != null) ? "***masked***" : "null");
		builder.append(", extensionNumber=");
		// Only localPhoneNumber is masked; the extension, area code and country code appear as
		// stored.
		builder.append(extensionNumber);
		builder.append("]");

		return builder.toString();
	}

    /* Parcelable interface implementation */

	@Override
	public int describeContents() {
		// Zero means the flattened data carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		long startTimeMillis = System.currentTimeMillis();
		try {
			String jsonString = Utils
					.getGsonObject()
					.toJson(this);
			byte[] out = Utils.compress(jsonString);
			// The length comes first so that CREATOR can size the array for readByteArray, which
			// requires an exact size match.
			dest.writeInt(out.length);
			dest.writeByteArray(out);
			Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startTimeMillis) +
					" size:" + jsonString.length() + " compressedSize:" + out.length);
		} catch (IOException e) {
			// On IOException from compress, the trace is printed and nothing reaches dest.
			e.printStackTrace();
		}
	}

	/**
	 * Android looks up this field by the name CREATOR when unparceling a Phone.
	 */
	public static final Parcelable.Creator<Phone> CREATOR
			= new Parcelable.Creator<Phone>() {
		public Phone[] newArray(int size) {
			return new Phone[size];
		}

		public Phone createFromParcel(Parcel in) {
			long startTimeMillis = System.currentTimeMillis();
			// Must be read first, mirroring the order of writeToParcel.
			int totalBytes = in.readInt();
			byte[] jsonBytes = new byte[totalBytes];
			in.readByteArray(jsonBytes);
			Phone retObj = null;
			// Only decompression and parsing are caught; failures in the reads above propagate.
			try {
				String jsonString = Utils.decompress(jsonBytes);
				Log.d(TAG, " MEASURE_TIME Received bytes " + totalBytes +
						" json size:" + jsonString.length());
				retObj = Utils
						.getGsonObject()
						.fromJson(jsonString, Phone.class);
				Log.d(TAG, " Gson Json string size:" + jsonString.length());
				Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - startTimeMillis));

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null when decompress or fromJson threw; otherwise the parsed Phone.
			return retObj;
		}
	};
}
