/*
 * Wraps one OrderStatus, so COMPLETED is its only possible non-null value.
 */
package co.belvino.api.model;

/**
 * The status of an order.
 */
public class OrderStatuses {
    protected OrderStatus status;

    public OrderStatus getStatus() {
        return status;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }
}
