/*
 * Shows the activation discovery screen and opens a video in an outside app when the pairing view
 * model asks for it. onViewCreated binds the layout to the shared view model and then watches
 * launchVideo. startVideoActivity reacts only to true values.
 */
package com.landeto.poskit.device.presentation.pairing.discovery

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import com.landeto.poskit.R
import com.landeto.poskit.databinding.FragmentActivationDiscoveryBindingImpl
import com.landeto.poskit.device.presentation.pairing.PairingViewModel
import com.landeto.poskit.di.PoskitKoinComponent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class ActivationDiscoveryFragment :
    Fragment(R.layout.fragment_activation_discovery),
    PoskitKoinComponent {

    /**
     * Koin's sharedViewModel scopes the model to the host activity, so sibling pairing fragments
     * share this same instance and its state.
     */
    private val viewModel: PairingViewModel by sharedViewModel()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(FragmentActivationDiscoveryBindingImpl.bind(view)) {
            lifecycleOwner = viewLifecycleOwner
            this@with.viewModel = this@ActivationDiscoveryFragment.viewModel
            // getDimension already returns pixels, so the unit must be COMPLEX_UNIT_PX. Without it
            // the value would be read as sp and scaled a second time.
            setUpButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.activation_button_text_size))
        }
        viewModel.launchVideo.observe(viewLifecycleOwner, ::startVideoActivity)
    }

    private fun startVideoActivity(needToShowVideo: Boolean) {
        // A false emission opens nothing.
        if (!needToShowVideo) return
        // ACTION_VIEW with a web URI lets the system pick an app that can show the fixed address.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://bcove.video/3iYZotO"))
        startActivity(browserIntent)
    }
}
