package co.belvino.os.contentproviders.orders.ordershipmenitem;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

import java.util.Date;

/**
 * Typed wrapper over a cursor of ordershipmentitem rows. Getters look columns up by name, so the
 * query projection must include every column that is read.
 */
public class OrderShipmentItemCursor extends AbstractCursor {
    public OrderShipmentItemCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code order shipment item id} value.
     * Can be {@code null}.
     */
    public Integer getOrderShipmentItemId() {
        // Reads the separate "id" column, not the _id row key.
        return getIntegerOrNull(OrderShipmentItemColumns.ORDER_SHIPMENT_ITEM_ID);
    }

    /**
     * Get the {@code orderid} value.
     */
    public String getOrderId() {
        return getString(Integer.valueOf(getCachedColumnIndexOrThrow(OrderShipmentItemColumns.ORDER_ID)));
    }

    /**
     * Get the {@code ordershimpmentid} value.
     */
    public Long getOrderShipmentId() {
        return getLong(Integer.valueOf(getCachedColumnIndexOrThrow(OrderShipmentItemColumns.ORDER_SHIPMENT_ID)));
    }

    /**
     * Get the {@code name} value.
     */
    public String getName() {
        return getString(Integer.valueOf(getCachedColumnIndexOrThrow(OrderShipmentItemColumns.NAME)));
    }

    /**
     * Get the {@code quantity} value.
     * Can be {@code null}.
     */
    public Float getQuantity() {
        // Comes back as a Float, matching putQuantity.
        return getFloatOrNull(OrderShipmentItemColumns.QUANTITY);
    }

    /**
     * created at | can be null
     * Can be {@code null}.
     */
    public Date getCreatedAt() {
        // Turns the millisecond value stored by putCreatedAt back into a Date.
        return getDate(OrderShipmentItemColumns.CREATED_AT);
    }

    /**
     * updated at, can be null
     * Can be {@code null}.
     */
    public Date getUpdatedAt() {
        return getDate(OrderShipmentItemColumns.UPDATED_AT);
    }
}
