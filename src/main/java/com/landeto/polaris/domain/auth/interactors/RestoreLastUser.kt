package com.landeto.polaris.domain.auth.interactors

import com.landeto.polaris.domain.auth.UserStore

/**
 * Calls UserStore to restore the last signed in user
 */
class RestoreLastUser(
    private val userStore: UserStore
) {
    operator fun invoke(): Result {
        return userStore.restoreLastUser()
    }

    /**
     * Abstract rather than sealed, so a when expression over Result needs an else branch.
     */
    abstract class Result {
        class Success(val username: String) : Result()
        class NotSaved : Result()
        class Failure(val exception: Exception) : Result()
    }
}
