/*
 * Carries one invoice execution attempt as a mutable bean: its timestamps, a status, a string
 * invoice id and four UUIDs. The object crosses Android process or component boundaries as a
 * Parcel that holds one compressed JSON document rather than separate fields. writeToParcel
 * serializes the whole object with the Gson instance from Utils, compresses the text, and writes
 * its length followed by the bytes. CREATOR reads the length, then the bytes, decompresses them
 * and parses a fresh instance. Reader and writer must keep this two-item order, and both rely on
 * the shared Gson setup to handle Calendar, UUID and the status type.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

public class InvoiceExecutionAttempt implements Parcelable{
	private static final String TAG = InvoiceExecutionAttempt.class.getSimpleName();
	protected Calendar createdAt;
	protected Calendar updatedAt;
	protected InvoiceExecutionAttemptStatus status;
	protected String customerInvoiceId;
	protected UUID customerInvoicePayAttemptId;
	protected UUID businessId;
	protected UUID storeId;
	protected UUID requestId;

	/**
	 * Copies every argument into its field without checks, so null is accepted for each. this()
	 * runs the empty constructor first and sets nothing.
	 */
	public InvoiceExecutionAttempt(Calendar createdAt,Calendar updatedAt,InvoiceExecutionAttemptStatus status,String customerInvoiceId,UUID customerInvoicePayAttemptId,UUID businessId,UUID storeId,UUID requestId) {
		this();
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.status = status;
		this.customerInvoiceId = customerInvoiceId;
		this.customerInvoicePayAttemptId = customerInvoicePayAttemptId;
		this.businessId = businessId;
		this.storeId = storeId;
		this.requestId = requestId;
	}


	public InvoiceExecutionAttempt() {
	}



	public Calendar getCreatedAt() {
		return createdAt;
	}



	public void setCreatedAt(Calendar createdAt) {
		this.createdAt = createdAt;
	}



	public Calendar getUpdatedAt() {
		return updatedAt;
	}



	public void setUpdatedAt(Calendar updatedAt) {
		this.updatedAt = updatedAt;
	}



	public InvoiceExecutionAttemptStatus getStatus() {
		return status;
	}



	public void setStatus(InvoiceExecutionAttemptStatus status) {
		this.status = status;
	}



	public String getCustomerInvoiceId() {
		return customerInvoiceId;
	}



	public void setCustomerInvoiceId(String customerInvoiceId) {
		this.customerInvoiceId = customerInvoiceId;
	}



	public UUID getCustomerInvoicePayAttemptId() {
		return customerInvoicePayAttemptId;
	}



	public void setCustomerInvoicePayAttemptId(UUID customerInvoicePayAttemptId) {
		this.customerInvoicePayAttemptId = customerInvoicePayAttemptId;
	}



	public UUID getBusinessId() {
		return businessId;
	}



	public void setBusinessId(UUID businessId) {
		this.businessId = businessId;
	}



	public UUID getStoreId() {
		return storeId;
	}



	public void setStoreId(UUID storeId) {
		this.storeId = storeId;
	}



	public UUID getRequestId() {
		return requestId;
	}



	public void setRequestId(UUID requestId) {
		this.requestId = requestId;
	}



	@Override
	public String toString() {

		// The date pattern is 12-hour with an AM/PM marker in the default locale and time zone, so
		// 09:30 at night shows as 09:30 PM. Null calendars print as null. The UUIDs and status
		// print through their own toString.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
		return "InvoiceExecutionAttempt [createdAt=" + (createdAt==null?"null":dateFormat.format(createdAt.getTime())) + ", updatedAt=" + (updatedAt==null?"null":dateFormat.format(updatedAt.getTime())) + ", status=" + status + ", customerInvoiceId=" + customerInvoiceId + ", customerInvoicePayAttemptId=" + customerInvoicePayAttemptId + ", businessId=" + businessId + ", storeId=" + storeId + ", requestId=" + requestId + "]";
	}


	public static final Creator<InvoiceExecutionAttempt> CREATOR = new Creator<InvoiceExecutionAttempt>() {

        @Override
        public InvoiceExecutionAttempt[] newArray(int size) {
            return new InvoiceExecutionAttempt[size];
        }

        @Override
        public InvoiceExecutionAttempt createFromParcel(Parcel in) {
            long t0 =System.currentTimeMillis();
            // The int written first tells how large the buffer must be. Parcel.readByteArray only
            // accepts an array whose length equals the one recorded by writeByteArray.
            int readSize = in.readInt();
            byte[] compressedBytes = new byte[readSize];
            in.readByteArray(compressedBytes);
            Gson gson = Utils.getGsonObject();

            InvoiceExecutionAttempt obj = null;
            // Failures in decompression or JSON parsing are caught here. After the stack trace is
            // printed, the method returns null, so callers receive null rather than an exception.
            try {
            	String json = Utils.decompress(compressedBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + readSize +" json size:" + json.length());
                obj = gson.fromJson(json, InvoiceExecutionAttempt.class);
                Log.d(TAG, " Gson Json string size:" + json.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - t0));

            } catch (Exception e) {
                e.printStackTrace();
            }

            return obj;
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, only an int and a byte array.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long t0 = System.currentTimeMillis();
        Gson gson = Utils.getGsonObject();
        try{
            // Written as the compressed JSON's length followed by its bytes
            String jsonStr = gson.toJson(this);
            // Any IOException from compression happens before the first write to dest, so on
            // failure the parcel is left unchanged and only a stack trace is printed.
            byte[] compressedBytes = Utils.compress(jsonStr);
            dest.writeInt(compressedBytes.length);
            dest.writeByteArray(compressedBytes);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - t0) + " size:" + jsonStr.length() +" compressedSize:" + compressedBytes.length);
        }catch(IOException e){
            e.printStackTrace();
        }
    }


}
