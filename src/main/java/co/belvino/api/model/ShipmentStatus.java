package co.belvino.api.model;

public enum ShipmentStatus {
    NONE
}
