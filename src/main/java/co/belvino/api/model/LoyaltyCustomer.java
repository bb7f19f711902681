/*
 * Represents a loyalty-program customer as a mutable bean: timestamps, two separate id fields, a
 * map of typed identifiers, provider details, a name and a business UUID. Instances move through
 * an Android Parcel as one compressed JSON document. writeToParcel serializes the whole object
 * with the Gson instance from Utils, compresses it, and writes the compressed length followed by
 * the bytes. CREATOR reads these back in the same order, decompresses them and rebuilds the object
 * from the JSON. The nested map and ProviderVerification travel inside that same document, so the
 * shared Gson configuration must handle them as well.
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
import java.util.Map;
import java.util.UUID;

public class LoyaltyCustomer implements Parcelable{
	private static final String TAG = LoyaltyCustomer.class.getSimpleName();
	protected Calendar createdAt;
	protected Calendar updatedAt;
	/**
	 * The Long _id and the String id are independent fields with separate accessors, and setting
	 * one leaves the other unchanged.
	 */
	protected Long _id;
	/**
	 * The getter and setter pass this map by reference, so changes made through a returned map
	 * show up in this customer and in anything serialized afterwards.
	 */
	protected Map<IdType,String> identifiers;
	protected ProviderVerification providerVerification;
	protected String id;
	protected String provider;
	protected String firstName;
	protected String lastName;
	protected UUID businessId;

	/**
	 * Assigns each argument directly, so nulls are kept as they are. The this() call runs the
	 * empty constructor, which sets nothing.
	 */
	public LoyaltyCustomer(Calendar createdAt,Calendar updatedAt,Long _id,Map<IdType,String> identifiers,ProviderVerification providerVerification,String id,String provider,String firstName,String lastName,UUID businessId) {
		this();
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this._id = _id;
		this.identifiers = identifiers;
		this.providerVerification = providerVerification;
		this.id = id;
		this.provider = provider;
		this.firstName = firstName;
		this.lastName = lastName;
		this.businessId = businessId;
	}


	public LoyaltyCustomer() {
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



	public Long get_id() {
		return _id;
	}



	public void set_id(Long _id) {
		this._id = _id;
	}



	public Map<IdType,String> getIdentifiers() {
		return identifiers;
	}



	public void setIdentifiers(Map<IdType,String> identifiers) {
		this.identifiers = identifiers;
	}



	public ProviderVerification getProviderVerification() {
		return providerVerification;
	}



	public void setProviderVerification(ProviderVerification providerVerification) {
		this.providerVerification = providerVerification;
	}



	public String getId() {
		return id;
	}



	public void setId(String id) {
		this.id = id;
	}



	public String getProvider() {
		return provider;
	}



	public void setProvider(String provider) {
		this.provider = provider;
	}



	public String getFirstName() {
		return firstName;
	}



	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}



	public String getLastName() {
		return lastName;
	}



	public void setLastName(String lastName) {
		this.lastName = lastName;
	}



	public UUID getBusinessId() {
		return businessId;
	}



	public void setBusinessId(UUID businessId) {
		this.businessId = businessId;
	}



	@Override
	public String toString() {

		// The pattern uses a 12-hour clock with AM/PM in the default locale and time zone, so
		// 18:45 becomes 06:45 PM, and a null calendar prints as null. The identifiers map and
		// providerVerification appear through their own toString.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
		return "LoyaltyCustomer [createdAt=" + (createdAt==null?"null":dateFormat.format(createdAt.getTime())) + ", updatedAt=" + (updatedAt==null?"null":dateFormat.format(updatedAt.getTime())) + ", _id=" + _id + ", identifiers=" + identifiers + ", providerVerification=" + providerVerification + ", id=" + id + ", provider=" + provider + ", firstName=" + firstName + ", lastName=" + lastName + ", businessId=" + businessId + "]";
	}


	public static final Creator<LoyaltyCustomer> CREATOR = new Creator<LoyaltyCustomer>() {

        @Override
        public LoyaltyCustomer[] newArray(int size) {
            return new LoyaltyCustomer[size];
        }

        @Override
        public LoyaltyCustomer createFromParcel(Parcel in) {
            long t0 =System.currentTimeMillis();
            // The leading int sizes the buffer to exactly the length that writeByteArray recorded.
            // Parcel.readByteArray refuses an array of a different size.
            int readSize = in.readInt();
            byte[] compressedBytes = new byte[readSize];
            in.readByteArray(compressedBytes);
            Gson gson = Utils.getGsonObject();

            LoyaltyCustomer obj = null;
            // If decompression or parsing throws, the stack trace is printed and null is returned
            // in place of a customer.
            try {
            	String json = Utils.decompress(compressedBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + readSize +" json size:" + json.length());
                obj = gson.fromJson(json, LoyaltyCustomer.class);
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
        // Only an int and a byte array are written, so there are no file descriptors to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long t0 = System.currentTimeMillis();
        Gson gson = Utils.getGsonObject();
        try{
            // Written as the compressed JSON's length followed by its bytes
            String jsonStr = gson.toJson(this);
            // Compression happens before any write to dest, so an IOException here leaves the
            // parcel untouched and only prints the stack trace.
            byte[] compressedBytes = Utils.compress(jsonStr);
            dest.writeInt(compressedBytes.length);
            dest.writeByteArray(compressedBytes);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - t0) + " size:" + jsonStr.length() +" compressedSize:" + compressedBytes.length);
        }catch(IOException e){
            e.printStackTrace();
        }
    }


}
