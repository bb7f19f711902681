package co.belvino.cardreader;

/**
 * The EMV tags the card-reader code reads or writes. The DF81xx/FF81xx ones are proprietary.
 */
public enum PaymentTags implements ITag {
    ACQUIRER_ID("9F01"),
    ACQUIRER_ITEM("FF8101"),
    ACQUIRER_NAME("DF8102"),
    ADDITIONAL_TERMINAL_CAPABILITIES("9F40"),
    AID_CARD("4F"),
    AID_TERMINAL("9F06"),
    AMOUNT_AUTHORIZED_NUMERIC("9F02"),
    AMOUNT_OTHER_NUMERIC("9F03"),
    APPLICATION_LABEL("50"),
    APPLICATION_PRIORITY_INDICATOR("87"),
    APP_EXPIRATION_DATE("5F24"),
    APP_PREFERRED_NAME("9F12"),
    CARDHOLDER_CONFIRMATION_REQUIRED("DF8103"),
    CVM_REQ_LIMIT("DF8126"),
    CVM_RESULTS("9F34"),
    DEDICATED_FILE_NAME("84"),
    INTERFACE_DEVICE_SERIAL_NUMBER("9F1E"),
    INVOICE("DF8104"),
    ISSUER_CODE_TABLE_INDEX("9F11"),
    ISSUER_COUNTRY_CODE_ALPHA2("5F55"),
    ISSUER_IDENTIFICATION_NUMBER("42"),
    MERCHANT_CATEGORY_CODE("9F15"),
    MERCHANT_IDENTIFIER("9F16"),
    MERCHANT_NAME_AND_LOCATION("9F4E"),
    POINT_OF_SERVICE_ENTRY_MODE("9F39"),
    RESIDENTIAL_ZIP_CODE("DF8105"),
    SERVICE_CODE("5F30"),
    TERMINAL_IDENTIFICATION("9F1C"),
    TRANSACTION_PIN_DATA("99");

    private final byte[] tagBytes;

    PaymentTags(String hex) {
        tagBytes = BytesUtils.fromString(hex);
    }

    @Override
    public byte[] getTagBytes() {
        return tagBytes.clone();
    }

    @Override
    public boolean isConstructed() {
        return (tagBytes[0] & 0x20) != 0;
    }
}
