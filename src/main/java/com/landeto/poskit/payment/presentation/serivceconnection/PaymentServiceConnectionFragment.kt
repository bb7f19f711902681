/*
 * Binds the card-reader payment SPI service and shows on screen how that connection is going. The
 * screen's own view model publishes a connection state, and the observer passes each state to
 * updateConnectionState. The START_CONNECTION state triggers connectSPIService, which binds
 * through the host activity. When the service connects, its binder is wrapped as
 * IBelvinoPaymentSPI and handed to the activity-scoped PaymentViewModel. boundContext is the
 * shared flag that stops a second bind and tells onDestroy what to unbind.
 */
package com.landeto.poskit.payment.presentation.serivceconnection

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import co.belvino.vendor.services.v1.IBelvinoPaymentSPI
import com.landeto.poskit.R
import com.landeto.poskit.common.ui.extensions.setupNavigationTransition
import com.landeto.poskit.databinding.FragmentPaymentServiceConnectionBinding
import com.landeto.poskit.device.bbpos.BBPaymentSPIService
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.payments.enums.ServiceConnectionState
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel
import com.landeto.poskit.util.extensions.toast
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentServiceConnectionFragment :
    Fragment(R.layout.fragment_payment_service_connection), PoskitKoinComponent {

    /**
     * Set in onCreateView; updateConnectionState reads it, and that method is only called from an
     * observer registered after the assignment.
     */
    lateinit var binding: FragmentPaymentServiceConnectionBinding
    private val viewModel: PaymentServiceConnectionViewModel by viewModel()
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the SPI passed to initSpiService
     * is kept by the activity's PaymentViewModel rather than by this fragment.
     */
    private val parentViewModel: PaymentViewModel by sharedViewModel()

    // Context the SPI service was bound through, or null while not bound
    private var boundContext: Context? = null

    // Hands the bound SPI service over to the shared payment view model
    private val spiServiceConnection = object : ServiceConnection {
        // A dropped connection leaves boundContext set, so connectSPIService will not bind again
        // while this fragment lives.
        override fun onServiceDisconnected(name: ComponentName?) {}

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // AIDL's asInterface returns the local object when the service runs in the same
            // process, and a proxy otherwise.
            val spi = IBelvinoPaymentSPI.Stub.asInterface(service)
            parentViewModel.initSpiService(spi)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigationTransition()
    }

    override fun onDestroy() {
        // Unbinds only when connectSPIService actually bound. Clearing the field leaves no stale
        // context behind after the fragment is destroyed.
        boundContext?.unbindService(spiServiceConnection)
        boundContext = null
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPaymentServiceConnectionBinding.inflate(inflater, container, false).apply {
            viewModel = this@PaymentServiceConnectionFragment.viewModel
            parentViewModel = this@PaymentServiceConnectionFragment.parentViewModel
            // Lets the layout's binding expressions observe LiveData from both view models for as
            // long as the view exists.
            lifecycleOwner = viewLifecycleOwner
        }
        // The observer is tied to the view's lifecycle, so a recreated view registers it again.
        // The current state is then delivered again, and START_CONNECTION reaches
        // connectSPIService once more.
        viewModel.connectionState.observe(viewLifecycleOwner) { updateConnectionState(it) }
        return binding.root
    }

    private fun updateConnectionState(state: ServiceConnectionState) {
        when (state) {
            ServiceConnectionState.START_CONNECTION -> {
                connectSPIService()
                binding.loader.isVisible = true
                binding.paymentProcessingImage.isVisible = false
            }
            ServiceConnectionState.STOP_CONNECTION -> {
                binding.loader.isVisible = false
                binding.paymentProcessingImage.isVisible = false
                requireActivity().toast("Could not connect to the SPI Service")
            }
            ServiceConnectionState.LOW_BATTERY -> {
                binding.loader.isVisible = false
                binding.paymentProcessingImage.isVisible = true
                binding.paymentProcessingImage.setImageResource(R.drawable.ic_alert)
                binding.paymentProcessingSubtitle.setText(R.string.device_battery_low)
                binding.paymentFailureDescription.isVisible = true
                binding.paymentFailureDescription.setText(R.string.error_card_reader_battery_is_low)
            }
            ServiceConnectionState.TERMINAL_NOT_CONFIGURED -> {
                binding.loader.isVisible = false
                binding.paymentProcessingImage.isVisible = true
                binding.paymentProcessingImage.setImageResource(R.drawable.ic_payment_error)
                // This branch makes the subtitle visible, while the others only change its text.
                binding.paymentProcessingSubtitle.isVisible = true
                binding.paymentProcessingSubtitle.setText(R.string.terminal_not_configured)
            }
            ServiceConnectionState.TERMINAL_NOT_FOUND -> {
                binding.loader.isVisible = false
                binding.paymentProcessingImage.isVisible = true
                binding.paymentProcessingImage.setImageResource(R.drawable.ic_payment_error)
                binding.paymentProcessingSubtitle.setText(R.string.card_reader_not_found)
                binding.paymentFailureDescription.isVisible = true
                binding.paymentFailureDescription.setText(R.string.error_device_connection_error_description)
            }
            else -> {}
        }
    }

    private fun connectSPIService() {
        // This guard makes a repeated START_CONNECTION, for example after the view is recreated, a
        // no-op.
        if (boundContext != null) return
        val bbIntent = Intent(activity, BBPaymentSPIService::class.java)
        // BIND_AUTO_CREATE starts the service if it is not running. The safe call skips binding
        // when the fragment has no host activity. Binding goes through the activity's context and
        // is released in onDestroy, so it outlives a recreated fragment view.
        activity?.bindService(bbIntent, spiServiceConnection, Context.BIND_AUTO_CREATE)
        // With no host activity, nothing is bound and this stays null, so the next
        // START_CONNECTION tries again.
        boundContext = activity
    }
}
