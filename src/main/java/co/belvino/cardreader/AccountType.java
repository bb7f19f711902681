/*
 * Maps each account type to a single byte and looks types up by that byte or by constant name.
 * Both find methods scan values() and return null when nothing matches, and a null name also gives
 * null.
 */
package co.belvino.cardreader;

public enum AccountType {

    DEFAULT((byte) 0x00),
    CREDIT((byte) 0x30),
    SAVINGS((byte) 0x10),
    DEBIT_OR_CHEQUE((byte) 0x20);

    private final byte type;

    AccountType(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }

    /**
     * Returns a new one-byte array on each call, so a caller who changes it does not affect the
     * constant.
     */
    public byte[] getBytes() {
        return new byte[] { type };
    }

    public static AccountType find(byte data) {
        for (AccountType accountType : AccountType.values()) {
            if (data == accountType.getType()) {
                return accountType;
            }
        }
        return null;
    }

    public static AccountType find(String name) {
        if (name != null) {
            for (AccountType accountType : AccountType.values()) {
                if (accountType.name().equals(name)) {
                    return accountType;
                }
            }
        }

        return null;
    }
}
