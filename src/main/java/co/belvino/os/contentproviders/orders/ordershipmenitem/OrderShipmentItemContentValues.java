/*
 * Builds column values for ordershipmentitem rows through chained put methods that each write one
 * column into the inherited value map and return this, then applies them with update to
 * CONTENT_URI, filtered by an OrderShipmentItemSelection. Timestamp columns accept either a Date,
 * stored as epoch milliseconds, or a raw Long.
 */
package co.belvino.os.contentproviders.orders.ordershipmenitem;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

import java.util.Date;

public class OrderShipmentItemContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return OrderShipmentItemColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be null).
     */
    public int update(ContentResolver contentResolver, OrderShipmentItemSelection where) {
        // A null where passes null selection and null arguments, leaving row matching to the
        // provider; the returned int is the count reported by ContentResolver.update.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * order shipment item id
     */
    public OrderShipmentItemContentValues putOrderItemShipmentId(Integer value) {
        // Writes the "id" column, not the _id row key.
        mContentValues.put(OrderShipmentItemColumns.ORDER_SHIPMENT_ITEM_ID, value);
        return this;
    }

    public OrderShipmentItemContentValues putOrderId(String value) {
        mContentValues.put(OrderShipmentItemColumns.ORDER_ID, value);
        return this;
    }

    public OrderShipmentItemContentValues putOrderShipmentId(Long value) {
        // Null is rejected before the map is touched, so a failed call leaves earlier values in
        // place.
        if (value == null)
            throw new IllegalArgumentException("value for orderid must not be null");
        mContentValues.put(OrderShipmentItemColumns.ORDER_SHIPMENT_ID, value);
        return this;
    }

    public OrderShipmentItemContentValues putName(String value) {
        mContentValues.put(OrderShipmentItemColumns.NAME, value);
        return this;
    }

    public OrderShipmentItemContentValues putNameNull() {
        // Stores an explicit NULL for the column, unlike never calling putName, which leaves the
        // column out of the values so an update does not touch it.
        mContentValues.putNull(OrderShipmentItemColumns.NAME);
        return this;
    }

    public OrderShipmentItemContentValues putQuantity(Float value) {
        mContentValues.put(OrderShipmentItemColumns.QUANTITY, value);
        return this;
    }


    public OrderShipmentItemContentValues putQuantityNull() {
        mContentValues.putNull(OrderShipmentItemColumns.QUANTITY);
        return this;
    }

    /**
     * created at | can be null
     */
    public OrderShipmentItemContentValues putCreatedAt(Date value) {
        // The Date is converted with getTime, so new Date(1500) stores 1500, the same as
        // putCreatedAt(1500L); a null Date stores null.
        mContentValues.put(OrderShipmentItemColumns.CREATED_AT, value == null ? null : value.getTime());
        return this;
    }

    public OrderShipmentItemContentValues putCreatedAtNull() {
        mContentValues.putNull(OrderShipmentItemColumns.CREATED_AT);
        return this;
    }

    public OrderShipmentItemContentValues putCreatedAt(Long value) {
        mContentValues.put(OrderShipmentItemColumns.CREATED_AT, value);
        return this;
    }



    /**
     * updated at, can be null
     */
    public OrderShipmentItemContentValues putUpdatedAt(Date value) {
        // Same conversion as created at: a null Date becomes null and any other Date its
        // millisecond count.
        mContentValues.put(OrderShipmentItemColumns.UPDATED_AT, value == null ? null : value.getTime());
        return this;
    }

    public OrderShipmentItemContentValues putUpdatedAtNull() {
        mContentValues.putNull(OrderShipmentItemColumns.UPDATED_AT);
        return this;
    }

    public OrderShipmentItemContentValues putUpdatedAt(Long value) {
        mContentValues.put(OrderShipmentItemColumns.UPDATED_AT, value);
        return this;
    }

}
