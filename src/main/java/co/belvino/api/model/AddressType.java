/*
 * Maps each address kind to a one-letter code and back.
 */
package co.belvino.api.model;

public enum AddressType {
    // home address
    HOME("H"),
    // work address
    WORK("W"),
    // business address
    BUSINESS("B"),
    // Transaction address
    TRANSACTION("T"),
    // other address
    OTHER("O");

    private String type;

    AddressType(String type) {
        this.type = type;
    }

    public String type() {
        return type;
    }

    /**
     * Case-sensitive linear search: "W" gives WORK, while "w", null or an unknown code gives null.
     */
    public static AddressType findByType(String type) {
        for (AddressType t : AddressType.values()) {
            if (t.type().equals(type)) {
                return t;
            }
        }
        return null;
    }
}
