package co.belvino.api.model;

public enum ShipmentType {
    FULFILLMENT
}
