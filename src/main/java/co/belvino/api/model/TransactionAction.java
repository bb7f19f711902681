package co.belvino.api.model;

public enum TransactionAction {
    SALE("SALE"),
    AUTHORIZE("AUTHORIZE"),
    CAPTURE("CAPTURE"),
    REFUND("REFUND"),
    VOID("VOID"),
    VERIFY("VERIFY");

    private final String action;

    TransactionAction(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    public static TransactionAction findByAction(String action) {
        for (TransactionAction v : values()) {
            if (v.action.equals(action)) {
                return v;
            }
        }
        return null;
    }
}
