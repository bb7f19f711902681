/*
 * Hosts a screen of tabbed sub-navigation pages in a ViewPager2 under a light or dark toolbar,
 * rendering whatever SubNavActivityViewModel publishes through LiveData. onCreate reads the
 * website id, homepage id, page URL and title resource from the launching Intent, passes them to
 * the view model, registers one observer per LiveData, then calls initialSetup and binds the
 * layout. Menu clicks, tab selections and restarts are forwarded to the view model. The public
 * methods expose back handling, new-window launching and a reauthentication loop that repeats
 * sign-in until it succeeds, with viewModel.isReauthing blocking overlapping loops.
 */
package com.landeto.polaris.ui.screens.webview.subnav

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.polaris.R
import com.landeto.polaris.components.logging.GdprCompliantLogMessage
import com.landeto.polaris.databinding.ActivitySubnavBinding
import com.landeto.polaris.domain.auth.models.Screen
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.helpers.WebviewHelper
import com.landeto.polaris.providers.auth.AuthenticationNavigationImpl
import com.landeto.polaris.ui.screens.webview.subnav.models.PageChange
import com.landeto.polaris.ui.screens.webview.subnav.models.PageViewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

/***
 *  !!!!! ACTIVITY ONLY CONTAINS VIEW LOGIC !!!!!
 *  ALL OTHER BUSINESS LOGIC SHOULD BE PLACED IN THE VIEW MODEL !!!!!
 */
class SubNavActivity : AppCompatActivity() {
    /**
     * Each access performs a fresh findViewById lookup, so these resolve only once setContentView
     * has run in onCreate.
     */
    private val subNavViewPager: ViewPager2 get() = findViewById(R.id.subNavViewPager)
    private val subNavTabs: TabLayout get() = findViewById(R.id.subNavTabs)

    private val viewModel by viewModel<SubNavActivityViewModel>()
    private val metricsWriter: MetricsWriter by inject()
    private val logger: Logger by inject()
    private val applicationCoroutineScope: CoroutineScope by inject(named("applicationCoroutineScope"))
    private val authenticationNavigation = with(AuthenticationNavigationImpl) { createAuthenticationNavigation() }
    /**
     * Counts sign-in attempts in the current reauth loop; it is reset to 0 only on success.
     */
    private var reauthCount = 0
    private var menu: Menu? = null

    /**
     * Registered in renderSubNav, it reports each selected page index to the view model, including
     * selections made through setCurrentTab.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.handleTabChange(position)
            super.onPageSelected(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These three extras are required: a missing extras Bundle or key throws
        // NullPointerException here, so launchers must supply the companion object keys.
        val websiteId = intent.extras?.getString(WEBSITE_ID)!!
        val homepageId = intent.extras?.getString(HOMEPAGE_ID)!!
        val pageUrl = intent.extras?.getString(PAGE_URL)!!
        // getInt yields 0 when the key is absent, and 0 is treated as "no title" by setNavBarTitle
        // and the tab titles.
        val titleResId = intent.extras?.getInt(TITLE_RES_ID) ?: 0


        // Page data is seeded before observers are attached and before initialSetup runs.
        viewModel.setPageData(PageChange(null, pageUrl), websiteId, homepageId)
        viewModel.navBarTitle.observe(this) { this.setNavBarTitle(it) }
        // The destructured names shadow the locals above; each emission opens a separate
        // sub-navigation screen.
        viewModel.launchDataInNewWindow.observe(this) { (websiteId, homepageId, url) -> launchSubNav(websiteId, homepageId, url) }
        viewModel.launchNativeActivity.observe(this) { this.launchNativeActivity(it) }
        viewModel.isSubNavVisible.observe(this) { this.setSubNavVisible(it) }
        // Only a true value triggers publishing or finishing; false emissions are ignored.
        viewModel.isPublishingSite.observe(this) { if (it) publishSite() }
        viewModel.isViewFinished.observe(this) { if (it) finishView() }
        viewModel.renderSubNavData.observe(this) { this.renderSubNav(it) }
        viewModel.currentTabIndex.observe(this) { this.setCurrentTab(it) }
        viewModel.renderToolbar.observe(this) { this.renderToolbar(it) }
        viewModel.forceRefreshFragmentData.observe(this) { this.refreshFragmentData() }
        viewModel.initialSetup(titleResId)

        // LiveData observers registered above are notified only once the activity is started, so
        // their view lookups run after this content view exists.
        DataBindingUtil.setContentView<ActivitySubnavBinding>(this, R.layout.activity_subnav)
            .apply { viewModel = this@SubNavActivity.viewModel }
    }


    /**
     * The view model is notified before the framework's restart handling.
     */
    override fun onRestart() {
        viewModel.onRestart()
        super.onRestart()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Kept so renderPrimaryActions can toggle items; null until the menu is created.
        this.menu = menu
        menuInflater.inflate(R.menu.webview_toolbar_menu, menu)
        // The three visibility flags arrive destructured in edit, preview, publish order.
        viewModel.primaryActionsVisible.observe(this) { (editVisible, previewVisible, publishVisible) ->
            this.renderPrimaryActions(editVisible, previewVisible, publishVisible)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> viewModel.handleHomeClick()
            R.id.editSite -> viewModel.handleEditSiteClick()
            R.id.preview -> viewModel.handlePreviewClick()
            R.id.publish -> viewModel.handlePublishClick()
            else -> {}
        }
        // The superclass result is returned for every item, including those handled above.
        return super.onOptionsItemSelected(item)
    }

