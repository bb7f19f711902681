/*
 * Reads processor response columns from the current row of a wrapped Cursor, one typed getter per
 * column. Text getters look up the column index by name through getCachedColumnIndexOrThrow and
 * read it with getString. The two amount getters use getLongOrNull, and processedAt uses getDate,
 * both by column name. The cursor must be on a row before any getter is called.
 */
package co.belvino.os.contentproviders.orders.processorresponses;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

import java.util.Date;

/**
 * Cursor wrapper for the {@code processorresponses} table.
 */
public class ProcessorresponsesCursor extends AbstractCursor {
    /**
     * Wraps a cursor from a processorresponses query; every getter below reads through it.
     */
    public ProcessorresponsesCursor(Cursor cursor) {
        super(cursor);
    }


    public String getTransactionid() {
        // For a SQLite-backed cursor, getString returns null when the stored value is NULL, so the
        // text getters can return null.
        String res = getString(getCachedColumnIndexOrThrow(ProcessorresponsesColumns.TRANSACTIONID));
        return res;
    }


    public String getProcessorTransactionid() {
        String res = getString(getCachedColumnIndexOrThrow(ProcessorresponsesColumns.PROCESSOR_TRANSACTIONID));
        return res;
    }

    public String getStatus() {
        String res = getString(getCachedColumnIndexOrThrow(ProcessorresponsesColumns.STATUS));
        return res;
    }

    public String getStatuscode() {
        String res = getString(getCachedColumnIndexOrThrow(ProcessorresponsesColumns.STATUSCODE));
        return res;
    }

    public String getStatusmessage() {
        String res = getString(getCachedColumnIndexOrThrow(ProcessorresponsesColumns.STATUSMESSAGE));
        return res;
    }

    public String getApprovalcode() {
        String res = getString(getCachedColumnIndexOrThrow(ProcessorresponsesColumns.APPROVALCODE));
        return res;
    }

    public String getEmvauthorizationcode() {
        String res = getString(getCachedColumnIndexOrThrow(ProcessorresponsesColumns.EMVAUTHORIZATIONCODE));
        return res;
    }

    public String getEmvauthorizationresponsecode() {
        String res = getString(getCachedColumnIndexOrThrow(ProcessorresponsesColumns.EMVAUTHORIZATIONRESPONSECODE));
        return res;
    }

    /**
     * Returns a boxed Long so a NULL amount can come back as null instead of a default number.
     */
    public Long getApprovedamount() {
        Long res = getLongOrNull(ProcessorresponsesColumns.APPROVEDAMOUNT);
        return res;
    }

    public Long getRemainingbalance() {
        Long res = getLongOrNull(ProcessorresponsesColumns.REMAININGBALANCE);
        return res;
    }

    public String getCvresult() {
        String res = getString(getCachedColumnIndexOrThrow(ProcessorresponsesColumns.CVRESULT));
        return res;
    }

    public String getEmvtags() {
        String res = getString(getCachedColumnIndexOrThrow(ProcessorresponsesColumns.EMVTAGS));
        return res;
    }

    public String getProviderVerification() {
        String res = getString(getCachedColumnIndexOrThrow(ProcessorresponsesColumns.PROVIDERVERIFICATION));
        return res;
    }

    public String getRetrievalRefNum() {
        String res = getString(getCachedColumnIndexOrThrow(ProcessorresponsesColumns.RETRIEVALREFNUM));
        return res;
    }

    public Date getProcessedAt() {
        // Reads processedat, which putProcessedAt(Date) stores as epoch milliseconds, back as a
        // Date through the base class.
        Date res = getDate(ProcessorresponsesColumns.PROCESSEDAT);
        return res;
    }

    public String getScaResult() {
        String res = getString(getCachedColumnIndexOrThrow(ProcessorresponsesColumns.SCARESULT));
        return res;
    }
}
