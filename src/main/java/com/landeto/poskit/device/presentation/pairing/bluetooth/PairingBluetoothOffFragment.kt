package com.landeto.poskit.device.presentation.pairing.bluetooth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.landeto.poskit.R
import com.landeto.poskit.common.ui.extensions.setupNavigationTransition
import com.landeto.poskit.databinding.FragmentPairingBluetoothOffBinding
import com.landeto.poskit.device.presentation.pairing.PairingViewModel
import com.landeto.poskit.di.PoskitKoinComponent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Fragment for handling the scenario where Bluetooth is turned off on the host device.
 * This fragment is shown when Bluetooth is required for pairing with a card reader but is disabled.
 */
class PairingBluetoothOffFragment :
    Fragment(R.layout.fragment_pairing_bluetooth_off),
    PoskitKoinComponent {

    /**
     * ViewModel for handling pairing logic and state management.
     * Shared between fragments in the card reader pairing flow.
     */
    private val viewModel: PairingViewModel by sharedViewModel()

    /**
     * Called when the fragment is being created.
     * Sets up the navigation transition animation.
     *
     * @param savedInstanceState Bundle containing the fragment's previously saved state, if any
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupNavigationTransition()
    }

    /**
     * Called when the fragment's view has been created.
     * Sets up the binding between the layout and the view model.
     *
     * @param view The View returned by onCreateView
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The constructor's layout id has already inflated the view, so bind wraps the existing
        // hierarchy rather than inflating a second copy.
        val binding = FragmentPairingBluetoothOffBinding.bind(view)

        // The view's lifecycle, not the fragment's, stops LiveData-backed bindings when the view
        // is destroyed, such as on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        // Pairing state lives in the activity-scoped view model, so it survives moving between
        // steps.
        binding.viewModel = viewModel
    }
}
