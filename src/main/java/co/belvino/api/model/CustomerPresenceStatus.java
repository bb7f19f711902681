/*
 * Presence states, each holding a string equal to its name; findByStatus maps a string back to its
 * constant.
 */
package co.belvino.api.model;

public enum CustomerPresenceStatus {
    PRESENT("PRESENT"),
    VIRTUAL_TERMINAL_NOT_PRESENT("VIRTUAL_TERMINAL_NOT_PRESENT");

    private final String status;

    CustomerPresenceStatus(String status) {
        this.status = status;
    }

    public String status() {
        return status;
    }

    /**
     * Exact, case-sensitive match; an unknown string or null returns null.
     */
    public static CustomerPresenceStatus findByStatus(String status) {
        for (CustomerPresenceStatus v : values()) {
            if (v.status.equals(status)) {
                return v;
            }
        }
        return null;
    }
}
