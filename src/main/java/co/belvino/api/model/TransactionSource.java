package co.belvino.api.model;

public enum TransactionSource {
    MOBILE
}
