package com.landeto.poskit.device.presentation.pairing.connection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landeto.poskit.R
import com.landeto.poskit.databinding.FragmentCardReaderConnectionBinding
import com.landeto.poskit.device.presentation.pairing.PairingViewModel
import com.landeto.poskit.di.PoskitKoinComponent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Fragment for the card reader connection step of the pairing flow.
 */
internal class CardReaderConnectionFragment : Fragment(R.layout.fragment_card_reader_connection), PoskitKoinComponent {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCardReaderConnectionBinding

    /**
     * ViewModel for handling connection logic and state management.
     * Shared between fragments in the card reader pairing flow.
     */
    private val viewModel: PairingViewModel by sharedViewModel()

    /**
     * Called to have the fragment create and return view hierarchy.
     * Inflates the layout with data binding.
     *
     * @param inflater The LayoutInflater object to inflate views in the fragment
     * @param container The parent view that the fragment's UI should be attached to
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state
     * @return The View for the fragment's UI
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Overriding onCreateView means the constructor's layout id is not inflated; this call
        // supplies the view. attachToParent is false because the fragment manager adds the view to
        // the container itself.
        binding = FragmentCardReaderConnectionBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel // Set the view model for data binding
        return binding.root
    }

    /**
     * Called when the fragment's view has been created.
     * Sets up the lifecycle owner for reactive UI updates.
     *
     * @param view The View returned by onCreateView
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a lifecycle owner, LiveData in binding expressions is never observed and the UI
        // would not update.
        binding.lifecycleOwner = viewLifecycleOwner
    }
}
