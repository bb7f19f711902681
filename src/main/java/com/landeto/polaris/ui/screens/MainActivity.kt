/*
 * Hosts the main screen: a bottom navigation bar swaps the websites, payments and domains
 * fragments in one container, and the toolbar appears only for the legal fragment. The starting
 * tab comes from saved state or intent extras and goes into the view model. The view model's
 * selectedTab then sets the nav bar selection, whose listener switches fragments. Deep links come
 * either as the intent's data URI, read in onStart, or as the view model's deep-link event, which
 * moves to the websites tab. The mixpanel instance is flushed when the activity is destroyed.
 */
package com.landeto.polaris.ui.screens

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.landeto.polaris.R
import com.landeto.polaris.components.deepLink.DeepLinkManager
import com.landeto.polaris.components.deepLink.RouteParser
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.helpers.WebviewHelper
import com.landeto.polaris.models.AppConfigModel
import com.landeto.polaris.ui.reusable.BackHandler
import com.landeto.polaris.ui.reusable.FragmentLifecycleEvent
import com.landeto.polaris.ui.reusable.fragmentLifecycleFlow
import com.landeto.polaris.ui.screens.domains.DomainsFragment
import com.landeto.polaris.ui.screens.newSite.TemplatesFragment
import com.landeto.polaris.ui.screens.payments.PaymentsWrapperFragment
import com.landeto.polaris.ui.screens.signin.LegalFragment
import com.landeto.polaris.ui.screens.websites.WebsitesFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class MainActivity : OnboardingActivity(), ViewModelStoreOwner {
    override val containerViewId = R.id.main_content

    // Ensure mixpanel is flushed when the app gets closed
    private val mixpanelApi by inject<Flow<MixpanelAPI>>(named("mixpanel"))
    private val appConfigModel: AppConfigModel by inject()
    private val viewModel: MainViewModel by viewModel()
    private val deepLinkManager: DeepLinkManager by inject()
    private val metricsWriter: MetricsWriter by inject()
    /**
     * Each access runs findViewById again, so this and toolbar only return the view after
     * setContentView in onCreate.
     */
    private val nav_view: BottomNavigationView get() = findViewById(R.id.nav_view)
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    /**
     * Assigned in onCreate before any tab can be chosen. The lazy domainsFragment reads it only
     * once, on first access, so later changes never reach an existing fragment.
     */
    private lateinit var searchText: String

    val websitesFragment: WebsitesFragment by lazy {
        WebsitesFragment.newInstance()
    }

    private val domainsFragment: DomainsFragment by lazy {
        DomainsFragment.newInstance(searchText)
    }

    private val paymentsFragment: PaymentsWrapperFragment by lazy {
        PaymentsWrapperFragment.newInstance()
    }

    /**
     * Every selection first resets all three icons to their outline versions, then sets the filled
     * icon on the chosen item. Returning true marks the item as selected. Unknown ids only reset
     * the icons.
     */
    private val onNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            resetMenuIcons()
            when (item.itemId) {
                R.id.navigation_websites -> {
                    item.icon =
                        AppCompatResources.getDrawable(this, R.drawable.ic_website_fill)
                    // Passes false so that choosing the websites tab does not ask the websites
                    // fragment to close its drawers.
                    switchFragment(websitesFragment, false)
                }
                R.id.navigation_payments -> {
                    item.icon = AppCompatResources.getDrawable(this, R.drawable.ic_payments_fill)
                    viewModel.onPaymentsTabClicked()
                    switchFragment(paymentsFragment)
                }
                R.id.navigation_domains -> {
                    item.icon = AppCompatResources.getDrawable(this, R.drawable.ic_domains_fill)
                    switchFragment(domainsFragment)
                    // Cleared after the domains fragment has been built with the text, so the
                    // extra's search text is used at most once.
                    searchText = ""
                }
            }
            true
        }

    private fun resetMenuIcons() {
        nav_view.menu.findItem(R.id.navigation_websites).icon =
            AppCompatResources.getDrawable(this, R.drawable.websites_nav_icon)
        nav_view.menu.findItem(R.id.navigation_domains).icon =
            AppCompatResources.getDrawable(this, R.drawable.domains_nav_icon)
        nav_view.menu.findItem(R.id.navigation_payments).icon =
            AppCompatResources.getDrawable(this, R.drawable.ic_payments)
    }

    // If closeDrawers is `false`,
    // the primary drawer menu fragment will not request closing drawers.
    private fun switchFragment(
        fragment: Fragment,
        closeDrawers: Boolean = true
    ) {
        // Calling this touches the lazy websitesFragment, so it creates that fragment even when
        // another tab is the target.
        if (closeDrawers) {
            websitesFragment.closeDrawers()
        }
        // Skipping a visible fragment keeps a reselected tab from being rebuilt. The replace is
        // not added to the back stack.
        if (!fragment.isVisible) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_content, fragment)
                .commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Blocks the main thread until the flow gives a first value or ends. If the flow is empty,
        // firstOrNull yields null and nothing is flushed.
        runBlocking {
            mixpanelApi.firstOrNull()?.flush()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so the inflated views use it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(toolbar)
        // Each fragment attach or detach in the support fragment manager reconfigures the toolbar,
        // starting once the activity reaches the created state.
        fragmentLifecycleFlow(supportFragmentManager).also { flow ->
            lifecycleScope.launchWhenCreated {
                flow.collect {
                    when (it) {
                        is FragmentLifecycleEvent.Attached -> configureToolbar(it.fragment, true)
                        is FragmentLifecycleEvent.Detached -> configureToolbar(it.fragment, false)
                    }
                }
            }
        }

        viewModel.paymentsVisible.observe(this) {
            nav_view.menu?.findItem(R.id.navigation_payments)?.isVisible = it
        }
        nav_view.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)
        // Falls back to an empty string when there is no intent, no extras or no such key.
        searchText = intent?.extras?.getString(EXTRA_SEARCH_TEXT, "") ?: ""
        // Prefer the saved tab if it is a known one, otherwise fall back to the intent extra.
        var selectedItemId = savedInstanceState?.getInt(EXTRA_SELECTED_ITEM_ID, -1)
        // A missing bundle gives null and a missing key gives -1. Either, like any id that is not
        // one of the three tabs, makes the intent extra decide instead, and that extra may itself
        // be -1 or null.
        if (selectedItemId != R.id.navigation_websites &&
            selectedItemId != R.id.navigation_domains &&
            selectedItemId != R.id.navigation_payments
        ) {
            selectedItemId = intent?.extras?.getInt(EXTRA_SELECTED_ITEM_ID, -1)
        }
        viewModel.updateSelectedTab(selectedItemId.toTab())
        // Setting selectedItemId on the nav view runs the listener above, so every tab change
        // posted to the view model also switches the fragment.
        viewModel.selectedTab.observe(this) {
            nav_view.selectedItemId = it.toNavId()
        }
        intent?.extras?.getString(EXTRA_ONBOARDING_URL, null)?.let { onboardingUrl ->
            WebviewHelper.launchUrl(this, onboardingUrl, appConfigModel.userAgent, metricsWriter)
        }
        viewModel.handleDeepLinkEvent.observe(this) {
            handlePendingDeepLink()
        }
    }

    override fun onStart() {
        super.onStart()
        // When the websites tab is active, one back stack entry is popped synchronously on every
        // start.
        if (nav_view.selectedItemId == R.id.navigation_websites && supportFragmentManager.backStackEntryCount >= 1) {
            supportFragmentManager.popBackStackImmediate()
        }
        // Check if MainActivity was opened with a Deep Link
        handleIntent()
    }

    /**
     * This will handle all incoming deep link notification messages.
     */
    private fun handleIntent() {
        val uri = intent?.data
        uri?.let {
            val notificationRoute = RouteParser.parse(it.toString())
            if (notificationRoute != null) {
                viewModel.onNotificationPress(notificationRoute)
                // The intent is cleared only when the URI parsed to a route, so the next onStart
                // does not handle the same link again. Unparseable URIs stay and are parsed again
                // on each start.
                intent = null
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate, where it takes priority over the intent extra.
        outState.putInt(EXTRA_SELECTED_ITEM_ID, nav_view.selectedItemId)
    }

    fun showNewSiteFragment(isOnboarding: Boolean) {
        // Builds a new TemplatesFragment on each call. It replaces whatever the container holds,
        // and the websites drawers are asked to close.
        switchFragment(TemplatesFragment.newInstance(isOnboarding))
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // Set nav bar color per fragment type.
        val backgroundColor = if (fragment is DomainsFragment) {
            ContextCompat.getColor(this, R.color.bg_sheet_android)
        } else {
            ContextCompat.getColor(this, R.color.bg_base)
        }
        findViewById<BottomNavigationView>(R.id.nav_view)?.background = ColorDrawable(backgroundColor)
        window.navigationBarColor = backgroundColor
    }

    // Delegate back press to current fragment first
    override fun onBackPressed() {
        val currentFragment = this.supportFragmentManager.findFragmentById(R.id.main_content)
        // A BackHandler returns true when it consumed the press. Only false, or a fragment without
        // the interface, falls through to the default back behaviour.
        if (currentFragment is BackHandler) {
            if (!currentFragment.onBackPressed()) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    private fun handlePendingDeepLink() {
        // Acts only while the manager holds a pending link, and only when another tab is selected.
        if (deepLinkManager.pendingDeepLink != null) {
            // Switch to Websites fragment.
            if (nav_view.selectedItemId != R.id.navigation_websites) {
                switchFragment(websitesFragment)
                // Setting the selection also runs the nav listener, which updates the icons and
                // switches to the websites fragment again, this time without closing drawers.
                nav_view?.selectedItemId = R.id.navigation_websites
            }
        }
    }

    companion object {
        const val EXTRA_SEARCH_TEXT = "searchText"

        const val EXTRA_SELECTED_ITEM_ID = "selectedItemId"

        const val EXTRA_ONBOARDING_URL = "onboardingUrl"
    }

    /**
     * Only attaching a LegalFragment shows the toolbar with the legal title. Detaching it, or
     * attaching or detaching any other fragment, hides the bar. The up and home display flags are
     * set on every call.
     */
    private fun configureToolbar(fragment: Fragment, resume: Boolean) {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            if (fragment is LegalFragment) {
                if (resume) {
                    setDisplayShowTitleEnabled(true)
                    title = getString(R.string.legal)
                    show()
                } else {
                    hide()
                }
            } else {
                hide()
            }
        }
    }
}
