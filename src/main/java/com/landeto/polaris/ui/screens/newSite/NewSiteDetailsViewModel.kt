/*
 * Drives a screen where the user confirms a new website's template, industry and name, keeping all
 * of it in one ViewState held in LiveData that is replaced by a copy on every change. setTemplate
 * resolves the template's category through the repository, while name and industry edits recompute
 * the progress state. createWebsite reads the stored fields, sends the creation request with
 * values from the app config and starts a timer that may switch the state to STILL_LOADING. A
 * success selects the new website and moves the state to FINISH. Metric events are written for
 * taps and the screen impression.
 */
package com.landeto.polaris.ui.screens.newSite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.polaris.components.api.websites.SelectedWebsiteStore
import com.landeto.polaris.components.api.websites.WebsitesRepository
import com.landeto.polaris.components.api.websites.models.WebsiteTemplatesResponse
import com.landeto.polaris.components.api.websites.models.WebsiteTemplatesResponse.Template.Companion.DEFAULT_INDUSTRY_TEMPLATE
import com.landeto.polaris.domain.metrics.models.Event.CONFIRM_SITE_DETAILS_CONTINUE_BUTTON_CLICK
import com.landeto.polaris.domain.metrics.models.Event.CONFIRM_SITE_DETAILS_INDUSTRY_BOX_CLICK
import com.landeto.polaris.domain.metrics.models.Event.CONFIRM_SITE_DETAILS_SCREEN_IMPRESSION
import com.landeto.polaris.domain.metrics.models.Event.CONFIRM_SITE_DETAILS_SITE_BOX_CLICK
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.website.models.Category
import com.landeto.polaris.domain.website.models.Website
import com.landeto.polaris.models.AppConfigModel
import com.landeto.polaris.ui.screens.newSite.NewSiteDetailsViewModel.ViewState.ViewStateProgress
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * The default executor is a single-thread scheduler. onCleared shuts down whichever executor is
 * passed in, including one supplied by a caller.
 */
