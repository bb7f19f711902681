/*
 * Realm entity holding one TOTP secret per shopper, with the user's first name, last name and user
 * name, plus static helpers that query or save rows on a caller-supplied GdmRealmDatabase. The
 * save helper opens its own transaction and updates an existing row before it would create one.
 * Accessors go through the proxy interface's realmGet$/realmSet$ methods, as in the account
 * entity.
 */
package com.landeto.gdm.auth.persistence;

import android.util.Log;

import com.landeto.gdm.storage.core.GdmRealmDatabase;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.com_landeto_gdm_auth_persistence_GdmAuthRealmTotpSecretRealmProxyInterface;
import io.realm.exceptions.RealmException;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

/**
 * TOTP Secret GDM Entity for the GdmAuth Realm
 */
public class GdmAuthRealmTotpSecret extends RealmObject
        implements com_landeto_gdm_auth_persistence_GdmAuthRealmTotpSecretRealmProxyInterface {

	/**
	 * Required primary key; the migration's last step sets it on tables that lack it.
	 */
	@PrimaryKey
    @Required
	private String shopperId;
	private String firstName;
	private String lastName;
	private String username;
	private String secret;

    /**
     * Looks up a row by shopper id, then by user name, and only creates a new row if both fail;
     * returns the saved row, or null after a RealmException rolls the transaction back. Example: a
     * row keyed s1 with user name u, saved again as s2 with u, is updated in place and keeps key
     * s1.
     */
    static GdmAuthRealmTotpSecret save(GdmRealmDatabase realmDatabase,
                                       String shopperId,
                                       String firstName,
                                       String lastName,
                                       String username,
                                       String secretKey){
        realmDatabase.beginTransaction();

        GdmAuthRealmTotpSecret totpSecret = null;
        try {


            // We need to check if something is in there first or else we will get duplicate primary key exceptions
            totpSecret = GdmAuthRealmTotpSecret.getByShopperId(realmDatabase, shopperId);

            // Fall back to the username when no secret matches the shopperId
            if (totpSecret == null) {
                totpSecret = GdmAuthRealmTotpSecret.getByUsername(realmDatabase, username);
            }

            if (totpSecret == null) {
                // The primary key is passed to createObject instead of being set afterwards.
                totpSecret = realmDatabase.createObject(GdmAuthRealmTotpSecret.class, shopperId);
            }

            totpSecret.setFirstName(firstName);
            totpSecret.setLastName(lastName);
            totpSecret.setSecret(secretKey);
            totpSecret.setUsername(username);
            realmDatabase.commitTransaction();
        } catch (RealmException e) {
            Log.e("gdm-android-auth", "Failed to save secret!", e);
            realmDatabase.cancelTransaction();
            totpSecret = null;
        }
        return totpSecret;
    }

    /**
     * Returns null when nothing matches.
     */
    static GdmAuthRealmTotpSecret getByShopperId(GdmRealmDatabase realmDatabase, String shopperId) {
        return realmDatabase.where(GdmAuthRealmTotpSecret.class).equalTo("shopperId", shopperId).findFirst();
    }

    /**
     * User name is not a key, so if several rows share it, the first match is returned.
     */
    static GdmAuthRealmTotpSecret getByUsername(GdmRealmDatabase realmDatabase, String username) {
        return realmDatabase.where(GdmAuthRealmTotpSecret.class).equalTo("username", username).findFirst();
    }

    /**
     * Returns an empty list when no secrets are stored.
     */
    static List<GdmAuthRealmTotpSecret> all(GdmRealmDatabase realmDatabase) {
        return realmDatabase.where(GdmAuthRealmTotpSecret.class).findAll();
    }

	/**
	 * As in the account entity, only a managed proxy instance gets its Realm context injected.
	 */
	public GdmAuthRealmTotpSecret() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

	public String getShopperId() { return this.realmGet$shopperId(); }

	public void setShopperId(String shopperId) { this.realmSet$shopperId(shopperId); }

	public String getFirstName() {
		return this.realmGet$firstName();
	}

	public void setFirstName(String firstName) {
		this.realmSet$firstName(firstName);
	}

    public String getLastName() {
        return this.realmGet$lastName();
    }

    public void setLastName(String lastName) {
        this.realmSet$lastName(lastName);
    }

    public String getSecret() {
        return this.realmGet$secret();
    }

    public void setSecret(String secret) { this.realmSet$secret(secret); }

    public void setUsername(String username) {
        this.realmSet$username(username);
    }

    public String getUsername() {
        return this.realmGet$username();
    }

    /**
     * The public getters and setters above go through these methods, not the fields.
     */
    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public String realmGet$secret() {
        return secret;
    }

    @Override
    public String realmGet$shopperId() {
        return shopperId;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void realmSet$secret(String secret) {
        this.secret = secret;
    }

    @Override
    public void realmSet$shopperId(String shopperId) {
        this.shopperId = shopperId;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }
}
