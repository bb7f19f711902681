/*
 * Holds the state of the new-site template picker. fetchTemplates asks WebsitesRepository for
 * template categories and, on success, passes them through setTemplates, which drops categories
 * with a null or empty name before publishing them. The screen then records its choices through
 * the setters: the selected category with its index, the selected template, and the scroll
 * position inside the selected category. Onboarding mode and account-button clicks are exposed as
 * separate observables.
 */
package com.landeto.polaris.ui.screens.newSite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.polaris.components.api.websites.WebsitesRepository
import com.landeto.polaris.components.api.websites.models.WebsiteTemplatesResponse.Template
import com.landeto.polaris.models.WebsiteTemplatesCategoryModel
import com.landeto.polaris.ui.reusable.LoadingLiveData

import kotlinx.coroutines.launch

class NewSiteViewModel(val websitesRepository: WebsitesRepository) : ViewModel() {

    private val _templatesCategories: MutableLiveData<List<WebsiteTemplatesCategoryModel>> = MutableLiveData()
    private val _selectedTemplateCategory: MutableLiveData<WebsiteTemplatesCategoryModel> = MutableLiveData()
    private val _fetchingTemplates: LoadingLiveData = LoadingLiveData()
    private val _isOnboarding = MutableLiveData(false)
    private var _selectedTemplate: Template? = null
    var selectedTemplateIndex = 0
    /**
     * Only setSelectedTemplateCategory can change this index, so it moves together with the
     * selectedTemplateCategory value.
     */
    var selectedTemplateCategoryIndex = 0
        private set

    val templatesCategories: LiveData<List<WebsiteTemplatesCategoryModel>> = _templatesCategories
    val selectedTemplateCategory: LiveData<WebsiteTemplatesCategoryModel> = _selectedTemplateCategory
    val isFetchingTemplates: LiveData<Boolean> = _fetchingTemplates
    private val _showAccountFragment = LiveEvent<Boolean>()
    val showAccountFragment: LiveData<Boolean> = _showAccountFragment
    val isOnboarding: LiveData<Boolean> get() = _isOnboarding
    val selectedTemplate: Template? get() = _selectedTemplate


    fun fetchTemplates() {
        viewModelScope.launch {
            // isFetchingTemplates is backed by this LoadingLiveData, which wraps the repository
            // call. On Failure nothing is posted, so templatesCategories keeps whatever value it
            // already had.
            _fetchingTemplates.loadingAsync {
                when (val result = websitesRepository.fetchWebsiteTemplates()) {
                    is GDResult.Success -> {
                        setTemplates(result.value)
                    }
                    is GDResult.Failure -> {
                    }
                }
            }
        }
    }

    fun setTemplates(templates: List<WebsiteTemplatesCategoryModel>) {
        // Assigning value is only valid on the main thread. fetchTemplates gets there because
        // viewModelScope runs on the main dispatcher.
        _templatesCategories.value = filterTemplates(templates)
    }

    fun setSelectedTemplateCategory(categoryIndex: Int, categorySelected: WebsiteTemplatesCategoryModel) {
        selectedTemplateCategoryIndex = categoryIndex
        _selectedTemplateCategory.value = categorySelected
    }

    /**
     * mapNotNull has nothing left to drop here, because filterTemplates already removed null
     * names.
     */
    fun getTemplateCategoryNames() = getUnwrappedTemplateCategories().mapNotNull { it.categoryName }

    /**
     * Before the first successful fetch, this returns an empty list rather than null.
     */
    fun getUnwrappedTemplateCategories() = templatesCategories.value ?: emptyList()

    fun setSelectedTemplate(selectedTemplate: Template) {
        this._selectedTemplate = selectedTemplate
    }

    fun setCurrentTemplateCategoryPosition(position: Int) {
        // The category is only re-emitted when the position actually changes. With currentPosition
        // 2, a call with 2 does nothing, while a call with 3 changes the same object in place and
        // assigns it again so observers are notified.
        if (_selectedTemplateCategory.value?.let { it.currentPosition != position } == true) {
            _selectedTemplateCategory.value = _selectedTemplateCategory.value?.apply {
                currentPosition = position
            }
        }
    }

    fun setOnboarding(isOnboarding: Boolean) {
        _isOnboarding.value = isOnboarding
    }

    fun accountButtonClicked() {
        _showAccountFragment.value = true
    }

    // Drops categories without a name
    private fun filterTemplates(templates: List<WebsiteTemplatesCategoryModel>) =
        templates.filterNot { it.categoryName.isNullOrEmpty() }
}
