/*
 * Declares one get/set pair per stored account field, which Realm proxy classes implement to read
 * and write the persisted values.
 */
package io.realm;

public interface GdmAuthRealmAccountRealmProxyInterface {
    public String realmGet$shopperId();
    public void realmSet$shopperId(String value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$infoToken();
    public void realmSet$infoToken(String value);
    public String realmGet$jwt();
    public void realmSet$jwt(String value);
    /**
     * Primitive boolean, so unlike the string fields it can never be null.
     */
    public boolean realmGet$current();
    public void realmSet$current(boolean value);
}
