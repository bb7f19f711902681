/*
 * Shows the card reader keys update screen. It inflates a data-bound layout and passes it the
 * pairing view model that is shared with the host activity. Once the view exists, it asks that
 * view model to check versions.
 */
package com.landeto.poskit.device.presentation.pairing.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import com.landeto.poskit.R
import com.landeto.poskit.databinding.FragmentCardReaderKeysUpdateBinding
import com.landeto.poskit.device.presentation.pairing.PairingViewModel
import com.landeto.poskit.device.tools.DetailsTransition
import com.landeto.poskit.di.PoskitKoinComponent

internal class CardReaderKeysUpdateFragment : Fragment(R.layout.fragment_card_reader_keys_update), PoskitKoinComponent {
    private val viewModel: PairingViewModel by sharedViewModel()

    /**
     * Assigned in onCreateView, so it must not be read before that call; onViewCreated relies on
     * it already being set.
     */
    private lateinit var binding: FragmentCardReaderKeysUpdateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A new DetailsTransition instance is created for each of the four transition slots set
        // here.
        sharedElementEnterTransition = DetailsTransition()
        sharedElementReturnTransition = DetailsTransition()

        reenterTransition = DetailsTransition()
        exitTransition = DetailsTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentCardReaderKeysUpdateBinding.inflate(inflater, container, false)
        .also {
            binding = it
            // Gives the layout's binding expressions the shared view model; observable values in
            // them only refresh after lifecycleOwner is set in onViewCreated.
            binding.viewModel = viewModel
        }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        // Runs each time a view is created, including when the fragment returns from the back
        // stack, not just once per instance.
        viewModel.checkVersions()
    }
}
