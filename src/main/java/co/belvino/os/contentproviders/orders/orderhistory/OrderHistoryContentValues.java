/*
 * Collects column values for the orderhistory table in the inherited mContentValues and applies
 * them through a ContentResolver update. Each put method writes one column and returns this, so
 * values are chained first and update comes last, reading them back through values().
 */
package co.belvino.os.contentproviders.orders.orderhistory;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

import java.util.Date;

/**
 * Content values for the {@code orderhistory} table.
 */
public class OrderHistoryContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return OrderHistoryColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be null).
     */
    public int update(ContentResolver contentResolver, OrderHistorySelection where) {
        // A null where makes both the selection and its arguments null, which ContentResolver
        // treats as no filter, so every row behind the URI is changed; the returned int is the
        // count of updated rows.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * orderid is the only column here that rejects null, throwing IllegalArgumentException instead
     * of storing it.
     */
    public OrderHistoryContentValues putOrderId(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value for " + OrderHistoryColumns.ORDER_ID + " must not be null");
        }
        mContentValues.put(OrderHistoryColumns.ORDER_ID, value);
        return this;
    }


    public OrderHistoryContentValues putOrderHistoryId(Long value) {
        // A null Long is sent to putOrderHistoryIdNull, which stores an explicit null rather than
        // leaving the column out.
        if (value == null) {
            return putOrderHistoryIdNull();
        }
        mContentValues.put(OrderHistoryColumns.ORDER_HISTORY_ID, value);
        return this;
    }

    public OrderHistoryContentValues putOrderHistoryIdNull() {
        mContentValues.putNull(OrderHistoryColumns.ORDER_HISTORY_ID);
        return this;
    }

    public OrderHistoryContentValues putTimeStamp(Date value) {
        // Dates are stored as milliseconds since the epoch through getTime; a null Date stores
        // null, and because the conditional's type is Long, no unboxing of null takes place.
        mContentValues.put(OrderHistoryColumns.TIMESTAMP, value == null ? null : value.getTime());
        return this;
    }

    public OrderHistoryContentValues putTimeStampNull() {
        mContentValues.putNull(OrderHistoryColumns.TIMESTAMP);
        return this;
    }

    public OrderHistoryContentValues putHistoryEvent(String value) {
        // No null check here: a null event is stored as null, the same result as
        // putHistoryEventNull.
        mContentValues.put(OrderHistoryColumns.ORDER_HISTORY_EVENT, value);
        return this;
    }


    public OrderHistoryContentValues putHistoryEventNull() {
        mContentValues.putNull(OrderHistoryColumns.ORDER_HISTORY_EVENT);
        return this;
    }

    public OrderHistoryContentValues putAdjustedOrder(String value) {
        mContentValues.put(OrderHistoryColumns.ADJUSTED_ORDER, value);
        return this;
    }


    public OrderHistoryContentValues putAdjustedOrderNull() {
        mContentValues.putNull(OrderHistoryColumns.ADJUSTED_ORDER);
        return this;
    }

}
