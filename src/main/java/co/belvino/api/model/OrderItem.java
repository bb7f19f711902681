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
 * One line of an order. Money fields are Longs in cents, and every field is boxed and may be null.
 * It is parcelled as Gson JSON that Utils.compress shrinks, with the compressed byte count written
 * first.
 */
public class OrderItem implements Parcelable {
    protected Boolean taxExempted;
    protected Calendar serviceStartAt;
    protected Calendar serviceEndAt;
    protected Calendar createdAt;
    protected Calendar updatedAt;
    protected Float quantity;
    protected FulfillmentInstruction fulfillmentInstruction;
    protected Integer id;
    protected List<Discount> discounts;
    protected List<Fee> fees;
    protected List<OrderItemTax> taxes;
    protected List<Variant> selectedVariants;
    protected Long _id;
    protected Long unitPrice;
    protected Long discount;
    protected Long fee;
    protected Long tax;
    protected OrderItemStatus status;
    protected String name;
    protected String productId;
    protected String sku;
    protected String clientNotes;
    protected String details;
    protected String categoryId;
    protected UnitOfMeasure unitOfMeasure;

    private static final String TAG = OrderItem.class.getSimpleName();

    /**
     * Every argument is stored as given. Lists and Calendars are not copied, so later changes made
     * by the caller show through here.
     */
    public OrderItem(Boolean taxExempted, Calendar serviceStartAt, Calendar serviceEndAt, Calendar createdAt,
            Calendar updatedAt, Float quantity, FulfillmentInstruction fulfillmentInstruction, Integer id,
            List<Discount> discounts, List<Fee> fees, List<OrderItemTax> taxes, List<Variant> selectedVariants,
            Long _id, Long unitPrice, Long discount, Long fee, Long tax, OrderItemStatus status, String name,
            String productId, String sku, String clientNotes, String details, String categoryId,
            UnitOfMeasure unitOfMeasure) {
        this();
        this.taxExempted = taxExempted;
        this.serviceStartAt = serviceStartAt;
        this.serviceEndAt = serviceEndAt;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.quantity = quantity;
        this.fulfillmentInstruction = fulfillmentInstruction;
        this.id = id;
        this.discounts = discounts;
        this.fees = fees;
        this.taxes = taxes;
        this.selectedVariants = selectedVariants;
        this._id = _id;
        this.unitPrice = unitPrice;
        this.discount = discount;
        this.fee = fee;
        this.tax = tax;
        this.status = status;
        this.name = name;
        this.productId = productId;
        this.sku = sku;
        this.clientNotes = clientNotes;
        this.details = details;
        this.categoryId = categoryId;
        this.unitOfMeasure = unitOfMeasure;
    }

    /**
     * Gson can create instances through this no-arg constructor when it reads the parcelled JSON.
     */
    public OrderItem() {
    }

    /**
     * Whether the item is tax exempted.
     *
     * @return Boolean
     */
    public Boolean isTaxExempted() {
        // This is a boxed Boolean and may be null. Using it directly in a condition then throws
        // NullPointerException.
        return taxExempted;

    }

    /**
     * @param taxExempted {@link #isTaxExempted() taxExempted}
     */
    public void setTaxExempted(Boolean taxExempted) {
        this.taxExempted = taxExempted;

    }

    /**
     * Optional field present if product is a service and order item applies to single service time slot.
     *
     * @return Calendar
     */
    public Calendar getServiceStartAt() {
        return serviceStartAt;

    }

    /**
     * @param serviceStartAt {@link #getServiceStartAt() serviceStartAt}
     */
    public void setServiceStartAt(Calendar serviceStartAt) {
        this.serviceStartAt = serviceStartAt;

    }

    /**
     * Optional field present if product is a service and order item applies to single service time slot.
     *
     * @return Calendar
     */
    public Calendar getServiceEndAt() {
        return serviceEndAt;

    }

