/*
 * Hosts the sell screen, with a keypad pager, a checkout button and a confirmation flow for
 * leaving the cart. Back presses go to the view model, which may ask to show a confirmation. The
 * fragment then adds a plain ConfirmationBottomSheetFragment, and a lifecycle callback on the
 * parent fragment manager fills in its texts and buttons once the sheet's view exists. The sheet's
 * buttons report the user's choice back to the view model, whose leave-cart signal finally lets
 * the back press through.
 */
package com.landeto.phoenix.payments.ui.screens.order.payments

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.fentarex.phoenix.payments.R
import com.fentarex.phoenix.payments.databinding.FragmentSellBinding
import com.landeto.gdkitx.android.setDebounceClickListener
import com.landeto.maui.Button
import com.landeto.maui.components.bottomsheets.ConfirmationBottomSheetFragment
import com.landeto.phoenix.payments.ui.reusable.PaymentsFragment
import com.landeto.phoenix.payments.ui.reusable.binding.DataBindingProvider
import com.landeto.phoenix.payments.ui.screens.order.catalog.CatalogFragment
import com.landeto.phoenix.payments.ui.screens.order.keypad.KeypadFragment
import com.landeto.phoenix.payments.ui.screens.payments.PaymentsTabsFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class SellFragment : PaymentsFragment(R.layout.fragment_sell) {

    /**
     * The view model is built through Koin with a default SellViewModel.State as its parameter.
     */
    val viewModel by viewModel<SellViewModel> { parametersOf(SellViewModel.State()) }
    private val binding by DataBindingProvider<FragmentSellBinding>()
    private var bottomSheetCallbacks: FragmentManager.FragmentLifecycleCallbacks? = null
    /**
     * Enabled from the start, so every back press first runs the leave-cart check instead of
     * leaving the screen.
     */
    private val backHandler = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.leaveCartCheck()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.viewPager.adapter = PageAdapter(this)
        binding.viewPager.offscreenPageLimit = 2

        binding.checkout.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.checkout_button_text_size))
        binding.checkout.typeface = Typeface.DEFAULT_BOLD
        registerBottomSheetConfiguration()
        viewModel.effect.observe(viewLifecycleOwner, ::setEffect)
        viewModel.error.observe(viewLifecycleOwner) { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
        viewModel.getShowLeaveCartConfirmation().observe(viewLifecycleOwner, ::showLeaveCartDialog)
        viewModel.getLeaveCart().observe(viewLifecycleOwner) {
            if (it) {
                // The handler must be disabled before the back press is re-dispatched. If it
                // stayed enabled, the dispatcher would call leaveCartCheck again and the screen
                // would never close.
                backHandler.isEnabled = false
                requireActivity().onBackPressed()
            }
        }
        // Bound to the view lifecycle, so the dispatcher removes the callback when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backHandler)
    }

    private fun registerBottomSheetConfiguration() {
        // The sheet is created without arguments in showLeaveCartDialog, so its content is set
        // here once its view is created. Passing false watches only fragments directly in the
        // parent manager, not their children.
        parentFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(
                    fm: FragmentManager,
                    fragment: Fragment,
                    v: View,
                    savedInstanceState: Bundle?
                ) {
                    if (fragment is ConfirmationBottomSheetFragment) {
                        configureBottomSheet(fragment)
                    }
                }
            }.also { bottomSheetCallbacks = it },
            false,
        )
    }

    override fun onDestroyView() {
        // Registration happens in every onViewCreated, so unregistering here keeps callbacks from
        // piling up across view recreations.
        bottomSheetCallbacks?.let { parentFragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        bottomSheetCallbacks = null
        super.onDestroyView()
    }

    private fun configureBottomSheet(fragment: ConfirmationBottomSheetFragment) {
        fragment.title = fragment.getString(R.string.sell_leave_cart_title)
        fragment.message = fragment.getString(R.string.sell_leave_cart_message)

        fragment.cancelButton.text = fragment.getString(R.string.sell_leave_cart_cancel)
        // Each button dismisses the sheet before it reports the choice to the view model.
        fragment.cancelButton.setDebounceClickListener {
            fragment.dismiss()
            viewModel.cancelLeaveCart()
        }

        fragment.confirmButton.text = fragment.getString(R.string.sell_leave_cart_confirm)
        fragment.confirmButton.setType(Button.Type.Important.ordinal)
        fragment.confirmButton.setDebounceClickListener {
            fragment.dismiss()
            viewModel.confirmLeaveCart()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen subscribes to card reader updates
        // again.
        viewModel.subscribeCardReaderUpdates()
    }

    private fun setEffect(effect: SellViewModel.Effect) {
        when (effect) {
            SellViewModel.Effect.POP_SCREEN -> requireActivity().onBackPressed()
            SellViewModel.Effect.OPEN_CHECKOUT_SCREEN -> findNavController().navigate(R.id.detailsFragment)
            SellViewModel.Effect.OPEN_TRANSACTIONS_SCREEN -> findNavController().navigate(
                R.id.navigation_payments,
                Bundle().apply {
                    // The payments tabs screen receives 1 as its initial page index.
                    putInt(PaymentsTabsFragment.INITIAL_PAGE, 1)
                },
            )
        }
    }

    private fun showLeaveCartDialog(show: Boolean) {
        if (show) {
            // Only a true value adds a sheet, and each true emission adds another one.
            parentFragmentManager.beginTransaction()
                .add(ConfirmationBottomSheetFragment(), "ConfirmationBottomSheetFragment")
                .commit()
        }
    }

    private class PageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = 1

        /**
         * Position 0 gives the keypad and 1 gives the catalog. Any other position throws
         * NotImplementedError.
         */
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> KeypadFragment()
            1 -> CatalogFragment()
            else -> throw NotImplementedError()
        }
    }
}
