/*
 * Shows a bottom sheet that asks the user to confirm leaving the QR code screen or cancelling the
 * sale. show() stores the Type in the arguments bundle. setupViews then picks that Type's four
 * strings and logs an impression. The binding's fragment is set to this dialog so the layout can
 * call confirmExit or confirmCancel. Each of those reports a click, passes the Type to the parent
 * fragment's listener and dismisses the sheet.
 */
package com.landeto.poskit.payment.presentation.qrcodegenerator

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.landeto.poskit.R
import com.landeto.poskit.analytics.AnalyticService
import com.landeto.poskit.analytics.Event
import com.landeto.poskit.common.ui.fragment.BottomSheetNavigationFragment
import com.landeto.poskit.databinding.DialogQrCodeConfirmExitBinding
import com.landeto.poskit.di.PoskitKoinComponent
import org.koin.android.ext.android.inject

class QRCodeConfirmDialog: BottomSheetNavigationFragment<DialogQrCodeConfirmExitBinding>(), PoskitKoinComponent {

    override val layoutId: Int = R.layout.dialog_qr_code_confirm_exit

    private val analyticService: AnalyticService by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        // Back presses and outside taps do not dismiss the sheet, so it closes through the
        // dismiss() calls in the two handlers.
        isCancelable = false

        setupViews()
    }

    /**
     * Read from the arguments on each access. If the bundle is missing or holds no Type, it falls
     * back to EXIT.
     */
    private val type: Type
        get() = (arguments?.getSerializable(ARG_TYPE) as? Type) ?: Type.EXIT

    private fun setupViews() {
        // Destructures the list's first four entries in order: title, message, then positive and
        // negative button text.
        val (title, message, positive, negative) = when(type) {
            Type.EXIT -> listOf(
                R.string.qr_code_confirm_title,
                R.string.qr_code_confirm_message,
                R.string.qr_code_exit_button,
                R.string.qr_code_cancel_button
            )
            Type.CANCEL_SALE -> listOf(
                R.string.qr_code_cancel_sale_title,
                R.string.qr_code_cancel_sale_message,
                R.string.qr_code_cancel_sale_positive_btn,
                R.string.qr_code_cancel_sale_negative_btn
            )
        }

        binding.qrConfirmTitle.setText(title)
        binding.qrConfirmMessage.setText(message)
        binding.qrConfirmPositive.setText(positive)
        binding.qrConfirmNegative.setText(negative)

        // The same CancelQRSale impression is reported for both types.
        analyticService.report(Event.Impression.CancelQRSale)
    }

    /**
     * The parent fragment must implement QRCodeConfirmDialogListener, or the cast in this method
     * and in confirmCancel throws.
     */
    fun confirmExit() {
        analyticService.report(Event.Click.CancelQRSale)
        (parentFragment as QRCodeConfirmDialogListener).onPositive(type)
        dismiss()
    }

    fun confirmCancel() {
        analyticService.report(Event.Click.DoNotCancelQrSale)
        (parentFragment as QRCodeConfirmDialogListener).onNegative(type)
        dismiss()
    }

    interface QRCodeConfirmDialogListener {
        fun onPositive(type: Type)
        fun onNegative(type: Type)
    }

    enum class Type {
        EXIT, CANCEL_SALE
    }

    companion object {
        private const val TAG = "QRCodeConfirmDialog"
        private const val ARG_TYPE = "arg-type"

        /**
         * Each call adds a new dialog under the same fixed tag.
         */
        fun show(type: Type, fragmentManager: FragmentManager) {
            QRCodeConfirmDialog().apply {
                arguments = bundleOf(ARG_TYPE to type)
            }.show(fragmentManager, TAG)
        }
    }
}
