package co.belvino.api.model;

public enum TransactionStatus {
    AUTHORIZED("AUTHORIZED"),
    CAPTURED("CAPTURED"),
    PARTIALLY_CAPTURED("PARTIALLY_CAPTURED"),
    DECLINED("DECLINED"),
    REFUNDED("REFUNDED"),
    PARTIALLY_REFUNDED("PARTIALLY_REFUNDED"),
    VOIDED("VOIDED");

    private final String status;

    TransactionStatus(String status) {
        this.status = status;
    }

    public String status() {
        return status;
    }

    public static TransactionStatus findByStatus(String status) {
        for (TransactionStatus v : values()) {
            if (v.status.equals(status)) {
                return v;
            }
        }
        return null;
    }
}