    /**
     * @param serviceEndAt {@link #getServiceEndAt() serviceEndAt}
     */
    public void setServiceEndAt(Calendar serviceEndAt) {
        this.serviceEndAt = serviceEndAt;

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
     * Quantity (units) of product ordered.
     *
     * @return Float
     */
    public Float getQuantity() {
        // A Float, so fractional quantities such as 1.5 can be held. It is null when unset.
        return quantity;

    }

    /**
     * @param quantity {@link #getQuantity() quantity}
     */
    public void setQuantity(Float quantity) {
        this.quantity = quantity;

    }

    /**
     * fulfillment instructions for order item
     *
     * @return FulfillmentInstruction
     */
    public FulfillmentInstruction getFulfillmentInstruction() {
        return fulfillmentInstruction;

    }

    /**
     * @param fulfillmentInstruction {@link #getFulfillmentInstruction() fulfillmentInstruction}
     */
    public void setFulfillmentInstruction(FulfillmentInstruction fulfillmentInstruction) {
        this.fulfillmentInstruction = fulfillmentInstruction;

    }

    /**
     * @return Integer
     */
    public Integer getId() {
        // An Integer, separate from the Long _id. Nothing here links the two.
        return id;

    }

    /**
     * @param id {@link #getId() id}
     */
    public void setId(Integer id) {
        this.id = id;

    }

    /**
     * Array of discounts applied to order item
     *
     * @return List<Discount>
     */
    public List<Discount> getDiscounts() {
        return discounts;

    }

    /**
     * @param discounts {@link #getDiscounts() discounts}
     */
    public void setDiscounts(List<Discount> discounts) {
        // The list is kept by reference, and the discount total is not recomputed from it.
        this.discounts = discounts;

    }

    /**
     * @return List<Fee>
     */
    public List<Fee> getFees() {
        return fees;

    }

    /**
     * @param fees {@link #getFees() fees}
     */
    public void setFees(List<Fee> fees) {
        this.fees = fees;

    }

    /**
     * @return List<OrderItemTax>
     */
    public List<OrderItemTax> getTaxes() {
        return taxes;

    }

    /**
     * @param taxes {@link #getTaxes() taxes}
     */
    public void setTaxes(List<OrderItemTax> taxes) {
        this.taxes = taxes;

    }

    /**
     * @return List<Variant>
     */
    public List<Variant> getSelectedVariants() {
        return selectedVariants;

    }

    /**
     * @param selectedVariants {@link #getSelectedVariants() selectedVariants}
     */
    public void setSelectedVariants(List<Variant> selectedVariants) {
        this.selectedVariants = selectedVariants;

    }

    /**
     * @return Long
     */
    public Long get_id() {
        return _id;

    }

    /**
     * @param _id {@link #get_id() _id}
     */
    public void set_id(Long _id) {
        this._id = _id;

    }

    /**
     * Price before taxes, discounts, fees (with ¢ as base unit).
     *
     * @return Long
     */
    public Long getUnitPrice() {
        // In cents, so 1299 stands for 12.99.
        return unitPrice;

    }

    /**
     * @param unitPrice {@link #getUnitPrice() unitPrice}
     */
    public void setUnitPrice(Long unitPrice) {
        this.unitPrice = unitPrice;

    }

    /**
     * Total of all discounts for order item.
     *
     * @return Long
     */
    public Long getDiscount() {
        // Stored apart from the discounts list. Nothing in this class keeps the total and the list
        // in step, and the same holds for fee and fees and for tax and taxes.
        return discount;

    }

    /**
     * @param discount {@link #getDiscount() discount}
     */
    public void setDiscount(Long discount) {
        this.discount = discount;

    }

    /**
     * Total of all fees for order item.
     *
     * @return Long
     */
    public Long getFee() {
        return fee;

    }

    /**
     * @param fee {@link #getFee() fee}
     */
    public void setFee(Long fee) {
        this.fee = fee;

    }

    /**
     * Total of all taxes for order item.
     *
     * @return Long
     */
    public Long getTax() {
        return tax;

    }

    /**
     * @param tax {@link #getTax() tax}
     */
    public void setTax(Long tax) {
        this.tax = tax;

    }

    /**
     * @return OrderItemStatus
     */
    public OrderItemStatus getStatus() {
        return status;

    }

    /**
     * @param status {@link #getStatus() status}
     */
    public void setStatus(OrderItemStatus status) {
        this.status = status;

    }

    /**
     * @return String
     */
    public String getName() {
        return name;

    }

    /**
     * @param name {@link #getName() name}
     */
    public void setName(String name) {
        this.name = name;

    }

    /**
     * @return String
     */
    public String getProductId() {
        return productId;

    }

    /**
     * @param productId {@link #getProductId() productId}
     */
    public void setProductId(String productId) {
        this.productId = productId;

    }

    /**
     * @return String
     */
    public String getSku() {
        return sku;

    }

    /**
     * @param sku {@link #getSku() sku}
     */
    public void setSku(String sku) {
        this.sku = sku;

    }

    /**
     * @return String
     */
    public String getClientNotes() {
        return clientNotes;

    }

    /**
     * @param clientNotes {@link #getClientNotes() clientNotes}
     */
    public void setClientNotes(String clientNotes) {
        this.clientNotes = clientNotes;

    }

    /**
     * @return String
     */
    public String getDetails() {
        return details;

    }

    /**
     * @param details {@link #getDetails() details}
     */
    public void setDetails(String details) {
        this.details = details;

    }

    /**
     * categoryId
     *
     * @return String
     */
    public String getCategoryId() {
        return categoryId;

    }

    /**
     * @param categoryId {@link #getCategoryId() categoryId}
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;

    }

    /**
     * Unit of measure for the product.
     *
     * @return UnitOfMeasure
     */
    public UnitOfMeasure getUnitOfMeasure() {
        return unitOfMeasure;

    }

    /**
     * @param unitOfMeasure {@link #getUnitOfMeasure() unitOfMeasure}
     */
    public void setUnitOfMeasure(UnitOfMeasure unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;

    }

    @Override
    public String toString() {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. Null
        // timestamps print as "null", and others use the device time zone on a 12-hour clock.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        return "OrderItem [taxExempted=" + taxExempted + ", serviceStartAt=" +
                (serviceStartAt == null ? "null" : formatter.format(serviceStartAt.getTime())) + ", serviceEndAt=" +
                (serviceEndAt == null ? "null" : formatter.format(serviceEndAt.getTime())) + ", createdAt=" +
                (createdAt == null ? "null" : formatter.format(createdAt.getTime())) + ", updatedAt=" +
                (updatedAt == null ? "null" : formatter.format(updatedAt.getTime())) + ", quantity=" + quantity
                + ", fulfillmentInstruction=" + fulfillmentInstruction + ", id=" + id + ", discounts=" + discounts
                + ", fees=" + fees + ", taxes=" + taxes + ", selectedVariants=" + selectedVariants + ", _id=" + _id
                + ", unitPrice=" + unitPrice + ", discount=" + discount + ", fee=" + fee + ", tax=" + tax + ", status="
                + status + ", name=" + name + ", productId=" + productId + ", sku=" + sku + ", clientNotes="
                + clientNotes + ", details=" + details + ", categoryId=" + categoryId + ", unitOfMeasure=" + unitOfMeasure
                + "]";

    }

    public static final Creator<OrderItem> CREATOR = new Creator<OrderItem>() {
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }

        public OrderItem createFromParcel(Parcel source) {
            long startRead = System.currentTimeMillis();
            // This is the compressed byte count written by writeToParcel. The array must match it
            // exactly, or readByteArray fails.
            int originalSize = source.readInt();
            // A negative count makes this allocation throw, and that happens outside the try
            // below.
            byte[] jsonBytes = new byte[originalSize];
            source.readByteArray(jsonBytes);
            try {
                // Any failure to decompress or parse is caught here, and the caller receives null
                // instead of an item.
                String jsonString = Utils.decompress(jsonBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + originalSize + " json size:" + jsonString.length());
                OrderItem adjustedOrder = Utils.getGsonObject().fromJson(jsonString, OrderItem.class);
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
            // All nested lists and objects are serialized as well, so the parcel size grows with
            // the number of discounts, fees, taxes and variants.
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
            // On IOException nothing is written to dest for this item.
            e.printStackTrace();
        }
    }
}
