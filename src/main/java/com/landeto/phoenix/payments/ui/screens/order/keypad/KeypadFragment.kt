/*
 * Sets up the keypad screen. It binds the view model into the layout and creates one
 * AmountInputManager, which it hands to the view model so typed input reaches amountChanged and
 * which it also attaches to the keypad view. When an item has been added, the view model's
 * clearInput signal resets that manager.
 */
package com.landeto.phoenix.payments.ui.screens.order.keypad

import android.os.Bundle
import android.view.View
import com.fentarex.phoenix.payments.R
import com.fentarex.phoenix.payments.databinding.FragmentKeypadBinding
import com.landeto.phoenix.payments.ui.reusable.PaymentsFragment
import com.landeto.phoenix.payments.ui.reusable.binding.DataBindingProvider
import com.landeto.phoenix.payments.ui.view.keypad.setupInputManager
import com.landeto.poskit.util.AmountInputManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class KeypadFragment : PaymentsFragment(R.layout.fragment_keypad) {

    private val viewModel: KeypadViewModel by viewModel()
    private val binding by DataBindingProvider<FragmentKeypadBinding>()
    /**
     * Lazy, so the manager is first built inside onViewCreated and then reused by every step
     * below.
     */
    private val inputManager by lazy { AmountInputManager(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            this.viewModel = this@KeypadFragment.viewModel

            // Observed with viewLifecycleOwner, so the observer is removed when the fragment's
            // view is destroyed.
            this@KeypadFragment.viewModel.clearInput.observe(viewLifecycleOwner) {
                inputManager.clear()
            }

            this@KeypadFragment.viewModel.initInputManager(inputManager)

            with(binding.keypad) {
                setupInputManager(inputManager)
            }
        }
    }
}
