/*
 * Card entry modes, each holding a string equal to its name; findByMode maps a string back to its
 * constant.
 */
package co.belvino.api.model;

public enum EntryMode {
    KEYED("KEYED"),
    TRACK_DATA_FROM_MAGSTRIPE("TRACK_DATA_FROM_MAGSTRIPE"),
    INTEGRATED_CIRCUIT_CARD("INTEGRATED_CIRCUIT_CARD"),
    CONTACTLESS_MAGSTRIPE("CONTACTLESS_MAGSTRIPE"),
    CONTACTLESS_INTEGRATED_CIRCUIT_CARD("CONTACTLESS_INTEGRATED_CIRCUIT_CARD");

    private final String mode;

    EntryMode(String mode) {
        this.mode = mode;
    }

    public String mode() {
        return mode;
    }

    /**
     * Case-sensitive linear scan over values(); "keyed" or null gives null, not an exception.
     */
    public static EntryMode findByMode(String mode) {
        for (EntryMode v : values()) {
            if (v.mode.equals(mode)) {
                return v;
            }
        }
        return null;
    }
}
