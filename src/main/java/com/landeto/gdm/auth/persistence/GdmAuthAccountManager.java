package com.landeto.gdm.auth.persistence;

import android.content.Context;

import com.landeto.gdm.auth.core.GdmAuthJomaxToken;
import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.auth.core.GdmAuthSsoToken;
import com.landeto.gdm.storage.core.GdmRealmDatabase;

import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the accounts stored in the auth Realm.
 */
public class GdmAuthAccountManager
{
    private final RealmConfiguration realmConfig;

    private static GdmAuthAccountManager instance;

    /**
     * Goes through AuthDb.getInstance, so both constructors reuse the configuration of whichever
     * AuthDb was created first.
     */
    public GdmAuthAccountManager(Context context)
    {
        AuthDb authDb = AuthDb.getInstance(context);
        realmConfig = authDb.getRealmConfig();
    }

    public GdmAuthAccountManager(RealmConfiguration realmConfig) {
        AuthDb authDb = AuthDb.getInstance(realmConfig);
        this.realmConfig = authDb.getRealmConfig();
    }

    /**
     * Must run before getInstance. A later call replaces the stored manager.
     */
    public static void init(GdmAuthAccountManager mgr) {
        instance = mgr;
    }

    public static GdmAuthAccountManager getInstance() {
        if (instance == null) {
            throw new GdmAuthRuntimeException("init method must be called from Application onCreate method before first use");
        }

        return instance;
    }

    /**
     * Store a token and make it current if requested
     * @param token token to store
     * @param makeCurrent set the token to be the currently used token
     */
    public void saveToken(GdmAuthSsoToken token, String infoToken, boolean makeCurrent) {
        GdmRealmDatabase realmDatabase = GdmRealmDatabase.getInstance(realmConfig);
        try{
            GdmAuthRealmAccount.save(realmDatabase, token, infoToken, makeCurrent);
        } finally {
            realmDatabase.close();
        }
    }

    /**
     * Store a token and make it current if requested
     * @param token token to store
     * @param makeCurrent set the token to be the currently used token
     */
    public void saveJomaxToken(GdmAuthJomaxToken token, String infoToken, boolean makeCurrent) {
        GdmRealmDatabase realmDatabase = GdmRealmDatabase.getInstance(realmConfig);
        try{
            GdmAuthRealmAccount.save(realmDatabase, token, infoToken, makeCurrent);
        } finally {
            realmDatabase.close();
        }
    }

    /**
     * Get the current GdmAuthAccount.
     * @return GdmAuthAccount or null if none exists.
     */
    public GdmAuthAccount getCurrentAccount() {
        GdmRealmDatabase realmDatabase = GdmRealmDatabase.getInstance(realmConfig);
        GdmAuthAccount acct = null;

        try {
            GdmAuthRealmAccount currentFromRealm = GdmAuthRealmAccount.getCurrent(realmDatabase);
            if (currentFromRealm != null) {
                // Converted while the handle is still open, because the Realm row is read here
                // before close.
                acct = GdmAuthAccount.fromRealmAccount(currentFromRealm);
            }
        } finally {
            realmDatabase.close();
        }
        return acct;
    }

    /**
     * Gets a list of in use accounts
     * @return never null list of accounts
     */
    public List<GdmAuthAccount> getAccounts() {
        GdmRealmDatabase realmDatabase = GdmRealmDatabase.getInstance(realmConfig);
        List<GdmAuthAccount> accounts = new ArrayList<>();

        try {
            List<GdmAuthRealmAccount> realmAccounts = GdmAuthRealmAccount.all(realmDatabase);
            // One unreadable row makes the whole call throw instead of being skipped.
            for(GdmAuthRealmAccount realmAccount : realmAccounts) {
                accounts.add(GdmAuthAccount.fromRealmAccount(realmAccount));
            }
        } finally {
            realmDatabase.close();
        }
        return accounts;
    }

    public void makeAccountCurrent(GdmAuthAccount account) {
        GdmRealmDatabase realmDatabase = GdmRealmDatabase.getInstance(realmConfig);
        try {
            // Accounts are keyed by the shopper id carried in the SSO token.
            GdmAuthRealmAccount.makeCurrent(realmDatabase, account.getToken().getShopperId());
        } finally {
            realmDatabase.close();
        }
    }

    public void logout(GdmAuthAccount account) {
        GdmRealmDatabase realmDatabase = GdmRealmDatabase.getInstance(realmConfig);
        try {
            // Removes only this shopper id's row. Other accounts and their current flags stay as
            // they are.
            GdmAuthRealmAccount.delete(realmDatabase, account.getToken().getShopperId());

        } finally {
            realmDatabase.close();
        }
    }
}
