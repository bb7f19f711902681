package co.belvino.os.contentproviders.orders.ordershipment;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

import java.util.Date;

/**
 * Typed wrapper over a cursor of ordershipment rows. Every getter finds its column by name, so the
 * query projection must include each column read. A null projection returns all columns.
 */
public class OrderShipmentCursor extends AbstractCursor {
    public OrderShipmentCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code order shipment id} value.
     * Can be {@code null}.
     */
    public Long getOrderShipmentId() {
        return getLongOrNull(OrderShipmentColumns.ORDER_SHIPMENT_ID);
    }

    /**
     * Get the {@code orderid} value.
     */
    public String getOrderId() {
        return getString(Integer.valueOf(getCachedColumnIndexOrThrow(OrderShipmentColumns.ORDER_ID)));
    }

    /**
     * Get the {@code addressid} value.
     * Can be {@code null}.
     */
    public Long getAddressId() {
        // getLongOrNull keeps a NULL addressid as null instead of a number.
        return getLongOrNull(OrderShipmentColumns.ADDRESS_ID);
    }

    /**
     * created at | can be null
     * Can be {@code null}.
     */
    public Date getCreatedAt() {
        // Turns the millisecond value stored by putCreatedAt back into a Date.
        return getDate(OrderShipmentColumns.CREATED_AT);
    }

    /**
     * updated at, can be null
     * Can be {@code null}.
     */
    public Date getUpdatedAt() {
        return getDate(OrderShipmentColumns.UPDATED_AT);
    }

    /**
     * deliveredAt time, can be null
     * Can be {@code null}.
     */
    public Date getDeliveredAt() {
        return getDate(OrderShipmentColumns.DELIVERED_AT);
    }

    /**
     * fulfulfilled at time, millis , can be null
     * Can be {@code null}.
     */
    public Date getFulfilledAt() {
        // Reads the column named "fulfillat", written by putFulfilledAt.
        return getDate(OrderShipmentColumns.FULFILLED_AT);
    }

    /**
     * order shipped time, will be null if not shipped
     * Can be {@code null}.
     */
    public Date getShippedAt() {
        return getDate(OrderShipmentColumns.SHIPPED_AT);
    }

    /**
     * estimated delivery date, can be null
     * Can be {@code null}.
     */
    public Date getEstimatedDeliveryAt() {
        // Reads the "estimateddelivery" column, written by putEstimatedDeliveryAt.
        return getDate(OrderShipmentColumns.ESTIMATED_DELIVERY_AT);
    }

    /**
     * @amount - shipping cost, can be null
     * Can be {@code null}.
     */
    public Long getAmount() {
        // Returns the Long written by putAmount. A NULL amount comes back as null through
        // getLongOrNull.
        return getLongOrNull(OrderShipmentColumns.AMOUNT);
    }

    /**
     * @trackingNumber - for tracking of shipment, can be null.
     * by shipment provider, like UPS, FedEx, USPS etc
     * Can be {@code null}.
     */
    public String getTrackingNumber() {
        return getString(Integer.valueOf(getCachedColumnIndexOrThrow(OrderShipmentColumns.TRACKING_NUMBER)));
    }

    /**
     * shipment provider, like UPS, FedEx, USPS etc. can be null
     * Can be {@code null}.
     */
    public String getProvider() {
        return getString(Integer.valueOf(getCachedColumnIndexOrThrow(OrderShipmentColumns.PROVIDER)));
    }

    /**
     * native URL for tracking shipment package, optional and can be null
     * Can be {@code null}.
     */
    public String getTrackingUrl() {
        return getString(Integer.valueOf(getCachedColumnIndexOrThrow(OrderShipmentColumns.TRACKING_URL)));
    }

    /**
     * info for shipment, can be null
     * Can be {@code null}.
     */
    public String getNote() {
        return getString(Integer.valueOf(getCachedColumnIndexOrThrow(OrderShipmentColumns.NOTE)));
    }

    /**
     * order delivery mode, shipment, could be null
     * Can be {@code null}.
     */
    public String getOrderDeliveryMode() {
        // The getter name differs from the setter name. This reads the deliverymode column, which
        // putDeliveryMode writes.
        return getString(Integer.valueOf(getCachedColumnIndexOrThrow(OrderShipmentColumns.ORDER_DELIVERY_MODE)));
    }

    /**
     * @shipmentStatus - can be null
     * Can be {@code null}.
     */
    public String getShipmentStatus() {
        return getString(Integer.valueOf(getCachedColumnIndexOrThrow(OrderShipmentColumns.SHIPMENT_STATUS)));
    }

    /**
     * @shipmentType - shipment type
     * Can be {@code null}.
     */
    public String getShipmentType() {
        return getString(Integer.valueOf(getCachedColumnIndexOrThrow(OrderShipmentColumns.SHIPMENT_TYPE)));
    }

    public String getCarrier() {
        // Reads the carrier column, written by putCarrier.
        return getString(Integer.valueOf(getCachedColumnIndexOrThrow(OrderShipmentColumns.CARRIER)));
    }
}
