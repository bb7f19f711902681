/*
 * Hosts the business selection screen by placing SelectBusinessFragment in its container.
 */
package com.landeto.phoenix.payments.ui.screens.business

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.fentarex.phoenix.payments.R
import com.landeto.phoenix.payments.di.PaymentsKoinComponent

class SelectBusinessActivity : AppCompatActivity(), PaymentsKoinComponent {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_business)

        // Added only on first creation; after recreation the fragment manager restores the
        // existing fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .add(R.id.selectBusinessFragmentContainer, SelectBusinessFragment())
                .commit()
        }
    }
}
