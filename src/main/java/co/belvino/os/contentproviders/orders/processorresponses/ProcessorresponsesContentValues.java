/*
 * Collects column values for a processor response row and writes them as an update through
 * ContentResolver. Each put method stores one value in the inherited mContentValues under a
 * ProcessorresponsesColumns name and returns this. Calls can be chained before update, which sends
 * everything collected so far to uri() under the given selection. Most optional columns have a
 * matching ...Null method. The two transaction id setters refuse null instead.
 */
package co.belvino.os.contentproviders.orders.processorresponses;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

import java.util.Date;

/**
 * Content values wrapper for the {@code processorresponses} table.
 */
public class ProcessorresponsesContentValues extends AbstractContentValues {
    /**
     * Updates go to ProcessorresponsesColumns.CONTENT_URI.
     */
    @Override
    public Uri uri() {
        return ProcessorresponsesColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, ProcessorresponsesSelection where) {
        // A null where sends null for both the selection and its arguments instead of
        // dereferencing it. The int returned is the row count ContentResolver.update reports.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }


    public ProcessorresponsesContentValues putTransactionid(String value) {
        // transactionid rejects null with IllegalArgumentException before anything is stored, so
        // the values collected so far stay unchanged.
        if (value == null)
            throw new IllegalArgumentException("value for transactionid must not be null");
        mContentValues.put(ProcessorresponsesColumns.TRANSACTIONID, value);
        return this;
    }


    public ProcessorresponsesContentValues putProcessorTransactionid(String value) {
        // processor_transactionid is guarded against null in the same way before it is stored.
        if (value == null)
            throw new IllegalArgumentException("value for transactionid must not be null");
        mContentValues.put(ProcessorresponsesColumns.PROCESSOR_TRANSACTIONID, value);
        return this;
    }

    /**
     * ContentValues.put accepts a null String, so putStatus(null) stores NULL just as
     * putStatusNull does.
     */
    public ProcessorresponsesContentValues putStatus(String value) {
        mContentValues.put(ProcessorresponsesColumns.STATUS, value);
        return this;
    }


    /**
     * Explicitly stores NULL so the update clears status instead of leaving it untouched.
     */
    public ProcessorresponsesContentValues putStatusNull() {
        mContentValues.putNull(ProcessorresponsesColumns.STATUS);
        return this;
    }

    public ProcessorresponsesContentValues putStatuscode(String value) {
        mContentValues.put(ProcessorresponsesColumns.STATUSCODE, value);
        return this;
    }


    public ProcessorresponsesContentValues putStatuscodeNull() {
        mContentValues.putNull(ProcessorresponsesColumns.STATUSCODE);
        return this;
    }

    public ProcessorresponsesContentValues putStatusmessage(String value) {
        mContentValues.put(ProcessorresponsesColumns.STATUSMESSAGE, value);
        return this;
    }


    public ProcessorresponsesContentValues putStatusmessageNull() {
        mContentValues.putNull(ProcessorresponsesColumns.STATUSMESSAGE);
        return this;
    }

    public ProcessorresponsesContentValues putApprovalcode(String value) {
        mContentValues.put(ProcessorresponsesColumns.APPROVALCODE, value);
        return this;
    }


    public ProcessorresponsesContentValues putApprovalcodeNull() {
        mContentValues.putNull(ProcessorresponsesColumns.APPROVALCODE);
        return this;
    }

    public ProcessorresponsesContentValues putEmvauthorizationcode(String value) {
        mContentValues.put(ProcessorresponsesColumns.EMVAUTHORIZATIONCODE, value);
        return this;
    }


    public ProcessorresponsesContentValues putEmvauthorizationcodeNull() {
        mContentValues.putNull(ProcessorresponsesColumns.EMVAUTHORIZATIONCODE);
        return this;
    }

    public ProcessorresponsesContentValues putEmvauthorizationresponsecode(String value) {
        mContentValues.put(ProcessorresponsesColumns.EMVAUTHORIZATIONRESPONSECODE, value);
        return this;
    }


    public ProcessorresponsesContentValues putEmvauthorizationresponsecodeNull() {
        mContentValues.putNull(ProcessorresponsesColumns.EMVAUTHORIZATIONRESPONSECODE);
        return this;
    }

    /**
     * Approved amount is stored as a Long; a null Long is stored as NULL.
     */
    public ProcessorresponsesContentValues putApprovedamount(Long value) {
        mContentValues.put(ProcessorresponsesColumns.APPROVEDAMOUNT, value);
        return this;
    }


    public ProcessorresponsesContentValues putApprovedamountNull() {
        mContentValues.putNull(ProcessorresponsesColumns.APPROVEDAMOUNT);
        return this;
    }

    /**
     * Remaining balance is stored under the mixed-case remainingBalance column name.
     */
    public ProcessorresponsesContentValues putRemainingbalance(Long value) {
        mContentValues.put(ProcessorresponsesColumns.REMAININGBALANCE, value);
        return this;
    }


    public ProcessorresponsesContentValues putRemainingbalanceNull() {
        mContentValues.putNull(ProcessorresponsesColumns.REMAININGBALANCE);
        return this;
    }

    public ProcessorresponsesContentValues putCvresult(String value) {
        mContentValues.put(ProcessorresponsesColumns.CVRESULT, value);
        return this;
    }


    public ProcessorresponsesContentValues putCvresultNull() {
        mContentValues.putNull(ProcessorresponsesColumns.CVRESULT);
        return this;
    }

    public ProcessorresponsesContentValues putEmvtags(String value) {
        mContentValues.put(ProcessorresponsesColumns.EMVTAGS, value);
        return this;
    }


    public ProcessorresponsesContentValues putEmvtagsNull() {
        mContentValues.putNull(ProcessorresponsesColumns.EMVTAGS);
        return this;
    }

    /**
     * Provider verification, retrieval reference number and SCA result have no ...Null method.
     * Passing null to their put methods stores NULL instead.
     */
    public ProcessorresponsesContentValues putProviderVerification(String value) {
        mContentValues.put(ProcessorresponsesColumns.PROVIDERVERIFICATION, value);
        return this;
    }

    public ProcessorresponsesContentValues putRetrievalRefNum(String value) {
        mContentValues.put(ProcessorresponsesColumns.RETRIEVALREFNUM, value);
        return this;
    }

    public ProcessorresponsesContentValues putProcessedAt(Date value) {
        // The conditional has type Long, so a null Date stores NULL instead of throwing. Otherwise
        // the Date becomes epoch milliseconds; for example, new Date(1500) stores 1500.
        mContentValues.put(ProcessorresponsesColumns.PROCESSEDAT, value == null ? null : value.getTime());
        return this;
    }

    public ProcessorresponsesContentValues putScaResult(String value) {
        mContentValues.put(ProcessorresponsesColumns.SCARESULT, value);
        return this;
    }

    /**
     * Clears processedat; putProcessedAt(null) with either overload has the same effect.
     */
    public ProcessorresponsesContentValues putProcessedAtNull() {
        mContentValues.putNull(ProcessorresponsesColumns.PROCESSEDAT);
        return this;
    }

    /**
     * Stores the Long as given, with no conversion, in the same millisecond form that
     * putProcessedAt(Date) writes.
     */
    public ProcessorresponsesContentValues putProcessedAt(Long value) {
        mContentValues.put(ProcessorresponsesColumns.PROCESSEDAT, value);
        return this;
    }
}
