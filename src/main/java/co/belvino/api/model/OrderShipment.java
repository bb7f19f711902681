package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * One shipment of an order. amount is in cents, and every field is boxed and may be null. It is
 * parcelled as Gson JSON that Utils.compress shrinks, with the compressed byte count written
 * first.
 */
public class OrderShipment implements Parcelable {
    protected Address address;
    protected Calendar createdAt;
    protected Calendar deliveredAt;
    protected Calendar estimatedDelivery;
    protected Calendar fulfillAt;
    protected Calendar shippedAt;
    protected Calendar updatedAt;
    protected List<OrderShipmentItem> items;
    protected Long id;
    protected Long amount;
    protected OrderDeliveryMode deliveryMode;
    protected ShipmentStatus status;
    protected ShipmentType shipmentType;
    protected String carrier;
    protected String notes;
    protected String provider;
    protected String trackingNumber;
    protected String trackingUrl;

    private static final String TAG = OrderShipment.class.getSimpleName();

    /**
     * Every argument is stored as given. The items list and Calendars are not copied, so later
     * changes made by the caller show through here.
     */
    public OrderShipment(Address address, Calendar createdAt, Calendar deliveredAt, Calendar estimatedDelivery,
            Calendar fulfillAt, Calendar shippedAt, Calendar updatedAt, List<OrderShipmentItem> items, Long id,
            Long amount, OrderDeliveryMode deliveryMode, ShipmentStatus status, ShipmentType shipmentType,
            String carrier, String notes, String provider, String trackingNumber, String trackingUrl) {
        this();
        this.address = address;
        this.createdAt = createdAt;
        this.deliveredAt = deliveredAt;
        this.estimatedDelivery = estimatedDelivery;
        this.fulfillAt = fulfillAt;
        this.shippedAt = shippedAt;
        this.updatedAt = updatedAt;
        this.items = items;
        this.id = id;
        this.amount = amount;
        this.deliveryMode = deliveryMode;
        this.status = status;
        this.shipmentType = shipmentType;
        this.carrier = carrier;
        this.notes = notes;
        this.provider = provider;
        this.trackingNumber = trackingNumber;
        this.trackingUrl = trackingUrl;
    }

    /**
     * Gson can create instances through this no-arg constructor when it reads the parcelled JSON.
     */
    public OrderShipment() {
    }

    /**
     * Shipping address
     *
     * @return Address
     */
    public Address getAddress() {
        return address;

    }

    /**
     * @param address {@link #getAddress() address}
     */
    public void setAddress(Address address) {
        this.address = address;

    }

    /**
     * @return Calendar
     */
    public Calendar getCreatedAt() {
        return createdAt;

    }

