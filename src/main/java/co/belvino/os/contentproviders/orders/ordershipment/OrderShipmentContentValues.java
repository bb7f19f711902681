/*
 * Builds column values for ordershipment rows through chained put methods, each writing one column
 * into the inherited value map and returning this, and applies them with update to CONTENT_URI,
 * filtered by an OrderShipmentSelection. Most nullable columns come with a put and a putNull pair;
 * timestamp columns also take either a Date, converted to epoch milliseconds, or a raw Long. Only
 * the order id setter refuses null input.
 */
package co.belvino.os.contentproviders.orders.ordershipment;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

import java.util.Date;

public class OrderShipmentContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return OrderShipmentColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be null).
     */
    public int update(ContentResolver contentResolver, OrderShipmentSelection where) {
        // A null where sends null selection and arguments, so the provider at uri() decides which
        // rows change; the result is the row count ContentResolver.update returns.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * order shipment id
     */
    public OrderShipmentContentValues putOrderShipmentId(Long value) {
        // Writes the "id" column, distinct from _id; there is no null-setting variant here, and a
        // null Long is handed to ContentValues.put as is.
        mContentValues.put(OrderShipmentColumns.ORDER_SHIPMENT_ID, value);
        return this;
    }

    public OrderShipmentContentValues putOrderId(String value) {
        // Throws IllegalArgumentException before writing, so a rejected call leaves the map
        // unchanged.
        if (value == null)
            throw new IllegalArgumentException("value for " + OrderShipmentColumns.ORDER_ID + " must not be null");
        mContentValues.put(OrderShipmentColumns.ORDER_ID, value);
        return this;
    }


    public OrderShipmentContentValues putAmount(Long value) {
        // Amount is stored as the given Long; no scaling or unit conversion happens here.
        mContentValues.put(OrderShipmentColumns.AMOUNT, value);
        return this;
    }


    public OrderShipmentContentValues putAmountNull() {
        // Writing an explicit null sets the column to NULL on update, whereas never calling
        // putAmount leaves the column out of the values so update does not touch it.
        mContentValues.putNull(OrderShipmentColumns.AMOUNT);
        return this;
    }

    public OrderShipmentContentValues putTrackingUrl(String value) {
        // Stored under the mixed-case key "trackingUrl" from OrderShipmentColumns.
        mContentValues.put(OrderShipmentColumns.TRACKING_URL, value);
        return this;
    }


    public OrderShipmentContentValues putTrackingUrlNull() {
        mContentValues.putNull(OrderShipmentColumns.TRACKING_URL);
        return this;
    }

    public OrderShipmentContentValues putNote(String value) {
        mContentValues.put(OrderShipmentColumns.NOTE, value);
        return this;
    }


    public OrderShipmentContentValues putNoteNull() {
        mContentValues.putNull(OrderShipmentColumns.NOTE);
        return this;
    }


    public OrderShipmentContentValues putTrackingNumber(String value) {
        // Tracking number, provider and carrier below are each plain strings written under their
        // own key with no validation; two puts to the same key keep only the last value.
        mContentValues.put(OrderShipmentColumns.TRACKING_NUMBER, value);
        return this;
    }


    public OrderShipmentContentValues putTrackingNumberNull() {
        mContentValues.putNull(OrderShipmentColumns.TRACKING_NUMBER);
        return this;
    }

    public OrderShipmentContentValues putProvider(String value) {
        mContentValues.put(OrderShipmentColumns.PROVIDER, value);
        return this;
    }


    public OrderShipmentContentValues putProviderNull() {
        mContentValues.putNull(OrderShipmentColumns.PROVIDER);
        return this;
    }

    public OrderShipmentContentValues putCarrier(String value) {
        mContentValues.put(OrderShipmentColumns.CARRIER, value);
        return this;
    }


    public OrderShipmentContentValues putCarrierNull() {
        mContentValues.putNull(OrderShipmentColumns.CARRIER);
        return this;
    }

    public OrderShipmentContentValues putShipmentType(String value) {
        // Shipment type and status are free-form strings here; nothing in this class restricts
        // them to a set of values.
        mContentValues.put(OrderShipmentColumns.SHIPMENT_TYPE, value);
        return this;
    }


    public OrderShipmentContentValues putShipmentTypeNull() {
        mContentValues.putNull(OrderShipmentColumns.SHIPMENT_TYPE);
        return this;
    }

    public OrderShipmentContentValues putShipmentStatus(String value) {
        mContentValues.put(OrderShipmentColumns.SHIPMENT_STATUS, value);
        return this;
    }


    public OrderShipmentContentValues putShipmentStatusNull() {
        mContentValues.putNull(OrderShipmentColumns.SHIPMENT_STATUS);
        return this;
    }

    public OrderShipmentContentValues putDeliveryMode(String value) {
        // Stored under ORDER_DELIVERY_MODE, whose column name is "deliverymode".
        mContentValues.put(OrderShipmentColumns.ORDER_DELIVERY_MODE, value);
        return this;
    }


    public OrderShipmentContentValues putDeliveryModeNull() {
        mContentValues.putNull(OrderShipmentColumns.ORDER_DELIVERY_MODE);
        return this;
    }

    /**
     * Estimated delivery time, milli seconds,can be null
     */
    public OrderShipmentContentValues putEstimatedDeliveryAt(Date value) {
        // Converts with getTime: a Date at epoch plus 86,400,000 ms stores 86400000, the same as
        // passing that Long to the overload below; a null Date stores null.
        mContentValues.put(OrderShipmentColumns.ESTIMATED_DELIVERY_AT, value == null ? null : value.getTime());
        return this;
    }

    public OrderShipmentContentValues putEstimatedDeliveryAtNull() {
        mContentValues.putNull(OrderShipmentColumns.ESTIMATED_DELIVERY_AT);
        return this;
    }

    public OrderShipmentContentValues putEstimatedDeliveryAt(Long value) {
        // Stores the Long unchanged, so the caller must already supply epoch milliseconds for it
        // to match values written by the Date overload.
        mContentValues.put(OrderShipmentColumns.ESTIMATED_DELIVERY_AT, value);
        return this;
    }

    /**
     * Fulfulfilled at time, millis , can be null
     */
    public OrderShipmentContentValues putFulfilledAt(Date value) {
        // Key is FULFILLED_AT, whose column name is "fulfillat".
        mContentValues.put(OrderShipmentColumns.FULFILLED_AT, value == null ? null : value.getTime());
        return this;
    }

    public OrderShipmentContentValues putFulfilledAtNull() {
        mContentValues.putNull(OrderShipmentColumns.FULFILLED_AT);
        return this;
    }

    public OrderShipmentContentValues putFulfilledAt(Long value) {
        mContentValues.put(OrderShipmentColumns.FULFILLED_AT, value);
        return this;
    }


    public OrderShipmentContentValues putDeliveredAt(Date value) {
        // Same Date-to-milliseconds conversion as the other timestamp setters; null maps to null
        // rather than throwing.
        mContentValues.put(OrderShipmentColumns.DELIVERED_AT, value == null ? null : value.getTime());
        return this;
    }

    public OrderShipmentContentValues putDeliveredAtNull() {
        mContentValues.putNull(OrderShipmentColumns.DELIVERED_AT);
        return this;
    }

    public OrderShipmentContentValues putDeliveredAt(Long value) {
        mContentValues.put(OrderShipmentColumns.DELIVERED_AT, value);
        return this;
    }

    /**
     * order shipped time, will be null if not shipped
     */
    public OrderShipmentContentValues putShippedAt(Date value) {
        // A null Date stores null here just as putShippedAtNull does; both produce an explicit
        // NULL for the column.
        mContentValues.put(OrderShipmentColumns.SHIPPED_AT, value == null ? null : value.getTime());
        return this;
    }

    public OrderShipmentContentValues putShippedAtNull() {
        mContentValues.putNull(OrderShipmentColumns.SHIPPED_AT);
        return this;
    }

    public OrderShipmentContentValues putShippedAt(Long value) {
        mContentValues.put(OrderShipmentColumns.SHIPPED_AT, value);
        return this;
    }



    /**
     * created at | can be null
     */
    public OrderShipmentContentValues putCreatedAt(Date value) {
        // createdat and updatedat are written only when these setters are called; this class sets
        // no timestamp on its own.
        mContentValues.put(OrderShipmentColumns.CREATED_AT, value == null ? null : value.getTime());
        return this;
    }

    public OrderShipmentContentValues putCreatedAtNull() {
        mContentValues.putNull(OrderShipmentColumns.CREATED_AT);
        return this;
    }

    public OrderShipmentContentValues putCreatedAt(Long value) {
        mContentValues.put(OrderShipmentColumns.CREATED_AT, value);
        return this;
    }



    /**
     * updated at, can be null
     */
    public OrderShipmentContentValues putUpdatedAt(Date value) {
        // Same conversion: new Date(0) stores 0, not null, so only a null Date or putUpdatedAtNull
        // clears the column.
        mContentValues.put(OrderShipmentColumns.UPDATED_AT, value == null ? null : value.getTime());
        return this;
    }

    public OrderShipmentContentValues putUpdatedAtNull() {
        mContentValues.putNull(OrderShipmentColumns.UPDATED_AT);
        return this;
    }

    public OrderShipmentContentValues putUpdatedAt(Long value) {
        mContentValues.put(OrderShipmentColumns.UPDATED_AT, value);
        return this;
    }


    public OrderShipmentContentValues putAddressId(Long value) {
        // Address id is a plain Long written as given, with no check that it refers to any row.
        mContentValues.put(OrderShipmentColumns.ADDRESS_ID, value);
        return this;
    }

    public OrderShipmentContentValues putAddressIdNull() {
        // Clears the address link by writing NULL under "addressid".
        mContentValues.putNull(OrderShipmentColumns.ADDRESS_ID);
        return this;
    }
}
