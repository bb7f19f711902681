package co.belvino.os.contentproviders.orders.orderhistory;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

import java.util.Date;

/**
 * Selection for the {@code orderhistory} table.
 */
public class OrderHistorySelection extends AbstractSelection<OrderHistorySelection> {
    @Override
    public Uri uri() {
        return OrderHistoryColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code OrderHistoryCursor} object, which is positioned before the first entry, or null.
     */
    public OrderHistoryCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // The WHERE clause and its arguments are those added by the filter methods below before
        // this call.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // ContentResolver.query may return null. It is passed on unwrapped, so callers must check
        // for it.
        if (cursor == null) {
            return null;
        }
        return new OrderHistoryCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     * <p>
     * Equivalent to {@code query(contentResolver, projection, null)}.
     */
    public OrderHistoryCursor query(ContentResolver contentResolver, String[] projection) {
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     * <p>
     * Equivalent to {@code query(contentResolver, null, null)}.
     */
    public OrderHistoryCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }


    /**
     * Primitive longs cannot be passed as an object array, so toObjectArray boxes them first.
     */
    public OrderHistorySelection id(long... value) {
        addEquals("_id", toObjectArray(value));
        return this;
    }

    /**
     * Filters here use the OrderHistoryColumns constants, so their column names stay in step with
     * the table definition.
     */
    public OrderHistorySelection orderId(String... value) {
        addEquals(OrderHistoryColumns.ORDER_ID, value);
        return this;
    }

    public OrderHistorySelection orderIdNot(String... value) {
        addNotEquals(OrderHistoryColumns.ORDER_ID, value);
        return this;
    }

    public OrderHistorySelection orderIdLike(String... value) {
        addLike(OrderHistoryColumns.ORDER_ID, value);
        return this;
    }

    public OrderHistorySelection orderHistoryId(String... value) {
        addEquals(OrderHistoryColumns.ORDER_HISTORY_ID, value);
        return this;
    }

    public OrderHistorySelection orderHistoryIdNot(String... value) {
        addNotEquals(OrderHistoryColumns.ORDER_HISTORY_ID, value);
        return this;
    }

    public OrderHistorySelection orderHistoryIdLike(String... value) {
        addLike(OrderHistoryColumns.ORDER_HISTORY_ID, value);
        return this;
    }


    /**
     * timestamp is stored as epoch milliseconds by putTimeStamp, and these filters take Date
     * values for that column.
     */
    public OrderHistorySelection timeStamp(Date... value) {
        addEquals(OrderHistoryColumns.TIMESTAMP, value);
        return this;
    }

    public OrderHistorySelection timeStampNot(Date... value) {
        addNotEquals(OrderHistoryColumns.TIMESTAMP, value);
        return this;
    }


    /**
     * Matches only timestamps strictly later than the given Date, not the bound itself.
     */
    public OrderHistorySelection timeStampAfter(Date value) {
        addGreaterThan(OrderHistoryColumns.TIMESTAMP, value);
        return this;
    }

    public OrderHistorySelection timeStampBefore(Date value) {
        addLessThan(OrderHistoryColumns.TIMESTAMP, value);
        return this;
    }

    /**
     * Unlike timeStampBefore, this also matches a row whose timestamp equals the bound.
     */
    public OrderHistorySelection timeStampBeforeEq(Date value) {
        addLessThanOrEquals(OrderHistoryColumns.TIMESTAMP, value);
        return this;
    }

    public OrderHistorySelection orderHistoryEvent(String... value) {
        addEquals(OrderHistoryColumns.ORDER_HISTORY_EVENT, value);
        return this;
    }

    public OrderHistorySelection orderHistoryEventNot(String... value) {
        addNotEquals(OrderHistoryColumns.ORDER_HISTORY_EVENT, value);
        return this;
    }

    public OrderHistorySelection orderHistoryEventLike(String... value) {
        addLike(OrderHistoryColumns.ORDER_HISTORY_EVENT, value);
        return this;
    }


    public OrderHistorySelection adjustedOrder(String... value) {
        addEquals(OrderHistoryColumns.ADJUSTED_ORDER, value);
        return this;
    }

    public OrderHistorySelection adjustedOrderNot(String... value) {
        addNotEquals(OrderHistoryColumns.ADJUSTED_ORDER, value);
        return this;
    }

    public OrderHistorySelection adjustedOrderLike(String... value) {
        addLike(OrderHistoryColumns.ADJUSTED_ORDER, value);
        return this;
    }
}
