/*
 * Declares storage for the last user: one call saves a SaveLastUser request, the other restores
 * it.
 */
package com.landeto.polaris.domain.auth

import com.landeto.polaris.domain.auth.interactors.RestoreLastUser
import com.landeto.polaris.domain.auth.interactors.SaveLastUser

interface UserStore {
    fun restoreLastUser(): RestoreLastUser.Result
    fun saveLastUser(request: SaveLastUser.Request): SaveLastUser.Result
}
