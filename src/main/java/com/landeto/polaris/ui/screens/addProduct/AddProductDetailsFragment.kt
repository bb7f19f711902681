/*
 * Runs the product-details step of the add-product flow. On resume it copies the product held in
 * the view model's in-memory store into the form. On pause, Next and Back it writes the form back
 * into that store. Category choices live in ProductCategoriesUseCase and tax-group choices in
 * TaxGroupsButtonFieldViewModel, and saveProduct reads its selections from both. Both lists load
 * asynchronously: tapping a field shows a spinner and attaches an observer to the matching
 * "loaded" LiveData, and that observer opens the picker bottom sheet once loading succeeds.
 */
package com.landeto.polaris.ui.screens.addProduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.landeto.maui.R as MauiR
import com.landeto.maui.components.bottomsheets.ConfirmationBottomSheetFragment
import com.landeto.maui.components.bottomsheets.MultiSelectBottomSheetFragment
import com.landeto.maui.components.bottomsheets.SingleSelectBottomSheetFragment
import com.landeto.maui.utils.SelectionWrapper
import com.landeto.polaris.R
import com.landeto.polaris.databinding.AddProductDetailsFragmentBinding
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.domain.product.models.Inventory
import com.landeto.polaris.ui.reusable.BottomSheetManager
import com.landeto.polaris.ui.reusable.lifecycleActivity
import com.landeto.polaris.ui.reusable.setTextOrDefault
import com.landeto.polaris.ui.screens.addProduct.components.ProductCategoriesUseCase
import com.landeto.polaris.ui.screens.addProduct.components.TaxGroupsButtonFieldViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddProductDetailsFragment : Fragment() {

    companion object {
        /**
         * These two strings are the "label" values sent with every switch metrics event in this
         * fragment.
         */
        const val ENABLED_STATE = "enabled"
        const val DISABLED_STATE = "disabled"
    }

    /**
     * Assigned in onCreateView, so any access before the view exists throws for an uninitialized
     * lateinit.
     */
    lateinit var binding: AddProductDetailsFragmentBinding
    internal val viewModel by viewModel<AddProductDetailsViewModel>()
    internal val categoriesUseCase by inject<ProductCategoriesUseCase>()
    internal val taxGroupsVM by viewModel<TaxGroupsButtonFieldViewModel>()

    /**
     * Built lazily on the first sheet, which is only shown after the fragment is attached and
     * parentFragmentManager can be read.
     */
    private val bottomSheetManager by lazy { BottomSheetManager(parentFragmentManager) }

    // Set once the user confirms leaving, so onPause skips saving the product
    var dismissed = false

    /**
     * Kept as a field so the tap handler can remove this exact instance before adding it again.
     * That keeps one registration per LiveData. A false value leaves the spinner showing.
     */
    private val taxGroupsLoadedObserver = Observer<Boolean> {
        if (it){
            binding.taxGroupProgressBar.isVisible = false
            showTaxGroupBottomSheet()
        }
    }

    /**
     * Plays the same role for categories as taxGroupsLoadedObserver does for tax groups, and is
     * re-registered the same way on each tap.
     */
    private val categoriesLoadedObserver = Observer<Boolean> {
        if (it) {
            binding.categoriesProgressBar.isVisible = false
            showCategoriesBottomSheet()
        }
    }

    /**
     * Binds the lifecycle to viewLifecycleOwner so binding expressions stop updating once the view
     * is destroyed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AddProductDetailsFragmentBinding.inflate(layoutInflater, container, false).apply {
            setLifecycleOwner(viewLifecycleOwner)
            binding = this
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.writeMetricsEvent(Event.ADD_PRODUCT_DETAILS_LOAD)

        setupMetrics()

        taxGroupsVM.updateButtonTextOnInitialLoad(false)
        // Both fetches start as soon as the view exists, so the data may already be loaded by the
        // first tap.
        viewModel.getCategoriesList()

        taxGroupsVM.fetchData()
        setupButtonObservers()
        setupTrackInventorySwitch()

        binding.closeButton.setOnClickListener { showConfirmationBottomSheet() }
        binding.nextButton.setOnClickListener {
            viewModel.writeMetricsEvent(Event.ADD_PRODUCT_DETAILS_NEXT_TAPPED)
            // The save runs before navigating so the next screen reads the updated product.
            // onPause saves again when this fragment leaves the screen.
            saveProduct()
            findNavController().navigate(AddProductDetailsFragmentDirections.actionAddDetailsFragmentToPreviewFragment())
        }
        binding.backButton.setOnClickListener {
            viewModel.writeMetricsEvent(Event.ADD_PRODUCT_DETAILS_BACK_TAPPED)
            saveProduct()
            findNavController().popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
        updateUIWithCurrentProduct()
        // The labels are reapplied on every resume, after updateUIWithCurrentProduct has refilled
        // the fields.
        binding.sku.label = getString(R.string.add_product_sku_title)
        binding.quantity.label = getString(R.string.add_product_quantity_label)
    }

    override fun onPause() {
        super.onPause()
        // dismissed only becomes true in the confirm action of the leave sheet, so a discarded
        // product is not written back while the activity finishes.
        if (!dismissed) saveProduct()
    }

    private fun setupButtonObservers() {
        // All the button observers are tied to viewLifecycleOwner. Whenever no text is available,
        // the button shows the category_none string.
        taxGroupsVM.taxGroupButtonText.observe(viewLifecycleOwner) {
            binding.taxGroupButtonField.findViewById<Button>(MauiR.id.button)
                .setTextOrDefault(it, getString(R.string.category_none))
        }
        viewModel.categoryText.observe(viewLifecycleOwner) {
            binding.categoriesButtonField.findViewById<Button>(MauiR.id.button)
                .setTextOrDefault(it, getString(R.string.category_none))
        }
        // Fires for any emitted value, true or false. If the store has no product, the name is
        // null and the default text shows.
        taxGroupsVM.finishedLoadingTaxGroupsSuccess.observe(viewLifecycleOwner) {
            val currentTaxCategoryName = viewModel.getProductFromStore()?.let {
                val taxCategoryId = it.taxCategory
                taxGroupsVM.getTaxGroupNameFromId(taxCategoryId)
            }
            binding.taxGroupButtonField.findViewById<Button>(MauiR.id.button)
                .setTextOrDefault(currentTaxCategoryName, getString(R.string.category_none))
        }
        // After a successful load, this replaces the tap handler set further down with one that
        // opens the sheet directly. From then on, taps skip the spinner observers and no longer
        // write ADD_PRODUCT_DETAILS_CATEGORY_TAPPED.
        viewModel.finishedLoadingSuccess.observe(viewLifecycleOwner) {
            if (it) {
                binding.categoriesButtonField.onButtonTapped = {
                    binding.categoriesProgressBar.isVisible = false
                    showCategoriesBottomSheet()
                }
            }
            // Stored category permalinks are turned back into display names through the use case.
            val currentCategories = viewModel.getProductFromStore()?.let {
                categoriesUseCase.getCategoryNamesFromPermalinks(it.categories)
            }
            binding.categoriesButtonField.findViewById<Button>(MauiR.id.button)
                .setTextOrDefault(currentCategories, getString(R.string.category_none))
        }

        binding.taxGroupButtonField.onButtonTapped = {
            viewModel.writeMetricsEvent(Event.ADD_PRODUCT_DETAILS_TAX_TAPPED)

            binding.taxGroupProgressBar.isVisible = true
            // The observer is re-added on every tap. LiveData delivers its current value to a newly
            // added observer, so if the groups have already loaded, the sheet opens right away.
            taxGroupsVM.finishedLoadingTaxGroupsSuccess.removeObserver(taxGroupsLoadedObserver)
            taxGroupsVM.finishedLoadingTaxGroupsSuccess.observe(viewLifecycleOwner, taxGroupsLoadedObserver)
            taxGroupsVM.finishedLoadingTaxGroupsError.removeObservers(viewLifecycleOwner)
            taxGroupsVM.finishedLoadingTaxGroupsError.observe(viewLifecycleOwner) {
                // On error the spinner is hidden and a toast is shown instead of a sheet.
                if (it){
                    binding.taxGroupProgressBar.isVisible = false
                    Toast.makeText(
                        context, getString(R.string.add_product_tax_groups_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        // Mirrors the tax tap handler, plus a third outcome for an empty category list.
        binding.categoriesButtonField.onButtonTapped = {
            viewModel.writeMetricsEvent(Event.ADD_PRODUCT_DETAILS_CATEGORY_TAPPED)

            binding.categoriesProgressBar.isVisible = true
            viewModel.finishedLoadingSuccess.removeObserver(categoriesLoadedObserver)
            viewModel.finishedLoadingSuccess.observe(viewLifecycleOwner, categoriesLoadedObserver)
            viewModel.finishedLoadingError.removeObservers(viewLifecycleOwner)
            viewModel.finishedLoadingError.observe(viewLifecycleOwner) {
                if (it){
                    binding.categoriesProgressBar.isVisible = false
                    Toast.makeText(
                        context, getString(R.string.add_product_categories_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            viewModel.finishedLoadingEmptyCategories.removeObservers(viewLifecycleOwner)
            viewModel.finishedLoadingEmptyCategories.observe(viewLifecycleOwner) {
                // An empty list hides the spinner and shows the no_categories toast rather than
                // opening an empty sheet.
                if (it){
                    binding.categoriesProgressBar.isVisible = false
                    Toast.makeText(
                        context, getString(R.string.no_categories),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Turning tracking off only hides the quantity and backorder fields. Their values stay, and
     * saveProduct still reads them.
     */
    private fun setupTrackInventorySwitch() {
        binding.trackInventorySwitchField.setOnSwitchFlipped {
            val onOrOffState = when (it) {
                true -> {
                    binding.allowBackorderSwitch.isVisible = true
                    binding.quantity.isVisible = true
                    binding.quantity.editText.isVisible = true
                    ENABLED_STATE
                }
                false -> {
                    binding.allowBackorderSwitch.isVisible = false
                    binding.quantity.isVisible = false
                    DISABLED_STATE
                }
            }
            // For example, switching tracking on sends the label "enabled".
            viewModel.writeMetricsEvent(Event.ADD_PRODUCT_DETAILS_TRACK_INVENTORY_TAPPED, mapOf("label" to onOrOffState))
        }
    }

    private fun showConfirmationBottomSheet() {
        // The confirm action sets dismissed before finishing the activity, so the onPause that
        // follows skips saveProduct.
        bottomSheetManager.show(ConfirmationBottomSheetFragment()) {
            AddProductBottomSheetHelper().configureDismissAddProductBottomSheet(
                confirmationBottomSheetFragment = this,
                cancelAction = { dismiss() },
                confirmAction = {
                    dismiss()
                    dismissed = true
                    lifecycleActivity?.finish()
                }
            )
        }
    }

    private fun showTaxGroupBottomSheet() {
        // An item is marked selected when its name equals selectedTaxGroupName. The chosen group
        // is stored in taxGroupsVM, where saveProduct reads it back as selectedTaxGroupId.
        bottomSheetManager.show(SingleSelectBottomSheetFragment<String>()) {
            AddProductBottomSheetHelper().configureSelectTaxGroupBottomSheet(
                singleSelectBottomSheetFragment = this,
                listItems = taxGroupsVM.taxGroupNames.map {
                    SelectionWrapper(it, it == taxGroupsVM.selectedTaxGroupName)
                },
                onSelect = { taxGroup ->
                    taxGroupsVM.onTaxGroupSelected(taxGroup)
                    dismiss()
                }
            )
        }
    }

    /**
     * The use case records the selection first, and then the view model is notified. saveProduct
     * later reads the permalinks from the use case.
     */
    internal fun showCategoriesBottomSheet() {
        viewModel.writeMetricsEvent(Event.ADD_PRODUCT_DETAILS_CATEGORIES_BOTTOM_SHEET_LOAD)

        bottomSheetManager.show(MultiSelectBottomSheetFragment<String>()) {
            AddProductBottomSheetHelper().configureSelectCategoriesBottomSheet(
                multiSelectBottomSheetFragment = this,
                listItems = categoriesUseCase.getCategoriesNames().map {
                    // Selection is matched by name, so two categories with the same name would
                    // both show as selected.
                    SelectionWrapper(
                        data = it,
                        isSelected = categoriesUseCase.selectedCategoriesNames.contains(it)
                    )
                },
                confirmAction = { selectedCategories ->
                    categoriesUseCase.onCategoriesSelected(selectedCategories)
                    viewModel.onCategoriesSelected()
                    dismiss()
                }
            )
        }
    }

    private fun setupMetrics() {
        // The event is written every time the SKU field gains focus, not once per visit.
        binding.sku.editText.setOnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                viewModel.writeMetricsEvent(Event.ADD_PRODUCT_DETAILS_SKU_TAPPED)
            }
        }

        binding.allowBackorderSwitch.setOnSwitchFlipped {
            val onOrOffState = when (it) {
                true -> ENABLED_STATE
                false -> DISABLED_STATE
            }
            viewModel.writeMetricsEvent(Event.ADD_PRODUCT_DETAILS_ALLOW_BACKORDER_TAPPED, mapOf("label" to onOrOffState))
        }

        binding.showOnSite.setOnSwitchFlipped {
            val onOrOffState = when (it) {
                true -> ENABLED_STATE
                false -> DISABLED_STATE
            }
            viewModel.writeMetricsEvent(Event.ADD_PRODUCT_DETAILS_SHOW_ON_SITE_TAPPED, mapOf("label" to onOrOffState))
        }
    }

    /**
     * Does nothing if the store holds no product. Missing values fall back as follows: "show on
     * site" to true, tracking and backorder to false, and quantity to 1.
     */
    private fun updateUIWithCurrentProduct() {
        viewModel.getProductFromStore()?.let {
            binding.sku.editText.text.clear()
            binding.sku.editText.setText(it.sku ?: "")
            binding.showOnSite.findViewById<SwitchCompat>(MauiR.id.switchItem).isChecked = it.available ?: true
            // A null category list leaves the button text untouched. Unlike the other buttons, the
            // tax button is set directly, with no default text.
            it.categories?.let {
                binding.categoriesButtonField.findViewById<Button>(MauiR.id.button)
                    .setTextOrDefault(
                        categoriesUseCase.getCategoryNamesFromPermalinks(it),
                        getString(R.string.category_none)
                    )
            }
            binding.taxGroupButtonField.findViewById<Button>(MauiR.id.button)
                .text = taxGroupsVM.getTaxGroupNameFromId(it.taxCategory)
            binding.trackInventorySwitchField.findViewById<SwitchCompat>(MauiR.id.switchItem).isChecked =
                it.inventory?.tracking ?: false
            binding.allowBackorderSwitch.findViewById<SwitchCompat>(MauiR.id.switchItem).isChecked =
                it.inventory?.backorderable ?: false
            binding.quantity.setText((it.inventory?.quantity ?: 1).toString())
        }
        // This only shows the inventory fields. When the switch is unchecked, their visibility is
        // left as it was.
        if (binding.trackInventorySwitchField.findViewById<SwitchCompat>(MauiR.id.switchItem).isChecked) {
            binding.quantity.isVisible = true
            binding.quantity.editText.isVisible = true
            binding.allowBackorderSwitch.isVisible = true
        }
    }

    /**
     * Does nothing when the store has no product, so nothing is created here.
     */
    private fun saveProduct() {
        viewModel.getProductFromStore()?.let {
            // Grab all the values we need from the UI
            val skuValue = when (binding.sku.text.isEmpty()) {
                true -> null
                false -> binding.sku.text
            }
            val availableValue = binding.showOnSite.findViewById<SwitchCompat>(MauiR.id.switchItem).isChecked
            val categoriesValues = categoriesUseCase.getSelectedCategoryPermalinks()
            val taxCategoryValue = taxGroupsVM.selectedTaxGroupId
            val trackingValue = binding.trackInventorySwitchField.findViewById<SwitchCompat>(MauiR.id.switchItem).isChecked
            val backOrderableValue = binding.allowBackorderSwitch.findViewById<SwitchCompat>(MauiR.id.switchItem).isChecked
            // Empty text gives 0. Otherwise non-digits are dropped first: "1,200" becomes 1200 and
            // "-5" becomes 5. Text with no digits, or a number too large for Int, gives 0 because
            // toIntOrNull returns null.
            val quantityValue = when (binding.quantity.text.isEmpty()) {
                true -> 0
                false -> binding.quantity.text.filter { it.isDigit() }.toString().toIntOrNull() ?: 0
            }
            // Attach the new values to the in memory object
            val updatedInventory = Inventory(
                tracking = trackingValue,
                backorderable = backOrderableValue,
                quantity = quantityValue
            )
            // copy keeps every product field not listed here as it was in the store.
            val updatedProduct = it.copy(
                sku = skuValue,
                taxCategory = taxCategoryValue,
                available = availableValue,
                inventory = updatedInventory,
                categories = categoriesValues
            )
            // Save the update in memory product to the in memory store
            viewModel.saveProductToStore(updatedProduct)
        }
    }
}
