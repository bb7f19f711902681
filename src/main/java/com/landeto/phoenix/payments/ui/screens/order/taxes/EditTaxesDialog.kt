/*
 * Edits the tax percentage through a view model built from the title, message and request key read
 * from the arguments. The percentage field accepts input only through PercentageInputFilter, and
 * error messages appear as toasts. When the view model emits a close, the request key, if not
 * empty, is sent back as a fragment result before the sheet is dismissed.
 */
package com.landeto.phoenix.payments.ui.screens.order.taxes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.setFragmentResult
import com.fentarex.phoenix.payments.databinding.DialogEditTaxBinding
import com.landeto.phoenix.payments.ui.reusable.PercentageInputFilter
import com.landeto.phoenix.payments.ui.reusable.extensions.argumentsOrEmpty
import com.landeto.phoenix.payments.ui.reusable.screens.BaseBottomSheetDialogFragment
import com.landeto.phoenix.payments.util.rehydrate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Sets the tax percentage. On close the request key, when there is one, is sent back as a fragment
 * result so the cart can go on charging.
 */
internal class EditTaxesDialog : BaseBottomSheetDialogFragment() {

    private val viewModel: EditTaxesViewModel by viewModel {
        // fromBundle turns missing values into empty strings, so building the arguments never
        // throws here.
        val args = EditTaxesDialogArgs.fromBundle(argumentsOrEmpty())
        parametersOf(args.title, args.message, args.requestKey)
    }
    private lateinit var binding: DialogEditTaxBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogEditTaxBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigning the array replaces any filters the field already had with this one.
        binding.taxPercentage.filters = arrayOf(PercentageInputFilter())
        binding.taxPercentage.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) viewModel.onEditPercentageFocused()
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message.rehydrate(requireContext()), Toast.LENGTH_SHORT).show()
        }
        viewModel.closeScreenLiveData.observe(viewLifecycleOwner) { requestKey ->
            if (requestKey.isNotEmpty()) setFragmentResult(requestKey, Bundle.EMPTY)
            dismiss()
        }
    }
}
