/*
 * Maps Interac processing codes between enum constants, their raw byte form and their constant
 * names. Each constant converts its hex string once, when the enum is loaded. The two static
 * lookups turn received bytes or a stored name back into a constant, and return null instead of
 * throwing when nothing matches.
 */
package co.belvino.vendor.model;

import co.belvino.os.util.ByteUtils;

import java.util.Arrays;

public enum InteracProcessingCode {
    PURCHASE_CL("000000"),
    PURCHASE_CHECKING("002000"),
    PURCHASE_SAVINGS("001000"),
    PURCHASE_CHECKING_CASHBACK("092000"),
    PURCHASE_SAVINGS_CASHBACK("091000"),
    RETURN_CL("200000"),
    RETURN_CHECKING("200020"),
    RETURN_SAVINGS("200010"),
    VOID_PURCHASE_CL("220000"),
    VOID_PURCHASE_CHECKING("220020"),
    VOID_PURCHASE_SAVINGS("220010"),
    VOID_RETURN_CL("020000"),
    VOID_RETURN_CHECKING("022000"),
    VOID_RETURN_SAVINGS("021000");

    private final byte[] type;

    InteracProcessingCode(final String hexString) {
        this.type = ByteUtils.hexStringToByteArray(hexString);
    }

    public byte[] getType() {
        return type;
    }

    public byte[] getBytes() {
        return type;
    }

    /**
     * Compares array contents with Arrays.equals, so a freshly parsed array still matches. Returns
     * the first constant in declaration order, or null for null or unknown bytes.
     */
    public static InteracProcessingCode findPCode(byte bytes[]) {
        if (bytes != null) {
            for (InteracProcessingCode pCode : InteracProcessingCode.values()) {
                if (Arrays.equals(bytes, pCode.getType())) {
                    return pCode;
                }
            }
        }
        return null;
    }

    /**
     * Matches the exact, case-sensitive constant name, so "RETURN_CL" finds RETURN_CL while
     * "return_cl" yields null.
     */
    public static InteracProcessingCode findPCode(String name) {
        if (name != null) {
            for (InteracProcessingCode type : InteracProcessingCode.values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
        }
        return null;
    }
}
