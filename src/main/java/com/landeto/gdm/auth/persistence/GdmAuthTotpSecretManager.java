/*
 * Gives the app access to stored TOTP secrets: save, lookup by user name or shopper id, listing
 * and deletion. Each method opens a GdmRealmDatabase from the shared AuthDb configuration and
 * closes it in a finally block, converting rows to GdmAuthTotpSecret while the database is still
 * open. The static instance must be set through init before getInstance is used.
 */
package com.landeto.gdm.auth.persistence;

import android.content.Context;

import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.storage.core.GdmRealmDatabase;
import com.landeto.gdm.storage.core.GdmRealmQuery;

import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Manager for the TOTP secrets
 */
public class GdmAuthTotpSecretManager {
    /**
     * Comes from the shared AuthDb, so it matches what the account manager uses once both are
     * built.
     */
    private final RealmConfiguration realmConfig;

    private static GdmAuthTotpSecretManager instance;

    /**
     * On the first AuthDb access, this builds the configuration with the migration.
     */
    public GdmAuthTotpSecretManager(Context context)
    {
        AuthDb authDb = AuthDb.getInstance(context);
        realmConfig = authDb.getRealmConfig();
    }

    /**
     * If AuthDb already exists, the given configuration is ignored and the stored one is used.
     */
    public GdmAuthTotpSecretManager(RealmConfiguration realmConfig) {
        AuthDb authDb = AuthDb.getInstance(realmConfig);
        this.realmConfig = authDb.getRealmConfig();
    }

    /**
     * Replaces any earlier instance.
     */
    public static void init(GdmAuthTotpSecretManager mgr) {
        instance = mgr;
    }

    /**
     * Throws until init has been called; it never builds an instance itself.
     */
    public static GdmAuthTotpSecretManager getInstance()
    {
        if (instance == null) {
            throw new GdmAuthRuntimeException("init method must be called from Application onCreate method before first use");
        }

        return instance;
    }

	/**
	 * Store a secret
     */
	public void saveSecret(String shopperId, String firstName, String lastName, String username, String secretKey) {
		// Save failures are handled in GdmAuthRealmTotpSecret.save, so the caller is not told
		// whether the row was stored.
		GdmRealmDatabase realmDatabase = GdmRealmDatabase.getInstance(realmConfig);
		try{
			GdmAuthRealmTotpSecret.save(realmDatabase, shopperId, firstName, lastName, username, secretKey);
		} finally {
			realmDatabase.close();
		}
	}

    /**
     * Get the TOTP secret by username
     * @return GdmAuthTotpSecret or null if none exists.
     */
    public GdmAuthTotpSecret getSecretByUsername(String username) {
        GdmRealmDatabase realmDatabase = GdmRealmDatabase.getInstance(realmConfig);
        GdmAuthTotpSecret secret = null;

        try {
            // Conversion happens before the finally block closes the database.
            GdmAuthRealmTotpSecret currSecretFromRealm = GdmAuthRealmTotpSecret.getByUsername(realmDatabase, username);
            if (currSecretFromRealm != null) {
                secret = GdmAuthTotpSecret.fromRealmSecret(currSecretFromRealm);
            }
        } finally {
            realmDatabase.close();
        }
        return secret;
    }

    /**
     * Get the TOTP secret by shopperId
     * @return GdmAuthTotpSecret or null if none exists.
     */
    public GdmAuthTotpSecret getSecretByShopperId(String shopperId) {
        GdmRealmDatabase realmDatabase = GdmRealmDatabase.getInstance(realmConfig);
        GdmAuthTotpSecret secret = null;

        try {
            GdmAuthRealmTotpSecret currSecretFromRealm = GdmAuthRealmTotpSecret.getByShopperId(realmDatabase, shopperId);
            if (currSecretFromRealm != null) {
                secret = GdmAuthTotpSecret.fromRealmSecret(currSecretFromRealm);
            }
        } finally {
            realmDatabase.close();
        }
        return secret;
    }

    /**
     * Gets a list of saved secrets
     * @return never null list of secrets
     */
    public List<GdmAuthTotpSecret> getAllSecrets() {
        GdmRealmDatabase realmDatabase = GdmRealmDatabase.getInstance(realmConfig);
        List<GdmAuthTotpSecret> secrets = new ArrayList<>();

        try {
            // Each row is converted inside the try, before the database closes.
            List<GdmAuthRealmTotpSecret> realmSecrets = GdmAuthRealmTotpSecret.all(realmDatabase);
            for(GdmAuthRealmTotpSecret realmSecret : realmSecrets) {
                secrets.add(GdmAuthTotpSecret.fromRealmSecret(realmSecret));
            }
        } finally {
            realmDatabase.close();
        }
        return secrets;
    }

    /**
     * Matches rows by the stored secret value rather than a key, deletes the first match, and
     * cancels the transaction without rethrowing if any step throws.
     */
    public void deleteSecret(GdmAuthTotpSecret secret) {
        GdmRealmDatabase realmDatabase = GdmRealmDatabase.getInstance(realmConfig);
        realmDatabase.beginTransaction();

        // The query is built after the transaction opens, so the delete runs in that transaction.
        GdmRealmQuery<GdmAuthRealmTotpSecret> secrets = realmDatabase.where(GdmAuthRealmTotpSecret.class).equalTo("secret", secret.getSecret());
        try {
            secrets.getRealmQuery().findFirst().deleteFromRealm();
            realmDatabase.commitTransaction();
        } catch (Exception e) {
            realmDatabase.cancelTransaction();
        } finally {
            realmDatabase.close();
        }
    }
}
