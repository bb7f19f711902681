package com.landeto.polaris

import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.auth.interactors.LoginWithUsernamePassword
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/**
 * Signs a seeded user in through the app's own authentication provider, as the sign-in screen does.
 * The main looper runs meanwhile: the request shield gets ready on it.
 */
fun signIn(username: String = "demo", password: String = "Sunflower-42") {
    val login = CoroutineScope(Dispatchers.Main).async {
        GlobalContext.get().get<AuthenticationProvider>()
            .loginWithUsernamePassword(LoginWithUsernamePassword.Request(username, password))
    }
    waitUntil { login.isCompleted }
    val result = runBlocking { login.await() }
    check(result is LoginWithUsernamePassword.Result.Success) { "sign-in failed: $result" }
}
