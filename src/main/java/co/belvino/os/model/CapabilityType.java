/*
 * Lists the kinds of capability a provider can declare, each paired with a string value. The
 * string value is identical to the constant's name for every constant.
 */
package co.belvino.os.model;

/*****************************************************************
 * CapabilityType represents the capability an app provides
 ****************************************************************/
public enum CapabilityType {
    TRANSACTION("TRANSACTION"), CUSTOM_TRANSACTION("CUSTOM_TRANSACTION"), DISCOUNT("DISCOUNT"),
    RECEIPT("RECEIPT"), LOYALTY("LOYALTY"), ACTIVATION("ACTIVATION"), SCANNER("SCANNER"), RATING_AND_REVIEW("RATING_AND_REVIEW"),
    RECEIPT_DECORATOR("RECEIPT_DECORATOR"), CUSTOM_ID_PROVIDER("CUSTOM_ID_PROVIDER"), SPI_PROVIDER("SPI_PROVIDER"),
    PAYMENT_HOOKS("PAYMENT_HOOKS"), SECURITY_SPI_PROVIDER("SECURITY_SPI_PROVIDER");

    private String value;

    CapabilityType(String value) {
        this.value = value;
    }

    public String type() {
        return value;
    }

    /**
     * Scans all thirteen constants in order and returns null when nothing matches, including for a
     * null argument, because type().equals(null) is false.
     */
    public static CapabilityType findByValue(String value) {
        for (CapabilityType type : CapabilityType.values()) {
            if (type.type().equals(value))
                return type;
        }
        return null;
    }

    /**
     * Matches on the Java constant name. Because every value equals its name, this currently gives
     * the same result as findByValue.
     */
    public static CapabilityType findByName(String typeName) {
        for (CapabilityType type : CapabilityType.values()) {
            if (type.name().equals(typeName))
                return type;
        }
        return null;
    }
}
