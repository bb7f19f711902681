/*
 * Declares one string get/set pair per stored field of a TOTP secret record, which ties the secret
 * to the shopper and user it belongs to.
 */
package io.realm;

public interface GdmAuthRealmTotpSecretRealmProxyInterface {
    public String realmGet$secret();
    public void realmSet$secret(String value);
    public String realmGet$shopperId();
    public void realmSet$shopperId(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
}
