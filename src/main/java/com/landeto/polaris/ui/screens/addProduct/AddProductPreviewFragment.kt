/*
 * Loads a product draft from the view model's store, fills the form with it, and writes the edited
 * form back to the store as a NewProduct. saveProductToStore is the single path from form to
 * store: it runs on back, on save and on pause, and onPause skips it once dismissed is set by a
 * successful save or a confirmed close. The tax-group and category buttons start with a tap
 * handler that only reports load errors. When the matching load succeeds, that handler is replaced
 * by one that opens a selection bottom sheet. The form is filled before the price watchers are
 * attached, so the formatted values written during that fill do not pass through them.
 */
package com.landeto.polaris.ui.screens.addProduct

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.landeto.maui.components.bottomsheets.ConfirmationBottomSheetFragment
import com.landeto.maui.components.bottomsheets.MultiSelectBottomSheetFragment
import com.landeto.maui.components.bottomsheets.SingleSelectBottomSheetFragment
import com.landeto.maui.utils.SelectionWrapper
import com.landeto.polaris.R
import com.landeto.polaris.databinding.AddProductPreviewFragmentBinding
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.domain.product.models.Inventory
import com.landeto.polaris.domain.product.models.NewProduct
import com.landeto.polaris.domain.util.limitLength
import com.landeto.polaris.ui.reusable.BottomSheetManager
import com.landeto.polaris.ui.reusable.bindings.visibleOrGone
import com.landeto.polaris.ui.reusable.lifecycleActivity
import com.landeto.polaris.ui.reusable.onPageChange
import com.landeto.polaris.ui.reusable.setTextOrDefault
import com.landeto.polaris.ui.reusable.showBasicAlertDialog
import com.landeto.polaris.ui.screens.addProduct.components.PriceFormatUseCase
import com.landeto.polaris.ui.screens.addProduct.components.PriceTextWatcher
import com.landeto.polaris.ui.screens.addProduct.components.ProductCategoriesUseCase
import com.landeto.polaris.ui.screens.addProduct.components.ProductImagePagerAdapter
import com.landeto.polaris.ui.screens.addProduct.components.TaxGroupsButtonFieldViewModel

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddProductPreviewFragment : Fragment() {
    private lateinit var binding: AddProductPreviewFragmentBinding

    /**
     * Set just before the hosting activity finishes, after a successful save or a confirmed close,
     * so that onPause stops writing the form back into the store once the screen is leaving for
     * good.
     */
    private var dismissed = false

    /**
     * Lazy, so parentFragmentManager is read only when a sheet is first shown, by which time the
     * fragment is attached.
     */
    private val bottomSheetManager by lazy { BottomSheetManager(parentFragmentManager) }

    internal val viewModel by viewModel<AddProductPreviewViewModel>()
    internal val taxGroupsVM by viewModel<TaxGroupsButtonFieldViewModel>()
    /**
     * Holds the selected categories shared by the category sheet, the button text and
     * saveProductToStore.
     */
    internal val categoriesUseCase by inject<ProductCategoriesUseCase>()

    private val priceUseCase by inject<PriceFormatUseCase>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Giving the binding the view lifecycle owner lets LiveData expressions in the layout
        // update only while this view exists.
        binding = AddProductPreviewFragmentBinding.inflate(layoutInflater, container, false).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = viewModel
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.writeMetricsEvent(Event.ADD_PRODUCT_PREVIEW_LOAD)
        updateUIWithCurrentProduct()

        taxGroupsVM.updateButtonTextOnInitialLoad(false)
        taxGroupsVM.fetchData()

        // Starts the category load. Its outcome arrives through the finishedLoading* LiveData
        // observed in setupButtonObservers, and LiveData hands the latest value to observers added
        // later.
        viewModel.getCategoriesList()

        setupButtonObservers()
        setupTrackInventorySwitch()
        setupProductImageViewPager(viewModel)

        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        binding.sku.editText.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.add_product_preview_text_size))
        }

        binding.quantity.editText.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.add_product_preview_text_size))
        }

        binding.price.editText.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.add_product_preview_text_size))
            // The watcher reformats the price text as it changes and reports each outcome to
            // handlePriceResult.
            addTextChangedListener(PriceTextWatcher(this, priceUseCase, this@AddProductPreviewFragment::handlePriceResult))
        }

        binding.salePrice.editText.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.add_product_preview_text_size))
            addTextChangedListener(PriceTextWatcher(this, priceUseCase, this@AddProductPreviewFragment::handlePriceResult))
        }

        binding.closeButton.setOnClickListener {
            showConfirmationBottomSheet()
        }

        binding.saveButton.setOnClickListener {
            viewModel.writeMetricsEvent(Event.ADD_PRODUCT_PREVIEW_SAVE_TAPPED)
            // Clearing earlier observers first means repeated taps leave only one observer,
            // instead of several that would each toast and finish the activity.
            viewModel.finishedSaving.removeObservers(viewLifecycleOwner)
            // Registered before addProduct is called so the result of this save is observed.
            viewModel.finishedSaving.observe(viewLifecycleOwner) { saved ->
                if (saved) {
                    Toast.makeText(
                        context,
                        getString(R.string.add_product_save_success),
                        Toast.LENGTH_LONG
                    ).show()
                    // With no activity, nothing is finished. dismissed is set before finish() so
                    // the onPause that follows does not rewrite the store.
                    lifecycleActivity?.let {
                        viewModel.onSuccessfulSave(it)
                        dismissed = true
                        it.finish()
                    }
                }
            }

            // Null means validation failed and the error toast has already been shown, so nothing
            // is sent to addProduct.
            val newProduct = saveProductToStore()
            newProduct?.let { product ->
                viewModel.addProduct(product)
            }
        }

        binding.backButton.setOnClickListener {
            // An empty price is filled with a formatted zero so the draft can still be stored on
            // the way back. The pop happens whether or not the write succeeds, and an empty title
            // only produces the title toast.
            if (binding.price.text.isEmpty()) {
                binding.price.setText(priceUseCase.formatPrice("0").value)
            }
            saveProductToStore()
            findNavController().popBackStack()
        }

        // Mirrors the save-in-progress flag onto the save button's loading state.
        viewModel.savingProduct.observe(viewLifecycleOwner) { isSavingProduct ->
            binding.saveButton.setLoading(isSavingProduct)
        }

        viewModel.saveProductError.observe(viewLifecycleOwner) { error ->
            handleSaveProductError(error)
        }
    }

    /**
     * Keeps edits in the store whenever the screen is paused. Validation failures show their toast
     * here as well.
     */
    override fun onPause() {
        super.onPause()
        if (!dismissed) {
            saveProductToStore()
        }
    }

    private fun setupProductImageViewPager(viewModel: AddProductPreviewViewModel) {
        // With no stored product or no assets, the pager is empty and the page counter is hidden.
        val productImages = viewModel.getProductFromStore()?.assets ?: listOf()

        binding.productViewPager.adapter = ProductImagePagerAdapter.Adapter(productImages)
        binding.productViewPagerPageNumber.visibleOrGone(productImages.isNotEmpty())
        binding.productViewPagerPageNumber.text = getString(
            R.string.product_viewpager_page_number,
            1,
            productImages.size
        )

        // Converts the zero-based page index to a one-based label. With 3 images, swiping to index
        // 2 shows page 3 of 3.
        binding.productViewPager.onPageChange {
            binding.productViewPagerPageNumber.text = getString(
                R.string.product_viewpager_page_number,
                it + 1,
                productImages.size
            )
        }
    }

    private fun showConfirmationBottomSheet() {
        bottomSheetManager.show(ConfirmationBottomSheetFragment()) {
            val dialog = this
            // The first callback only closes the sheet. The second also marks the screen dismissed
            // and finishes the activity without writing the form to the store.
            AddProductBottomSheetHelper().configureDismissAddProductBottomSheet(dialog,
                {
                    dialog.dismiss()
                },
                {
                    dialog.dismiss()
                    dismissed = true
                    dialog.lifecycleActivity?.finish()
                })
        }
    }

    private fun setupButtonObservers() {
        taxGroupsVM.taxGroupButtonText.observe(viewLifecycleOwner) {
            binding.taxGroupButtonField.findViewById<Button>(R.id.button).setTextOrDefault(
                it,
                getString(R.string.category_none)
            )
        }

        viewModel.categoryText.observe(viewLifecycleOwner) {
            binding.categoriesButtonField.findViewById<Button>(R.id.button).setTextOrDefault(
                it,
                getString(R.string.category_none)
            )
        }

        // Until tax groups finish loading, a tap only arms an error observer that toasts on
        // failure, and no sheet opens.
        binding.taxGroupButtonField.onButtonTapped = {
            taxGroupsVM.finishedLoadingTaxGroupsError.removeObservers(viewLifecycleOwner)
            taxGroupsVM.finishedLoadingTaxGroupsError.observe(viewLifecycleOwner) { error ->
                if (error) {
                    Toast.makeText(
                        context,
                        getString(R.string.add_product_tax_groups_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        taxGroupsVM.finishedLoadingTaxGroupsSuccess.observe(viewLifecycleOwner) { success ->
            if (success) {
                // On success the tap handler is swapped for one that opens the tax-group sheet.
                binding.taxGroupButtonField.onButtonTapped = {
                    showTaxGroupBottomSheet()
                }

                // The button shows the name matching the stored product's tax category id. It
                // falls back to the "none" text when there is no product or no category.
                binding.taxGroupButtonField.findViewById<Button>(R.id.button).setTextOrDefault(
                    viewModel.getProductFromStore()?.taxCategory?.let {
                        taxGroupsVM.getTaxGroupNameFromId(it)
                    },
                    getString(R.string.category_none)
                )
            }
        }

        // Before categories load, a tap only arms observers that toast on a load error or on an
        // empty category list.
        binding.categoriesButtonField.onButtonTapped = {
            viewModel.finishedLoadingError.removeObservers(viewLifecycleOwner)
            viewModel.finishedLoadingError.observe(viewLifecycleOwner) { error ->
                if (error) {
                    Toast.makeText(
                        context,
                        getString(R.string.add_product_categories_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            viewModel.finishedLoadingEmptyCategories.removeObservers(viewLifecycleOwner)
            viewModel.finishedLoadingEmptyCategories.observe(viewLifecycleOwner) { error ->
                if (error) {
                    Toast.makeText(
                        context,
                        getString(R.string.no_categories),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        viewModel.finishedLoadingSuccess.observe(viewLifecycleOwner) { success ->
            if (success) {
                // On success the tap handler is swapped for one that opens the category sheet. The
                // button text is rebuilt from the stored product's category permalinks.
                binding.categoriesButtonField.onButtonTapped = {
                    showCategoriesBottomSheet()
                }

                binding.categoriesButtonField.findViewById<Button>(R.id.button).setTextOrDefault(
                    viewModel.getProductFromStore()?.categories?.let {
                        categoriesUseCase.getCategoryNamesFromPermalinks(it)
                    },
                    getString(R.string.category_none)
                )
            }
        }
    }

    internal fun showTaxGroupBottomSheet() {
        bottomSheetManager.show(SingleSelectBottomSheetFragment<String>()) {
            val dialog = this
            // Each tax-group name is wrapped with a flag marking whether it is the current
            // selection. The chosen name goes to taxGroupsVM, whose selected id saveProductToStore
            // reads later.
            AddProductBottomSheetHelper().configureSelectTaxGroupBottomSheet(
                dialog,
                taxGroupsVM.taxGroupNames.map {
                    SelectionWrapper(it, it == taxGroupsVM.selectedTaxGroupName)
                }) {
                taxGroupsVM.onTaxGroupSelected(it)
                dialog.dismiss()
            }
        }
    }

    internal fun showCategoriesBottomSheet() {
        bottomSheetManager.show(MultiSelectBottomSheetFragment<String>()) {
            val dialog = this
            // Each category name is marked as selected if the use case already holds it. The new
            // selection is stored in the use case before the view model is told about it.
            AddProductBottomSheetHelper().configureSelectCategoriesBottomSheet(
                dialog,
                categoriesUseCase.getCategoriesNames().map {
                    SelectionWrapper(
                        it, categoriesUseCase.selectedCategoriesNames.contains(it)
                    )
                }) {
                categoriesUseCase.onCategoriesSelected(it)
                viewModel.onCategoriesSelected()
                dialog.dismiss()
            }
        }
    }

    private fun setupTrackInventorySwitch() {
        // Turning tracking on also reveals the inner quantity edit text. Turning it off hides the
        // quantity with INVISIBLE, which keeps its space, while the backorder switch is removed
        // with GONE.
        binding.trackInventorySwitchField.setOnSwitchFlipped { isChecked ->
            if (isChecked) {
                binding.allowBackorderSwitch.visibility = View.VISIBLE
                binding.quantity.visibility = View.VISIBLE
                binding.quantity.editText.visibility = View.VISIBLE
            } else {
                binding.allowBackorderSwitch.visibility = View.GONE
                binding.quantity.visibility = View.INVISIBLE
            }
        }
    }

    private fun updateUIWithCurrentProduct() {
        // With no stored product, the form keeps its layout defaults.
        val product = viewModel.getProductFromStore() ?: return

        binding.addProductTitle.setText(product.name)

        binding.addProductDesc.setText(product.description ?: "")

        binding.price.setText(priceUseCase.formatPrice(product.price.toString()).value)

        binding.salePrice.setText(
            if (product.salePrice == null) {
                ""
            } else {
                priceUseCase.formatPrice(product.salePrice.toString()).value
            }
        )

        binding.sku.setText(product.sku ?: "")

        // Missing values default to shown on site, not tracking inventory and not backorderable.
        binding.showOnSite.findViewById<SwitchCompat>(R.id.switchItem).isChecked =
            product.available ?: true

        binding.trackInventorySwitchField.findViewById<SwitchCompat>(R.id.switchItem).isChecked =
            product.inventory?.tracking ?: false
        binding.quantity.setText(product.inventory?.quantity?.toString() ?: "")
        binding.allowBackorderSwitch.findViewById<SwitchCompat>(R.id.switchItem).isChecked =
            product.inventory?.backorderable ?: false
        // Visibility is changed only when tracking is on; otherwise the layout's initial
        // visibility stays.
        if (binding.trackInventorySwitchField.findViewById<SwitchCompat>(R.id.switchItem).isChecked) {
            binding.quantity.visibility = View.VISIBLE
            binding.quantity.editText.visibility = View.VISIBLE
            binding.allowBackorderSwitch.visibility = View.VISIBLE
        }
    }

    /**
     * Validates the price first and the title second. On either failure it toasts and returns null
     * without touching the store.
     */
    private fun saveProductToStore(): NewProduct? {
        val assets = viewModel.getProductFromStore()?.assets
        if (binding.price.text.isEmpty()) {
            handleSaveProductError(AddProductPreviewViewModel.SaveProductError.NoPrice)
            return null
        } else if (binding.addProductTitle.text.isBlank() || binding.addProductTitle.text.isEmpty()) {
            handleSaveProductError(AddProductPreviewViewModel.SaveProductError.NoTitle)
            return null
        }
        // An empty SKU is stored as null rather than as an empty string.
        val sku: String? =
            if (binding.sku.text.isEmpty()) {
                null
            } else {
                binding.sku.text
            }
        // The title is limited to 255 characters by limitLength.
        val title = binding.addProductTitle.text.toString().limitLength(255)

        // Keeps only the digits of the formatted text, so "19.99" becomes 1999. The text needs at
        // least one digit for toInt to succeed.
        val price = binding.price.text.filter { it.isDigit() }.toInt()

        val salePrice: Int? =
            if (binding.salePrice.text.isEmpty()) {
                null
            } else {
                binding.salePrice.text.filter { it.isDigit() }.toInt()
            }
        val description =
            if (binding.addProductDesc.text.isEmpty()) {
                null
            } else {
                binding.addProductDesc.text.toString()
            }
        val taxGroupId = taxGroupsVM.selectedTaxGroupId
        val categories = categoriesUseCase.getSelectedCategoryPermalinks()
        val isAvailable = binding.showOnSite.findViewById<SwitchCompat>(R.id.switchItem).isChecked
        val isTrackingInventory = binding.trackInventorySwitchField.findViewById<SwitchCompat>(R.id.switchItem).isChecked
        val isBackorderable =
            binding.allowBackorderSwitch.findViewById<SwitchCompat>(R.id.switchItem).isChecked
        // An empty quantity becomes 0. The inventory is built even when tracking is off.
        val quantity =
            if (binding.quantity.text.isEmpty()) {
                0
            } else {
                binding.quantity.text.filter { it.isDigit() }.toInt()
            }
        val inventory = Inventory(isTrackingInventory, isBackorderable, quantity)

        // The product type is always "physical". The assets are carried over unchanged from the
        // stored product, because this screen does not edit them.
        val newProduct = NewProduct(
            sku,
            title,
            description,
            "physical",
            price,
            salePrice,
            taxGroupId,
            isAvailable,
            inventory,
            categories,
            assets
        )
        // The write happens before returning, so back and pause persist the draft. The save button
        // additionally passes the returned product to addProduct.
        viewModel.saveProductToStore(newProduct)

        return newProduct
    }

    /**
     * Success needs no action because the watcher has already formatted the text. TooLong shows an
     * alert naming the largest allowed price, which is formatted from "999999999".
     */
    internal fun handlePriceResult(result: PriceFormatUseCase.PriceResult) {
        when (result) {
            is PriceFormatUseCase.PriceResult.Success -> {
            }

            is PriceFormatUseCase.PriceResult.TooLong -> {
                val maxPrice =
                    priceUseCase.formatPrice("999999999", false).value
                val errorMessage = getString(R.string.add_product_max_price_error, maxPrice)
                val okButton = getString(R.string.ok)
                showBasicAlertDialog(errorMessage, okButton)
            }
        }
    }

    private fun handleSaveProductError(saveProductError: AddProductPreviewViewModel.SaveProductError) {
        // This when is used as an expression without an else, so every SaveProductError subtype
        // must have a branch here.
        val errorText = when (saveProductError) {
            is AddProductPreviewViewModel.SaveProductError.GenericError -> R.string.add_product_save_error
            is AddProductPreviewViewModel.SaveProductError.SkuExists -> R.string.add_product_save_error_sku_exists
            is AddProductPreviewViewModel.SaveProductError.NoPrice -> R.string.add_product_price_error
            is AddProductPreviewViewModel.SaveProductError.NoTitle -> R.string.add_product_title_error
        }
        Toast.makeText(
            context,
            getString(errorText),
            Toast.LENGTH_LONG
        ).show()
    }
}
