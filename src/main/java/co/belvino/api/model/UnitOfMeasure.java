package co.belvino.api.model;

public enum UnitOfMeasure {
    EACH
}
