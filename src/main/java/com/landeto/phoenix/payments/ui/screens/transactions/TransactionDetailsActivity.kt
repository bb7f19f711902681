/*
 * Hosts the transaction details screen. On create, the activity inflates a layout with a fragment
 * container. It then either reuses the TransactionDetailsFragment that the fragment manager
 * restored or creates a new one from the intent extras. getIntent builds the launching intent and
 * stores the payment item under the "transactionUI" extra, which reaches the fragment through that
 * extras bundle.
 */
package com.landeto.phoenix.payments.ui.screens.transactions

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.fentarex.phoenix.payments.R
import com.landeto.phoenix.payments.di.PaymentsKoinComponent
import com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsFragment

class TransactionDetailsActivity : AppCompatActivity(), PaymentsKoinComponent, TransactionDetailsContext {
    lateinit var transactionDetailsFragment: TransactionDetailsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_details)
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.transactionDetailsFragmentContainer)
        // After recreation the fragment manager has already re-added the fragment, so adding
        // another here would stack a duplicate; on first launch the lookup returns null.
        if (savedInstanceState != null && restoredFragment is TransactionDetailsFragment) {
            transactionDetailsFragment = restoredFragment
        } else {
            transactionDetailsFragment = TransactionDetailsFragment.newInstance(this, intent.extras)
            supportFragmentManager.beginTransaction().apply {
                add(R.id.transactionDetailsFragmentContainer, transactionDetailsFragment)
                commit()
            }
        }
        updateSystemBarsColors()
    }

    /**
     * Runs on every create, including restores, so the transparent status bar and white navigation
     * bar are reapplied after recreation.
     */
    private fun updateSystemBarsColors() {
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.WHITE
    }

    override fun fetchActivity(): TransactionDetailsActivity = this

    companion object {
        /**
         * Only payment items can open details; passing a header item makes the cast throw
         * ClassCastException.
         */
        fun getIntent(context: Context, transactionUI: TransactionUI): Intent {
            return Intent(context, TransactionDetailsActivity::class.java)
                .putExtra("transactionUI", (transactionUI as TransactionUI.TransactionPaymentUI))
        }
    }
}
