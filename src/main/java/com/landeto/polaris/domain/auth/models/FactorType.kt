/*
 * Lists the kinds of authentication factor that a Factor can carry.
 */
package com.landeto.polaris.domain.auth.models

enum class FactorType {
    PASSWORD, API_KEY, PIN, FEDERATION, OAUTH, FACEBOOK, WECHAT, AMAZON, GOOGLE, SMS, AUTHENTICATOR_APP, OKTA, CERT, U2F, FIDO2
}
