/*
 * Maps each card interface constant to a one-byte code, and resolves either a byte code or the
 * exact constant name back to its constant.
 */
package co.belvino.cardreader;

public enum CardInterfaceType {
    CL((byte) 0x01), CT((byte) 0x02), MSR((byte) 0x03);

    private final byte scheme;

    private CardInterfaceType(byte scheme) {
        this.scheme = scheme;
    }

    public byte getScheme() {
        return scheme;
    }

    /**
     * Scans values() in order and returns null when no constant has the byte, for example 0x04.
     */
    public static CardInterfaceType find(byte scheme) {
        for (CardInterfaceType t : CardInterfaceType.values()) {
            if (scheme == t.getScheme()) {
                return t;
            }
        }
        return null;
    }

    /**
     * The name match is case-sensitive, so "cl" returns null, and a null argument also returns
     * null.
     */
    public static CardInterfaceType find(String scheme) {
        if (null != scheme) {
            for (CardInterfaceType t : CardInterfaceType.values()) {
                if (t.name().equals(scheme)) {
                    return t;
                }
            }
        }
        return null;
    }

}
