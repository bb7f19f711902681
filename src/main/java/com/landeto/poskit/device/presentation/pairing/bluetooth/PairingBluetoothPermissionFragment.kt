package com.landeto.poskit.device.presentation.pairing.bluetooth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.landeto.poskit.R
import com.landeto.poskit.common.ui.extensions.setupNavigationTransition
import com.landeto.poskit.databinding.FragmentPairingBluetoothPermissionBinding
import com.landeto.poskit.device.presentation.pairing.PairingViewModel
import com.landeto.poskit.di.PoskitKoinComponent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Fragment for the Bluetooth permission step of card reader pairing.
 */
class PairingBluetoothPermissionFragment :
    Fragment(R.layout.fragment_pairing_bluetooth_permission),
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
        // bind attaches to the view already inflated from the constructor's layout id, with no
        // second inflation.
        val binding = FragmentPairingBluetoothPermissionBinding.bind(view)

        // Tying binding observers to the view lifecycle stops updates after the view is destroyed
        // while the fragment remains.
        binding.lifecycleOwner = viewLifecycleOwner
        // The shared view model lets this step read and change the same pairing state as the other
        // steps.
        binding.viewModel = viewModel
    }
}
