package com.landeto.gdm.auth.core;

import android.util.Base64;

import com.landeto.gdm.shared.GdmSharedJsonUtil;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Claims of a Jomax JWT, filled by Gson from the payload section. jwt is transient, so JSON never
 * sets it.
 */
public class GdmAuthJomaxToken {

    @SerializedName("iat")
    private String issueTime;

    @SerializedName("jti")
    private String jti;

    @SerializedName("accountName")
    private String accountName;

    @SerializedName("firstname")
    private String firstName;

    @SerializedName("lastname")
    private String lastName;

    @SerializedName("groups")
    private String[] groups;

    @SerializedName("factors")
    private JomaxFactors factors;

    @SerializedName("auth")
    private String auth;

    @SerializedName("ftc")
    private String ftc;

    @SerializedName("typ")
    private String tokenType;

    private transient String jwt;

    /**
     * extracts a Jomax token object from a string representation of a JWT.
     * @param jwt a String representation of a JWT.
     * @return a JomaxToken object
     */
    public static GdmAuthJomaxToken fromJwtString(String jwt) {
        // Splits on a literal dot. The input needs at least two sections, or reading index 1
        // throws. The signature is not checked here.
        String[] jwtSections = jwt.split("\\.");
        String encodedClaims = jwtSections[1];
        // JWT payloads are base64url, hence URL_SAFE. The decoded bytes become a string using the
        // platform charset.
        String claimsString = new String(Base64.decode(encodedClaims, Base64.URL_SAFE));
        GdmAuthJomaxToken token = GdmSharedJsonUtil.fromJson(claimsString, GdmAuthJomaxToken.class);
        // Set after parsing because the transient field is never read from JSON.
        token.setJwt(jwt);
        return token;
    }

    /**
     * @param issueTime is in seconds
     * @param accountName is the accountName of the user
     * @param groups is nullable
     * @param jwt is the jwt string representation
     */
    public GdmAuthJomaxToken(String issueTime, String accountName, String firstName, String lastName, String jwt, String[] groups) {
        this.issueTime = issueTime;
        this.accountName = accountName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.jwt = jwt;
        this.groups = groups;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public Date getIssueDate() {
        try {
            // iat is in seconds and Date takes millis, so "1000" becomes 1000000. A null or
            // non-numeric value is rethrown as GdmAuthRuntimeException.
            return new Date(1000 * Long.parseLong(issueTime));
        } catch(NumberFormatException e) {
            throw new GdmAuthRuntimeException("Failed to parse issued at time", e);
        }
    }

    public String getAccountName() {
        return accountName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }
}
