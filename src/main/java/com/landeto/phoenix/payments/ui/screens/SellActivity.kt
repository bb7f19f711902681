/*
 * Inflates the activity_sell layout on creation, then makes the window's status bar transparent.
 */
package com.landeto.phoenix.payments.ui.screens

import android.graphics.Color
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.fentarex.phoenix.payments.R
import com.landeto.phoenix.payments.di.PaymentsKoinComponent

internal class SellActivity : AppCompatActivity(), PaymentsKoinComponent {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sell)
        updateSystemBarsColors()
    }

    /**
     * The suppression covers the window statusBarColor setter, which newer Android versions
     * deprecate.
     */
    @Suppress("DEPRECATION")
    private fun updateSystemBarsColors() {
        window.statusBarColor = Color.TRANSPARENT
    }
}
