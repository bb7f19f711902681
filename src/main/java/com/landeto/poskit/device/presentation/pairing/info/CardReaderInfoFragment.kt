/*
 * Shows the connected card reader's details as a list. Transitions are set in onCreate.
 * onCreateView inflates the binding and keeps it in a field. onViewCreated then asks the shared
 * view model to load device info and observes the result. Each emission hides the progress bar and
 * builds a new adapter of six rows, each with two labels and their values.
 */
package com.landeto.poskit.device.presentation.pairing.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.landeto.poskit.R
import com.landeto.poskit.databinding.FragmentCardReaderInfoBinding
import com.landeto.poskit.device.bbpos.model.BBDeviceInfo
import com.landeto.poskit.device.presentation.pairing.PairingViewModel
import com.landeto.poskit.device.presentation.pairing.info.adapter.CardReaderInfoAdapter
import com.landeto.poskit.device.tools.DetailsTransition
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.models.DeviceInfo
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class CardReaderInfoFragment : Fragment(R.layout.fragment_card_reader_info), PoskitKoinComponent {
    /**
     * Set in onCreateView. Any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCardReaderInfoBinding
    private val viewModel: PairingViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transitions are set here, before the fragment's view exists. This way they are
        // already in place when a fragment transaction runs the shared-element enter and return
        // animations, plus this fragment's exit and reenter.
        sharedElementEnterTransition = DetailsTransition()
        sharedElementReturnTransition = DetailsTransition()
        reenterTransition = DetailsTransition()
        exitTransition = DetailsTransition()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        return FragmentCardReaderInfoBinding.inflate(inflater, container, false).also {
            binding = it
            binding.viewModel = viewModel
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        // The load is started before observing. If deviceInfo already holds a value, observe
        // delivers it at once, so initAdapter can first run with that earlier value.
        viewModel.loadDeviceInfo()
        viewModel.deviceInfo.observe(viewLifecycleOwner, ::initAdapter)
    }

    private fun initAdapter(deviceInfo: BBDeviceInfo) {
        // The progress bar stays visible until the first device info arrives.
        binding.pb.visibility = View.GONE
        // Every emission replaces both the layout manager and the adapter, so the list is rebuilt
        // rather than updated.
        binding.rvInfo.layoutManager = LinearLayoutManager(requireContext())
        // with(deviceInfo) lets the reader fields be read unqualified while getString still
        // resolves to the fragment. Each DeviceInfo gets two labels followed by their two values
        // in the same order, for example serial number with serialNumber and firmware version with
        // firmwareVersion.
        binding.rvInfo.adapter = with(deviceInfo) {
            CardReaderInfoAdapter(
                listOf(
                    DeviceInfo(
                        getString(R.string.serial_number),
                        getString(R.string.firmware_version),
                        serialNumber,
                        firmwareVersion
                    ),
                    DeviceInfo(
                        getString(R.string.device_setting),
                        getString(R.string.terminal_setting),
                        deviceSettingVersion,
                        terminalSettingVersion
                    ),
                    DeviceInfo(
                        getString(R.string.emv_key_profile_id),
                        getString(R.string.emv_ksn),
                        emvKeyProfileID,
                        emvKsn
                    ),
                    DeviceInfo(
                        getString(R.string.track_key_profile_id),
                        getString(R.string.track_ksn),
                        trackKeyProfileID,
                        trackKsn
                    ),
                    DeviceInfo(
                        getString(R.string.mac_key_profile_id),
                        getString(R.string.mac_ksn),
                        macKeyProfileID,
                        macKsn
                    ),
                    DeviceInfo(
                        getString(R.string.pin_key_profile_id),
                        getString(R.string.pin_ksn),
                        pinKeyProfileID,
                        pinKsn
                    )
                )
            )
        }
    }
}