class NewSiteDetailsViewModel(
  private val metricsWriter: MetricsWriter,
  private val websitesRepository: WebsitesRepository,
  private val selectedWebsiteStore: SelectedWebsiteStore,
  private val appConfigModel: AppConfigModel,
  private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
) : ViewModel() {
  companion object{
    // Seconds before a pending website creation is shown as still loading
    const val TAKING_TOO_LONG_SECONDS = 10L
  }
  private val _viewState = MutableLiveData(ViewState())
  val viewState: LiveData<ViewState> = _viewState
  val onIndustryTapped = LiveEvent<Category>()

  fun setTemplate(template: WebsiteTemplatesResponse.Template) {
    // Comparing with DEFAULT_INDUSTRY_TEMPLATE means the repository is asked for the category of a
    // null vertical for that template.
    val verticalName = if (template == WebsiteTemplatesResponse.Template.DEFAULT_INDUSTRY_TEMPLATE) null else template.vertical

    viewModelScope.launch {
      // A success stores the template and category but keeps the current state. A failure still
      // stores the template, leaves the old category and sets CATEGORY_ERROR.
      when (val category = websitesRepository.getCategoryByVertical(verticalName)) {
        is GDResult.Success -> _viewState.postValue(
          _viewState.value?.copy(
            template = template,
            category = category.value
          )
        )
        is GDResult.Failure -> _viewState.postValue(
          _viewState.value?.copy(
            template = template,
            state = ViewState.ViewStateProgress.CATEGORY_ERROR
          )
        )
      }
    }
  }

  fun createWebsite() {
    _viewState.value = _viewState.value?.copy(state = ViewStateProgress.LOADING)
    _viewState.value?.let { viewState ->
      if (viewState.category != null && viewState.template != null && viewState.websiteName.isNullOrBlank().not()) {
        var templateId: String? = null
        var verticalName: String? = null

        // For the default template, templateId stays null and the vertical is the chosen
        // category's id. For any other template, both values come from the template itself.
        if (viewState.template == DEFAULT_INDUSTRY_TEMPLATE) {
          verticalName = viewState.category.id
        } else {
          templateId = viewState.template.templateId
          verticalName = viewState.template.vertical
        }

        // Null values are written to the metric as empty strings, so both keys are always present.
        metricsWriter.writeEvent(CONFIRM_SITE_DETAILS_CONTINUE_BUTTON_CLICK, mapOf("label" to verticalName.orEmpty(), "template_id" to (templateId ?: "")))

        viewModelScope.launch {

          // Keeps the text between the first and second "=". For example, "a=b" yields "b".
          val html = appConfigModel.itc!!.split("=")[1]
          val locationId = appConfigModel.lid!!.split("=")[1]
          // Switches to STILL_LOADING if creation has not finished after the timeout
          val timer = executor.schedule({
            if (_viewState.value?.state == ViewStateProgress.LOADING) {
              _viewState.postValue(_viewState.value?.copy(state = ViewStateProgress.STILL_LOADING))
            }
          }, TAKING_TOO_LONG_SECONDS, TimeUnit.SECONDS)
          when (val website = websitesRepository.createWebsite(
            templateId,
            verticalName,
            viewState.websiteName,
            html,
            locationId,
          )) {
            is GDResult.Success -> {
              // Passing false lets a timer task that is already running finish instead of
              // interrupting it.
              timer.cancel(false)
              showEditWebsiteSite(website.value)
            }
            is GDResult.Failure -> {
              timer.cancel(false)
              _viewState.postValue(_viewState.value?.copy(state = ViewStateProgress.ERROR))
            }
          }
        }
      }
    }
  }

  private fun showEditWebsiteSite(website: Website) {
    // The new website is selected only when its account id is present.
    website.account?.accountId?.let { selectedWebsiteStore.selectNewlyCreatedWebsite(it, websitesRepository) }
    viewModelScope.launch {
      _viewState.value?.let {
        _viewState.postValue(it.copy(
          website = website,
          state = ViewStateProgress.FINISH
        ))
      }
    }
  }

  fun industryTapped() {
    _viewState.value?.let {
      metricsWriter.writeEvent(CONFIRM_SITE_DETAILS_INDUSTRY_BOX_CLICK, mapOf("templateId" to (it.template?.templateId ?: "")))
      // The category may be null if none has been resolved or chosen yet.
      onIndustryTapped.setValue(it.category)
    }
  }

  fun updateWebsiteName(websiteName: String?) {
    _viewState.value = _viewState.value?.copy(
      websiteName = websiteName,
      state = nextState(websiteName, _viewState.value?.category)
    )
  }

  fun updateIndustry(category: Category) {
    _viewState.value = _viewState.value?.copy(
      category = category,
      state = nextState(_viewState.value?.websiteName, category)
    )
  }

  /**
   * Both a non-blank name and a category with a non-blank name are needed for READY. For example,
   * "Shop" with a category whose name is blank gives INIT.
   */
  private fun nextState(websiteName: String?, category: Category?): ViewStateProgress {
    return when {
      websiteName.isNullOrBlank() -> ViewStateProgress.INIT
      category?.name.isNullOrBlank() -> ViewStateProgress.INIT
      else -> ViewStateProgress.READY
    }
  }

  data class ViewState(
    val template: WebsiteTemplatesResponse.Template? = null,
    val category: Category? = null,
    val websiteName: String? = null,
    val website: Website? = null,
    val state: ViewStateProgress = ViewStateProgress.INIT,
  ) {
    enum class ViewStateProgress {
      INIT,
      READY,
      LOADING,
      STILL_LOADING,
      FINISH,
      CATEGORY_ERROR,
      ERROR
    }

    /**
     * This value is computed once for each ViewState instance, so every copy gets its own value.
     * It uses the same rule as nextState's READY case.
     */
    val isValid = !websiteName.isNullOrBlank() && !category?.name.isNullOrBlank()
  }
  override fun onCleared() {
    // shutdownNow also drops a pending STILL_LOADING timer once the ViewModel is cleared.
    executor.shutdownNow()
    super.onCleared()
  }

  fun sendSiteNameMetric() {
    metricsWriter.writeEvent(CONFIRM_SITE_DETAILS_SITE_BOX_CLICK, mapOf("template_id" to (viewState.value?.template?.templateId ?: "")))
  }

  fun impression() {
    // The label is the category id, or an empty string when no category is set.
    metricsWriter.writeEvent(CONFIRM_SITE_DETAILS_SCREEN_IMPRESSION, mapOf("template_id" to (viewState.value?.template?.templateId ?: ""), "label" to (viewState.value?.category?.id ?: "")))

  }
}
