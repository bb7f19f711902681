package com.landeto.polaris

import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.auth.interactors.LoginWithUsernamePassword
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/** Signs a seeded user in through the app's own authentication provider, as the sign-in screen does. */
fun signIn(username: String = "demo", password: String = "Sunflower-42") {
    val result = runBlocking {
        GlobalContext.get().get<AuthenticationProvider>()
            .loginWithUsernamePassword(LoginWithUsernamePassword.Request(username, password))
    }
    check(result is LoginWithUsernamePassword.Result.Success) { "sign-in failed: $result" }
}
