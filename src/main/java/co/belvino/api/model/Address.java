/*
 * Mutable holder for four address strings, each null until its setter runs.
 */
package co.belvino.api.model;

/**
 * A postal address.
 */
public class Address {
    /**
     * Only one street line is kept, and no field is checked or normalized.
     */
    protected String line1;
    protected String city;
    protected String territory;
    protected String postalCode;

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTerritory() {
        return territory;
    }

    public void setTerritory(String territory) {
        this.territory = territory;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
