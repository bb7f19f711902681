package co.belvino.api.model;

public enum TransactionReferenceType {
    BELVINO_ORDER, BELVINO_STAY
}
