/*
 * Turns each URL the web view loads into a header state. handleUrlChanged tests the editor,
 * preview, editor-action and setup patterns in that order, writes impression metrics and publishes
 * a NavigationState whose button flags follow the chosen context. Editor and preview pages store
 * each other's URL for the Preview and Edit site clicks. A publish click saves the current state
 * before switching to PUBLISH, and a gcmobile/SET_MODAL message with modal false puts it back.
 */
package com.landeto.polaris.ui.screens.webview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.polaris.components.api.common.NetworkingEnvironment
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

class WebviewViewModel(
    private val metricsWriter: MetricsWriter,
    networkingEnvironment: NetworkingEnvironment
) : ViewModel() {
    /**
     * Scheme, then a host built from the environment's string form, then a locale segment of two
     * lowercase letters, a hyphen and two uppercase letters, as in en-US.
     */
    private val baseURL =
        "^(https|http):\\/\\/websites\\.${networkingEnvironment}sitebuilder\\.example\\/([a-z]{2}\\-[A-Z]{2})"
    /**
     * Two 36-character ids of hex digits and hyphens, then /edit with an optional query; matches
     * requires the whole URL to fit.
     */
    private val editorRootRegex =
        Regex("$baseURL\\/editor\\/([0-9a-f\\-]{36})\\/([0-9a-f\\-]{36})\\/(?:edit\\?.+|edit)$")
    /**
     * Under matches this means exactly the two ids with nothing after them; with find it yields
     * the prefix up to the second id.
     */
    private val previewRegex = Regex("$baseURL\\/editor\\/([0-9a-f\\-]{36})\\/([0-9a-f\\-]{36})")
    /**
     * Any path after the two ids, which also covers /edit, so handleUrlChanged must test
     * editorRootRegex first.
     */
    private val editorActionRegex =
        Regex("$baseURL\\/editor\\/([0-9a-f\\-]{36})\\/([0-9a-f\\-]{36})\\/.+")
    private val setupOnboardingRegex = Regex("$baseURL\\/setup.+")

    data class NavigationState(
        val context: WebviewContext,
        val isEditPage: Boolean,
        val isBackAllowed: Boolean,
        val homeIconIsClose: Boolean,
        val editSiteVisible: Boolean,
        val previewVisible: Boolean,
        val publishVisible: Boolean
    )

    enum class WebviewContext {
        EDIT,
        EDITOR_ACTION,
        GENERIC,
        PREVIEW_SITE,
        PUBLISH,
        SITE_ONBOARDING
    }

    interface NavigationCommand

    class GoBackCommand : NavigationCommand
    class LoadUrlCommand(val url: String) : NavigationCommand
    class PublishCommand : NavigationCommand

    /**
     * One-shot requests for the view to act on the web view, set by the click handlers.
     */
    val navigationCommand: LiveEvent<NavigationCommand> = LiveEvent<NavigationCommand>()

    val navigationState: MutableLiveData<NavigationState?> =
        MutableLiveData<NavigationState?>().apply {
            // Starts generic: no back, close icon shown, no header buttons.
            value = NavigationState(WebviewContext.GENERIC, false, false, true, false, false, false)
        }

    /**
     * Set by handleUrlChanged on editor or preview pages and read by the Preview and Edit site
     * clicks, so those clicks need such a page to have loaded first.
     */
    private var previewUrl: String = ""
    private var editorRootUrl: String = ""
    /**
     * State from just before the last publish click, restored when the modal closes.
     */
    private var publishPreviousState: NavigationState? = null
    private var currentUrl: String = ""

    // Keeps context, back and home icon state; derives the header visibility from the context
    private fun updateVisibilityForContext(state: NavigationState) =
        state.copy(
            isEditPage = state.context != WebviewContext.GENERIC,
            editSiteVisible = state.context == WebviewContext.PREVIEW_SITE,
            previewVisible = state.context == WebviewContext.EDIT,
            publishVisible =
                state.context == WebviewContext.PREVIEW_SITE
                    || state.context == WebviewContext.EDIT
        )

    /**
     * Internal only when the text sitebuilder.example appears somewhere in the URL.
     */
    fun isExternalUrl(url: String): Boolean {
        return !url.contains("sitebuilder.example")
    }

    private fun isPreviewUrl(url: String): Boolean {
        return previewRegex.matches(url)
    }

    fun handleUrlChanged(url: String, hasNavigatedAwayFromOriginalUrl: Boolean, canGoBack: Boolean) {
        currentUrl = url
        // Each branch copies the current state, so a null state stays null.
        val newState = when {
            editorRootRegex.matches(url) -> {
                metricsWriter.writeEvent(Event.WEB_GCEDITOR_IMPRESSION, mapOf(
                    "webview_type" to "GC_editor_open"
                ))
                metricsWriter.writeEvent(Event.WEB_GCHEADER_IMPRESSION, mapOf(
                    "header_type" to "gc_manage"
                ))
                editorRootUrl = url
                // Strips /edit and its query, e.g. .../editor/<id>/<id>/edit?x=1 gives
                // .../editor/<id>/<id>.
                previewUrl = previewRegex.find(url)?.groupValues?.get(0) ?: ""
                navigationState.value?.copy(
                    context = WebviewContext.EDIT,
                    isBackAllowed = false,
                    homeIconIsClose = true
                )?.let(::updateVisibilityForContext)
            }
            isPreviewUrl(url) -> {
                metricsWriter.writeEvent(Event.WEB_GCHEADER_IMPRESSION, mapOf(
                    "header_type" to "gc_website"
                ))
                previewUrl = url
                // Appending /edit yields a URL that editorRootRegex accepts, so Edit site leads
                // back to the editor.
                editorRootUrl = "$url/edit"
                navigationState.value?.copy(
                    context = WebviewContext.PREVIEW_SITE,
                    isBackAllowed = false,
                    homeIconIsClose = true
                )?.let(::updateVisibilityForContext)
            }
            // Back is offered only when the page has left the original URL and history allows it;
            // the home icon is never a close icon here.
            editorActionRegex.matches(url) -> {
                navigationState.value?.copy(
                    context = WebviewContext.EDITOR_ACTION,
                    isBackAllowed = hasNavigatedAwayFromOriginalUrl && canGoBack,
                    homeIconIsClose = false
                )?.let(::updateVisibilityForContext)
            }
            setupOnboardingRegex.matches(url) -> {
                metricsWriter.writeEvent(Event.WEB_GCHEADER_IMPRESSION, mapOf(
                    "header_type" to "gc_onboard"
                ))
                navigationState.value?.copy(
                    context = WebviewContext.SITE_ONBOARDING,
                    isBackAllowed = hasNavigatedAwayFromOriginalUrl && canGoBack,
                    homeIconIsClose = true
                )?.let(::updateVisibilityForContext)
            }
            else -> {
                // Back and close are complementary: e.g. navigated away but no history gives no
                // back and a close icon.
                navigationState.value?.copy(
                    context = WebviewContext.GENERIC,
                    isBackAllowed = hasNavigatedAwayFromOriginalUrl && canGoBack,
                    homeIconIsClose = !hasNavigatedAwayFromOriginalUrl || !canGoBack
                )?.let(::updateVisibilityForContext)
            }
        }

        navigationState.value = newState
    }

    fun handlePreviewClick() {
        metricsWriter.writeEvent(
            Event.WEB_GCEDITOR_HEADER_CLICK,
            mapOf("header_clicks" to "preview_click")
        )
        navigationCommand.value = LoadUrlCommand(previewUrl)
    }

    fun handleEditSiteClick() {
        metricsWriter.writeEvent(
            Event.WEB_GCEDITOR_HEADER_CLICK,
            mapOf("header_clicks" to "edit_site_click")
        )
        navigationCommand.value = LoadUrlCommand(editorRootUrl)
    }

    fun handlePublishClick() {
        metricsWriter.writeEvent(
            Event.WEB_GCEDITOR_HEADER_CLICK,
            mapOf("header_clicks" to "publish_click")
        )
        // Saved before the switch so a later modal-closed message can undo the PUBLISH header.
        publishPreviousState = navigationState.value
        navigationState.value =
            navigationState.value
                ?.copy(
                    context = WebviewContext.PUBLISH,
                    isBackAllowed = true,
                    homeIconIsClose = false
                )?.let(::updateVisibilityForContext)
        navigationCommand.value = PublishCommand()
    }

    fun handleMessageFromWebview(message: String) {
        // Gson throws on text that is not valid JSON; a message with any other type, or none,
        // falls through the when and changes nothing.
        val messageObject = GsonBuilder().create().fromJson(message, JsonObject::class.java)
        val type = messageObject?.get("type")?.asString
        val payload = messageObject?.get("payload")
        when (type) {
            "gcmobile/SET_MODAL" -> {
                // Only an explicit false for modal restores the state; true, a missing field or a
                // missing payload leave it as is.
                if (payload
                        ?.asJsonObject
                        ?.get("modal")
                        ?.asBoolean == false
                ) {
                    // Nothing happens if publish was never clicked; the saved state is kept, so
                    // repeated messages restore it again.
                    publishPreviousState?.let {
                        navigationState.value = it
                    }
                }
            }
        }
    }
}
