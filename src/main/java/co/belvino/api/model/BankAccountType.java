/*
 * Two account kinds whose string values equal their constant names; fromValue scans them for an
 * exact, case-sensitive match and returns null for any other input, including null.
 */
package co.belvino.api.model;

public enum BankAccountType {

    CHECKING("CHECKING"), SAVINGS("SAVINGS");

    private String value;

    BankAccountType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    public static BankAccountType fromValue(String s) {
        for (BankAccountType item : BankAccountType.values()) {
            if (item.value.equals(s)) {
                return item;
            }
        }
        return null;
    }
}