    fun handleDeferredBackPress() {
        viewModel.handleDeferredBackPress()
    }

    fun tryLaunchInNewWindow(url: String, pageChange: PageChange) : SubNavActivityViewModel.LaunchResult {
        return viewModel.tryLaunchInNewWindow(url, pageChange)
    }

    /**
     * Returns at once if a reauth loop is already running; the flag is cleared only after a
     * successful sign-in.
     */
    fun reauthActivity(onSuccessfulReauth: () -> Unit) {
        if (viewModel.isReauthing) {
            return
        }

        viewModel.isReauthing = true
        launchReauthUI(onSuccessfulReauth)
    }

    private fun launchNativeActivity(data: SubNavActivityViewModel.LaunchActivityData) {
        startActivity(Intent(this, data.activity.java))
        if (data.shouldFinish) finish()
    }

    /**
     * Launches the reauth process for the user. If successful, calls the [onSuccessfulReauth] callback fn, otherwise retries.
     *
     * @param onSuccessfulReauth Callback fn to be invoked after successful reauth
     */
    private fun launchReauthUI(onSuccessfulReauth: () -> Unit) {
        // Example: the first call sets the count to 1 and logs no count; after a null result the
        // recursive call makes it 2, which is logged.
        reauthCount++
        logger.log(GdprCompliantLogMessage(LogLevel.INFO, "[Auth Debug] signIn called from SubNavActivity"))
        // Runs in the injected application scope, so the loop is not cancelled when this activity
        // is destroyed.
        applicationCoroutineScope.launch {
            val result = authenticationNavigation.signIn(Screen.SubNav, false)
            if (reauthCount > 1) logger.log(GdprCompliantLogMessage(LogLevel.INFO, "[Auth Debug] SubNav Reauth Count: $reauthCount"))

            // Any non-null result counts as success; null triggers another attempt through
            // recursion.
            if (result != null) {
                reauthCount = 0
                // The callback runs before isReauthing is cleared.
                onSuccessfulReauth()
                viewModel.isReauthing = false
            } else {
                launchReauthUI(onSuccessfulReauth)
            }
        }
    }

    private fun launchSubNav(websiteId: String, homepageId: String, url: String) {
        WebviewHelper.launchSubNav(this, websiteId, homepageId, metricsWriter, url)
    }

