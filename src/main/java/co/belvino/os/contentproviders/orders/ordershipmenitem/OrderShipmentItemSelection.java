package co.belvino.os.contentproviders.orders.ordershipmenitem;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

import java.util.Date;

/**
 * Selection for the {@code ordershipmentitem} table.
 */
public class OrderShipmentItemSelection extends AbstractSelection<OrderShipmentItemSelection> {
    /**
     * Queries and updates built from this selection use the same URI the content values write to.
     */
    @Override
    public Uri uri() {
        return OrderShipmentItemColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY
     * itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code OrderShipmentItemCursor} object, which is positioned before the first entry, or null.
     */
    public OrderShipmentItemCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // sel() and args() carry every condition added through the column methods below on this
        // same object.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // A null cursor from the resolver is passed on as null, not wrapped, so callers must check
        // the result.
        if (cursor == null)
            return null;
        return new OrderShipmentItemCursor(cursor);
    }

    /**
     * Equivalent of calling {@code query(contentResolver, projection, null)}.
     */
    public OrderShipmentItemCursor query(ContentResolver contentResolver, String[] projection) {
        return query(contentResolver, projection, null);
    }

    /**
     * Equivalent of calling {@code query(contentResolver, null, null)}.
     */
    public OrderShipmentItemCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }


    /**
     * Matches the _id row key, not the separate "id" column that orderShipmentItemId matches.
     * Primitive longs are boxed by toObjectArray because addEquals takes objects.
     */
    public OrderShipmentItemSelection id(long... value) {
        addEquals("_id", toObjectArray(value));
        return this;
    }


    public OrderShipmentItemSelection orderId(String... value) {
        addEquals(OrderShipmentItemColumns.ORDER_ID, value);
        return this;
    }

    public OrderShipmentItemSelection orderShipmentId(Long... value) {
        addEquals(OrderShipmentItemColumns.ORDER_SHIPMENT_ID,  value);
        return this;
    }

    public OrderShipmentItemSelection orderShipmentItemId(Integer... value) {
        addEquals(OrderShipmentItemColumns.ORDER_SHIPMENT_ITEM_ID, value);
        return this;
    }

    public OrderShipmentItemSelection name(String... value) {
        addEquals(OrderShipmentItemColumns.NAME, value);
        return this;
    }

    public OrderShipmentItemSelection quantity(Float... value) {
        addEquals(OrderShipmentItemColumns.QUANTITY, value);
        return this;
    }

    /**
     * Both createdAt overloads filter the same column. The Long form takes epoch milliseconds, the
     * unit the setters store.
     */
    public OrderShipmentItemSelection createdAt(Date... value) {
        addEquals(OrderShipmentItemColumns.CREATED_AT, value);
        return this;
    }

    public OrderShipmentItemSelection createdAtNot(Date... value) {
        addNotEquals(OrderShipmentItemColumns.CREATED_AT, value);
        return this;
    }

    public OrderShipmentItemSelection createdAt(Long... value) {
        addEquals(OrderShipmentItemColumns.CREATED_AT, value);
        return this;
    }



    /**
     * Uses addGreaterThan, while createdAtAfterEq uses addGreaterThanOrEquals, so a row stamped
     * exactly at value is matched only by the Eq form. The Before pair splits the same way.
     */
    public OrderShipmentItemSelection createdAtAfter(Date value) {
        addGreaterThan(OrderShipmentItemColumns.CREATED_AT, value);
        return this;
    }

    public OrderShipmentItemSelection createdAtAfterEq(Date value) {
        addGreaterThanOrEquals(OrderShipmentItemColumns.CREATED_AT, value);
        return this;
    }

    public OrderShipmentItemSelection createdAtBefore(Date value) {
        addLessThan(OrderShipmentItemColumns.CREATED_AT, value);
        return this;
    }

    public OrderShipmentItemSelection createdAtBeforeEq(Date value) {
        addLessThanOrEquals(OrderShipmentItemColumns.CREATED_AT, value);
        return this;
    }

    public OrderShipmentItemSelection updatedAt(Date... value) {
        addEquals(OrderShipmentItemColumns.UPDATED_AT, value);
        return this;
    }

    public OrderShipmentItemSelection updatedAtNot(Date... value) {
        addNotEquals(OrderShipmentItemColumns.UPDATED_AT, value);
        return this;
    }

    public OrderShipmentItemSelection updatedAt(Long... value) {
        addEquals(OrderShipmentItemColumns.UPDATED_AT, value);
        return this;
    }



    /**
     * Callers reach this filter under the name updateDatAfter. It applies addGreaterThan to the
     * updatedat column, as createdAtAfter does for createdat.
     */
    public OrderShipmentItemSelection updateDatAfter(Date value) {
        addGreaterThan(OrderShipmentItemColumns.UPDATED_AT, value);
        return this;
    }

    public OrderShipmentItemSelection updatedAtAfterEq(Date value) {
        addGreaterThanOrEquals(OrderShipmentItemColumns.UPDATED_AT, value);
        return this;
    }

    public OrderShipmentItemSelection updatedAtBefore(Date value) {
        addLessThan(OrderShipmentItemColumns.UPDATED_AT, value);
        return this;
    }

    public OrderShipmentItemSelection updateDatBeforeEq(Date value) {
        addLessThanOrEquals(OrderShipmentItemColumns.UPDATED_AT, value);
        return this;
    }


}
