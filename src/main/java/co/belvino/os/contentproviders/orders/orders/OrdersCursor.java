package co.belvino.os.contentproviders.orders.orders;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

import java.util.Date;

/**
 * Cursor wrapper for the {@code orders} table.
 */
public class OrdersCursor extends AbstractCursor {
    /**
     * The wrapped cursor's position and lifetime belong to the caller. Getters look columns up by
     * name, so the query projection must include every column read.
     */
    public OrdersCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@link OrdersColumns#CREATEDAT} value.
     * Can be {@code null}.
     */
    public Date getCreatedat() {
        // Reads the stored epoch milliseconds back as a Date.
        return getDate(OrdersColumns.CREATEDAT);
    }
    

    /**
     * Get the {@link OrdersColumns#UPDATEDAT} value.
     * Can be {@code null}.
     */
    public Date getUpdatedat() {
        return getDate(OrdersColumns.UPDATEDAT);
    }
    

    /**
     * Get the {@link OrdersColumns#CUSTOMERUSERID} value.
     * Can be {@code null}.
     */
    public Long getCustomeruserid() {
        return getLongOrNull(OrdersColumns.CUSTOMERUSERID);
    }


    public String getParentid() {
        // Cursor.getString returns null for a NULL column, so this can return null.
        String res = getString(Integer.valueOf(getCachedColumnIndexOrThrow(OrdersColumns.PARENTID)));
        return res;
    }
    
    /**
     * Get the {@link OrdersColumns#ORDERID} value.
     */
    public String getOrderid() {
        // There is no null check on read. A row written without orderid yields null here, even
        // though putOrderid forbids null.
        String res = getString(Integer.valueOf(getCachedColumnIndexOrThrow(OrdersColumns.ORDERID)));
        return res;
    }
    
    /**
     * Get the {@link OrdersColumns#ORDERNUMBER} value.
     * Can be {@code null}.
     */
    public String getOrdernumber() {
        String res = getString(Integer.valueOf(getCachedColumnIndexOrThrow(OrdersColumns.ORDERNUMBER)));
        return res;
    }
    
    /**
     * Get the {@link OrdersColumns#NOTES} value.
     * Can be {@code null}.
     */
    public String getNotes() {
        String res = getString(Integer.valueOf(getCachedColumnIndexOrThrow(OrdersColumns.NOTES)));
        return res;
    }
    
    /**
     * Get the {@link OrdersColumns#TAX_EXEMPTED} value.
     * Can be {@code null}.
     */
    public Boolean getTaxExempted() {
        // Returns a boxed Boolean, so a NULL column can come back as null rather than false.
        return getBoolean(OrdersColumns.TAX_EXEMPTED);
    }
    
    public Boolean getAccepted() {
        // Boxed Boolean, so it is nullable like getTaxExempted.
        return getBoolean(OrdersColumns.ACCEPTED);
    }
    
    public Boolean getValid() {
        return getBoolean(OrdersColumns.VALID);
    }
    
    /**
     * Get the {@link OrdersColumns#ATTRIBUTES} value.
     * Can be {@code null}.
     */
    public String getAttributes() {
        String res = getString(Integer.valueOf(getCachedColumnIndexOrThrow(OrdersColumns.ATTRIBUTES)));
        return res;
    }
}
