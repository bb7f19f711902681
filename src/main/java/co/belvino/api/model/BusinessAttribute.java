/*
 * Lists the business attribute keys as enum constants. Each constant pairs the exact key string
 * with a readable note of its allowed values, and findByValue maps a raw key string back to its
 * constant.
 */
package co.belvino.api.model;

public enum BusinessAttribute {

    AUTO_INVENTORY_UPDATE("autoInventoryUpdate",
            "Possible options: 0 [OFF], 1 [ON]"
    ),
    SETTLEMENT_MODE("settlementMode",
            "Possible options: HOST, TERMINAL, BELVINO_HOST"
    ),
    ENABLE_LOYALTY("enableLoyalty",
            "Possible options: 0 [OFF], 1 [ON]"
    ),
    EVO_VERSION("evoVersion",
            "Possible options: 2.0.19, 2.1.23"
    ),
    DISTRIBUTOR_ID("distributorId",
            "The UUID Of the distributor this business is associated with."
    ),
    AMEX_SECOND_MID("amexSENumber",
            "Amex MID"
    ),
    DINERS_SECOND_MID("dinersSENumber",
            "Diners MID"
    ),
    VISA_SECOND_MID("visaSENumber",
            "Visa MID"
    ),
    DISCOVER_SECOND_MID("discoverSENumber",
            "Discover MID"
    ),
    ENABLE_AUTO_SETTLEMENT("enableAutomaticSettlement",
            "Enable Automatic Settlement"
    ),
    AUTO_SETTLEMENT_TIME("automaticSettlementTime",
            "Automatic Settlement Time"
    );


    /**
     * The key string returned by value() and matched by findByValue.
     */
    private String value;
    private String description;

    BusinessAttribute(String value, String description) {
        this.value = value;
        this.description = description;
    }

    public String value() {
        return value;
    }

    public String description() {
        return description;
    }

    /**
     * Linear scan matching the key exactly and case-sensitively. findByValue("settlementMode")
     * gives SETTLEMENT_MODE, while "SETTLEMENT_MODE" or null gives null, so callers must handle a
     * null result.
     */
    public static BusinessAttribute findByValue(final String value) {
        for (BusinessAttribute e : BusinessAttribute.values()) {
            if (e.value().equals(value)) {
                return e;
            }
        }
        return null;
    }
}
