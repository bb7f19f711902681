/*
 * Runs the whole sign-in flow inside one activity. onCreate reads from the launching intent
 * whether back navigation is allowed, then puts SignInFragment into main_content on the back
 * stack. A fragment lifecycle callback reapplies the toolbar settings each time a fragment
 * resumes, so the up button and title follow whichever screen is showing. onBackPressed ignores
 * presses when back is disabled, and finishes the activity once no fragments remain.
 */
package com.landeto.polaris.ui.screens.signin

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.landeto.polaris.R

class SignInActivity : AppCompatActivity() {

    private var backEnabled: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // If the extras or the key are missing, this defaults to true, so back stays allowed
        // unless the caller passes false.
        backEnabled = intent.extras?.getBoolean(BACK_ENABLED) ?: true

        // Passing false limits the callback to fragments this manager holds directly; nested child
        // fragments don't trigger it.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                super.onFragmentResumed(fm, f)
                configureToolbar(f)
            }
        }, false)

        // Because the first screen is on the back stack, the first back press pops it and leaves
        // no fragments, and onBackPressed then finishes the activity.
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_content, SignInFragment())
            .addToBackStack(SignInFragment::class.simpleName)
            .commit()
    }

    private fun configureToolbar(fragment: Fragment) {
        supportActionBar?.setDisplayHomeAsUpEnabled(backEnabled)
        supportActionBar?.setDisplayShowHomeEnabled(backEnabled)

        // Only the legal screen shows a title
        val title = when (fragment) {
            is SignInFragment, is CreateAccountFragment, is SecondFactorFragment, is VerificationMethodFragment, is VerificationCodeFragment -> null
            is LegalFragment -> getString(R.string.legal)
            else -> null
        }

        supportActionBar?.setDisplayShowTitleEnabled(title != null)
        supportActionBar?.title = title
        // Without this, the fragment's onOptionsItemSelected would not receive the home/up item.
        fragment.setHasOptionsMenu(true)
    }

    override fun onBackPressed() {
        // When back is disabled, presses are swallowed entirely, so neither the fragment stack nor
        // the activity reacts.
        if (backEnabled) {
            super.onBackPressed()
            if (supportFragmentManager.fragments.size == 0) {
                finish()
            }
        }
    }

    companion object {
        const val BACK_ENABLED = "BACK_ENABLED"
    }
}
