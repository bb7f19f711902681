/*
 * Hosts the card reader pairing flow in a bottom sheet and swaps one child screen at a time into a
 * container, choosing it from the shared view model's screen state. The view model drives
 * everything here: observed values decide which screen shows, whether the sheet can be dismissed,
 * and whether the system or location settings should open, while a separate flow delivers error
 * messages shown as toasts. All observers are registered in onViewCreated against the view
 * lifecycle, after the binding exists. Closing the sheet is reported back to the view model.
 */
package com.landeto.poskit.device.presentation.pairing

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.landeto.poskit.R
import com.landeto.poskit.common.ui.fragment.BottomSheetNavigationFragment
import com.landeto.poskit.databinding.DialogPairingBinding
import com.landeto.poskit.device.presentation.pairing.PairingViewModel.ScreenState
import com.landeto.poskit.device.presentation.pairing.bluetooth.PairingBluetoothOffFragment
import com.landeto.poskit.device.presentation.pairing.bluetooth.PairingBluetoothPermissionFragment
import com.landeto.poskit.device.presentation.pairing.connection.CardReaderConnectionFragment
import com.landeto.poskit.device.presentation.pairing.connection.PairingFragment
import com.landeto.poskit.device.presentation.pairing.discovery.ActivationDiscoveryFragment
import com.landeto.poskit.device.presentation.pairing.discovery.CardReaderTurnOnFragment
import com.landeto.poskit.device.presentation.pairing.info.CardReaderInfoFragment
import com.landeto.poskit.device.presentation.pairing.info.CardReaderKeysUpdateFragment
import com.landeto.poskit.device.presentation.pairing.location.LocationOffFragment
import com.landeto.poskit.device.presentation.pairing.location.LocationPermissionFragment
import com.landeto.poskit.device.presentation.pairing.search.PairingCardReaderListFragment
import com.landeto.poskit.di.PoskitKoinComponent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** Displays the card reader pairing screens in a bottom sheet. */
internal class PairingBottomSheetDialog : BottomSheetNavigationFragment<DialogPairingBinding>(), PoskitKoinComponent {

    companion object {
        fun newInstance() = PairingBottomSheetDialog()
    }

    override val layoutId: Int = R.layout.dialog_pairing

    /**
     * Koin resolves this from the host activity's scope rather than this fragment's, so its state
     * is not tied to this sheet's own lifetime.
     */
    private val viewModel by sharedViewModel<PairingViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // Lets data binding expressions in the layout follow the view model's observable values
        // while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.screenState.observe(
            viewLifecycleOwner,
            { screenState ->
                switchState(screenState)
            }
        )

        viewModel.isCancelable.observe(
            viewLifecycleOwner,
            { isCancelable ->
                setCancelable(isCancelable)
            }
        )

        viewModel.launchSettings.observe(
            viewLifecycleOwner,
            { shouldBeLaunched ->
                launchSettings(shouldBeLaunched)
            }
        )

        viewModel.launchGPSSettings.observe(
            viewLifecycleOwner,
            { shouldBeLaunched ->
                launchGpsSettings(shouldBeLaunched)
            }
        )

        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed
        // and messages emitted then are not shown here.
        viewModel.errorFlow
            .onEach { message -> showError(message) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Runs for any dismissal, whether by the user or by code, so the view model always learns the
     * sheet closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.dismiss()
    }

    /**
     * Only a true value opens the device settings; false does nothing.
     */
    private fun launchSettings(shouldBeLaunched: Boolean) {
        if (shouldBeLaunched) {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    /**
     * Same pattern as launchSettings, but opens the location source settings.
     */
    private fun launchGpsSettings(shouldBeLaunched: Boolean) {
        if (shouldBeLaunched) {
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    /**
     * The when is exhaustive over ScreenState, so adding a state fails to compile until it is
     * mapped to a fragment class here. For example, LOCATION_OFF leads to LocationOffFragment
     * being placed in pairing_container.
     */
    private fun switchState(screenState: ScreenState) {
        val fragmentClass: Class<out Fragment> = when (screenState) {
            ScreenState.CARD_READER_TURN_ON -> CardReaderTurnOnFragment::class.java
            ScreenState.BLUETOOTH_OFF -> PairingBluetoothOffFragment::class.java
            ScreenState.BLUETOOTH_NO_PERMISSION -> PairingBluetoothPermissionFragment::class.java
            ScreenState.CARD_READER_SEARCH -> PairingCardReaderListFragment::class.java
            ScreenState.CARD_READER_CONNECTION -> CardReaderConnectionFragment::class.java
            ScreenState.CARD_READER_PAIRING -> PairingFragment::class.java
            ScreenState.CARD_READER_KEY_UPDATES -> CardReaderKeysUpdateFragment::class.java
            ScreenState.DEVICE_INFORMATION -> CardReaderInfoFragment::class.java
            ScreenState.FIRST_TIME_CONNECTION -> ActivationDiscoveryFragment::class.java
            ScreenState.LOCATION_NO_PERMISSION -> LocationPermissionFragment::class.java
            ScreenState.LOCATION_OFF -> LocationOffFragment::class.java
        }
        postFragmentChangesAnimation()
        startFragment(R.id.pairing_container, fragmentClass, binding.pairingContainer)
    }

    /**
     * Uses the long toast duration. requireContext is safe here only because errors are collected
     * while the view exists.
     */
    private fun showError(message: String) {
        Toast.makeText(
            requireContext(),
            message,
            Toast.LENGTH_LONG
        ).show()
    }
}
