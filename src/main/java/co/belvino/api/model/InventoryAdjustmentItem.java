/*
 * Holds one inventory adjustment line as a mutable bean that Android can pass through a Parcel:
 * two timestamps, a unit cost, a count and two string ids. Parceling does not write the fields one
 * by one. writeToParcel turns the whole object into JSON with the Gson instance from Utils,
 * compresses it, and writes the compressed length and then the bytes. CREATOR.createFromParcel
 * reads those two items in the same order, decompresses them and parses the JSON into a new
 * instance. Both directions depend on Utils.compress and Utils.decompress being inverses and on
 * the shared Gson configuration handling every field type.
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

public class InventoryAdjustmentItem implements Parcelable{
	private static final String TAG = InventoryAdjustmentItem.class.getSimpleName();
	protected Calendar createdAt;
	protected Calendar updatedAt;
	protected CurrencyAmount unitCost;
	protected Long adjustCount;
	protected String investmentAdjustmentId;
	protected String inventoryId;

	/**
	 * Sets each field straight from its argument, and any argument may be null. The chained this()
	 * is the empty constructor, so nothing is set before these assignments.
	 */
	public InventoryAdjustmentItem(Calendar createdAt,Calendar updatedAt,CurrencyAmount unitCost,Long adjustCount,String investmentAdjustmentId,String inventoryId) {
		this();
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.unitCost = unitCost;
		this.adjustCount = adjustCount;
		this.investmentAdjustmentId = investmentAdjustmentId;
		this.inventoryId = inventoryId;
	}


	public InventoryAdjustmentItem() {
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



	public CurrencyAmount getUnitCost() {
		return unitCost;
	}



	public void setUnitCost(CurrencyAmount unitCost) {
		this.unitCost = unitCost;
	}



	public Long getAdjustCount() {
		return adjustCount;
	}



	public void setAdjustCount(Long adjustCount) {
		this.adjustCount = adjustCount;
	}



	public String getInvestmentAdjustmentId() {
		return investmentAdjustmentId;
	}



	public void setInvestmentAdjustmentId(String investmentAdjustmentId) {
		this.investmentAdjustmentId = investmentAdjustmentId;
	}



	public String getInventoryId() {
		return inventoryId;
	}



	public void setInventoryId(String inventoryId) {
		this.inventoryId = inventoryId;
	}



	@Override
	public String toString() {

		// The pattern uses a 12-hour clock with an AM/PM marker in the default locale and time
		// zone, so a time of 14:05 prints as 02:05 PM. A null calendar prints the text null. A new
		// formatter is built on each call, so no formatter state is shared between callers.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
		return "InventoryAdjustmentItem [createdAt=" + (createdAt==null?"null":dateFormat.format(createdAt.getTime())) + ", updatedAt=" + (updatedAt==null?"null":dateFormat.format(updatedAt.getTime())) + ", unitCost=" + unitCost + ", adjustCount=" + adjustCount + ", investmentAdjustmentId=" + investmentAdjustmentId + ", inventoryId=" + inventoryId + "]";
	}


	public static final Creator<InventoryAdjustmentItem> CREATOR = new Creator<InventoryAdjustmentItem>() {

        @Override
        public InventoryAdjustmentItem[] newArray(int size) {
            return new InventoryAdjustmentItem[size];
        }

        @Override
        public InventoryAdjustmentItem createFromParcel(Parcel in) {
            long t0 =System.currentTimeMillis();
            // The leading int sizes the buffer to the length that writeByteArray recorded, because
            // Parcel.readByteArray rejects an array of any other size.
            int readSize = in.readInt();
            byte[] compressedBytes = new byte[readSize];
            in.readByteArray(compressedBytes);
            Gson gson = Utils.getGsonObject();

            InventoryAdjustmentItem obj = null;
            // Any failure while decompressing or parsing is caught and its stack trace printed,
            // and the method then returns null instead of an object.
            try {
            	String json = Utils.decompress(compressedBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + readSize +" json size:" + json.length());
                obj = gson.fromJson(json, InventoryAdjustmentItem.class);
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
        // The parcel holds only an int and a byte array, with no file descriptors, so no content
        // flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long t0 = System.currentTimeMillis();
        Gson gson = Utils.getGsonObject();
        try{
            // Written as the compressed JSON's length followed by its bytes
            String jsonStr = gson.toJson(this);
            // Compression runs before anything is written, so an IOException here leaves the
            // parcel unchanged apart from the printed stack trace.
            byte[] compressedBytes = Utils.compress(jsonStr);
            dest.writeInt(compressedBytes.length);
            dest.writeByteArray(compressedBytes);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - t0) + " size:" + jsonStr.length() +" compressedSize:" + compressedBytes.length);
        }catch(IOException e){
            e.printStackTrace();
        }
    }


}
