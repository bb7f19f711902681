/*
 * Unit-tests WebviewViewModel's handling of URL changes without an Activity. handleUrlChanged sets
 * navigationState from the URL and two navigation flags, and handlePreviewClick posts a
 * LoadUrlCommand to navigationCommand. Robolectric runs with a plain Application here, and the
 * metrics writer drops every event. Each test builds its own view model for the production
 * environment, so state from one URL change carries over only within that test.
 */
package com.landeto.polaris.ui.screens.webview

import android.app.Application
import com.landeto.polaris.components.api.common.NetworkingEnvironment
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.ui.screens.webview.WebviewViewModel.WebviewContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebviewViewModelTest {

    /**
     * The tests check only navigation state, so this writer accepts events and ignores them.
     */
    private val events = object : MetricsWriter {
        override fun writeEvent(event: Event, properties: Map<String, String>?) = Unit
        override fun writeExternalEvent(name: String, type: String, properties: Map<String, String>?) = Unit
    }
    /**
     * Editor address that the test URLs extend with a path; preview is expected to load exactly
     * this address, with the /edit path and query removed.
     */
    private val site = "https://websites.sitebuilder.example/en-US/editor/" +
        "0123456789abcdef0123456789abcdef0123/fedcba9876543210fedcba9876543210fedc"

    @Test
    fun editorRootShowsPreviewAndPublishAndPreviewLoadsTheSiteRoot() {
        val viewModel = WebviewViewModel(events, NetworkingEnvironment.PROD)

        // The /edit path with a query string is expected to be read as the editor's root, where
        // back is not allowed and edit-site is hidden.
        viewModel.handleUrlChanged("$site/edit?lang=en", hasNavigatedAwayFromOriginalUrl = true, canGoBack = true)
        val state = viewModel.navigationState.value!!
        assertEquals(WebviewContext.EDIT, state.context)
        assertTrue(state.previewVisible && state.publishVisible && state.homeIconIsClose)
        assertFalse(state.isBackAllowed || state.editSiteVisible)

        viewModel.handlePreviewClick()
        assertEquals(site, (viewModel.navigationCommand.value as WebviewViewModel.LoadUrlCommand).url)
    }

    @Test
    fun editorActionAllowsBackOnlyAfterLeavingTheFirstPage() {
        val viewModel = WebviewViewModel(events, NetworkingEnvironment.PROD)

        // With hasNavigatedAwayFromOriginalUrl false, back stays disallowed even though the web
        // view could go back; the same URL with the flag true allows it.
        viewModel.handleUrlChanged("$site/pages/settings", hasNavigatedAwayFromOriginalUrl = false, canGoBack = true)
        assertEquals(WebviewContext.EDITOR_ACTION, viewModel.navigationState.value!!.context)
        assertFalse(viewModel.navigationState.value!!.isBackAllowed)

        viewModel.handleUrlChanged("$site/pages/settings", hasNavigatedAwayFromOriginalUrl = true, canGoBack = true)
        assertTrue(viewModel.navigationState.value!!.isBackAllowed)

        // A host outside the editor falls to GENERIC, where the home icon is a close icon.
        viewModel.handleUrlChanged("https://elsewhere.test/page", hasNavigatedAwayFromOriginalUrl = true, canGoBack = false)
        assertEquals(WebviewContext.GENERIC, viewModel.navigationState.value!!.context)
        assertTrue(viewModel.navigationState.value!!.homeIconIsClose)
    }
}
