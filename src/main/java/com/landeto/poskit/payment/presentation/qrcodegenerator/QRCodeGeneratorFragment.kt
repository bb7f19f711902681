/*
 * Shows a payment QR code inside a bottom-sheet payment flow, using a QR view model and the parent
 * PaymentViewModel, both shared across the host activity. When the view is created it seeds the QR
 * view model with the payment and business name and starts the expiration loop. It then turns the
 * view model's events into confirm dialogs, parent state changes, a Glide image load, background
 * changes and window brightness changes. A positive answer in either dialog clears the QR state
 * and steps the parent flow back.
 */
package com.landeto.poskit.payment.presentation.qrcodegenerator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.landeto.poskit.R
import com.landeto.poskit.common.ui.extensions.setupNavigationTransition
import com.landeto.poskit.common.ui.fragment.BottomSheetNavigator
import com.landeto.poskit.databinding.FragmentQrCodeGeneratorBinding
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel
import com.landeto.poskit.util.extensions.isDarkMode
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Acts as the listener for the confirm dialogs it opens through childFragmentManager.
 */
class QRCodeGeneratorFragment : Fragment(R.layout.fragment_qr_code_generator),
    QRCodeConfirmDialog.QRCodeConfirmDialogListener,
    PoskitKoinComponent {

    /**
     * Assigned in onCreateView, so touching it earlier throws.
     */
    private lateinit var binding: FragmentQrCodeGeneratorBinding

    /**
     * sharedViewModel scopes both view models to the host activity, so their state outlives this
     * fragment's view.
     */
    private val parentViewModel: PaymentViewModel by sharedViewModel()
    private val viewModel: QRCodeGeneratorViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigationTransition()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentQrCodeGeneratorBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@QRCodeGeneratorFragment.viewLifecycleOwner
            viewModel = this@QRCodeGeneratorFragment.viewModel
            parentViewModel = this@QRCodeGeneratorFragment.parentViewModel
        }

        // When businessName has no value yet, the QR view model is not seeded here.
        parentViewModel.businessName.value?.let {
            viewModel.setPaymentAndBusinessName(parentViewModel.payment, it)
        }

        // Launched in the view's scope: the loop suspends whenever the view drops below RESUMED
        // and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.startExpirationCheckLoop()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // distinctUntilChanged keeps the parent's change animation to real state changes, and it
        // runs only when the parent is a BottomSheetNavigator.
        viewModel.state.distinctUntilChanged().observe(viewLifecycleOwner, Observer {
            (parentFragment as? BottomSheetNavigator)?.apply {
                postFragmentChangesAnimation()
            }
        })

        viewModel.backPressed.observe(viewLifecycleOwner, Observer {
            QRCodeConfirmDialog.show(QRCodeConfirmDialog.Type.EXIT, childFragmentManager)
        })

        viewModel.cancelSale.observe(viewLifecycleOwner, Observer {
            QRCodeConfirmDialog.show(QRCodeConfirmDialog.Type.CANCEL_SALE, childFragmentManager)
        })

        viewModel.decline.observe(viewLifecycleOwner, Observer { error ->
            parentViewModel.switchToDeclinedState(error)
        })

        // Passing the view model as the Glide listener lets it receive the load's success or
        // failure callbacks.
        viewModel.qrCodeUrl.observe(viewLifecycleOwner, Observer { url ->
            Glide.with(this)
                .load(url)
                .listener(viewModel)
                .fitCenter()
                .into(binding.qrcode)
        })

        viewModel.done.observe(viewLifecycleOwner, Observer {
            parentViewModel.done()
        })

        // Dark mode is checked once per view, so in light mode the white-area signal has no
        // observer.
        if (requireContext().isDarkMode()) {
            viewModel.qrCodeWhiteArea.observe(viewLifecycleOwner, Observer {
                binding.qrCodeContainer.setBackgroundResource(R.color.poskit_white)
            })
        }

        viewModel.brightness.observe(viewLifecycleOwner, Observer {
            viewModel.setBrightness(requireActivity(), it)
        })
    }

    override fun onDestroyView() {
        // -1 restores the default window brightness
        viewModel.setBrightness(requireActivity(), -1.0f)
        super.onDestroyView()
    }

    /**
     * Both dialog types take this path: the QR state is cleared before the parent goes back.
     */
    override fun onPositive(type: QRCodeConfirmDialog.Type) {
        viewModel.clean()
        parentViewModel.backToPreviousState()
    }

    /**
     * Choosing the negative option leaves the QR screen and its loop running.
     */
    override fun onNegative(type: QRCodeConfirmDialog.Type) {
    }
}
