/*
 * Loads the tax groups for the website selected at construction time. It exposes their names, the
 * chosen group and the loading state to the UI through LiveData. fetchData calls the repository
 * only while no groups are cached. A successful non-empty result preselects the group flagged
 * default and, unless turned off through updateButtonTextOnInitialLoad, posts that name as the
 * button text. A later pick through onTaxGroupSelected or getTaxGroupNameFromId overwrites the
 * current selection.
 */
package com.landeto.polaris.ui.screens.addProduct.components

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.landeto.gdkitx.logger.DefaultLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.polaris.components.api.websites.SelectedWebsiteStore
import com.landeto.polaris.domain.product.ProductGateway
import com.landeto.polaris.domain.product.ProductRepository
import com.landeto.polaris.domain.product.models.TaxGroup

import kotlinx.coroutines.launch

class TaxGroupsButtonFieldViewModel(
    selectedWebsiteStore: SelectedWebsiteStore,
    private val productRepository: ProductRepository,
    val logger: Logger
) : ViewModel() {
    /**
     * Read once at construction. If no website is selected it stays null, fetches never start, and
     * neither loading flag ever changes.
     */
    private val id = selectedWebsiteStore.getSelectedWebsite()?.websiteId

    private var taxGroups: List<TaxGroup> = listOf()
    val taxGroupNames: List<String>
        get() = taxGroups.mapNotNull { taxGroup -> taxGroup.name }
    var selectedTaxGroupName: String? = null
    // Falls back to 1 when no group matches the selected name
    val selectedTaxGroupId: Int
        get() { return taxGroups.find { taxGroup -> taxGroup.name == selectedTaxGroupName }?.id ?: 1 }

    private var updateButtonText = true

    /**
     * Evaluated while taxGroups is still the empty initial list, so this starts as false.
     */
    private val _finishedLoadingTaxGroupsSuccess = MutableLiveData(!taxGroups.isNullOrEmpty())
    val finishedLoadingTaxGroupsSuccess: LiveData<Boolean> = _finishedLoadingTaxGroupsSuccess

    private val _finishedLoadingTaxGroupsError = MutableLiveData(false)
    val finishedLoadingTaxGroupsError: LiveData<Boolean> = _finishedLoadingTaxGroupsError

    /**
     * Starts as null because nothing is selected yet.
     */
    private val _taxGroupButtonText = MutableLiveData(selectedTaxGroupName)
    val taxGroupButtonText: LiveData<String?> = _taxGroupButtonText

    private fun getTaxGroupList() {
        id?.let {
            viewModelScope.launch {
                when (val result = productRepository.fetchTaxGroups(it)) {
                    is ProductGateway.TaxGroupsResult.TaxGroupsSuccess -> {
                        taxGroups = result.taxGroups
                        logger.log(DefaultLogMessage(LogLevel.INFO, "Success fetching tax groups. Result: $result"))
                        // An empty success list posts no success flag and keeps the previous
                        // selection.
                        if (!taxGroups.isNullOrEmpty()) {
                            _finishedLoadingTaxGroupsSuccess.postValue(true)
                            // Leaves the selection empty when no group is flagged default.
                            selectedTaxGroupName = taxGroups.firstOrNull { taxGroup -> taxGroup.default == true }?.name
                        }
                        // Runs even for an empty list, posting whatever selection existed before,
                        // which may be null.
                        if (updateButtonText) _taxGroupButtonText.postValue(selectedTaxGroupName)
                    }
                    else -> {
                        // The error flag is only ever set to true here; nothing resets it before a
                        // retry.
                        _finishedLoadingTaxGroupsError.postValue(true)
                        logger.log(DefaultLogMessage(LogLevel.ERROR, "Failure fetching tax groups. Result: $result"))
                    }
                }
            }
        }
    }
    fun onTaxGroupSelected(taxGroupName: String) {
        selectedTaxGroupName = taxGroupName
        // Uses setValue, so this must be called on the main thread.
        _taxGroupButtonText.value = taxGroupName
    }

    fun fetchData() {
        // A cached list skips the repository call and only signals success again.
        if (taxGroups.isNullOrEmpty()) getTaxGroupList()
        else _finishedLoadingTaxGroupsSuccess.value = true
    }

    fun getTaxGroupNameFromId(id: Int) : String? {
        val taxGroupName = taxGroups.find { taxGroup -> taxGroup.id == id }?.name
        // Looking up a name also selects it, so an unknown id clears the selection to null.
        selectedTaxGroupName = taxGroupName
        return taxGroupName
    }

    /**
     * The flag is read when the fetch result arrives, so it must be set before then to affect the
     * first load.
     */
    fun updateButtonTextOnInitialLoad(update: Boolean) {
        updateButtonText = update
    }
}
