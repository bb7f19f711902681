/*
 * Lists transaction kinds, each tied to a one-byte code, and finds a kind by code or by constant
 * name.
 */
package co.belvino.cardreader;

public enum TransactionType {
    PURCHASE((byte) 0x00),
    CASH_ADVANCE((byte) 0x01),
    VOID((byte) 0x02),
    PRE_AUTH((byte) 0x03),
    PURCHASE_WITH_CASH_ADVANCE((byte) 0x09),
    MANUAL_CASH((byte) 0x12),
    REFUND((byte) 0x20),
    CASH_DEPOSIT((byte) 0x21),
    VOID_REFUND((byte) 0x22),
    RETRIEVE_APP_DATA((byte) 0x78),
    UPDATE_APP_DATA((byte) 0x79),
    TESTING((byte) 0x88),

    APP_AUTHN((byte) 0x90);

    private final byte type;

    TransactionType(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }

    /**
     * Each call builds a new one-element array, so changing it leaves the constant untouched.
     */
    public byte[] getBytes() {
        return new byte[]{type};
    }

    /**
     * Linear scan over the constants; a code with no constant, such as 0x04, gives null.
     */
    public static TransactionType find(final byte type) {
        for (final TransactionType transactionType : values()) {
            if (type == transactionType.getType()) {
                return transactionType;
            }
        }
        return null;
    }

    /**
     * Matches the constant name exactly: "REFUND" finds REFUND, while "refund" or null gives null.
     */
    public static TransactionType find(String name) {
        if(name != null){
            for(final TransactionType transactionType : values()){
                if(transactionType.name().equals((name))){
                    return transactionType;
                }
            }
        }
        return null;
    }
}
