/*
 * Wraps UserStore as an invokable use case: the Request carrying the username goes straight to
 * saveLastUser, and its Success or Failure comes back unchanged.
 */
package com.landeto.polaris.domain.auth.interactors

import com.landeto.polaris.domain.auth.UserStore

/**
 * Calls UserStore to save the last signed in user
 */
class SaveLastUser(
    private val userStore: UserStore
) {
    operator fun invoke(request: Request): Result {
        return userStore.saveLastUser(request)
    }

    data class Request(val username: String)

    abstract class Result {
        class Success : Result()
        class Failure(val exception: Exception) : Result()
    }
}
