/*
 * Maps three host outcomes to one-byte codes and looks them up either by code or by exact constant
 * name.
 */
package co.belvino.vendor.model;

public enum HostOnlineResult {
    COMPLETED((byte) 0x00), HOST_ERROR((byte) 0x01), NOT_COMPLETED((byte) 0x02);

    private final byte result;

    HostOnlineResult(byte r) {
        result = r;
    }

    public byte getResult() {
        return result;
    }

    /**
     * Uses a linear scan; a code with no constant, such as 0x03, returns null.
     */
    public static HostOnlineResult find(byte r) {
        for (HostOnlineResult result : HostOnlineResult.values()) {
            if (r == result.getResult()) {
                return result;
            }
        }

        return null;
    }

    /**
     * Matching is case-sensitive: "COMPLETED" matches, while "completed" and null both give null.
     */
    public static HostOnlineResult find(String r) {
        if (r != null) {
            for (HostOnlineResult result : HostOnlineResult.values()) {
                if (result.name().equals(r)) {
                    return result;
                }
            }
        }

        return null;
    }
}
