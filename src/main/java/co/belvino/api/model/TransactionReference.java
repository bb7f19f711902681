package co.belvino.api.model;

/**
 * An object a transaction refers to, such as an order.
 */
public class TransactionReference {
    protected String id;
    protected TransactionReferenceType type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public TransactionReferenceType getType() {
        return type;
    }

    public void setType(TransactionReferenceType type) {
        this.type = type;
    }
}
