/*
 * Groups the monetary totals of an order into a mutable bean: Long totals, a currency string, and
 * five TransactionAmounts groups. Nothing here computes one total from another. Each value is
 * stored and returned as given, and any of them may be null. For parceling, writeToParcel turns
 * the whole object, nested groups included, into JSON with the Gson instance from Utils,
 * compresses it, and writes the length followed by the bytes. CREATOR reads the length and the
 * bytes, decompresses them and parses a new instance, so the two sides must keep that order.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

public class OrderAmounts implements Parcelable{
	private static final String TAG = OrderAmounts.class.getSimpleName();
	/**
	 * The Long wrappers allow null, so an absent total can be told apart from zero. Unboxing a
	 * null total into a long throws a NullPointerException.
	 */
	protected Long subTotal;
	protected Long discountTotal;
	protected Long feeTotal;
	protected Long taxTotal;
	/**
	 * netTotal is a stored field, not a derived one, and setting subTotal, discountTotal,
	 * feeTotal, taxTotal or shippingTotal does not change it.
	 */
	protected Long netTotal;
	protected Long shippingTotal;
	protected String currency;
	protected TransactionAmounts authorizedTotals;
	protected TransactionAmounts voidedTotals;
	protected TransactionAmounts capturedTotals;
	protected TransactionAmounts refundedTotals;
	protected TransactionAmounts savedTotals;

	/**
	 * Stores each argument as given, including nulls and shared references to the
	 * TransactionAmounts objects. The this() call reaches the empty constructor and sets nothing.
	 */
	public OrderAmounts(Long subTotal,Long discountTotal,Long feeTotal,Long taxTotal,Long netTotal,Long shippingTotal,String currency,TransactionAmounts authorizedTotals,TransactionAmounts voidedTotals,TransactionAmounts capturedTotals,TransactionAmounts refundedTotals,TransactionAmounts savedTotals) {
		this();
		this.subTotal = subTotal;
		this.discountTotal = discountTotal;
		this.feeTotal = feeTotal;
		this.taxTotal = taxTotal;
		this.netTotal = netTotal;
		this.shippingTotal = shippingTotal;
		this.currency = currency;
		this.authorizedTotals = authorizedTotals;
		this.voidedTotals = voidedTotals;
		this.capturedTotals = capturedTotals;
		this.refundedTotals = refundedTotals;
		this.savedTotals = savedTotals;
	}


	public OrderAmounts() {
	}



	public Long getSubTotal() {
		return subTotal;
	}



	public void setSubTotal(Long subTotal) {
		this.subTotal = subTotal;
	}



	public Long getDiscountTotal() {
		return discountTotal;
	}



	public void setDiscountTotal(Long discountTotal) {
		this.discountTotal = discountTotal;
	}



	public Long getFeeTotal() {
		return feeTotal;
	}



	public void setFeeTotal(Long feeTotal) {
		this.feeTotal = feeTotal;
	}



	public Long getTaxTotal() {
		return taxTotal;
	}



	public void setTaxTotal(Long taxTotal) {
		this.taxTotal = taxTotal;
	}



	public Long getNetTotal() {
		return netTotal;
	}



	public void setNetTotal(Long netTotal) {
		this.netTotal = netTotal;
	}



	public Long getShippingTotal() {
		return shippingTotal;
	}



	public void setShippingTotal(Long shippingTotal) {
		this.shippingTotal = shippingTotal;
	}



	public String getCurrency() {
		return currency;
	}



	public void setCurrency(String currency) {
		this.currency = currency;
	}



	public TransactionAmounts getAuthorizedTotals() {
		return authorizedTotals;
	}



	public void setAuthorizedTotals(TransactionAmounts authorizedTotals) {
		this.authorizedTotals = authorizedTotals;
	}



	public TransactionAmounts getVoidedTotals() {
		return voidedTotals;
	}



	public void setVoidedTotals(TransactionAmounts voidedTotals) {
		this.voidedTotals = voidedTotals;
	}



	public TransactionAmounts getCapturedTotals() {
		return capturedTotals;
	}



	public void setCapturedTotals(TransactionAmounts capturedTotals) {
		this.capturedTotals = capturedTotals;
	}



	public TransactionAmounts getRefundedTotals() {
		return refundedTotals;
	}



	public void setRefundedTotals(TransactionAmounts refundedTotals) {
		this.refundedTotals = refundedTotals;
	}



	public TransactionAmounts getSavedTotals() {
		return savedTotals;
	}



	public void setSavedTotals(TransactionAmounts savedTotals) {
		this.savedTotals = savedTotals;
	}



	@Override
	public String toString() {
		// Null fields print as null. The nested TransactionAmounts print through their own
		// toString, so this output is only as detailed as that method.
		return "OrderAmounts [subTotal=" + subTotal + ", discountTotal=" + discountTotal + ", feeTotal=" + feeTotal + ", taxTotal=" + taxTotal + ", netTotal=" + netTotal + ", shippingTotal=" + shippingTotal + ", currency=" + currency + ", authorizedTotals=" + authorizedTotals + ", voidedTotals=" + voidedTotals + ", capturedTotals=" + capturedTotals + ", refundedTotals=" + refundedTotals + ", savedTotals=" + savedTotals + "]";
	}


	public static final Creator<OrderAmounts> CREATOR = new Creator<OrderAmounts>() {

        @Override
        public OrderAmounts[] newArray(int size) {
            return new OrderAmounts[size];
        }

        @Override
        public OrderAmounts createFromParcel(Parcel in) {
            long t0 =System.currentTimeMillis();
            // The length read first sizes the buffer, because Parcel.readByteArray requires the
            // array to match the length that writeByteArray stored.
            int readSize = in.readInt();
            byte[] compressedBytes = new byte[readSize];
            in.readByteArray(compressedBytes);
            Gson gson = Utils.getGsonObject();

            OrderAmounts obj = null;
            // Any exception from decompressing or parsing is caught and its stack trace printed,
            // and the method then returns null instead of an OrderAmounts.
            try {
            	String json = Utils.decompress(compressedBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + readSize +" json size:" + json.length());
                obj = gson.fromJson(json, OrderAmounts.class);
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
        // The contents are an int and a byte array with no file descriptors, so zero is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long t0 = System.currentTimeMillis();
        Gson gson = Utils.getGsonObject();
        try{
            // Written as the compressed JSON's length followed by its bytes
            String jsonStr = gson.toJson(this);
            // Compression runs before anything goes into dest. If it throws an IOException, the
            // parcel stays unchanged and only the stack trace is printed.
            byte[] compressedBytes = Utils.compress(jsonStr);
            dest.writeInt(compressedBytes.length);
            dest.writeByteArray(compressedBytes);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - t0) + " size:" + jsonStr.length() +" compressedSize:" + compressedBytes.length);
        }catch(IOException e){
            e.printStackTrace();
        }
    }


}
