/*
 * Saves and restores the last user's name through one global setting. Every store call is wrapped
 * so that exceptions come back as Failure results instead of being thrown.
 */
package com.landeto.polaris.providers.auth

import com.landeto.gdkitx.settingstore.Setting
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.polaris.domain.auth.UserStore
import com.landeto.polaris.domain.auth.interactors.RestoreLastUser
import com.landeto.polaris.domain.auth.interactors.SaveLastUser

/**
 * An implementation of [UserStore]
 *
 * Stores the [lastUserSetting] in the given global [SettingStore], which is not
 * scoped to any user.
 */
class UserStoreImpl(private val globalSettingStore: SettingStore) : UserStore {

    companion object {
        private val lastUserSetting = Setting("last_user", "")
    }

    override fun saveLastUser(request: SaveLastUser.Request): SaveLastUser.Result {
        return try {
            globalSettingStore.update(lastUserSetting, request.username)
            SaveLastUser.Result.Success()
        } catch (e: Exception) {
            SaveLastUser.Result.Failure(e)
        }
    }

    override fun restoreLastUser(): RestoreLastUser.Result {
        return try {
            val savedUser = globalSettingStore.value(lastUserSetting)
            // An empty string is the setting's default, so it is reported as NotSaved. Saving an
            // empty username therefore also reads back as NotSaved.
            if (savedUser == "") RestoreLastUser.Result.NotSaved() else RestoreLastUser.Result.Success(savedUser)
        } catch (e: Exception) {
            RestoreLastUser.Result.Failure(e)
        }
    }

}
