package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

/**
 * The Class TransactionRiskResponse.
 */
public class TransactionRiskResponse implements Parcelable 
{


	/**
	 * Log tag for the MEASURE_TIME timing messages written while parceling.
	 */
	private static final String TAG = "TransactionRiskResponse";
	/**
	 * Parceled the same way as Transaction: the whole object becomes Gson JSON, is compressed, and
	 * is written as one length-prefixed byte block. Any field may be null.
	 */
	protected RiskStatus status;
	protected String transactionId;
	protected String requestId;
	protected String notes;
	protected String declineReason;
	
	/**
	 * Instantiates a new Transaction risk response.
	 *
	 * @param status the status
	 * @param transactionId the transaction id
	 * @param requestId the request id
	 * @param notes the notes
	 * @param declineReason the decline reason
	 */
	public TransactionRiskResponse(RiskStatus status, String transactionId, String requestId, String notes, String declineReason) {
		this();
		this.status = status;
		this.transactionId = transactionId;
		this.requestId = requestId;
		this.notes = notes;
		this.declineReason = declineReason;
	}
	
	/**
	 * Instantiates a new Transaction risk response.
	 */
	public TransactionRiskResponse() {
	}
	
	/**
	 * Gets the status.
	 *
	 * @return the status
	 */
	public RiskStatus getStatus() {
		return status;
	}
	
	/**
	 * Sets the status.
	 *
	 * @param status the new status
	 */
	public void setStatus(RiskStatus status) {
		this.status = status;
	}
	
	/**
	 * Gets the transaction id.
	 *
	 * @return the transaction id
	 */
	public String getTransactionId() {
		return transactionId;
	}
	
	/**
	 * Sets the transaction id.
	 *
	 * @param transactionId the new transaction id
	 */
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	
	/**
	 * Gets the request id.
	 *
	 * @return the request id
	 */
	public String getRequestId() {
		return requestId;
	}
	
	/**
	 * Sets the request id.
	 *
	 * @param requestId the new request id
	 */
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	
	/**
	 * Gets the notes.
	 *
	 * @return the notes
	 */
	public String getNotes() {
		return notes;
	}
	
	/**
	 * Sets the notes.
	 *
	 * @param notes the new notes
	 */
	public void setNotes(String notes) {
		this.notes = notes;
	}
	
	/**
	 * Gets the decline reason.
	 *
	 * @return the decline reason
	 */
	public String getDeclineReason() {
		return declineReason;
	}
	
	/**
	 * Sets the decline reason.
	 *
	 * @param declineReason the new decline reason
	 */
	public void setDeclineReason(String declineReason) {
		this.declineReason = declineReason;
	}

	@Override
	public String toString() {
		return "TransactionRiskResponse [status=" + status + ", transactionId=" + transactionId
				+ ", requestId=" + requestId + ", notes=" + notes + ", declineReason=" + declineReason + "]";
	}

	/**
	 * Android finds the creator through this public static field named CREATOR.
	 */
	public static final Creator<TransactionRiskResponse> CREATOR = new Creator<TransactionRiskResponse>() {
		@Override
		public TransactionRiskResponse[] newArray(int size) {
			return new TransactionRiskResponse[size];
		}

		@Override
		public TransactionRiskResponse createFromParcel(Parcel source) {
			long creartime = System.currentTimeMillis();
			// Reads the compressed length written at the top of writeToParcel. The read order must
			// match the write order there.
			int compDataSize = source.readInt();
			byte[] compressedData = new byte[compDataSize];
			// Throws outside the try if the length stored by writeByteArray differs from
			// compDataSize, and a negative compDataSize fails one line earlier.
			source.readByteArray(compressedData);
			try {
				String decompressedData = Utils.decompress(compressedData);

				Log.d(TAG, " MEASURE_TIME Received bytes " + compDataSize + " json size:"+ decompressedData.length());
				TransactionRiskResponse riskResponse = Utils.getGsonObject().fromJson(decompressedData, TransactionRiskResponse.class);
				Log.d(TAG, " Gson Json string size:" + decompressedData.length());
				long totalTimeTaken = System.currentTimeMillis() - creartime;
				Log.d(TAG, " MEASURE_TIME Total read time " + totalTimeTaken);
				return riskResponse;
			} catch (Exception e) {
				// A failure to decompress or parse is only printed, and the method then returns
				// null.
				e.printStackTrace();
			}
			return null;
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		long creartime = System.currentTimeMillis();
		try {
			String jsonData = Utils.getGsonObject().toJson(this);
			byte[] compressed = Utils.compress(jsonData);
			// Length first, then bytes, in the order createFromParcel reads them.
			dest.writeInt(compressed.length);
			dest.writeByteArray(compressed);
			long totalTimeTaken = System.currentTimeMillis() - creartime;
			Log.d(TAG, " MEASURE_TIME Total write time " + totalTimeTaken + " size:" + jsonData.length() + " compressedSize:" + compressed.length);
		} catch (IOException e) {
			// On IOException nothing is written for this object, and the exception is only
			// printed.
			e.printStackTrace();
		}
	}
}
