/*
 * Stores one Realm row per signed-in account, keyed by shopper id or account name, with its JWT,
 * info token, user name and a current flag. The static helpers each run one transaction on a
 * GdmRealmDatabase that the caller opened and closes. Saves look up an existing row before
 * creating one, so a repeat save updates the stored tokens. Making an account current clears the
 * flag on every other current row in the same transaction.
 */
package com.landeto.gdm.auth.persistence;

import android.util.Log;

import com.landeto.gdm.auth.core.GdmAuthJomaxToken;
import com.landeto.gdm.auth.core.GdmAuthSsoInfoToken;
import com.landeto.gdm.auth.core.GdmAuthSsoToken;
import com.landeto.gdm.storage.core.GdmRealmDatabase;
import com.landeto.gdm.storage.core.GdmRealmResults;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.com_landeto_gdm_auth_persistence_GdmAuthRealmAccountRealmProxyInterface;
import io.realm.exceptions.RealmException;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Field access goes through the realmGet$/realmSet$ methods of the proxy interface, so a managed
 * proxy subclass can serve the values from the database instead of the plain fields.
 */
public class GdmAuthRealmAccount extends RealmObject
        implements com_landeto_gdm_auth_persistence_GdmAuthRealmAccountRealmProxyInterface {

	/**
	 * Required primary key; createObject receives it at creation, and get and delete look rows up
	 * by it.
	 */
	@PrimaryKey @Required
	private String shopperId;
	private String userName;
	/**
	 * makeCurrentInTransaction clears it on other rows before setting it, and getCurrent returns
	 * the first row with it set.
	 */
	private boolean current;
	private String jwt;
    private String infoToken;

    /**
     * A managed proxy instance gets its Realm context injected here; a plain instance skips the
     * call.
     */
    public GdmAuthRealmAccount() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Opens its own transaction, so the caller must not already be in one; it returns the saved
     * row, or null after rolling back when any step throws.
     */
    static GdmAuthRealmAccount save(GdmRealmDatabase realmDatabase, GdmAuthSsoToken ssoToken, String infoToken, boolean makeCurrent){
        realmDatabase.beginTransaction();
        GdmAuthRealmAccount account = null;
        try {
            // Reusing an existing row avoids creating a second object with the same primary key.
            account = GdmAuthRealmAccount.get(realmDatabase, ssoToken.getShopperId());
            if (account == null) {
                account = realmDatabase.createObject(GdmAuthRealmAccount.class, ssoToken.getShopperId());
            }

            // Parsing runs before any field is set; if it throws, cancelling the transaction also
            // removes a row created just above.
            GdmAuthSsoInfoToken infoTokenObject = GdmAuthSsoInfoToken.fromInfoTokenString(infoToken);

            account.setUserName(infoTokenObject.getUserName());
            account.setJwt(ssoToken.getJwt());
            account.setInfoToken(infoToken);

            if (makeCurrent) {
                GdmAuthRealmAccount.makeCurrentInTransaction(realmDatabase, account);
            }
            realmDatabase.commitTransaction();
        } catch (Exception e) {
            Log.e("gdm-android-auth", "Failed to save token!", e);
            realmDatabase.cancelTransaction();
            account = null;
        }
        return account;
    }

    /**
     * Uses the account name both as primary key and as user name, and stores the info token string
     * as given without parsing it.
     */
    static GdmAuthRealmAccount save(GdmRealmDatabase realmDatabase, GdmAuthJomaxToken jomaxToken, String infoToken, boolean makeCurrent){
        realmDatabase.beginTransaction();
        GdmAuthRealmAccount account = null;
        try {
            account = GdmAuthRealmAccount.get(realmDatabase, jomaxToken.getAccountName());
            if (account == null) {
                account = realmDatabase.createObject(GdmAuthRealmAccount.class, jomaxToken.getAccountName());
            }

            account.setUserName(jomaxToken.getAccountName());
            account.setJwt(jomaxToken.getJwt());
            account.setInfoToken(infoToken);

            if (makeCurrent) {
                GdmAuthRealmAccount.makeCurrentInTransaction(realmDatabase, account);
            }
            realmDatabase.commitTransaction();
        } catch (RealmException e) {
            Log.e("gdm-android-auth", "failed to save token!", e);
            realmDatabase.cancelTransaction();
            account = null;
        }
        return account;
    }

    /**
     * The lookup runs before the transaction opens; if no row matches, the null account makes
     * makeCurrentInTransaction throw, which is logged and rolled back.
     */
    static void makeCurrent(GdmRealmDatabase realmDatabase, String shopperId) {

        GdmAuthRealmAccount toBeCurrent = GdmAuthRealmAccount.get(realmDatabase, shopperId);
        realmDatabase.beginTransaction();
        try {
            GdmAuthRealmAccount.makeCurrentInTransaction(realmDatabase, toBeCurrent);
            realmDatabase.commitTransaction();
        } catch (Exception e) {
            Log.e("gdm-android-auth", "Failed to makeCurrent!", e);
            realmDatabase.cancelTransaction();
        }
    }

    /**
     * The transaction opens before the lookup; a missing row throws on deleteFromRealm, which is
     * caught, logged and cancelled.
     */
    static void delete(GdmRealmDatabase realmDatabase, String shopperId) {
        realmDatabase.beginTransaction();

        GdmAuthRealmAccount toDelete = GdmAuthRealmAccount.get(realmDatabase, shopperId);
        try {
            toDelete.deleteFromRealm();
            realmDatabase.commitTransaction();
        } catch (Exception e) {
            Log.e("gdm-android-auth", "Failed to delete token", e);
            realmDatabase.cancelTransaction();
        }
    }

    /**
     * Must run inside an open transaction. Example: A is current and B is saved with makeCurrent,
     * so the query returns A, A is cleared, then B is set.
     */
    private static void makeCurrentInTransaction(GdmRealmDatabase realmDatabase, GdmAuthRealmAccount toBeCurrent) throws RealmException {
        GdmRealmResults<GdmAuthRealmAccount> realmResults = realmDatabase.where(GdmAuthRealmAccount.class)
                .notEqualTo("shopperId", toBeCurrent.getShopperId())
                .equalTo("current", true)
                .findAll();
        // Copying matters because a live Realm result drops rows once their current flag changes,
        // which could skip rows during iteration.
        List<GdmAuthRealmAccount> results = new ArrayList<>(realmResults);
        for (GdmAuthRealmAccount account : results) {
            account.setCurrent(false);
        }
        toBeCurrent.setCurrent(true);
    }

	/**
	 * Returns null when no row has this shopper id.
	 */
	static GdmAuthRealmAccount get(GdmRealmDatabase realmDatabase, String shopperId) {
        return realmDatabase.where(GdmAuthRealmAccount.class)
                .equalTo("shopperId", shopperId)
                .findFirst();
	}

	/**
	 * If several rows are flagged current, the first match wins.
	 */
	static GdmAuthRealmAccount getCurrent(GdmRealmDatabase realmDatabase) {
        return realmDatabase.where(GdmAuthRealmAccount.class)
                .equalTo("current", true)
                .findFirst();
	}

	/**
	 * Returns every stored account row, current or not.
	 */
	static List<GdmAuthRealmAccount> all(GdmRealmDatabase realmDatabase) {
        return realmDatabase.allObjects(GdmAuthRealmAccount.class);
	}

	public String getShopperId() {
		return this.realmGet$shopperId();
	}

	public void setShopperId(String shopperId) {
		this.realmSet$shopperId(shopperId);
	}

	public String getUserName() {
		return this.realmGet$userName();
	}

	public void setUserName(String userName) {
		this.realmSet$userName(userName);
	}

	public boolean isCurrent() {
		return this.realmGet$current();
	}

	public void setCurrent(boolean current) {
		this.realmSet$current(current);
	}

	public String getJwt() {
		return this.realmGet$jwt();
	}

	public void setJwt(String jwt) { this.realmSet$jwt(jwt); }

    public String getInfoToken() {
        return this.realmGet$infoToken();
    }

    public void setInfoToken(String infoToken) {
        this.realmSet$infoToken(infoToken);
    }
    /**
     * The public getters and setters above route through these methods rather than touching the
     * fields directly.
     */
    @Override
    public boolean realmGet$current() {
        return current;
    }

    @Override
    public String realmGet$infoToken() {
        return infoToken;
    }

    @Override
    public String realmGet$jwt() {
        return jwt;
    }

    @Override
    public String realmGet$shopperId() {
        return shopperId;
    }

    @Override
    public String realmGet$userName() {
        return userName;
    }

    @Override
    public void realmSet$current(boolean current) {
        this.current = current;
    }

    @Override
    public void realmSet$infoToken(String infoToken) {
        this.infoToken = infoToken;
    }

    @Override
    public void realmSet$jwt(String jwt) {
        this.jwt = jwt;
    }

    @Override
    public void realmSet$shopperId(String shopperId) {
        this.shopperId = shopperId;
    }

    @Override
    public void realmSet$userName(String userName) {
        this.userName = userName;
    }
}
