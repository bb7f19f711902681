/*
 * Edits a custom cart item through a view model built for the order id taken from the arguments.
 * onCreateView binds the layout to the view model. onViewCreated then wires the price input,
 * quantity counter and the focus of both inputs to the view model, and observes its error messages
 * and its two close signals. Each close signal dismisses the sheet.
 */
package com.landeto.phoenix.payments.ui.screens.order.item.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.fentarex.phoenix.payments.databinding.DialogEditCustomItemBinding
import com.landeto.phoenix.payments.ui.reusable.extensions.argumentsOrEmpty
import com.landeto.phoenix.payments.ui.reusable.screens.BaseBottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Edits the name, price and quantity of a custom cart item; Done saves it and closes the sheet.
 */
internal class EditItemDialog : BaseBottomSheetDialogFragment() {

    /**
     * fromBundle throws IllegalArgumentException when orderId is absent. Since the view model is
     * created lazily, that happens on first access in onCreateView.
     */
    private val viewModel: EditItemViewModel by viewModel {
        parametersOf(EditItemDialogArgs.fromBundle(argumentsOrEmpty()).orderId)
    }
    private lateinit var binding: DialogEditCustomItemBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogEditCustomItemBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The input manager is created before the observer below, which uses it each time an
        // initial amount arrives.
        val inputManager = viewModel.initInputManager(this, binding.priceInput)
        // Only the second component of the emitted value is used. The text is set before the input
        // listener is added, so the listener is not attached yet when this text goes in.
        viewModel.initialAmount.observe(viewLifecycleOwner) { (_, amount) ->
            binding.priceInput.setText(amount)
            inputManager.addInputListener(binding.priceInput)
        }
        // Every counter change is passed straight to the view model.
        binding.quantity.onCounterChanged = viewModel::onQuantityChanged
        // Only gaining focus is reported; losing focus is ignored.
        binding.nameInput.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) viewModel.onNameInputFocused() }
        binding.priceInput.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) viewModel.onPriceInputFocused() }
        viewModel.showError.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        // Two separate signals close the sheet; either one alone dismisses it.
        viewModel.dismiss.observe(viewLifecycleOwner) { dismiss() }
        viewModel.closeScreenLiveData.observe(viewLifecycleOwner) { dismiss() }
    }
}
