/*
 * Processor names, each holding a string equal to its name; findByValue maps a string back to its
 * constant.
 */
package co.belvino.api.model;

public enum Processor {
    NEXI("NEXI"),
    REDE("REDE"),
    ELAVON("ELAVON"),
    CONVERGE("CONVERGE"),
    TSYS("TSYS"),
    CHASE_PAYMENTECH("CHASE_PAYMENTECH");

    private final String value;

    Processor(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive exact match; "nexi" or null gives null rather than an exception.
     */
    public static Processor findByValue(String value) {
        for (Processor v : values()) {
            if (v.value.equals(value)) {
                return v;
            }
        }
        return null;
    }
}
