/*
 * Holds one batch as a mutable bean with no validation: counts, totals and identifiers plus two
 * lists of BatchRecord. To pass through an Android Parcel, the whole batch, nested records
 * included, becomes one JSON string from the Gson in Utils. That string is compressed and written
 * as a length followed by a byte array. CREATOR reads those two items back in the same order and
 * has Gson rebuild a new Batch. toString formats createdAt and prints every record through the
 * records' own toString.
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
import java.util.List;
import java.util.UUID;

public class Batch implements Parcelable {

    private static final String TAG = Batch.class.getSimpleName();

    /**
     * Keeps both list arguments by reference, so later changes the caller makes to them show up
     * here and in what writeToParcel serializes; nothing checks that the counts match the list
     * sizes or that the totals agree with each other.
     */
    public Batch(Calendar createdAt, Integer recordCount,
                 Integer salesRecordCount, Integer refundsRecordCount,
                 Integer voidsRecordCount, List<BatchRecord> records,
                 List<BatchRecord> failedRecords, Long netTotal,
                 Long salesTotal, Long refundsTotal, Long tipsTotal,
                 Long hashTotal, Long voidsTotal, String batchNumber,
                 String mid, String tid, String status, String currency,
                 String processorResponse, String altMid, String altTid,
                 UUID id, UUID businessId, UUID storeId) {
        super();
        this.createdAt = createdAt;
        this.recordCount = recordCount;
        this.salesRecordCount = salesRecordCount;
        this.refundsRecordCount = refundsRecordCount;
        this.voidsRecordCount = voidsRecordCount;
        this.records = records;
        this.failedRecords = failedRecords;
        this.netTotal = netTotal;
        this.salesTotal = salesTotal;
        this.refundsTotal = refundsTotal;
        this.tipsTotal = tipsTotal;
        this.hashTotal = hashTotal;
        this.voidsTotal = voidsTotal;
        this.batchNumber = batchNumber;
        this.mid = mid;
        this.tid = tid;
        this.status = status;
        this.currency = currency;
        this.processorResponse = processorResponse;
        this.altMid = altMid;
        this.altTid = altTid;
        this.id = id;
        this.businessId = businessId;
        this.storeId = storeId;
    }

    /**
     * Gson can call this when CREATOR rebuilds a Batch; values absent from the JSON then stay
     * null, lists included.
     */
    public Batch() {
    }

    /**
     * Counts and totals are boxed Integer and Long, so a value that was never set stays null
     * rather than 0; a caller writing long t = getNetTotal() throws NullPointerException in that
     * case.
     */
    protected Calendar createdAt;
    protected Integer recordCount;
    protected Integer salesRecordCount;
    protected Integer refundsRecordCount;
    protected Integer voidsRecordCount;
    /**
     * The whole list goes into the same JSON text as the Batch, so a batch of many records still
     * produces a single compressed block.
     */
    protected List<BatchRecord> records;
    protected List<BatchRecord> failedRecords;
    protected Long netTotal;
    protected Long salesTotal;
    protected Long refundsTotal;
    protected Long tipsTotal;
    protected Long hashTotal;
    protected Long voidsTotal;
    protected String batchNumber;
    protected String mid;
    protected String tid;
    protected String status;
    protected String currency;
    protected String processorResponse;
    protected String altMid;
    protected String altTid;
    protected UUID id;
    protected UUID businessId;
    protected UUID storeId;

    public Calendar getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(Integer recordCount) {
        this.recordCount = recordCount;
    }

    public Integer getSalesRecordCount() {
        return salesRecordCount;
    }

    public void setSalesRecordCount(Integer salesRecordCount) {
        this.salesRecordCount = salesRecordCount;
    }

    public Integer getRefundsRecordCount() {
        return refundsRecordCount;
    }

    public void setRefundsRecordCount(Integer refundsRecordCount) {
        this.refundsRecordCount = refundsRecordCount;
    }

    public Integer getVoidsRecordCount() {
        return voidsRecordCount;
    }

    public void setVoidsRecordCount(Integer voidsRecordCount) {
        this.voidsRecordCount = voidsRecordCount;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this Batch.
     */
    public List<BatchRecord> getRecords() {
        return records;
    }

    public void setRecords(List<BatchRecord> records) {
        this.records = records;
    }

    /**
     * Kept apart from records; nothing in this class moves entries between the two lists or
     * updates recordCount when either changes.
     */
    public List<BatchRecord> getFailedRecords() {
        return failedRecords;
    }

    public void setFailedRecords(List<BatchRecord> failedRecords) {
        this.failedRecords = failedRecords;
    }

    public Long getNetTotal() {
        return netTotal;
    }

    public void setNetTotal(Long netTotal) {
        this.netTotal = netTotal;
    }

    public Long getSalesTotal() {
        return salesTotal;
    }

    public void setSalesTotal(Long salesTotal) {
        this.salesTotal = salesTotal;
    }

    public Long getRefundsTotal() {
        return refundsTotal;
    }

    public void setRefundsTotal(Long refundsTotal) {
        this.refundsTotal = refundsTotal;
    }

    public Long getTipsTotal() {
        return tipsTotal;
    }

    public void setTipsTotal(Long tipsTotal) {
        this.tipsTotal = tipsTotal;
    }

    public Long getHashTotal() {
        return hashTotal;
    }

    public void setHashTotal(Long hashTotal) {
        this.hashTotal = hashTotal;
    }

    public Long getVoidsTotal() {
        return voidsTotal;
    }

    public void setVoidsTotal(Long voidsTotal) {
        this.voidsTotal = voidsTotal;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getProcessorResponse() {
        return processorResponse;
    }

    public void setProcessorResponse(String processorResponse) {
        this.processorResponse = processorResponse;
    }

    public String getAltMid() {
        return altMid;
    }

    public void setAltMid(String altMid) {
        this.altMid = altMid;
    }

    public String getAltTid() {
        return altTid;
    }

    public void setAltTid(String altTid) {
        this.altTid = altTid;
    }

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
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

    /**
     * Records and failedRecords print through List.toString, which calls BatchRecord.toString for
     * each entry, so the text grows with the batch size.
     */
    @Override
    public String toString() {
        // A new formatter per call means none is shared between threads, which matters because
        // SimpleDateFormat is not thread-safe. It uses the default time zone and locale with a
        // 12-hour clock, so 14:05 prints as 02:05 PM in an English locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");

        // A null createdAt prints as null instead of reaching createdAt.getTime().
        return "Batch [createdAt="
            + (createdAt == null ? "null" : sdf.format(createdAt.getTime()))
            + ", recordCount=" + recordCount + ", salesRecordCount="
            + salesRecordCount + ", refundsRecordCount=" + refundsRecordCount
            + ", voidsRecordCount=" + voidsRecordCount + ", records=" + records
            + ", failedRecords=" + failedRecords + ", netTotal=" + netTotal
            + ", salesTotal=" + salesTotal + ", refundsTotal=" + refundsTotal
            + ", tipsTotal=" + tipsTotal + ", hashTotal=" + hashTotal
            + ", voidsTotal=" + voidsTotal + ", batchNumber=" + batchNumber
            + ", mid=" + mid + ", tid=" + tid + ", status=" + status
            + ", currency=" + currency + ", processorResponse="
            + processorResponse + ", altMid=" + altMid + ", altTid=" + altTid
            + ", id=" + id + ", businessId=" + businessId + ", storeId="
            + storeId + "]";
    }

    /**
     * Android reads this static CREATOR field when unparceling a Batch or an array of them; its
     * reads must mirror writeToParcel's writes.
     */
    @SuppressWarnings("hiding")
    public static final Parcelable.Creator<Batch> CREATOR = new Parcelable.Creator<Batch>() {

        @Override
        public Batch[] newArray(int size) {
            return new Batch[size];
        }

        @Override
        public Batch createFromParcel(Parcel source) {
            long startTime = System.currentTimeMillis();
            // The int comes first because writeToParcel writes it first; a negative value would
            // make the array allocation throw NegativeArraySizeException before the try is
            // reached.
            int compressSize = source.readInt();
            byte[] compressedBytes = new byte[compressSize];
            // readByteArray requires the stored array length to equal compressSize and throws
            // otherwise, again outside the try.
            source.readByteArray(compressedBytes);
            try {
                String jsonResponse = Utils.decompress(compressedBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes "
                    + compressSize + " json size:" + jsonResponse.length());
                Gson gson = Utils.getGsonObject();
                // Gson builds a new Batch from the JSON, with its own record lists and Calendar,
                // so the result is a new object graph rather than the one that was written.
                Batch obj = gson.fromJson(jsonResponse, Batch.class);
                Log.d(TAG, " Gson Json string size:" + jsonResponse.length());
                Log.d(TAG, " MEASURE_TIME Total read time "
                    + (System.currentTimeMillis() - startTime));
                return obj;
            } catch (Exception e) {
                // Decompression or parsing failures are printed and turn into a null Batch, which
                // callers must handle.
                e.printStackTrace();
                return null;
            }
        }
    };

    @Override
    public int describeContents() {
        // Zero: the flattened Batch carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        long startTime = System.currentTimeMillis();
        String json;
        try {
            // toJson walks every field, including every record in both lists, so write time and
            // compressed size grow with the number of records; the log below reports both.
            json = Utils.getGsonObject().toJson(this);
            byte[] compressedJson = Utils.compress(json);
            // createFromParcel sizes its buffer from this int; a 2000-byte compressed block is
            // written as 2000 and then the 2000 bytes.
            parcel.writeInt(compressedJson.length);
            parcel.writeByteArray(compressedJson);
            Log.d(TAG, " MEASURE_TIME Total write time "
                + (System.currentTimeMillis() - startTime) + " size:"
                + json.length() + " compressedSize:" + compressedJson.length);
        } catch (IOException e) {
            // The IOException comes from Utils.compress, which runs before either write, so the
            // parcel receives nothing for this Batch and the caller sees no exception.
            e.printStackTrace();
        }
    }
}
