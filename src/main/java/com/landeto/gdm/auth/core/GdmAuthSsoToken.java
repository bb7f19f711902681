package com.landeto.gdm.auth.core;

import android.util.Base64;

import com.landeto.gdm.shared.GdmSharedJsonUtil;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Claims of an SSO JWT, filled by Gson from the payload section. jwt is transient and is set after
 * parsing.
 */
public class GdmAuthSsoToken {

    @SerializedName("iat")
    private String issueTime;

    @SerializedName("vat")
    private String verifiedTime;

    @SerializedName("shopperId")
    private String shopperId;

    @SerializedName("plid")
    private String plid;

    private transient String jwt;

    /**
     * extracts an SsoToken object from a string representation of a JWT.
     * @param jwt a String representation of a JWT.
     * @return an SSOToken object
     */
    public static GdmAuthSsoToken fromJwtString(String jwt) throws Exception {
        // Needs at least two dot-separated sections. The payload is base64url, hence URL_SAFE, and
        // the signature is not checked.
        String[] jwtSections = jwt.split("\\.");
        String encodedClaims = jwtSections[1];
        String claimsString = new String(Base64.decode(encodedClaims, Base64.URL_SAFE));
        GdmAuthSsoToken token = GdmSharedJsonUtil.fromJson(claimsString, GdmAuthSsoToken.class);
        token.setJwt(jwt);
        return token;
    }

    /**
     * @param issueTime is in seconds
     * @param verifiedTime is in seconds
     * @param shopperId is nullable
     * @param plid is nullable
     * @param jwt is the jwt string representation
     */
    public GdmAuthSsoToken(String issueTime, String verifiedTime, String shopperId, String plid, String jwt) {
        this.issueTime = issueTime;
        this.verifiedTime = verifiedTime;
        this.shopperId = shopperId;
        this.plid = plid;
        this.jwt = jwt;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public Date getIssueDate() {
        try {
            // Seconds to millis, so "1000" gives 1000000. A null or non-numeric value is rethrown
            // as GdmAuthRuntimeException.
            return new Date(1000 * Long.parseLong(issueTime));
        } catch(NumberFormatException e) {
            throw new GdmAuthRuntimeException("Failed to parse issued at time", e);
        }
    }

    public String getVerifiedTime() {
        return verifiedTime;
    }

    public Date getVerifiedDate() {
        // With no vat claim, the issue time stands in as the verification time.
        if(verifiedTime == null) {
            return getIssueDate();
        } else {
            try {
                return new Date(1000 * Long.parseLong(verifiedTime));
            } catch(NumberFormatException e) {
                throw new GdmAuthRuntimeException("Failed to parse verified at time", e);
            }
        }
    }

    /**
     * Calculates whether this token was verified within the passed in number of milliseconds.
     * @param verified the acceptable age of the verification in millis
     * @return true if the token was verified at most verified millis ago
     */
    public boolean verifiedRecently(int verified) {
        // Requires the result to be strictly later than now. For example, 60000 is true only for a
        // verification less than one minute old. The int is widened to long before adding.
        return getVerifiedDate().getTime() + verified > System.currentTimeMillis();
    }

    public String getShopperId() {
        return shopperId;
    }

    public String getPlid() {
        return plid;
    }

    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }
}
