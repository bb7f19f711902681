/*
 * Reacts only to the second element of each pair and ignores the first. Every SignedOut emission
 * calls signOut, even repeated ones, while all other states do nothing.
 */
package com.landeto.polaris

import com.landeto.phoenix.payments.start.GoDaddyPayments
import com.landeto.polaris.domain.auth.SessionState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Signs out of [GoDaddyPayments] when the session state becomes
 * [SessionState.State.SignedOut].
 */
internal class SignedOutPairCollector : FlowCollector<Pair<*, SessionState.State>> {
    override suspend fun emit(value: Pair<*, SessionState.State>) {
        if (value.second == SessionState.State.SignedOut) {
            GoDaddyPayments.signOut()
        }
    }
}
