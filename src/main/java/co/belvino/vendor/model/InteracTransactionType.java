/*
 * Two transaction types, each held as one byte, with lookups from that byte or from the constant
 * name that return null when nothing matches.
 */
package co.belvino.vendor.model;

public enum InteracTransactionType {
    PURCHASE(0x00),
    REFUND(0x01);

    private final byte type;

    InteracTransactionType(final int type) {
        this.type = (byte) type;
    }

    public byte getType() {
        return type;
    }

    /**
     * Builds a new one-element array on every call, so PURCHASE gives {0x00}.
     */
    public byte[] getBytes() {
        byte[] bytes = new byte[1];
        bytes[0] = type;
        return bytes;
    }

    /**
     * Only 0x00 and 0x01 match, and any other byte returns null.
     */
    public static InteracTransactionType find(byte byteVal) {
        for (InteracTransactionType type : InteracTransactionType.values()) {
            if (byteVal == type.getType()) {
                return type;
            }
        }
        return null;
    }

    public static InteracTransactionType find(String name) {
        if (name != null) {
            for (InteracTransactionType type : InteracTransactionType.values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
        }
        return null;
    }
}
