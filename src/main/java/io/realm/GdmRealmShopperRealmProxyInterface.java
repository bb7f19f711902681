/*
 * Declares one string get/set pair per stored shopper field, which Realm proxy classes implement
 * so that reads and writes of a shopper go through the persisted values.
 */
package io.realm;

public interface GdmRealmShopperRealmProxyInterface {
    public String realmGet$shopperId();
    public void realmSet$shopperId(String value);
    public String realmGet$customerNumber();
    public void realmSet$customerNumber(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$callInPin();
    public void realmSet$callInPin(String value);
}
