/*
 * Holds the state of a sub-navigation web screen and publishes it to the UI through LiveData,
 * while writing metrics for header, tab and close clicks. setPageData must run first: it fills the
 * lateinit site ids and resolves the page model through GetPageFromUrlUseCase. After that,
 * initialSetup and the click and back-press handlers are safe to call. Later navigations go
 * through tryLaunchInNewWindow, which can ask for a native activity or a new web window. That call
 * updates the toolbar from the new page but keeps the page model stored by setPageData.
 */
package com.landeto.polaris.ui.screens.webview.subnav

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.providers.UrlProvider
import com.landeto.polaris.ui.screens.webview.subnav.models.GetPageFromUrlUseCase
import com.landeto.polaris.ui.screens.webview.subnav.models.NativeActivityNav
import com.landeto.polaris.ui.screens.webview.subnav.models.NavType
import com.landeto.polaris.ui.screens.webview.subnav.models.PageChange
import com.landeto.polaris.ui.screens.webview.subnav.models.PageViewModels.PageViewModel
import com.landeto.polaris.ui.screens.webview.subnav.models.PrimaryAction
import com.landeto.polaris.ui.screens.webview.subnav.models.SubNav
import kotlin.reflect.KClass

/**
 * Each LiveData defaults to a fresh empty instance except the tab index, which starts at 0.
 */
