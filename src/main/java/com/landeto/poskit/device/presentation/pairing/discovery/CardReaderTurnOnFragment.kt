/*
 * Binds the card-reader power-on screen to the pairing view model shared with the host activity.
 * It also loads the reader image from a raw resource into the layout's image view.
 */
package com.landeto.poskit.device.presentation.pairing.discovery

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.landeto.poskit.R
import com.landeto.poskit.databinding.FragmentCardReaderTurnOnBinding
import com.landeto.poskit.device.presentation.pairing.PairingViewModel
import com.landeto.poskit.di.PoskitKoinComponent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class CardReaderTurnOnFragment : Fragment(R.layout.fragment_card_reader_turn_on), PoskitKoinComponent {
    private val viewModel: PairingViewModel by sharedViewModel()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(FragmentCardReaderTurnOnBinding.bind(view)) {
            // With the view lifecycle as owner, data-bound LiveData stops updating the views once
            // this fragment's view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            this@with.viewModel = this@CardReaderTurnOnFragment.viewModel
            // Glide decodes the raw resource, including animated formats, and sets the result on
            // img.
            Glide.with(requireContext()).load(R.raw.card_reader).into(img)
        }
    }
}
