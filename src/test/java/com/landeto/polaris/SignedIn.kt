package com.landeto.polaris

import android.os.Looper
import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.auth.interactors.LoginWithUsernamePassword
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * Signs a seeded user in through the app's own authentication provider, as the sign-in screen does.
 * The login runs off the main thread while the main looper runs, as the request shield's challenge page loads there.
 */
fun signIn(username: String = "demo", password: String = "Sunflower-42") {
    val provider = GlobalContext.get().get<AuthenticationProvider>()
    val login = CompletableFuture.supplyAsync {
        runBlocking { provider.loginWithUsernamePassword(LoginWithUsernamePassword.Request(username, password)) }
    }
    while (!login.isDone) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    val result = login.get()
    check(result is LoginWithUsernamePassword.Result.Success) { "sign-in failed: $result" }
}
