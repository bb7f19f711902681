/*
 * Holds one payment request and carries it between processes as a Parcelable. Only a few fields
 * have setters; the others are filled when Gson rebuilds the object from JSON in CREATOR.
 * writeToParcel turns the whole object into JSON, compresses it, and writes the byte count
 * followed by the bytes. createFromParcel reads them back in that same order, so the two methods
 * must change together.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.api.model.ExchangeRate;
import co.belvino.api.model.Order;
import co.belvino.api.model.Transaction;
import co.belvino.api.model.TransactionAction;
import co.belvino.api.model.TransactionReason;
import co.belvino.api.model.TransactionReference;
import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * A payment a caller asks the payment screens to take. Amounts are in cents. It is parcelled as
 * Gson JSON that Utils.compress shrinks, with the compressed byte count written first.
 */
public class Payment implements Parcelable {

    /**
     * Log tag for the parcel errors below; because it is static, Gson leaves it out of the JSON.
     */
    private static final String TAG = "Payment";

    /**
     * isVerifyOnly reads this field, so changing the action also changes whether the payment
     * counts as a verification.
     */
    private TransactionAction action;
    /** Public so that callers may assign it as authzOnly next to the isAuthzOnly() getter. */
    public boolean authzOnly;
    /** Public for the same reason: callers assign disableTip. */
    public boolean disableTip;
    /**
     * Gson sets these private fields by reflection when CREATOR rebuilds the object, and
     * writeToParcel puts them into the JSON, including the nested order, references and
     * transactions.
     */
    private long amount;
    private long tipAmount;
    private long cashbackAmount;
    private String currency;
    private String callerPackageName;
    private String orderId;
    private Order order;
    private String stay;
    private List<TransactionReference> references;
    private String notes;
    private TransactionReason transactionReason;
    private ExchangeRate exchangeRate;
    private Map<String, String> processorOptions;
    private String transactionId;
    private String transactionNumber;
    private String mid;
    private String tid;
    private String selectedApplicationId;
    private boolean debitOnly;
    private boolean creditOnly;
    private boolean cashOnly;
    private boolean voucher;
    private boolean captureWithCard;
    private boolean incrementalAuthWithCard;
    private boolean nonReferencedCredit;
    private List<Transaction> transactions;

    public TransactionAction getAction() {
        return action;
    }

    public void setAction(TransactionAction action) {
        this.action = action;
    }

    public boolean isAuthzOnly() {
        return authzOnly;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getTipAmount() {
        return tipAmount;
    }

    public long getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(long cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCallerPackageName() {
        return callerPackageName;
    }

    public void setCallerPackageName(String callerPackageName) {
        this.callerPackageName = callerPackageName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    /** The stay the payment is for, if any; its reference then has type BELVINO_STAY. */
    public String getStay() {
        return stay;
    }

    public List<TransactionReference> getReferences() {
        return references;
    }

    public String getNotes() {
        return notes;
    }

    public TransactionReason getTransactionReason() {
        return transactionReason;
    }

    public ExchangeRate getExchangeRate() {
        return exchangeRate;
    }

    public Map<String, String> getProcessorOptions() {
        return processorOptions;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public String getMid() {
        return mid;
    }

    public String getTid() {
        return tid;
    }

    public String getSelectedApplicationId() {
        return selectedApplicationId;
    }

    public boolean isDebitOnly() {
        return debitOnly;
    }

    public boolean isCreditOnly() {
        return creditOnly;
    }

    public boolean isCashOnly() {
        return cashOnly;
    }

    public void setCashOnly(boolean cashOnly) {
        this.cashOnly = cashOnly;
    }

    public boolean isVoucher() {
        return voucher;
    }

    /** A card verification is a payment whose action is VERIFY. */
    public boolean isVerifyOnly() {
        // Worked out from action on each call rather than stored, so it has no field of its own
        // and adds nothing to the JSON.
        return action == TransactionAction.VERIFY;
    }

    public boolean isCaptureWithCard() {
        return captureWithCard;
    }

    public boolean isIncrementalAuthWithCard() {
        return incrementalAuthWithCard;
    }

    public boolean isNonReferencedCredit() {
        return nonReferencedCredit;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    @Override
    public String toString() {
        // Lists only the action, the three amounts, currency, order id, authzOnly and caller
        // package; notes, references, order, mid, tid and the other flags are left out.
        return "Payment{action=" + action + ", amount=" + amount + ", tipAmount=" + tipAmount
                + ", cashbackAmount=" + cashbackAmount + ", currency=" + currency + ", orderId=" + orderId
                + ", authzOnly=" + authzOnly + ", callerPackageName=" + callerPackageName + '}';
    }

    @Override
    public int describeContents() {
        // Nothing in the parcel is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            // Serializes the whole object, public flags included, and then compresses the JSON
            // text. If Utils.compress throws IOException, the catch logs it and nothing is written
            // to the parcel.
            byte[] compressed = Utils.compress(Utils.getGsonObject().toJson(this));
            // The count goes first because the reader must size its array before calling
            // readByteArray, which fills only an array of the exact written length. For 120
            // compressed bytes the parcel holds 120, then the array as writeByteArray stores it.
            dest.writeInt(compressed.length);
            dest.writeByteArray(compressed);
        } catch (IOException e) {
            Log.e(TAG, "Failed to parcel Payment object", e);
        }
    }

    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            Payment payment = null;
            try {
                // Reads the count that writeToParcel wrote and allocates that many bytes; a
                // negative count throws here and is caught below.
                byte[] compressedData = new byte[in.readInt()];
                in.readByteArray(compressedData);
                // Any failure, such as a bad count, corrupt compressed data or JSON that does not
                // fit Payment, is caught below and leaves payment null, so the caller gets null
                // rather than an exception.
                payment = Utils.getGsonObject().fromJson(Utils.decompress(compressedData), Payment.class);
            } catch (Exception e) {
                Log.e(TAG, "Error while un-parceling Payment object", e);
            }
            return payment;
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };
}
