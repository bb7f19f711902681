package co.belvino.os.contentproviders.orders.orderhistory;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

import java.util.Date;

/**
 * Cursor wrapper for the {@code orderhistory} table.
 */
public class OrderHistoryCursor extends AbstractCursor {
    public OrderHistoryCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code orderid} value.
     */
    public String getOrderId() {
        // The index is looked up by column name, so the getter does not depend on the column's
        // position in the projection.
        Integer index = getCachedColumnIndexOrThrow(OrderHistoryColumns.ORDER_ID);
        return getString(index);
    }

    /**
     * Get the {@code orderhistoryid} value.
     * Can be {@code null}.
     */
    public Long getOrderHistoryId() {
        Integer index = getCachedColumnIndexOrThrow(OrderHistoryColumns.ORDER_HISTORY_ID);
        // Returns a boxed Long, matching the nullable column written by putOrderHistoryId.
        return getLong(index);
    }


    /**
     * Get the {@code timestamp} value.
     * Can be {@code null}.
     */
    public Date getTimeStamp() {
        // timestamp holds the epoch milliseconds written by putTimeStamp. getDate takes the column
        // name rather than an index.
        return getDate(OrderHistoryColumns.TIMESTAMP);
    }


    /**
     * Get the {@code orderhistoryevent} value.
     * Can be {@code null}.
     */
    public String getHistoryEvent() {
        Integer index = getCachedColumnIndexOrThrow(OrderHistoryColumns.ORDER_HISTORY_EVENT);
        return getString(index);
    }


    /**
     * Get the {@code adjustedorder} value.
     * Can be {@code null}.
     */
    public String getAdjustedOrder() {
        Integer index = getCachedColumnIndexOrThrow(OrderHistoryColumns.ADJUSTED_ORDER);
        return getString(index);
    }
}
