/*
 * Pairs each entry mode with an integer code written in decimal or hex, and looks up a mode by its
 * code.
 */
package co.belvino.cardreader;

public enum POSEntryMode {
    MANUAL(1),
    MSR(2),
    BAR_CODE(3),
    OCR(4),
    ICC_CONTACT(5),
    ICC_CONTACTLESS(7),
    ICC_FALLBACK_TO_MSR(80),
    ECOMMERCE(81),
    MSR_NORMAL_MODE(0x5A),
    CONTACTLESS_MSR(0x5B),
    CONTACTLESS_LEGACY_MODE(0x62);

    private int value;

    private POSEntryMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Values are compared as ints, so 0x5A and 90 are the same code; an unmatched value such as 6
     * returns null.
     */
    public static POSEntryMode find(int value) {
        for (POSEntryMode t : POSEntryMode.values()) {
            if (value == t.getValue()) {
                return t;
            }
        }
        return null;
    }
}
