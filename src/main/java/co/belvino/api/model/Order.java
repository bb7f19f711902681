/*
 * Mutable holder of an order: id, items, amounts, client context, histories, shipments and
 * statuses, each null until its setter runs.
 */
package co.belvino.api.model;

import java.util.List;
import java.util.UUID;

/**
 * An order as the cloud API takes it.
 */
public class Order {
    protected UUID id;
    /**
     * Lists are stored by reference as given, so changes to the caller's list show here; null
     * means unset, and no empty default is created.
     */
    protected List<OrderItem> items;
    protected OrderAmounts amounts;
    /**
     * A ClientContext recording where the order comes from, shared by reference with the caller.
     */
    protected ClientContext context;
    protected List<OrderHistory> orderHistories;
    protected List<OrderShipment> orderShipments;
    /**
     * OrderStatuses wraps a single OrderStatus, whose only constant is COMPLETED.
     */
    protected OrderStatuses statuses;

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public List<OrderItem> getItems() {
        return items;
    }

    public void setItems(List<OrderItem> items) {
        this.items = items;
    }

    public OrderAmounts getAmounts() {
        return amounts;
    }

    public void setAmounts(OrderAmounts amounts) {
        this.amounts = amounts;
    }

    public ClientContext getContext() {
        return context;
    }

    public void setContext(ClientContext context) {
        this.context = context;
    }

    public List<OrderHistory> getOrderHistories() {
        return orderHistories;
    }

    public void setOrderHistories(List<OrderHistory> orderHistories) {
        this.orderHistories = orderHistories;
    }

    public List<OrderShipment> getOrderShipments() {
        return orderShipments;
    }

    public void setOrderShipments(List<OrderShipment> orderShipments) {
        this.orderShipments = orderShipments;
    }

    public OrderStatuses getStatuses() {
        return statuses;
    }

    public void setStatuses(OrderStatuses statuses) {
        this.statuses = statuses;
    }
}
