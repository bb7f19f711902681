/*
 * Models a payment token record: a creation time, four Long ids, several result, type and status
 * strings, and two UUIDs. The getters and setters store and return references directly. toString
 * lists every field, formats createdAt with a 12-hour pattern and prints the UUIDs in their
 * standard hyphenated form. For Parcelable, writeToParcel serializes to Gson JSON, compresses it
 * with Utils.compress and writes the length, then the bytes. CREATOR reads the length and the
 * bytes, then decompresses and parses in that order, and gives null if either of the last two
 * steps throws.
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

@SuppressWarnings("unused")

public class PaymentToken implements Parcelable {

	private static final String TAG = PaymentToken.class.getSimpleName();

	/**
	 * Four Long and five String parameters sit next to each other, so swapping two of the same
	 * type still compiles and silently stores values in the wrong fields.
	 */
	public PaymentToken(Calendar createdAt, 
		Long cardId, 
		Long applicationId, 
		Long businessId, 
		Long id, 
		String avsResult, 
		String cvvResult, 
		String financialInstrumentType, 
		String status, 
		String usageType, 
		UUID financialInstrumentId, 
		UUID paymentTokenId) {
		// Runs the empty no-arg constructor first, so setup added there also applies to this path.
		this();
		this.createdAt = createdAt;
		this.cardId = cardId;
		this.applicationId = applicationId;
		this.businessId = businessId;
		this.id = id;
		this.avsResult = avsResult;
		this.cvvResult = cvvResult;
		this.financialInstrumentType = financialInstrumentType;
		this.status = status;
		this.usageType = usageType;
		this.financialInstrumentId = financialInstrumentId;
		this.paymentTokenId = paymentTokenId;
	}
	/**
	 * Gson uses this no-arg constructor, when present, to create the instance that CREATOR fills.
	 */
	public PaymentToken() {
	}

	protected Calendar createdAt;


	/**
	 * Returns the stored Calendar, not a copy, so changes to it change this token.
	 */
	public Calendar getCreatedAt() {
		return this.createdAt;
	}
	public void setCreatedAt(Calendar createdAt) {
		this.createdAt = createdAt;
	}

	protected Long cardId;


	public Long getCardId() {
		return this.cardId;
	}
	public void setCardId(Long cardId) {
		this.cardId = cardId;
	}

	protected Long applicationId;


	public Long getApplicationId() {
		return this.applicationId;
	}
	public void setApplicationId(Long applicationId) {
		this.applicationId = applicationId;
	}

	protected Long businessId;


	public Long getBusinessId() {
		return this.businessId;
	}
	public void setBusinessId(Long businessId) {
		this.businessId = businessId;
	}

	/**
	 * This Long id is a separate field from the UUID paymentTokenId below; setting one leaves the
	 * other unchanged.
	 */
	protected Long id;


	public Long getId() {
		return this.id;
	}
	public void setId(Long id) {
		this.id = id;
	}

	protected String avsResult;


	public String getAvsResult() {
		return this.avsResult;
	}
	public void setAvsResult(String avsResult) {
		this.avsResult = avsResult;
	}

	protected String cvvResult;


	public String getCvvResult() {
		return this.cvvResult;
	}
	public void setCvvResult(String cvvResult) {
		this.cvvResult = cvvResult;
	}

	protected String financialInstrumentType;


	public String getFinancialInstrumentType() {
		return this.financialInstrumentType;
	}
	public void setFinancialInstrumentType(String financialInstrumentType) {
		this.financialInstrumentType = financialInstrumentType;
	}

	protected String status;


	public String getStatus() {
		return this.status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	protected String usageType;


	public String getUsageType() {
		return this.usageType;
	}
	public void setUsageType(String usageType) {
		this.usageType = usageType;
	}

	protected UUID financialInstrumentId;


	public UUID getFinancialInstrumentId() {
		return this.financialInstrumentId;
	}
	public void setFinancialInstrumentId(UUID financialInstrumentId) {
		this.financialInstrumentId = financialInstrumentId;
	}

	protected UUID paymentTokenId;


	public UUID getPaymentTokenId() {
		return this.paymentTokenId;
	}
	public void setPaymentTokenId(UUID paymentTokenId) {
		this.paymentTokenId = paymentTokenId;
	}


	@Override
	public String toString() {
		// Pattern uses a 12-hour clock with an AM/PM marker in the default locale and zone; a time
		// of 14:05 prints as "02:05 PM".
		java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("MM/dd/yyyy hh:mm a");


		StringBuilder builder = new StringBuilder();
		builder.append("PaymentToken [");

		builder.append("createdAt=");
		// A null createdAt prints the word null rather than calling getTime.
		builder.append((createdAt == null)?"null":sdf.format(createdAt.getTime()));
		builder.append(", cardId=");
		builder.append(cardId);
		builder.append(", applicationId=");
		builder.append(applicationId);
		builder.append(", businessId=");
		builder.append(businessId);
		builder.append(", id=");
		builder.append(id);
		builder.append(", avsResult=");
		builder.append(avsResult);
		builder.append(", cvvResult=");
		builder.append(cvvResult);
		builder.append(", financialInstrumentType=");
		builder.append(financialInstrumentType);
		builder.append(", status=");
		builder.append(status);
		builder.append(", usageType=");
		builder.append(usageType);
		builder.append(", financialInstrumentId=");
		// UUID.toString gives the 36-character form: five groups of hex digits joined by hyphens.
		builder.append(financialInstrumentId);
		builder.append(", paymentTokenId=");
		builder.append(paymentTokenId);
		builder.append("]");

		return builder.toString();
	}

    /* Parcelable interface implementation */

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Uses the same scheme as CREATOR expects: a length int, then the compressed JSON bytes.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		long startTimeMillis = System.currentTimeMillis();
		try {
			String jsonString = Utils
					.getGsonObject()
					.toJson(this);
			byte[] out = Utils.compress(jsonString);
			// The length is needed because readByteArray only accepts an array whose size equals
			// the stored one.
			dest.writeInt(out.length);
			dest.writeByteArray(out);
			Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startTimeMillis) +
					" size:" + jsonString.length() + " compressedSize:" + out.length);
		} catch (IOException e) {
			// If compress throws IOException, the stack trace is printed and neither the length
			// nor the bytes reach dest.
			e.printStackTrace();
		}
	}

	/**
	 * Android finds this field by the name CREATOR, so it must stay public, static and named
	 * exactly so.
	 */
	public static final Parcelable.Creator<PaymentToken> CREATOR
			= new Parcelable.Creator<PaymentToken>() {
		public PaymentToken[] newArray(int size) {
			return new PaymentToken[size];
		}

		public PaymentToken createFromParcel(Parcel in) {
			long startTimeMillis = System.currentTimeMillis();
			// Reading the length must come before the bytes, mirroring writeToParcel.
			int totalBytes = in.readInt();
			byte[] jsonBytes = new byte[totalBytes];
			in.readByteArray(jsonBytes);
			PaymentToken retObj = null;
			// Decompression and Gson parsing are the only steps caught; read failures above go to
			// the caller.
			try {
				String jsonString = Utils.decompress(jsonBytes);
				Log.d(TAG, " MEASURE_TIME Received bytes " + totalBytes +
						" json size:" + jsonString.length());
				retObj = Utils
						.getGsonObject()
						.fromJson(jsonString, PaymentToken.class);
				Log.d(TAG, " Gson Json string size:" + jsonString.length());
				Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - startTimeMillis));

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null if decompress or fromJson threw.
			return retObj;
		}
	};
}
