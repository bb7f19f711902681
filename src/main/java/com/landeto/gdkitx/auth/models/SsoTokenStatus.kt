package com.landeto.gdkitx.auth.models

/**
 * Where a sign in stands. Challenge and Incomplete are what the server answers; GDAuth turns them
 * into VerificationRequired and SecondFactorRequired with what the user can choose from.
 */
sealed class SsoTokenStatus {
    data class Complete(val ssoToken: SsoToken) : SsoTokenStatus()
    data class Challenge(val partialSsoToken: String) : SsoTokenStatus()
    data class Incomplete(val partialSsoToken: String) : SsoTokenStatus()
    data class VerificationRequired(
        val partialSsoToken: String,
        val contactMethods: List<ShopperContact>
    ) : SsoTokenStatus()
    data class SecondFactorRequired(val secondFactor: SecondFactor) : SsoTokenStatus()

    companion object {
        /** The status a successful token response's code stands for; its jwt is partial unless complete. */
        fun getStatus(ssoToken: SsoToken): SsoTokenStatus = when (ssoToken.code) {
            SsoTokenCode.SECOND_FACTOR_REQUIRED -> Incomplete(ssoToken.jwt)
            SsoTokenCode.VERIFICATION_REQUIRED -> Challenge(ssoToken.jwt)
            else -> Complete(ssoToken)
        }
    }
}