    private fun setSubNavVisible(isVisible: Boolean) {
        val tabLayout: TabLayout = findViewById(R.id.subNavTabs)
        tabLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun renderSubNav(pageViewModel: PageViewModels.PageViewModel) {
        // Swiping is disabled, so pages change only through tab selection or setCurrentTab.
        subNavViewPager.registerOnPageChangeCallback(pageChangeCallback)
        subNavViewPager.adapter = SubNavPagerAdapter(this)
        subNavViewPager.isUserInputEnabled = false // Disables swipe-to-navigate

        // Tabs are titled by position from subNavItems; a title resource of 0 gives an empty tab
        // label.
        TabLayoutMediator(subNavTabs, subNavViewPager) { tab, position ->
            val titleResource = pageViewModel.subNavItems[position].titleResource
            tab.text = if (titleResource != 0) resources.getString(titleResource) else ""
        }.attach()

        (subNavViewPager.adapter as SubNavPagerAdapter).updateSubNav(pageViewModel.subNavItems)
    }

    private fun setNavBarTitle(titleResId: Int) {
        // A resource id of 0 clears the title instead of being passed to setTitle.
        if (titleResId != 0) supportActionBar?.setTitle(titleResId) else supportActionBar?.title = ""
    }

    private fun refreshFragmentData() {
        // The current fragment may be absent, in which case no refresh is requested.
        val currentSubNavFragment = subNavViewPager.getCurrentSubNavFragment(supportFragmentManager)
        currentSubNavFragment?.requestDataRefresh()
    }

    private fun publishSite() {
        val currentSubNavFragment = subNavViewPager.getCurrentSubNavFragment(supportFragmentManager)
        // Only a SubNavWebviewFragment can publish; any other current fragment ignores the
        // request.
        if (currentSubNavFragment is SubNavWebviewFragment) currentSubNavFragment.publishSite()
    }

    private fun finishView() {
        finish()
    }

    private fun setCurrentTab(index: Int) {
        // The page is changed only when the index differs, so a repeated emission of the current
        // index leaves the pager alone.
        if (subNavViewPager != null && index != subNavViewPager.currentItem) subNavViewPager?.currentItem = index
    }

    private fun renderToolbar(toolbarType: SubNavActivityViewModel.ToolbarType) {
        // Toolbar types other than these two leave the toolbars unchanged.
        if (toolbarType is SubNavActivityViewModel.ToolbarType.DarkToolbar) renderDarkToolbar()
        else if (toolbarType is SubNavActivityViewModel.ToolbarType.LightToolbar) renderLightToolbar()
    }

    /**
     * Exactly one toolbar is visible and becomes the support action bar; its up button reaches
     * onOptionsItemSelected as android.R.id.home.
     */
    private fun renderLightToolbar() {
        findViewById<Toolbar>(R.id.toolbar_editor_dark).visibility = View.GONE
        findViewById<Toolbar>(R.id.toolbar_light).visibility = View.VISIBLE
        setSupportActionBar(findViewById(R.id.toolbar_light))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
    }

    private fun renderDarkToolbar() {
        findViewById<Toolbar>(R.id.toolbar_editor_dark).visibility = View.VISIBLE
        findViewById<Toolbar>(R.id.toolbar_light).visibility = View.GONE
        setSupportActionBar(findViewById(R.id.toolbar_editor_dark))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
    }

    private fun renderPrimaryActions(editVisible: Boolean, previewVisible: Boolean, publishVisible: Boolean) {
        // Does nothing until onCreateOptionsMenu has stored the menu; items missing from the
        // inflated menu are skipped.
        menu?.run {
            findItem(R.id.editSite)?.isVisible = editVisible
            findItem(R.id.preview)?.isVisible = previewVisible
            findItem(R.id.publish)?.isVisible = publishVisible
        }
    }

    /**
     * Intent extra keys read in onCreate; callers launching this screen must use them.
     */
    companion object {
        const val WEBSITE_ID = "WEBSITE_ID"
        const val HOMEPAGE_ID = "HOMEPAGE_ID"
        const val PAGE_URL = "PAGE_URL"
        const val TITLE_RES_ID = "TITLE_RES_ID"
    }
}
