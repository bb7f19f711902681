package co.belvino.os.contentproviders.orders.orders;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

import java.util.Date;

/**
 * Content values wrapper for the {@code orders} table.
 */
public class OrdersContentValues extends AbstractContentValues {
    /**
     * Writes made through this object go to the plain orders URI, never to the joined or filtered
     * URIs in OrdersColumns.
     */
    @Override
    public Uri uri() {
        return OrdersColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, OrdersSelection where) {
        // A null where sends a null selection and null args, which by ContentProvider convention
        // applies the update to every row. Returns the number of rows updated.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * Set the {@link OrdersColumns#CREATEDAT} value.
     */
    public OrdersContentValues putCreatedat(Date value) {
        // The Date is stored as epoch milliseconds, for example new Date(1000) stores 1000L. A
        // null Date stores SQL NULL.
        mContentValues.put(OrdersColumns.CREATEDAT, value == null ? null : value.getTime());
        return this;
    }

    /**
     * Use this rather than putCreatedat(null). A bare null literal is ambiguous between the Date
     * and Long overloads and does not compile.
     */
    public OrdersContentValues putCreatedatNull() {
        mContentValues.putNull(OrdersColumns.CREATEDAT);
        return this;
    }

    /**
     * Set the {@link OrdersColumns#CREATEDAT} value.
     */
    public OrdersContentValues putCreatedat(Long value) {
        // The Long is stored as given, with no conversion, so pass epoch milliseconds to stay
        // comparable with values from the Date overload.
        mContentValues.put(OrdersColumns.CREATEDAT, value);
        return this;
    }
    
    /**
     * Set the {@link OrdersColumns#UPDATEDAT} value.
     */
    public OrdersContentValues putUpdatedat(Date value) {
        // Same conversion as putCreatedat(Date): epoch milliseconds, or SQL NULL for a null Date.
        mContentValues.put(OrdersColumns.UPDATEDAT, value == null ? null : value.getTime());
        return this;
    }

    public OrdersContentValues putUpdatedatNull() {
        mContentValues.putNull(OrdersColumns.UPDATEDAT);
        return this;
    }

    /**
     * Set the {@link OrdersColumns#UPDATEDAT} value.
     */
    public OrdersContentValues putUpdatedat(Long value) {
        // Stored as given, so pass epoch milliseconds. putUpdatedat(null) is ambiguous, so use
        // putUpdatedatNull.
        mContentValues.put(OrdersColumns.UPDATEDAT, value);
        return this;
    }
    


    /**
     * Set the {@link OrdersColumns#CUSTOMERUSERID} value.
     */
    public OrdersContentValues putCustomeruserid(Long value) {
        mContentValues.put(OrdersColumns.CUSTOMERUSERID, value);
        return this;
    }

    public OrdersContentValues putCustomeruseridNull() {
        mContentValues.putNull(OrdersColumns.CUSTOMERUSERID);
        return this;
    }
    
    public OrdersContentValues putParentid(String value) {
        mContentValues.put(OrdersColumns.PARENTID, value);
        return this;
    }

    public OrdersContentValues putParentidNull() {
        mContentValues.putNull(OrdersColumns.PARENTID);
        return this;
    }
    
    /**
     * Set the {@link OrdersColumns#ORDERID} value.
     */
    public OrdersContentValues putOrderid(String value) {
        // orderid is the one column whose setter rejects null, and there is no putOrderidNull.
        // This class can therefore never write NULL into it.
        if (value == null) {
            throw new IllegalArgumentException("value for orderid must not be null");
        }
        mContentValues.put(OrdersColumns.ORDERID, value);
        return this;
    }
    
    /**
     * Set the {@link OrdersColumns#ORDERNUMBER} value.
     */
    public OrdersContentValues putOrdernumber(String value) {
        mContentValues.put(OrdersColumns.ORDERNUMBER, value);
        return this;
    }

    public OrdersContentValues putOrdernumberNull() {
        mContentValues.putNull(OrdersColumns.ORDERNUMBER);
        return this;
    }

    /**
     * Set the {@link OrdersColumns#NOTES} value.
     */
    public OrdersContentValues putNotes(String value) {
        mContentValues.put(OrdersColumns.NOTES, value);
        return this;
    }

    public OrdersContentValues putNotesNull() {
        mContentValues.putNull(OrdersColumns.NOTES);
        return this;
    }

    /**
     * Set the {@link OrdersColumns#TAX_EXEMPTED} value.
     */
    public OrdersContentValues putTaxExempted(Boolean value) {
        // A null Boolean stores SQL NULL, which is distinct from false. Readers see that as a null
        // from OrdersCursor.getTaxExempted.
        mContentValues.put(OrdersColumns.TAX_EXEMPTED, value);
        return this;
    }

    public OrdersContentValues putTaxExemptedNull() {
        mContentValues.putNull(OrdersColumns.TAX_EXEMPTED);
        return this;
    }

    /**
     * Set the {@link OrdersColumns#ACCEPTED} value.
     */
    public OrdersContentValues putAccepted(Boolean value) {
        mContentValues.put(OrdersColumns.ACCEPTED, value);
        return this;
    }

    public OrdersContentValues putAcceptedNull() {
        mContentValues.putNull(OrdersColumns.ACCEPTED);
        return this;
    }

    /**
     * Set the {@link OrdersColumns#VALID} value.
     */
    public OrdersContentValues putValid(Boolean value) {
        mContentValues.put(OrdersColumns.VALID, value);
        return this;
    }

    public OrdersContentValues putValidNull() {
        mContentValues.putNull(OrdersColumns.VALID);
        return this;
    }

    /**
     * Set the {@link OrdersColumns#ATTRIBUTES} value.
     */
    public OrdersContentValues putAttributes(String value) {
        // Stored as an opaque string, with no parsing or validation here.
        mContentValues.put(OrdersColumns.ATTRIBUTES, value);
        return this;
    }

    public OrdersContentValues putAttributesNull() {
        mContentValues.putNull(OrdersColumns.ATTRIBUTES);
        return this;
    }

}