    /**
     * @param createdAt {@link #getCreatedAt() createdAt}
     */
    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;

    }

    /**
     * Shipment delivery time.
     *
     * @return Calendar
     */
    public Calendar getDeliveredAt() {
        // Nothing here checks that deliveredAt comes after shippedAt or that shippedAt comes after
        // createdAt. Each timestamp is set on its own.
        return deliveredAt;

    }

    /**
     * @param deliveredAt {@link #getDeliveredAt() deliveredAt}
     */
    public void setDeliveredAt(Calendar deliveredAt) {
        this.deliveredAt = deliveredAt;

    }

    /**
     * Estimated shipment delivery time.
     *
     * @return Calendar
     */
    public Calendar getEstimatedDelivery() {
        return estimatedDelivery;

    }

    /**
     * @param estimatedDelivery {@link #getEstimatedDelivery() estimatedDelivery}
     */
    public void setEstimatedDelivery(Calendar estimatedDelivery) {
        this.estimatedDelivery = estimatedDelivery;

    }

    /**
     * Date when shipment should be fulfilled.
     *
     * @return Calendar
     */
    public Calendar getFulfillAt() {
        return fulfillAt;

    }

    /**
     * @param fulfillAt {@link #getFulfillAt() fulfillAt}
     */
    public void setFulfillAt(Calendar fulfillAt) {
        this.fulfillAt = fulfillAt;

    }

    /**
     * Date when shipment is actually shipped.
     *
     * @return Calendar
     */
    public Calendar getShippedAt() {
        return shippedAt;

    }

    /**
     * @param shippedAt {@link #getShippedAt() shippedAt}
     */
    public void setShippedAt(Calendar shippedAt) {
        this.shippedAt = shippedAt;

    }

    /**
     * @return Calendar
     */
    public Calendar getUpdatedAt() {
        return updatedAt;

    }

    /**
     * @param updatedAt {@link #getUpdatedAt() updatedAt}
     */
    public void setUpdatedAt(Calendar updatedAt) {
        this.updatedAt = updatedAt;

    }

    /**
     * Array of items for this shipment
     *
     * @return List<OrderShipmentItem>
     */
    public List<OrderShipmentItem> getItems() {
        return items;

    }

    /**
     * @param items {@link #getItems() items}
     */
    public void setItems(List<OrderShipmentItem> items) {
        // The list is kept by reference. amount is not recomputed from the items.
        this.items = items;

    }

    /**
     * Unique identifier for an object.
     *
     * @return Long
     */
    public Long getId() {
        return id;

    }

    /**
     * @param id {@link #getId() id}
     */
    public void setId(Long id) {
        this.id = id;

    }

    /**
     * Amount cost of the shipment at the time of transaction, including any fees. (with ¢ as base unit).
     *
     * @return Long
     */
    public Long getAmount() {
        // In cents and including fees, so 599 stands for 5.99.
        return amount;

    }

    /**
     * @param amount {@link #getAmount() amount}
     */
    public void setAmount(Long amount) {
        this.amount = amount;

    }

    /**
     * @return OrderDeliveryMode
     */
    public OrderDeliveryMode getDeliveryMode() {
        return deliveryMode;

    }

    /**
     * @param deliveryMode {@link #getDeliveryMode() deliveryMode}
     */
    public void setDeliveryMode(OrderDeliveryMode deliveryMode) {
        this.deliveryMode = deliveryMode;

    }

    /**
     * Shipping status
     *
     * @return ShipmentStatus
     */
    public ShipmentStatus getStatus() {
        return status;

    }

    /**
     * @param status {@link #getStatus() status}
     */
    public void setStatus(ShipmentStatus status) {
        this.status = status;

    }

    /**
     * Shipment type
     *
     * @return ShipmentType
     */
    public ShipmentType getShipmentType() {
        return shipmentType;

    }

    /**
     * @param shipmentType {@link #getShipmentType() shipmentType}
     */
    public void setShipmentType(ShipmentType shipmentType) {
        this.shipmentType = shipmentType;

    }

    /**
     * Shipment carrier (i.e., UPS, USPS...)
     *
     * @return String
     */
    public String getCarrier() {
        return carrier;

    }

    /**
     * @param carrier {@link #getCarrier() carrier}
     */
    public void setCarrier(String carrier) {
        this.carrier = carrier;

    }

    /**
     * Additional notes for shipment
     *
     * @return String
     */
    public String getNotes() {
        return notes;

    }

    /**
     * @param notes {@link #getNotes() notes}
     */
    public void setNotes(String notes) {
        this.notes = notes;

    }

    /**
     * System specific shipment provider.
     *
     * @return String
     */
    public String getProvider() {
        return provider;

    }

    /**
     * @param provider {@link #getProvider() provider}
     */
    public void setProvider(String provider) {
        this.provider = provider;

    }

    /**
     * Tracking number for shipment
     *
     * @return String
     */
    public String getTrackingNumber() {
        return trackingNumber;

    }

    /**
     * @param trackingNumber {@link #getTrackingNumber() trackingNumber}
     */
    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;

    }

    /**
     * Tracking URL for shipment
     *
     * @return String
     */
    public String getTrackingUrl() {
        return trackingUrl;

    }

    /**
     * @param trackingUrl {@link #getTrackingUrl() trackingUrl}
     */
    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;

    }

    @Override
    public String toString() {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. Null
        // timestamps print as "null", and others use the device time zone, for example 02:05 PM
        // for 14:05.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        return "OrderShipment [address=" + address + ", createdAt=" +
                (createdAt == null ? "null" : formatter.format(createdAt.getTime())) + ", deliveredAt=" +
                (deliveredAt == null ? "null" : formatter.format(deliveredAt.getTime())) + ", estimatedDelivery=" +
                (estimatedDelivery == null ? "null" : formatter.format(estimatedDelivery.getTime())) + ", fulfillAt=" +
                (fulfillAt == null ? "null" : formatter.format(fulfillAt.getTime())) + ", shippedAt=" +
                (shippedAt == null ? "null" : formatter.format(shippedAt.getTime())) + ", updatedAt=" +
                (updatedAt == null ? "null" : formatter.format(updatedAt.getTime())) + ", items=" + items + ", id=" + id
                + ", amount=" + amount + ", deliveryMode=" + deliveryMode + ", status=" + status + ", shipmentType="
                + shipmentType + ", carrier=" + carrier + ", notes=" + notes + ", provider=" + provider
                + ", trackingNumber=" + trackingNumber + ", trackingUrl=" + trackingUrl + "]";

    }

    public static final Creator<OrderShipment> CREATOR = new Creator<OrderShipment>() {
        public OrderShipment[] newArray(int size) {
            return new OrderShipment[size];
        }

        public OrderShipment createFromParcel(Parcel source) {
            long startRead = System.currentTimeMillis();
            // This is the compressed byte count written by writeToParcel. readByteArray fails
            // unless the array is exactly this size.
            int originalSize = source.readInt();
            // A negative count makes this allocation throw, and that happens outside the try
            // below.
            byte[] jsonBytes = new byte[originalSize];
            source.readByteArray(jsonBytes);
            try {
                // Any failure to decompress or parse is caught, and the caller receives null
                // instead of a shipment.
                String jsonString = Utils.decompress(jsonBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + originalSize + " json size:" + jsonString.length());
                OrderShipment adjustedOrder = Utils.getGsonObject().fromJson(jsonString, OrderShipment.class);
                Log.d(TAG, " Gson Json string size:" + jsonString.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - startRead));
                return adjustedOrder;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    };

    @Override
    public int describeContents() {
        // 0 because the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long startWrite = System.currentTimeMillis();
        try {
            // The items list and the address are serialized inside this same JSON string.
            String jsonString = Utils.getGsonObject().toJson(this);
            byte[] jsonBytes = Utils.compress(jsonString);
            // The length goes before the bytes because createFromParcel reads them in this same
            // order.
            dest.writeInt(jsonBytes.length);
            dest.writeByteArray(jsonBytes);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startWrite)
                    + " size:" + jsonString.length() +
                    " compressedSize:" + jsonBytes.length);
        } catch (IOException e) {
            // On IOException nothing is written to dest for this shipment.
            e.printStackTrace();
        }
    }
}
