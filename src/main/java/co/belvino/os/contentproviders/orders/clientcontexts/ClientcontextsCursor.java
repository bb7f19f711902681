package co.belvino.os.contentproviders.orders.clientcontexts;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

import java.util.Date;

/**
 * Cursor wrapper for the {@code clientcontexts} table.
 */
public class ClientcontextsCursor extends AbstractCursor {
    /**
     * Reads the current row by bare column name, so each column read must be in the cursor's
     * projection.
     */
    public ClientcontextsCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * linked id
     * Can be {@code null}.
     */
    public String getLinkedid() {
        String res = getString(getCachedColumnIndexOrThrow(ClientcontextsColumns.LINKEDID));
        return res;
    }

    /**
     * Request transmission time
     * Can be {@code null}.
     */
    public Date getTransmissionatlocal() {
        // The column holds epoch milliseconds as written by putTransmissionatlocal, and this
        // converts them back to a Date.
        return getDate(ClientcontextsColumns.TRANSMISSIONATLOCAL);
    }

    /**
     * Business identifier
     * Can be {@code null}.
     */
    public String getBusinessid() {
        String res = getString(getCachedColumnIndexOrThrow(ClientcontextsColumns.BUSINESSID));
        return res;
    }

    /**
     * Store identifier
     * Can be {@code null}.
     */
    public String getStoreid() {
        String res = getString(getCachedColumnIndexOrThrow(ClientcontextsColumns.STOREID));
        return res;
    }

    /**
     * Employee user id
     * Can be {@code null}.
     */
    public Long getEmployeeuserid() {
        // Boxed read, so a SQL NULL returns null rather than 0.
        return getLongOrNull(ClientcontextsColumns.EMPLOYEEUSERID);
    }

    /**
     * Store device identifier
     * Can be {@code null}.
     */
    public String getStoredeviceid() {
        String res = getString(getCachedColumnIndexOrThrow(ClientcontextsColumns.STOREDEVICEID));
        return res;
    }

    /**
     * Merchant id
     * Can be {@code null}.
     */
    public String getMid() {
        String res = getString(getCachedColumnIndexOrThrow(ClientcontextsColumns.MID));
        return res;
    }

    /**
     * Terminal id
     * Can be {@code null}.
     */
    public String getTid() {
        String res = getString(getCachedColumnIndexOrThrow(ClientcontextsColumns.TID));
        return res;
    }

    /**
     * Merchant category code
     * Can be {@code null}.
     */
    public String getMcc() {
        String res = getString(getCachedColumnIndexOrThrow(ClientcontextsColumns.MCC));
        return res;
    }

    /**
     * transaction source type
     * Can be {@code null}.
     */
    public String getSource() {
        String res = getString(getCachedColumnIndexOrThrow(ClientcontextsColumns.SOURCE));
        return res;
    }

    /**
     * transaction source app
     * Can be {@code null}.
     */
    public String getAppSource(){
        // Reads the column written by putSourceApp, even though this getter is named getAppSource.
        String res= getString(getCachedColumnIndexOrThrow(ClientcontextsColumns.SOURCE_APP));
        return res;
    }
    /**
     * transaction instruction
     * Can be {@code null}.
     */
    public String getTransactionInstruction() {
        String res = getString(getCachedColumnIndexOrThrow(ClientcontextsColumns.TRANSACTIONINSTRUCTION));
        return res;
    }
}
