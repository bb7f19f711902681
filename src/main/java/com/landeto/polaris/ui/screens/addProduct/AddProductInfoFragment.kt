/*
 * Edits the draft of a new product's name, description, price and sale price, keeping it in the
 * view model's product store between screens. onViewCreated wires the listeners and metrics;
 * onResume refills the fields from the stored product; onPause and the next button write the
 * fields back by copying them onto the stored product. The next button is enabled or disabled from
 * the title and price text on every change, and both price fields are formatted through the shared
 * PriceFormatUseCase, whose TooLong result raises an alert.
 */
package com.landeto.polaris.ui.screens.addProduct

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.Fragment
import com.landeto.maui.components.bottomsheets.ConfirmationBottomSheetFragment
import com.landeto.polaris.R
import com.landeto.polaris.databinding.AddProductInformationFragmentBinding
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.domain.product.models.NewProduct
import com.landeto.polaris.domain.util.limitLength
import com.landeto.polaris.ui.reusable.BottomSheetManager
import com.landeto.polaris.ui.reusable.lifecycleActivity
import com.landeto.polaris.ui.reusable.showBasicAlertDialog
import com.landeto.polaris.ui.screens.addProduct.components.PriceFormatUseCase
import com.landeto.polaris.ui.screens.addProduct.components.PriceFormatUseCase.PriceResult
import com.landeto.polaris.ui.screens.addProduct.components.PriceTextWatcher
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddProductInfoFragment() : Fragment() {
    private lateinit var binding: AddProductInformationFragmentBinding
    private val viewModel: AddProductInfoViewModel by viewModel()
    private val priceUseCase: PriceFormatUseCase by inject()
    private val bottomSheetManager by lazy { BottomSheetManager(parentFragmentManager) }
    /**
     * Set to true only by the confirm action of the close sheet, so that onPause skips saving once
     * the user has chosen to discard the draft.
     */
    var dismissed: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AddProductInformationFragmentBinding.inflate(layoutInflater, container, false)
        // Binds data-binding observers to the view's lifecycle, so they stop when the view is
        // destroyed rather than when the fragment is.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMetrics()
        viewModel.writeMetricsEvent(Event.ADD_PRODUCT_INFO_LOAD)
        // The formatted zero amount becomes the hint for both price fields, so empty fields show
        // the same format that typed prices get.
        val currency = priceUseCase.formatPrice("0")
        binding.addProductInfoTitle.requestFocus()
        binding.price.editText.hint = currency.value
        binding.salePrice.editText.hint = currency.value
        // Sets the starting state before any text listener has fired.
        updateNextButton(isEnabled = viewModel.isButtonEnabled(binding.addProductInfoTitle.text.toString(), binding.price.text))
        binding.closeButton.setOnClickListener {
            showConfirmationBottomSheet()
        }

        /**
         *  This listener detects changes in the product name entered by the user and updates
         *  the state of the next button.
         */
        binding.addProductInfoTitle.addTextChangedListener (object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun afterTextChanged(s: Editable?) { }
            // The button check gets the new title together with the current price text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { updateNextButton(isEnabled = viewModel.isButtonEnabled(s.toString(), binding.price.text)) }
        })

        // Price is part of the button rule, so its completion re-checks the button after handling
        // the result. The sale price watcher below only handles the result and never changes the
        // button.
        binding.price.editText.addTextChangedListener(
            PriceTextWatcher(binding.price.editText, priceUseCase,
                completion = {
                    priceResult -> handlePriceResult(priceResult)
                    updateNextButton(isEnabled = viewModel.isButtonEnabled(binding.addProductInfoTitle.text.toString(), binding.price.text))
                }))
        binding.salePrice.editText.addTextChangedListener(
            PriceTextWatcher(binding.salePrice.editText, priceUseCase, ::handlePriceResult))

        binding.nextButton.setOnClickListener {
            viewModel.writeMetricsEvent(Event.ADD_PRODUCT_INFO_NEXT_TAPPED)
            // Saved before navigating, so the next screen reads the current fields from the store.
            saveProduct()
            findNavController().navigate(
            AddProductInfoFragmentDirections.actionAddInfoFragmentToMediaManagerFragment()
            )
        }
        viewModel.updateConfig()
    }

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated, so each setText here also passes through the text watchers,
        // reformatting prices and recomputing the button.
        updateUIWithCurrentProduct()
        binding.price.label = getString(R.string.add_products_price)
        binding.salePrice.label = getString(R.string.add_products_sale_price)
    }

    override fun onPause() {
        super.onPause()
        // Any other pause, such as leaving the app or moving to the next screen, saves the draft.
        if(!dismissed){
            saveProduct()
        }
    }

    private fun updateNextButton(isEnabled: Boolean) {
        binding.nextButton.isEnabled = isEnabled
        if (isEnabled) {
            binding.nextButton.alpha = 1.0f
        } else {
            // Dims only from full opacity. The first disable sets 1.0 to 0.6, and later disables
            // leave the alpha as it is.
            if (binding.nextButton.alpha == 1.0f)
            binding.nextButton.alpha = 0.6f
        }
    }

    private fun showConfirmationBottomSheet() {
        // The lambda runs with the ConfirmationBottomSheetFragment as its receiver, so dismiss()
        // closes the sheet and this@ is needed to reach the fragment.
        bottomSheetManager.show(ConfirmationBottomSheetFragment()) {
            AddProductBottomSheetHelper().configureDismissAddProductBottomSheet(
                confirmationBottomSheetFragment = this,
                cancelAction = { dismiss() },
                confirmAction = {
                    dismiss()
                    this@AddProductInfoFragment.dismissed = true
                    lifecycleActivity?.finish()
                }
            )
        }
    }

    private fun updateUIWithCurrentProduct() {
        // With no stored product, nothing is restored and the fields keep their contents.
        viewModel.getProductFromStore()?.run {
            binding.addProductInfoTitle.setText(name)
            binding.addProductInfoDesc.setText(description ?: "")
            price?.let {
                // Stored prices hold only the digits of the displayed text (see saveProduct), so
                // they go back through the same formatter for display.
                val inCents = priceUseCase.formatPrice(it.toString())
                binding.price.editText.setText(inCents.value)
            }
            salePrice?.let {
                val inCents = priceUseCase.formatPrice(it.toString())
                binding.salePrice.editText.setText(inCents.value)
            }
        }
    }

    private fun saveProduct() {
        // Starts from the stored product, or a new physical product with tax category 1, and copy
        // replaces only these four fields, so other stored fields carry over.
        viewModel.saveProductToStore((viewModel.getProductFromStore()
            ?: NewProduct(
                name = "",
                type = "physical",
                taxCategory = 1
            )).copy(
                name = binding.addProductInfoTitle.text.toString().limitLength(255),
                description = if (binding.addProductInfoDesc.text.isEmpty()) null else binding.addProductInfoDesc.text.toString(),
                price = if (binding.price.text.isEmpty()) null else binding.price.text.filter { it.isDigit() }.toString().toInt(),
                salePrice = if (binding.salePrice.text.isEmpty()) null else binding.salePrice.text.filter { it.isDigit() }.toString().toInt()
            )
        )
    }

    private fun setupMetrics() {
        // Each listener logs its event whenever its field gains focus. Losing focus logs nothing.
        binding.addProductInfoTitle.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.writeMetricsEvent(Event.ADD_PRODUCT_INFO_NAME_TAPPED)
            }
        }
        binding.addProductInfoDesc.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.writeMetricsEvent(Event.ADD_PRODUCT_INFO_DESCRIPTION_TAPPED)
            }
        }
        binding.salePrice.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.writeMetricsEvent(Event.ADD_PRODUCT_INFO_SALE_PRICE_TAPPED)
            }
        }
        binding.price.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.writeMetricsEvent(Event.ADD_PRODUCT_INFO_PRICE_TAPPED)
            }
        }
    }

    private fun handlePriceResult(result: PriceResult) {
        // Success needs no handling here, because the watcher has already put the formatted text
        // in the field.
        when (result) {
            is PriceResult.TooLong -> {
                val message = getString(
                    R.string.add_product_max_price_error,
                    priceUseCase.formatPrice("999999999").value
                )
                val buttonText = getString(R.string.ok)
                showBasicAlertDialog(message, buttonText)
            }
            is PriceResult.Success -> {
            }
        }
    }
}
