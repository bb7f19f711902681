/*
 * Funding source kinds, each holding a string equal to its name; findByType maps a string back to
 * its constant.
 */
package co.belvino.api.model;

public enum CustomFundingSourceType {
    GIFT_CARD("GIFT_CARD"),
    EBT("EBT"),
    OTHER("OTHER");

    private final String type;

    CustomFundingSourceType(String type) {
        this.type = type;
    }

    public String type() {
        return type;
    }

    /**
     * Exact, case-sensitive match, so "gift_card" or null gives null rather than an exception.
     */
    public static CustomFundingSourceType findByType(String type) {
        for (CustomFundingSourceType v : values()) {
            if (v.type.equals(type)) {
                return v;
            }
        }
        return null;
    }
}
