/*
 * Starts the sign-in activity from a fragment or activity and suspends until that activity returns
 * a result. Each instance registers a result launcher when it is constructed, and every launcher
 * feeds one conflated channel shared by all instances. signIn drains stale data, launches, and
 * then waits on that channel.
 */
package com.landeto.polaris.providers.auth

import android.app.Activity
import android.content.Intent

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import com.landeto.polaris.domain.auth.AuthenticationNavigation
import com.landeto.polaris.domain.auth.models.Screen
import com.landeto.polaris.ui.screens.signin.SignInActivity

import kotlinx.coroutines.channels.Channel

class AuthenticationNavigationImpl : AuthenticationNavigation {

    companion object {
        /**
         * The activity is resolved through requireActivity only when signIn launches, which throws
         * if the fragment is detached at that moment.
         */
        fun Fragment.createAuthenticationNavigation(): AuthenticationNavigation {
            return AuthenticationNavigationImpl(this, { this.requireActivity() })
        }

        fun ComponentActivity.createAuthenticationNavigation(): AuthenticationNavigation {
            return AuthenticationNavigationImpl(this, { this })
        }

        /**
         * Because the channel is conflated, a result that nobody has received yet is replaced by a
         * newer one instead of being queued.
         */
        private val resultChannel = Channel<ActivityResult>(Channel.CONFLATED)
    }

    private val lazyActivity: () -> Activity
    private val launchActivity: ActivityResultLauncher<Intent>

    private constructor(fragment: Fragment, lazyActivity: () -> Activity) {
        this.lazyActivity = lazyActivity
        // AndroidX requires this registration before the host reaches STARTED and throws
        // otherwise, so it happens in the constructor.
        launchActivity = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            resultChannel.trySend(result)
        }
    }

    private constructor(componentActivity: ComponentActivity, lazyActivity: () -> Activity) {
        this.lazyActivity = lazyActivity
        launchActivity = componentActivity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            resultChannel.trySend(result)
        }
    }

    override suspend fun signIn(next: Screen, backEnabled: Boolean): Screen? {
        // Discard any result left over from an earlier sign-in that no caller received.
        resultChannel.tryReceive()
        launchActivity.launch(
            Intent(lazyActivity(), SignInActivity::class.java)
                .putExtra("BACK_ENABLED", backEnabled)
        )

        val result = resultChannel.receive()
        // Any result code other than RESULT_OK, including a cancel, yields null. Otherwise the
        // requested next screen is returned.
        return if (result.resultCode != Activity.RESULT_OK) null else next
    }
}
