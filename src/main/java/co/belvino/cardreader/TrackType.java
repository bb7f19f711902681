/*
 * Maps each card kind to a one-letter code and finds the kind for a given code.
 */
package co.belvino.cardreader;

public enum TrackType {
    BANCOMAT("B"), // Bancomat cards
    OTHER("O"); // Non-Bancomat cards

    private String type;

    private TrackType(String type) {
        this.type = type;
    }

    public String type() {
        return type;
    }

    /**
     * Exact, case-sensitive match: "b" or null gives null.
     */
    public static TrackType findByType(final String type) {
        for (final TrackType v : values()) {
            if (v.type().equals(type)) {
                return v;
            }
        }

        return null;
    }
}
