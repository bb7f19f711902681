/*
 * Records one adjustment step of a transaction. It holds whether a signature was captured plus its
 * bytes, a creation time, a sequence number, the exchange rate, the processor response, a reason,
 * and two TransactionAmounts values named amounts and amountChanges. Like the other adjusted
 * models, it crosses Android parcels as compressed JSON. writeToParcel emits a length int then the
 * compressed bytes, and CREATOR reads them back in that order and parses the result.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AdjustmentRecord implements Parcelable {
	private static final String TAG = "AdjustmentRecord";
	
	protected Boolean signatureCaptured;

	/**
	 * Stored as a Calendar; in a parcel it travels inside the JSON, so its encoded form depends on
	 * the converter from Utils.
	 */
	protected Calendar createdAt;

	protected ExchangeRate exchangeRate;

	protected Integer sequence;

	protected ProcessorResponse processorResponse;

	protected TransactionAmounts amounts;

	protected TransactionAmounts amountChanges;

	protected TransactionReason reason;

	/**
	 * Raw signature bytes held by reference; the getter and setter pass the same array without
	 * copying.
	 */
	protected byte[] signature;

	/**
	 * Assigns all nine fields after the no-argument constructor. It keeps references to the
	 * Calendar, the nested objects and the signature array exactly as passed.
	 */
	public AdjustmentRecord(Boolean signatureCaptured, Calendar createdAt,
			ExchangeRate exchangeRate, Integer sequence,
			ProcessorResponse processorResponse, TransactionAmounts amounts,
			TransactionAmounts amountChanges, TransactionReason reason,
			byte[] signature) {
		this();
		this.signatureCaptured = signatureCaptured;
		this.createdAt = createdAt;
		this.exchangeRate = exchangeRate;
		this.sequence = sequence;
		this.processorResponse = processorResponse;
		this.amounts = amounts;
		this.amountChanges = amountChanges;
		this.reason = reason;
		this.signature = signature;
	}

	public AdjustmentRecord() {
		super();
	}

	public Boolean isSignatureCaptured() {
		return signatureCaptured;
	}

	public void setSignatureCaptured(Boolean signatureCaptured) {
		this.signatureCaptured = signatureCaptured;
	}

	public Calendar getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Calendar createdAt) {
		this.createdAt = createdAt;
	}
	

	public ExchangeRate getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(ExchangeRate exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public ProcessorResponse getProcessorResponse() {
		return processorResponse;
	}

	public void setProcessorResponse(ProcessorResponse processorResponse) {
		this.processorResponse = processorResponse;
	}

	public TransactionAmounts getAmounts() {
		return amounts;
	}

	public void setAmounts(TransactionAmounts amounts) {
		this.amounts = amounts;
	}

	public TransactionAmounts getAmountChanges() {
		return amountChanges;
	}

	public void setAmountChanges(TransactionAmounts amountChanges) {
		this.amountChanges = amountChanges;
	}

	public TransactionReason getReason() {
		return reason;
	}

	public void setReason(TransactionReason reason) {
		this.reason = reason;
	}

	public byte[] getSignature() {
		return signature;
	}

	public void setSignature(byte[] signature) {
		this.signature = signature;
	}

	@Override
	public String toString() {
		// A new formatter is made on each call, giving month/day/year with a 12-hour clock and
		// AM/PM marker in the default locale. getTime drops the Calendar's own time zone, so the
		// time shown is in the default zone. A null createdAt prints as the word null.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
		return "AdjustmentRecord [signatureCaptured=" + signatureCaptured
				+ ", createdAt=" + (createdAt == null ? "null" : sdf.format(createdAt.getTime())) + ", exchangeRate="
				+ exchangeRate + ", sequence=" + sequence
				+ ", processorResponse=" + processorResponse + ", amounts="
				+ amounts + ", amountChanges=" + amountChanges + ", reason="
				+ reason + ", signature=" + signature + "]";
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
			// The whole record, including the nested amounts and response, goes to the converter
			// as one object before compression.
			byte[] compressed = Utils.compress(jsonString);

			// Length first, then the array; createFromParcel reads them in the same order.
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

	public static final Parcelable.Creator<AdjustmentRecord> CREATOR = new Parcelable.Creator<AdjustmentRecord>() {
        @Override
        public AdjustmentRecord[] newArray(int size) {
            return new AdjustmentRecord[size];
        }

        @Override
        public AdjustmentRecord createFromParcel(Parcel in) {
			long start = System.currentTimeMillis();
			// Reads the length int that comes before the array; here it only feeds the log.
			int byteSize = in.readInt();

			byte[] compressed = in.createByteArray();

			AdjustmentRecord adjustmentRecord = null;
			try {
				String jsonString = Utils.decompress(compressed);
				Log.d(TAG, " MEASURE_TIME Received bytes " + byteSize
						+ " json size:" + jsonString.length());

				// Parses the decompressed text into a new record. If decompression or parsing
				// throws, the catch below prints it and null is returned.
				adjustmentRecord = Utils.getGsonObject().fromJson(jsonString,
						AdjustmentRecord.class);
				Log.d(TAG, " Gson Json string size:" + jsonString.length());
				Log.d(TAG, " MEASURE_TIME Total read time "
						+ (System.currentTimeMillis() - start));
			} catch (Exception e) {
				e.printStackTrace();
			}

			return adjustmentRecord;
		}
    };
    
}
