package com.landeto.gdm.auth.persistence;

import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.auth.core.GdmAuthSsoInfoToken;
import com.landeto.gdm.auth.core.GdmAuthSsoToken;

/**
 * An abstraction that presents a GDM account in a non-persistence specific way.
 */
public class GdmAuthAccount {

    private GdmAuthSsoToken token;
    private GdmAuthSsoInfoToken infoToken;
    private boolean current;

    private GdmAuthAccount(GdmAuthSsoToken token, GdmAuthSsoInfoToken infoToken, boolean current) {
        this.token = token;
        this.infoToken = infoToken;
        this.current = current;
    }

    /**
     * Parses both stored tokens. Any parse failure surfaces as GdmAuthRuntimeException instead of
     * returning a partial account.
     */
    public static GdmAuthAccount fromRealmAccount(GdmAuthRealmAccount realmAccount) {
        GdmAuthSsoToken ssoToken;
        GdmAuthSsoInfoToken infoToken;
        try {
            ssoToken = GdmAuthSsoToken.fromJwtString(realmAccount.getJwt());
            infoToken = GdmAuthSsoInfoToken.fromInfoTokenString(realmAccount.getInfoToken());
        }catch (Exception e) {
            throw new GdmAuthRuntimeException("Failed to read tokens stored in realm.",e);
        }
        return new GdmAuthAccount(ssoToken, infoToken, realmAccount.isCurrent());
    }

    /**
     * Gets the account's GdmAuthSsoToken.
     * @return the account's GdmAuthSsoToken
     */
    public GdmAuthSsoToken getToken() {
        return this.token;
    }

    /**
     * Gets the account's GdmAuthSsoInfoToken.
     * @return the account's GdmAuthSsoInfoToken
     */
    public GdmAuthSsoInfoToken getInfoToken() {
        return this.infoToken;
    }

    /**
     * Is this the currently logged in account.
     */
    public boolean isCurrent() { return this.current; }
}