class SubNavActivityViewModel(
    private val urlProvider: UrlProvider,
    private val getPageFromUrlUseCase: GetPageFromUrlUseCase,
    private val metricsWriter: MetricsWriter,
    private val _navBarTitle: MutableLiveData<Int> = MutableLiveData(),
    private val _launchDataInNewWindow: MutableLiveData<LaunchInNewWindowData> = MutableLiveData(),
    private val _launchNativeActivity: MutableLiveData<LaunchActivityData> = MutableLiveData(),
    private val _isSubNavVisible: MutableLiveData<Boolean> = MutableLiveData(),
    private val _publishingSite: MutableLiveData<Boolean> = MutableLiveData(),
    private val _isViewFinished: MutableLiveData<Boolean> = MutableLiveData(),
    private val _renderSubNavData: MutableLiveData<PageViewModel> = MutableLiveData(),
    private val _currentTabIndex: MutableLiveData<Int> = MutableLiveData(0),
    private val _renderToolbar: MutableLiveData<ToolbarType> = MutableLiveData(),
    private val _primaryActionsVisible: MutableLiveData<PrimaryActionData> = MutableLiveData(),
    private val _forceRefreshFragmentData: MutableLiveData<Unit> = MutableLiveData()
) : ViewModel() {

    val navBarTitle: LiveData<Int> = _navBarTitle
    val launchDataInNewWindow: LiveData<LaunchInNewWindowData> = _launchDataInNewWindow
    val launchNativeActivity: LiveData<LaunchActivityData> = _launchNativeActivity
    val isSubNavVisible: LiveData<Boolean> = _isSubNavVisible
    val isPublishingSite: LiveData<Boolean> = _publishingSite
    val isViewFinished: LiveData<Boolean> = _isViewFinished
    val renderSubNavData: LiveData<PageViewModel> = _renderSubNavData
    val currentTabIndex: LiveData<Int> = _currentTabIndex
    val renderToolbar: LiveData<ToolbarType> = _renderToolbar
    val primaryActionsVisible: LiveData<PrimaryActionData> = _primaryActionsVisible
    val forceRefreshFragmentData: LiveData<Unit> = _forceRefreshFragmentData

    /**
     * Only handleHomeClick reads this, to choose the labels of its close events.
     */
    private var currentUrlString: String? = null
    /**
     * Both ids are lateinit, so reading them before setPageData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var websiteId: String
    private lateinit var homepageId: String
    /**
     * The page resolved in setPageData, used for tabs, metrics and back handling, and compared
     * against in shouldLaunchInNewWindow.
     */
    private var pageViewModel: PageViewModel? = null

    var isReauthing: Boolean = false

    fun setPageData(
        pageChange: PageChange,
        websiteId: String,
        homepageId: String
    ) {
        // The ids are assigned before getPageViewModel runs, because the use case call reads
        // websiteId.
        this.websiteId = websiteId
        this.homepageId = homepageId
        currentUrlString = pageChange.newUrl.toString()
        pageViewModel = getPageViewModel(pageChange)
    }

    fun initialSetup(initialTitleId: Int) {
        // When the first sub-nav item is a native activity, that activity is requested with
        // shouldFinish set, and no title, tab or toolbar state is emitted.
        if (shouldReplaceActivity(pageViewModel)) {
            replaceActivity(pageViewModel, shouldFinish = true)
        } else {
            pageViewModel?.also { viewModel ->
                _navBarTitle.value = if (initialTitleId == 0) {
                    viewModel.title
                } else {
                    initialTitleId
                }
                _isSubNavVisible.value = getSubNavVisibility(viewModel)

                _renderSubNavData.value = viewModel
                // The tab index starts at 0, so a defaultTab of 0 emits nothing new.
                setCurrentTab(viewModel.defaultTab)
                setToolbar(viewModel.useEditorTheme)
                setPrimaryActionVisibility(viewModel)
            }
        }
    }

    /**
     * The result reflects the page type rather than whether an event was posted: a NewWebView page
     * whose URL equals originalUrl posts nothing yet still returns DidLaunch.
     */
    fun tryLaunchInNewWindow(originalUrl: String, pageChange: PageChange): LaunchResult {
        val hasUrlChanged = originalUrl != pageChange.newUrl.toString()
        val newPageViewModel = getPageViewModel(pageChange)
        val didLaunchNewWebView = shouldLaunchInNewWindow(newPageViewModel)
        val didLaunchNativeActivity = shouldReplaceActivity(newPageViewModel)

        // A native activity is checked first and is launched without finishing this screen.
        when {
            didLaunchNativeActivity -> replaceActivity(newPageViewModel, shouldFinish = false)
            hasUrlChanged && didLaunchNewWebView -> launchInNewWindow(pageChange.newUrl.toString())
        }

        // The toolbar, title, actions and sub-nav visibility follow the new page whether or not
        // anything was launched.
        updateToolbar(newPageViewModel)
        return if (didLaunchNewWebView || didLaunchNativeActivity) LaunchResult.DidLaunch else LaunchResult.DidNotLaunch
    }

    private fun getPageViewModel(pageChange: PageChange): PageViewModel? {
        return getPageFromUrlUseCase.execute(pageChange, websiteId)
    }

    /**
     * The cast throws on a null model or a first item of another type, so callers check
     * shouldReplaceActivity first.
     */
    private fun replaceActivity(newPageViewModel: PageViewModel?, shouldFinish: Boolean) {
        val subNavActivity = newPageViewModel?.subNavItems
            ?.firstOrNull() as NativeActivityNav<*>

        _launchNativeActivity.value = LaunchActivityData(subNavActivity.activity, shouldFinish)
    }

    private fun launchInNewWindow(url: String) {
        _launchDataInNewWindow.value = LaunchInNewWindowData(
            websiteId = websiteId,
            homepageId = homepageId,
            url = url
        )
    }

    /**
     * A null model or an empty item list gives false.
     */
    private fun shouldReplaceActivity(newPageViewModel: PageViewModel?): Boolean {
        val subNav = newPageViewModel?.subNavItems
        val firstSubNav = subNav?.firstOrNull()

        return firstSubNav is NativeActivityNav<*>
    }

    private fun shouldLaunchInNewWindow(newPageViewModel: PageViewModel?): Boolean {
        if (newPageViewModel == null) {
            return false
        }

        // A new window is opened only when the new page's class differs from the stored one and
        // its first item is of type NewWebView. With no stored page, the right-hand side is null,
        // so any non-null page counts as different.
        return newPageViewModel::class != pageViewModel?.let { it::class }
            && newPageViewModel.subNavItems.isNotEmpty()
            && newPageViewModel.subNavItems[0].navType == NavType.NewWebView
    }

    /**
     * Posting Unit tells observers to reload their fragment data.
     */
    fun onRestart() {
        _forceRefreshFragmentData.value = Unit
    }

    private fun updateToolbar(newPageViewModel: PageViewModel?) {
        newPageViewModel?.also {
            setToolbar(it.useEditorTheme)
            _navBarTitle.value = it.title
            setPrimaryActionVisibility(it)
            _isSubNavVisible.value = getSubNavVisibility(it)
        }
    }

    fun handlePreviewClick() {
        metricsWriter.writeEvent(Event.WEB_GCEDITOR_HEADER_CLICK, mapOf("label" to "preview_click"))
        // The URL is built from the current site ids and then opened as a new window, like any
        // other launch.
        val previewUrl = urlProvider.PREVIEW_WEBSITE_URL.invoke(websiteId, homepageId)
        launchInNewWindow(previewUrl)
    }

    fun handleEditSiteClick() {
        metricsWriter.writeEvent(Event.WEB_GCEDITOR_HEADER_CLICK, mapOf("label" to "edit_site_click"))
        val editSiteUrl = urlProvider.EDIT_WEBSITE_URL.invoke(websiteId, homepageId)
        launchInNewWindow(editSiteUrl)
    }

    fun handlePublishClick() {
        metricsWriter.writeEvent(Event.WEB_GCEDITOR_HEADER_CLICK, mapOf("label" to "publish_click"))
        // Publishing hides all three header actions until handleDeferredBackPress restores them
        // from the page.
        _primaryActionsVisible.value = PrimaryActionData(
            editVisible = false,
            previewVisible = false,
            publishVisible = false
        )
        _publishingSite.value = true
    }

    fun handleHomeClick() {
        metricsWriter.writeEvent(Event.WEB_GCEDITOR_HEADER_CLICK, mapOf("label" to "x_click"))
        // The checks are independent. A URL containing "bookings" but not "editor" writes two
        // close events: "appointments", then one without extras.
        if (currentUrlString != null) {
            if (currentUrlString!!.contains("bookings"))
                writeCloseEvent(mapOf("label" to "appointments"))

            if (currentUrlString!!.contains("onlinestore"))
                writeCloseEvent(mapOf("label" to "store"))

            if (currentUrlString!!.contains("editor")) {
                writeCloseEvent(mapOf("label" to "website_editor"))
            }
            else {
                writeCloseEvent()
            }
        }

        // The screen finishes even when no URL was ever set.
        _isViewFinished.value = true
    }

    fun handleTabChange(newIndex: Int) {
        // Missing values become empty strings. An index past the end of the items makes get throw
        // before the event is written.
        val label = pageViewModel?.metricsString ?: ""
        val subNavType = pageViewModel?.subNavItems?.get(newIndex)?.metricsString ?: ""
        metricsWriter.writeEvent(Event.SUBNAV_CLICK, mapOf("subnav_click_type" to subNavType, "label" to label))
        setCurrentTab(newIndex)
    }

    /**
     * Back presses take priority in this order: leave publishing mode, then return a non-zero tab
     * to 0, and only then finish.
     */
    fun handleDeferredBackPress() {
        when {
            _publishingSite.value == true -> {
                _publishingSite.value = false
                pageViewModel?.let { setPrimaryActionVisibility(it) }
                // The fragments refresh after publishing ends so they show the current data again.
                _forceRefreshFragmentData.value = Unit
            }
            _currentTabIndex.value != 0 -> {
                setCurrentTab(0)
            }
            else -> _isViewFinished.value = true
        }
    }

    private fun getSubNavVisibility(newPageViewModel: PageViewModel): Boolean {
        // The sub-nav bar shows only with two or more items.
        return newPageViewModel.subNavItems.size > 1
    }

    private fun setToolbar(darkToolbar: Boolean) {
        // A page with useEditorTheme set gets the dark toolbar.
        _renderToolbar.value = if (darkToolbar) ToolbarType.DarkToolbar else ToolbarType.LightToolbar
    }

    private fun setPrimaryActionVisibility(newPageViewModel: PageViewModel) {
        _primaryActionsVisible.value = PrimaryActionData(
            editVisible = newPageViewModel.primaryActions.contains(PrimaryAction.EditAction),
            previewVisible = newPageViewModel.primaryActions.contains(PrimaryAction.PreviewAction),
            publishVisible = newPageViewModel.primaryActions.contains(PrimaryAction.PublishAction)
        )
    }

    private fun setCurrentTab(index: Int) {
        // An index equal to the current one is ignored, as is one past the last item. For example,
        // with 3 items an index of 3 fails 3 <= 2. With no page, only index 0 passes.
        val tabHasNotChanged = currentTabIndex.value != null && currentTabIndex.value == index
        val isValidIndex = index <= (pageViewModel?.subNavItems?.size?.minus(1) ?: 0)
        if (!tabHasNotChanged && isValidIndex) {
            _currentTabIndex.value = index
        }
    }

    /**
     * A null extras map is used for a close that has no label.
     */
    private fun writeCloseEvent(extras: Map<String, String>? = null) {
        metricsWriter.writeEvent(Event.WEBVIEW_CLOSE_CLICK, extras)
    }

    /**
     * shouldFinish is true when called from initialSetup and false when called from
     * tryLaunchInNewWindow.
     */
    data class LaunchActivityData(
        val activity: KClass<out Activity>,
        val shouldFinish: Boolean
    )

    data class LaunchInNewWindowData(
        val websiteId: String,
        val homepageId: String,
        val url: String
    )

    data class PrimaryActionData(
        val editVisible: Boolean,
        val previewVisible: Boolean,
        val publishVisible: Boolean
    )

    /**
     * Returned to callers of tryLaunchInNewWindow.
     */
    sealed class LaunchResult {
        object DidLaunch : LaunchResult()
        object DidNotLaunch : LaunchResult()
    }

    /**
     * Chosen from the page's useEditorTheme flag in setToolbar.
     */
    sealed class ToolbarType {
        object LightToolbar : ToolbarType()
        object DarkToolbar : ToolbarType()
    }
}
