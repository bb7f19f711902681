/*
 * Funding source kinds, each holding a string equal to its name; findByType maps a string back to
 * its constant.
 */
package co.belvino.api.model;

public enum FundingSourceType {
    CREDIT_DEBIT("CREDIT_DEBIT"),
    CASH("CASH"),
    CHEQUE("CHEQUE"),
    CUSTOM_FUNDING_SOURCE("CUSTOM_FUNDING_SOURCE");

    private final String type;

    FundingSourceType(String type) {
        this.type = type;
    }

    public String type() {
        return type;
    }

    /**
     * Case-sensitive exact match; an unknown string or null returns null.
     */
    public static FundingSourceType findByType(String type) {
        for (FundingSourceType v : values()) {
            if (v.type.equals(type)) {
                return v;
            }
        }
        return null;
    }
}
