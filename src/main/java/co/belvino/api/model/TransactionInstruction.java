package co.belvino.api.model;

public enum TransactionInstruction {
    ONLINE_AUTH_REQUIRED
}
