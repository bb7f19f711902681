/*
 * Holds one transaction's risk data and passes it between Android components as a Parcelable. The
 * whole object is turned into Gson JSON, compressed, and written as a byte array behind an int
 * length. writeToParcel writes that layout and CREATOR.createFromParcel reads it back in the same
 * order, so the two must change together. The nested evaluation logs and issues travel inside this
 * same JSON, not through their own Parcelable code. toString gives a readable dump with the
 * creation time formatted.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class RiskAcquiringTransaction implements Parcelable {
    private static final String TAG = RiskAcquiringTransaction.class.getSimpleName();

    /**
     * Rebuilds an instance from the layout writeToParcel produces. If anything fails, such as a
     * bad compressed stream or JSON Gson cannot parse, the exception is printed and null is
     * returned, so code that unparcels this type must handle a null result.
     */
    public static final Creator<RiskAcquiringTransaction> CREATOR =
            new Creator<RiskAcquiringTransaction>() {
                public RiskAcquiringTransaction[] newArray(int size) {
                    return new RiskAcquiringTransaction[size];
                }

                public RiskAcquiringTransaction createFromParcel(Parcel in) {
                    long start_time = System.currentTimeMillis();
                    // The count written first by writeToParcel sizes the buffer, because
                    // Parcel.readByteArray needs an array whose length matches the one stored in
                    // the parcel.
                    int size = in.readInt();
                    byte[] bytes = new byte[size];
                    in.readByteArray(bytes);
                    String jsonString = null;
                    try {
                        jsonString = Utils.decompress(bytes);
                        Log.d(TAG, " MEASURE_TIME Received bytes " + size + " json size:"
                                + jsonString.length());
                        RiskAcquiringTransaction txn = Utils.getGsonObject().fromJson(jsonString, RiskAcquiringTransaction.class);
                        Log.d(TAG, " Gson Json string size:" + jsonString.length());
                        // Wall-clock time covering the parcel read, decompression and Gson parsing
                        // together, logged for timing only.
                        long total_time = System.currentTimeMillis() - start_time;
                        Log.d(TAG, " MEASURE_TIME Total read time " + total_time);
                        return txn;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }

                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        long start_time = System.currentTimeMillis();
        try {
            String json = Utils.getGsonObject().toJson(this);
            final byte[] bytes = Utils.compress(json);
            // The length goes first so the reader can allocate an array of the right size before
            // it reads the bytes.
            out.writeInt(bytes.length);
            out.writeByteArray(bytes);
            long total_time = System.currentTimeMillis() - start_time;
            Log.d(TAG, " MEASURE_TIME Total write time " + total_time + " size:" + json.length() + " compressedSize:" + bytes.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


	/**
	 * These protected fields are the JSON content in both directions. A field that is missing from
	 * the JSON stays null after unparcelling, because Gson starts from the no-argument
	 * constructor.
	 */
	protected Calendar txnCreatedAt;
    protected List<RiskAcquiringTransactionEvaluationLog> evaluationLogs;
    protected java.util.List<RiskAcquiringTransactionIssue> issues;
    /**
     * Boxed Longs, so either amount can be null when it is unset or absent from the JSON. The
     * currency is kept as a separate string.
     */
    protected Long amount;
    protected Long netHeldAmount;
    protected String currency;
    protected TransactionAction action;
    protected UUID id;
    protected UUID parentId;
    protected UUID businessId;


    /**
     * Stores every argument by reference, both lists included, so later changes to a list the
     * caller passed in show through this object.
     */
    public RiskAcquiringTransaction(Calendar txnCreatedAt, List<RiskAcquiringTransactionEvaluationLog> evaluationLogs, java.util.List<RiskAcquiringTransactionIssue> issues, Long amount, Long netHeldAmount, String currency, TransactionAction action, UUID id, UUID parentId, UUID businessId) {
        this();
        this.txnCreatedAt = txnCreatedAt;
        this.evaluationLogs = evaluationLogs;
        this.issues = issues;
        this.amount = amount;
        this.netHeldAmount = netHeldAmount;
        this.currency = currency;
        this.action = action;
        this.id = id;
        this.parentId = parentId;
        this.businessId = businessId;
    }

    /**
     * Gson needs this constructor when it creates instances in createFromParcel, and the full
     * constructor chains to it.
     */
    public RiskAcquiringTransaction() {
    }

    public Calendar getTxnCreatedAt() {
        return txnCreatedAt;
    }

    public void setTxnCreatedAt(Calendar txnCreatedAt) {
        this.txnCreatedAt = txnCreatedAt;
    }

    public List<RiskAcquiringTransactionEvaluationLog> getEvaluationLogs() {
        return evaluationLogs;
    }

    public void setEvaluationLogs(List<RiskAcquiringTransactionEvaluationLog> evaluationLogs) {
        this.evaluationLogs = evaluationLogs;
    }

    public java.util.List<RiskAcquiringTransactionIssue> getIssues() {
        return issues;
    }

    public void setIssues(java.util.List<RiskAcquiringTransactionIssue> issues) {
        this.issues = issues;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Long getNetHeldAmount() {
        return netHeldAmount;
    }

    public void setNetHeldAmount(Long netHeldAmount) {
        this.netHeldAmount = netHeldAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public TransactionAction getAction() {
        return action;
    }

    public void setAction(TransactionAction action) {
        this.action = action;
    }

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public UUID getParentId() {
        return parentId;
    }

    public void setParentId(UUID parentId) {
        this.parentId = parentId;
    }

    public UUID getBusinessId() {
        return businessId;
    }

    public void setBusinessId(UUID businessId) {
        this.businessId = businessId;
    }

    @Override
    public String toString() {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. It
        // prints in the device's default time zone and locale on a 12-hour clock, where hh is the
        // hour and a is the AM/PM marker. As a result, one instant can print differently on
        // different devices.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        // A null creation time prints as the word null instead of calling getTime on it. The other
        // fields are concatenated directly.
        return "RiskAcquiringTransaction [txnCreatedAt=" + (txnCreatedAt == null ? "null" : formatter.format(txnCreatedAt.getTime())) + ", evaluationLogs=" + evaluationLogs + ", issues=" + issues + ", amount=" + amount + ", netHeldAmount=" + netHeldAmount + ", currency=" + currency + ", action=" + action + ", id=" + id + ", parentId=" + parentId + ", businessId=" + businessId + "]";
    }

}
