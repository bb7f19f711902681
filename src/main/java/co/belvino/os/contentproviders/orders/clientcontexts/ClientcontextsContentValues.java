/*
 * Collects column values for one clientcontexts row and applies them through
 * ContentResolver.update at ClientcontextsColumns.CONTENT_URI. Setters write one key each and
 * return this for chaining, and the ...Null setters write an explicit null. The transmission time
 * has two setters: one converts a Date and one takes the number directly. Both store the same
 * representation only when the Long is in milliseconds.
 */
package co.belvino.os.contentproviders.orders.clientcontexts;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

import java.util.Date;

/**
 * Content values wrapper for the {@code clientcontexts} table.
 */
public class ClientcontextsContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return ClientcontextsColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, ClientcontextsSelection where) {
        // Returns the number of rows the resolver reports as changed. With a null where, both
        // selection and arguments are null, so no filter reaches the provider.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * linked id, must not be {@code null}
     */
    public ClientcontextsContentValues putLinkedid(String value) {
        // Checked before the put, so a rejected call leaves the stored values unchanged. There is
        // no Null setter, so this key cannot be cleared here.
        if (value == null) {
            throw new IllegalArgumentException("value for linkedid must not be null");
        }
        mContentValues.put(ClientcontextsColumns.LINKEDID, value);
        return this;
    }


    /**
     * Request transmission time, stored as epoch milliseconds
     */
    public ClientcontextsContentValues putTransmissionatlocal(Date value) {
        // The conditional's type is Long, so a null Date yields null without unboxing, and a Date
        // yields getTime(). For example, a Date 1500 ms past the epoch stores 1500.
        mContentValues.put(ClientcontextsColumns.TRANSMISSIONATLOCAL, value == null ? null : value.getTime());
        return this;
    }

    /**
     * Needed because a bare putTransmissionatlocal(null) does not compile: both the Date and Long
     * overloads accept null, and neither is more specific.
     */
    public ClientcontextsContentValues putTransmissionatlocalNull() {
        mContentValues.putNull(ClientcontextsColumns.TRANSMISSIONATLOCAL);
        return this;
    }

    /**
     * Stores the number unchanged with no unit check. Pass milliseconds to match what the Date
     * overload writes.
     */
    public ClientcontextsContentValues putTransmissionatlocal(Long value) {
        mContentValues.put(ClientcontextsColumns.TRANSMISSIONATLOCAL, value);
        return this;
    }


    /**
     * Business identifier
     */
    public ClientcontextsContentValues putBusinessid(String value) {
        mContentValues.put(ClientcontextsColumns.BUSINESSID, value);
        return this;
    }

    public ClientcontextsContentValues putBusinessidNull() {
        mContentValues.putNull(ClientcontextsColumns.BUSINESSID);
        return this;
    }


    /**
     * Store identifier
     */
    public ClientcontextsContentValues putStoreid(String value) {
        mContentValues.put(ClientcontextsColumns.STOREID, value);
        return this;
    }

    public ClientcontextsContentValues putStoreidNull() {
        mContentValues.putNull(ClientcontextsColumns.STOREID);
        return this;
    }


    /**
     * Employee user id
     */
    public ClientcontextsContentValues putEmployeeuserid(Long value) {
        // Stored as a Long, unlike the string identifiers around it.
        mContentValues.put(ClientcontextsColumns.EMPLOYEEUSERID, value);
        return this;
    }

    public ClientcontextsContentValues putEmployeeuseridNull() {
        mContentValues.putNull(ClientcontextsColumns.EMPLOYEEUSERID);
        return this;
    }


    /**
     * Store device identifier
     */
    public ClientcontextsContentValues putStoredeviceid(String value) {
        mContentValues.put(ClientcontextsColumns.STOREDEVICEID, value);
        return this;
    }

    public ClientcontextsContentValues putStoredeviceidNull() {
        mContentValues.putNull(ClientcontextsColumns.STOREDEVICEID);
        return this;
    }


    /**
     * Merchant id
     */
    public ClientcontextsContentValues putMid(String value) {
        // The MID, TID and MCC values are stored as strings exactly as given, with no length or
        // digit check.
        mContentValues.put(ClientcontextsColumns.MID, value);
        return this;
    }

    public ClientcontextsContentValues putMidNull() {
        mContentValues.putNull(ClientcontextsColumns.MID);
        return this;
    }


    /**
     * Terminal id
     */
    public ClientcontextsContentValues putTid(String value) {
        mContentValues.put(ClientcontextsColumns.TID, value);
        return this;
    }

    public ClientcontextsContentValues putTidNull() {
        mContentValues.putNull(ClientcontextsColumns.TID);
        return this;
    }


    /**
     * Merchant category code
     */
    public ClientcontextsContentValues putMcc(String value) {
        mContentValues.put(ClientcontextsColumns.MCC, value);
        return this;
    }

    public ClientcontextsContentValues putMccNull() {
        mContentValues.putNull(ClientcontextsColumns.MCC);
        return this;
    }


    /**
     * transaction source type
     */
    public ClientcontextsContentValues putSource(String value) {
        mContentValues.put(ClientcontextsColumns.SOURCE, value);
        return this;
    }

    public ClientcontextsContentValues putSourceNull() {
        mContentValues.putNull(ClientcontextsColumns.SOURCE);
        return this;
    }

    /**
     * transaction source app
     */
    public ClientcontextsContentValues putSourceApp(String value) {
        // Writes under the mixed-case "sourceApp" key declared in ClientcontextsColumns.
        mContentValues.put(ClientcontextsColumns.SOURCE_APP, value);
        return this;
    }

    public ClientcontextsContentValues putSourceAppNull() {
        mContentValues.putNull(ClientcontextsColumns.SOURCE_APP);
        return this;
    }
    /**
     * transaction instruction
     */
    public ClientcontextsContentValues putTransactionInstruction(String value) {
        // Stored as free text with no format check. Passing null here hands null to
        // mContentValues, while the Null setter below writes it explicitly.
        mContentValues.put(ClientcontextsColumns.TRANSACTIONINSTRUCTION, value);
        return this;
    }

    public ClientcontextsContentValues putTransactionInstructionNull() {
        mContentValues.putNull(ClientcontextsColumns.TRANSACTIONINSTRUCTION);
        return this;
    }

}
