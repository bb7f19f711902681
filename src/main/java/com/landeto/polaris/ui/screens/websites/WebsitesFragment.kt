/*
 * Drives the websites tab from a view model shared with the host activity. Each viewState emission
 * first resets and then re-shows the selected site's header, expiry notices, visit chart, order,
 * booking and revenue figures, and suggestion carousel. Each launchUrl emission opens a web view.
 * User actions go back to the view model as selections, timeframe changes, manage requests and
 * tracked events, or they open a site-switcher top sheet, a manage side drawer or an add-content
 * bottom sheet. The switcher layout is inflated in onCreateView and the drawer binding is made in
 * onViewCreated, before any observer runs, because later handlers rely on both.
 */
package com.landeto.polaris.ui.screens.websites

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.landeto.polaris.R
import com.landeto.polaris.components.clock.Clock
import com.landeto.polaris.components.deepLink.DeepLinkManager
import com.landeto.polaris.databinding.WebsiteManageDrawerBinding
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.extensions.openURLInExternalBrowser
import com.landeto.polaris.helpers.CurrencyHelper
import com.landeto.polaris.helpers.WebviewHelper
import com.landeto.polaris.models.AppConfigModel
import com.landeto.polaris.models.Website
import com.landeto.polaris.models.WebsiteModel
import com.landeto.polaris.models.WebsiteStatsModel
import com.landeto.polaris.models.WebsiteSummaryModel
import com.landeto.polaris.models.WidgetsInfoModel
import com.landeto.polaris.providers.UrlProvider
import com.landeto.polaris.ui.reusable.HorizontalMarginItemDecoration
import com.landeto.polaris.ui.reusable.lifecycleActivity
import com.landeto.polaris.ui.reusable.makeResourceProvider
import com.landeto.polaris.ui.reusable.bindings.visibleOrGone
import com.landeto.polaris.ui.reusable.setHeightPercent
import com.landeto.polaris.ui.reusable.setWidthPercent
import com.landeto.polaris.ui.reusable.topsheet.TopSheetDialog
import com.landeto.polaris.ui.screens.MainActivity
import com.landeto.polaris.ui.screens.account.AccountFragment
import com.landeto.polaris.ui.screens.newSite.NewSiteActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.picasso.Picasso

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Acts as its own DrawerListener. The listener is registered on drawerLayout in onViewCreated, and
 * its callbacks switch the drawer's lock mode and the add button's visibility.
 */
class WebsitesFragment : Fragment(), DrawerLayout.DrawerListener {

    /**
     * Switcher list adapter. It is null until the first non-empty website list arrives and is
     * rebuilt on every later non-empty list, so setSelectedWebsite calls made before then are
     * skipped.
     */
    private var adapter: WebsitesAdapter? = null
    /**
     * Bound to the manage drawer in setupManageDrawer. showManageDrawer and
     * setPublishedStatusTextViewUI throw if they run before that.
     */
    private lateinit var manageDrawerBinding: WebsiteManageDrawerBinding

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments in that activity
     * read and change the same state.
     */
    internal val websitesViewModel: WebsitesViewModel by sharedViewModel()
    private val metricsWriter: MetricsWriter by inject()
    private val currencyHelper: CurrencyHelper by inject()
    private val urlProvider: UrlProvider by inject()
    private val appConfigModel: AppConfigModel by inject()
    private val clock: Clock by inject()
    private val deepLinkManager: DeepLinkManager by inject()

    /**
     * Not part of the fragment's own view tree. It is shown only as the content of topSheetDialog.
     */
    private lateinit var websiteSelectionLayout: View
    /**
     * Created in setupWebsiteDrawer. It stays null before that, and every use goes through a safe
     * call.
     */
    private var topSheetDialog: TopSheetDialog? = null

    /**
     * Re-read from the current viewState on every access, so two reads in one handler can differ
     * if the state changes between them. It is null before the first state and when nothing is
     * selected.
     */
    private val selectedWebsite: WebsiteModel?
        get() = websitesViewModel.viewState.value?.selectedWebsite

    companion object {
        /**
         * Fraction of the parent width given to the manage drawer by setWidthPercent.
         */
        private const val DRAWER_WIDTH_PERCENT = 0.9
        /**
         * A site whose numberOfDaysToExpire is below this value (0 or 1) gets the "expires today"
         * text instead of a day count.
         */
        private const val DAYS_TO_EXPIRATION = 2

        fun newInstance(): WebsitesFragment {
            return WebsitesFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with the container only to get layout params; attachToRoot is false because the
        // view is later handed to topSheetDialog as its content.
        websiteSelectionLayout = inflater.inflate(R.layout.website_selection_drawer, container, false)
        return inflater.inflate(R.layout.fragment_websites, container, false)
    }

    /**
     * Order matters here. Views and drawers are wired before the observers are attached, because
     * the first viewState delivery already touches the adapter, the drawers and the chart views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        websitesViewModel.start()
        // Sets the suggestions pager to show a slice of its neighbouring pages before any adapter
        // is set.
        configureViewPagerToShowNeighbours(requireView().findViewById(R.id.suggestionsViewPager))
        requireView().findViewById<DrawerLayout>(R.id.drawerLayout).addDrawerListener(this)
        // The switcher list gets its layout manager here. Its adapter is only set later in
        // handleWebsiteList.
        websiteSelectionLayout.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(lifecycleActivity)

        // Both setup calls need requireView() and the websiteSelectionLayout inflated in
        // onCreateView.
        setupWebsiteDrawer()
        setupManageDrawer()

        websiteSelectionLayout.findViewById<ImageButton>(R.id.newSiteButton).setOnClickListener { onNewSiteClick() }
        websiteSelectionLayout.findViewById<RelativeLayout>(R.id.newSiteRow).setOnClickListener { onNewSiteClick() }
        requireView().findViewById<Button>(R.id.button1W).setOnClickListener {
            websitesViewModel.setSelectedTimeframe(WebsitesViewModel.Timeframe.Week)
        }
        requireView().findViewById<Button>(R.id.button1M).setOnClickListener {
            websitesViewModel.setSelectedTimeframe(WebsitesViewModel.Timeframe.Month)
        }
        requireView().findViewById<Button>(R.id.button1Y).setOnClickListener {
            websitesViewModel.setSelectedTimeframe(WebsitesViewModel.Timeframe.Year)
        }
        requireView().findViewById<ImageView>(R.id.websiteImage).setOnClickListener { onEditWebsiteClick() }
        requireView().findViewById<ConstraintLayout>(R.id.no_image_layout).setOnClickListener { onEditWebsiteClick() }
        requireView().findViewById<Button>(R.id.editButton).setOnClickListener { onEditWebsiteClick() }
        requireView().findViewById<ImageButton>(R.id.addButton).setOnClickListener { onAddButtonClick() }
        requireView().findViewById<TextView>(R.id.expiry_text).setOnClickListener {
            launchUrl(appConfigModel.myProductsUrl)
        }
        requireView().findViewById<TextView>(R.id.learn_more_button).setOnClickListener {
            launchUrl(appConfigModel.myProductsUrl)
        }
        requireView().findViewById<ImageView>(R.id.storeButton).setOnClickListener {
            // isOLSSetup is null when no summary is loaded. The comparison `== true` treats that
            // case as not set up, so manageClicked receives true for its second argument.
            val isOLSSetup = websitesViewModel.viewState.value?.summary?.isSetup(WebsiteSummaryModel.SetupType.STORE)

            websitesViewModel.track(Event.OLS_BUTTON_CLICK)
            websitesViewModel.manageClicked(WebsitesViewModel.ManageType.Store, !(isOLSSetup == true), false)
        }
        requireView().findViewById<ImageView>(R.id.appointmentsButton).setOnClickListener {
            val isOLASetup =
                websitesViewModel.viewState.value?.summary?.isSetup(WebsiteSummaryModel.SetupType.APPOINTMENTS)

            websitesViewModel.track(Event.OLA_BUTTON_CLICK)

            // Same rule as the store button: a missing summary counts as not set up.
            websitesViewModel.manageClicked(WebsitesViewModel.ManageType.Appointments, !(isOLASetup == true), false)
        }
        requireView().findViewById<ImageView>(R.id.accountButton).setOnClickListener {
            // Closes the drawers first, so the account screen does not open over an open switcher
            // sheet or manage drawer.
            closeDrawers()
            // Adds the account screen on top of main_content instead of replacing it, and pushes a
            // back-stack entry so Back removes it.
            requireActivity().supportFragmentManager.beginTransaction()
                .add(R.id.main_content, AccountFragment.newInstance())
                .addToBackStack(AccountFragment::class.simpleName)
                .commit()
        }
        requireView().findViewById<com.landeto.maui.Button>(R.id.retryButton).setOnClickListener {
            websitesViewModel.retryFetchWebsites()
        }

        // Runs the closed callback once with the root view, which locks the drawer closed at
        // start. From then on the manage drawer opens only through openDrawer in showManageDrawer,
        // not by swiping.
        onDrawerClosed(view)

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        websitesViewModel.viewState.observe(viewLifecycleOwner, { viewState ->
            handleViewStateUpdate(viewState)
        })

        websitesViewModel.launchUrl.observe(viewLifecycleOwner, { webLaunch ->
            handleWebLaunch(webLaunch)
        })

        websitesViewModel.trackWithWebsiteStats(Event.WEBSITES_TAB_SCREEN_IMPRESSION)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, and also right after the first onViewCreated.
        websitesViewModel.refreshAllData()
    }

    override fun onPause() {
        super.onPause()
        // Leaves no drawer or switcher sheet open when the fragment is left.
        closeDrawers()
    }

    /**
     * The order below matters. handleSelectedWebsite calls resetWebsiteUI, which hides the active
     * and unpublished sections, and handleWebsiteSummary, which runs later, shows the right one
     * again. Swapping them would leave those sections hidden.
     */
    private fun handleViewStateUpdate(viewState: WebsitesViewModel.WebsitesViewState) {
        // Evaluated before handleSelectedWebsite closes the drawers, so the open-drawer state
        // passed in is the state before this update.
        requireView().findViewById<View>(R.id.addButton).visibleOrGone(
            viewState.getAddButtonVisibility(areAnyDrawersOpen(), clock)
        )
        requireView().findViewById<View>(R.id.suggestionsViewPager).visibleOrGone(viewState.isSuggestionsVisible)
        // With no websites, the drawer layout and everything in it are hidden.
        requireView().findViewById<View>(R.id.drawerLayout).visibleOrGone(viewState.hasWebsites)
        handleSelectedWebsite(viewState.selectedWebsite)
        requireView().findViewById<View>(R.id.mainWebsitesContent).visibleOrGone(!viewState.fetchWebsitesError)
        requireView().findViewById<View>(R.id.fetchWebsitesErrorContent).visibleOrGone(viewState.fetchWebsitesError)

        with(viewState) {
            // On a fetch error, the list, chart, summary, suggestions and timeframe are left as
            // they were, and only the error content is shown.
            if (!fetchWebsitesError) {
                handleWebsiteList(websites)
                handleWebsiteStats(stats, timeframe)
                handleWebsiteSummary(summary, timeframe)
                handleSuggestions(suggestions, getCompleteWebsiteModel())
                handleTimeframe(timeframe)
            }
        }
    }

    /**
     * Resets the per-site sections, then fills the header, image, edit label and expiry notices
     * for the given site. A null site leaves everything reset. The expiry flags are read from
     * selectedWebsite, the current view-state selection.
     */
    private fun handleSelectedWebsite(website: WebsiteModel?) {
        resetWebsiteUI()
        if (website == null) {
            return
        }
        val daysToExpire = selectedWebsite?.numberOfDaysToExpire(clock)

        // Freemium sites are never treated as expired, expiring or expiring today, so none of the
        // expiry UI appears for them.
        val isWebsiteFreemium = selectedWebsite?.isFreemium ?: false
        val isWebsiteExpired = if (isWebsiteFreemium) {
            false
        } else selectedWebsite?.isExpired(clock) ?: false

        val isWebsiteExpiring = if (isWebsiteFreemium) {
            false
        } else selectedWebsite?.isExpiring(clock) ?: false

        // Example: with 1 day left on a non-freemium site, 1 < 2 gives true. With 5 days left it
        // is false, and the text falls through to the day count.
        val isExpiringToday =
            selectedWebsite?.let {
                !isWebsiteFreemium && it.numberOfDaysToExpire(clock) < DAYS_TO_EXPIRATION
            } ?: false

        requireView().findViewById<Button>(R.id.websiteSwitcherButton).text =
            website.getWebsiteName(requireContext().let { it.makeResourceProvider() })
        requireView().findViewById<View>(R.id.websiteImage).visibleOrGone(website.backgroundImage != null)
        requireView().findViewById<View>(R.id.no_image_layout).visibleOrGone(website.backgroundImage == null)

        // Picasso loads the image only when a background URL exists; otherwise the no-image
        // placeholder shown above stays visible.
        website.backgroundImage?.let { loadWebsiteImage(requireView().findViewById(R.id.websiteImage), it) }
        // The button reads "setup" until the site reports itself set up, and "edit site" after
        // that.
        requireView().findViewById<Button>(R.id.editButton).text =
            getString(if (website.isSetup()) R.string.edit_site else R.string.setup)
        requireView().findViewById<View>(R.id.website_not_setup_content).visibleOrGone(!website.isSetup())
        // Expired sites lose the manage, store and appointments buttons and show the expired
        // section instead.
        requireView().findViewById<View>(R.id.manageButton).visibleOrGone(!isWebsiteExpired)
        requireView().findViewById<ImageView>(R.id.storeButton)?.visibleOrGone(!isWebsiteExpired)
        requireView().findViewById<ImageView>(R.id.appointmentsButton)?.visibleOrGone(!isWebsiteExpired)
        requireView().findViewById<View>(R.id.website_expired_content).visibleOrGone(isWebsiteExpired)
        // The expiry text is shown only when the site is expiring. A site below DAYS_TO_EXPIRATION
        // days that isExpiring does not flag still gets the today text set, but the text stays
        // hidden.
        requireView().findViewById<View>(R.id.expiry_text).visibleOrGone(isWebsiteExpiring)

        requireView().findViewById<TextView>(R.id.expiry_text).apply {
            text = when {
                isExpiringToday -> {
                    getText(R.string.expires_today)
                }
                isWebsiteExpiring -> {
                    // daysToExpire fills the format placeholder. Example: 5 days left gives the
                    // expires_in_days string with 5 in it.
                    String.format(getString(R.string.expires_in_days), daysToExpire)
                }
                else -> {
                    ""
                }
            }
        }
        // Marks the new selection in the switcher list, if the list adapter exists yet.
        adapter?.setSelectedWebsite(website)
    }

    /**
     * Hides every per-site status section so that only the handlers running afterwards decide what
     * is visible.
     */
    private fun resetWebsiteUI() {
        requireView().findViewById<LinearLayout>(R.id.website_expired_content).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.website_active_content).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.website_not_setup_content).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.website_unpublished_content).visibility = View.GONE
        // Because this runs on every view-state update, any new state closes the switcher sheet
        // and the manage drawer.
        closeDrawers()
    }

    /**
     * Disables the button for the current timeframe so only the other two can be pressed. With a
     * null timeframe, all three stay enabled.
     */
    private fun handleTimeframe(timeframe: WebsitesViewModel.Timeframe?) {
        requireView().findViewById<Button>(R.id.button1W).isEnabled = timeframe !is WebsitesViewModel.Timeframe.Week
        requireView().findViewById<Button>(R.id.button1M).isEnabled = timeframe !is WebsitesViewModel.Timeframe.Month
        requireView().findViewById<Button>(R.id.button1Y).isEnabled = timeframe !is WebsitesViewModel.Timeframe.Year
    }

    /**
     * Ignores a list that has not loaded yet. An empty list hands over to the new-site flow; a
     * non-empty one rebuilds the switcher.
     */
    private fun handleWebsiteList(websites: List<WebsiteModel>?) {
        if (websites == null) {
            return
        }
        if (websites.isEmpty()) {
            (lifecycleActivity as MainActivity).showNewSiteFragment(true)
        } else {
            // Runs before the adapter is rebuilt, so a deep-linked site can be selected from the
            // list that just arrived.
            handlePendingDeepLink()

            // Tapping a row selects the site in the view model. The new-site row reuses
            // onNewSiteClick.
            adapter = WebsitesAdapter(
                websites, websitesViewModel::setSelectedWebsite,
                ::onNewSiteClick, clock, metricsWriter
            )
            websiteSelectionLayout.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

            // The red dot is shown when at least one non-freemium site is expiring or expired.
            // Freemium sites are filtered out first.
            requireView().findViewById<View>(R.id.red_dot).visibleOrGone(websites.filter {
                !it.isFreemium
            }.any { it.isExpiring(clock) || it.isExpired(clock) })
        }
    }

    /**
     * Resets the chart labels and bars, then redraws the chart for the timeframe. The bar data is
     * read from the current viewState, indexed by timeframe.id.
     */
    fun handleWebsiteStats(model: WebsiteStatsModel?, timeframe: WebsitesViewModel.Timeframe?) {
        if (model == null || timeframe == null) {
            return
        }
        // Defaults that stay in place when no bars are drawn or every visit count is zero;
        // generateChartData replaces the max only when it finds a positive value.
        requireView().findViewById<TextView>(R.id.chart_min).text = "0"
        requireView().findViewById<TextView>(R.id.chart_max).text = "50"
        requireView().findViewById<TextView>(R.id.chart_container_label).text = ""
        // Clears the previous bars so redraws do not stack.
        requireView().findViewById<LinearLayout>(R.id.chart).removeAllViews()
        // The Year timeframe is labelled as monthly visits; every other timeframe as daily visits.
        requireView().findViewById<TextView>(R.id.chart_container_label).text =
            if (timeframe is WebsitesViewModel.Timeframe.Year) {
                getString(R.string.monthly_visits)
            } else {
                getString(R.string.daily_visits)
            }
        val flatId = timeframe.id
        val stats = websitesViewModel.viewState.value?.stats?.stats
        // The id must be a valid index into the stats list, and a null entry or null visits list
        // draws nothing.
        if (stats != null && stats.size > flatId) {
            val visits = stats[flatId]?.visits
            if (visits != null) {
                generateChartData(visits, flatId)
            }
        }
    }

    /**
     * Fills the status sections and the timeframe totals from the first summary result. Nothing
     * happens without a summary, its first result's entitlement data, or a timeframe.
     */
    private fun handleWebsiteSummary(summary: WebsiteSummaryModel?, timeframe: WebsitesViewModel.Timeframe?) {
        val entitlementData = summary?.results?.firstOrNull()?.entitlementData

        if (summary == null || entitlementData == null || timeframe == null) {
            return
        }

        // Only a selected site explicitly marked non-freemium can count as expired. A freemium
        // site or no selection gives false.
        val isWebsiteExpired = if (selectedWebsite?.isFreemium == false) {
            selectedWebsite?.isExpired(clock) ?: false
        } else {
            false
        }

        val isOLSSetup = summary.isSetup(WebsiteSummaryModel.SetupType.STORE)
        val isOLASetup = summary.isSetup(WebsiteSummaryModel.SetupType.APPOINTMENTS)
        // True when exactly one of store and appointments is set up. Example: store on and
        // appointments off gives true; both on or both off gives false.
        val shouldShowRevenue = (isOLSSetup && !isOLASetup) || (isOLASetup && !isOLSSetup)

        val firstResult = summary.results.first()

        // The active section needs a published summary and a non-expired site. Unpublished sites
        // show their own section, and preview and share are offered only when published.
        requireView().findViewById<View>(R.id.website_active_content).visibleOrGone(
            (summary.isPublished()) && !isWebsiteExpired
        )
        requireView().findViewById<View>(R.id.website_unpublished_content).visibleOrGone(!summary.isPublished())
        requireView().findViewById<View>(R.id.previewButton).visibleOrGone(summary.isPublished())
        requireView().findViewById<View>(R.id.shareButton).visibleOrGone(summary.isPublished())

        // For expired sites the stats are not filled. The active content stays hidden because it
        // was reset earlier in the same update.
        if (isWebsiteExpired) {
            return
        }

        // Placeholder shown until the formatted value replaces it below.
        requireView().findViewById<TextView>(R.id.page_views).text = "-"

        requireView().findViewById<LinearLayout>(R.id.bookings_container).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.orders_container).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.revenue_container).visibility = View.GONE

        // Week uses the 7-day sums, Month the 30-day sums, and Year or any other timeframe the
        // 365-day sums.
        val data = when (timeframe) {
            WebsitesViewModel.Timeframe.Week -> firstResult.dmStatsFormatted?.website?.sumLast7Days
            WebsitesViewModel.Timeframe.Month -> firstResult.dmStatsFormatted?.website?.sumLast30Days
            else -> firstResult.dmStatsFormatted?.website?.sumLast365Days
        }

        // Uses the site's store-sales currency when present, and the helper's currency code
        // otherwise.
        val currency = firstResult.dmStatsFormatted?.website?.currency?.ols_sales?.value ?: currencyHelper.getCurrencyCode()

        requireView().findViewById<View>(R.id.orders_container).visibleOrGone(isOLSSetup)
        requireView().findViewById<View>(R.id.bookings_container).visibleOrGone(isOLASetup)
        requireView().findViewById<View>(R.id.revenue_container).visibleOrGone(shouldShowRevenue)

        val formattedOrdersValue = websitesViewModel.formatValue(data?.olsOrders?.value, currency)
        requireView().findViewById<TextView>(R.id.orders).text = formattedOrdersValue
        val formattedBookingsValue = websitesViewModel.formatValue(data?.olaAppointments?.value, currency)
        requireView().findViewById<TextView>(R.id.bookings).text = formattedBookingsValue

        // With the store set up, revenue comes from store sales; otherwise from appointment sales.
        // revenue_container is visible only when exactly one of the two is set up.
        val revenue = if (isOLSSetup) data?.olsSales?.value else data?.olaSales?.value
        val formattedRevenueValue = websitesViewModel.formatValue(revenue, currency, true)
        requireView().findViewById<TextView>(R.id.revenue).text = formattedRevenueValue

        requireView().findViewById<TextView>(R.id.page_views).text = websitesViewModel.formatValue(data?.views?.value, currency)

        // Listeners are replaced on each emission and read selectedWebsite when clicked. A
        // selection without a websiteId makes the click do nothing.
        requireView().findViewById<LinearLayout>(R.id.bookings_container).setOnClickListener {
            with(selectedWebsite) {
                this?.websiteId?.let { websiteId ->
                    websitesViewModel.trackWithWebsiteStats(
                        Event.WEBSITES_STATS_BUTTON_CLICK,
                        mapOf(Pair("stats_click_type", "bookings"))
                    )
                    launchUrl(urlProvider.APPOINTMENTS_VIEW_UPCOMING_URL.invoke(websiteId))
                }
            }
        }
        requireView().findViewById<LinearLayout>(R.id.orders_container).setOnClickListener {
            with(selectedWebsite) {
                this?.websiteId?.let { websiteId ->
                    websitesViewModel.trackWithWebsiteStats(
                        Event.WEBSITES_STATS_BUTTON_CLICK,
                        mapOf(Pair("stats_click_type", "orders"))
                    )
                    // Store orders open through the sub-navigation web view, which needs the
                    // selected site's websiteId and homepageId.
                    launchSubNav(urlProvider.STORE_VIEW_ORDERS_URL.invoke(websiteId))
                }
            }
        }
    }

    /**
     * Replaces the carousel adapter only when both suggestions and a complete website are present;
     * otherwise the previous adapter stays.
     */
    private fun handleSuggestions(suggestions: List<Suggestion>?, website: Website?) {
        if (suggestions != null && website != null) {
            val viewModelFactory = ::SuggestionViewModel
            requireView().findViewById<ViewPager2>(R.id.suggestionsViewPager).adapter =
                SuggestionsAdapter(
                    suggestions,
                    viewModelFactory,
                    Picasso.get(),
                    metricsWriter,
                    clock,
                    object : SuggestionActionListener {
                        // Dismiss and call-to-action taps from a card are forwarded unchanged to
                        // the view model.
                        override fun dismiss(suggestion: Suggestion) {
                            websitesViewModel.dismissSuggestion(suggestion)
                        }

                        override fun callToAction(suggestion: Suggestion) {
                            websitesViewModel.suggestionCta(suggestion)
                        }
                    },
                    website
                )
        }
    }

    /**
     * Builds the switcher top sheet once around websiteSelectionLayout and wires the switcher
     * button to show it.
     */
    private fun setupWebsiteDrawer() {
        topSheetDialog = TopSheetDialog(requireContext()).apply {
            window?.attributes?.windowAnimations = R.style.TopSheet_DialogAnimation
            setContentView(websiteSelectionLayout)

            // Peek height is 75% of the screen height. Example: a 2000 px tall screen gives 1500
            // px.
            behavior?.setPeekHeight((requireContext().resources.displayMetrics.heightPixels * 0.75).toInt(), true)
            // Fires on every dismissal, including the one in closeDrawers, so programmatic closes
            // also record this event.
            setOnDismissListener { websitesViewModel.track(Event.HOME_WEBSITE_SWITCHER_CLOSE_CLICK) }
        }

        requireView().findViewById<Button>(R.id.websiteSwitcherButton).setOnClickListener {
            trackSiteSwitcher()
            // Each time the sheet opens, the list returns to the top and the layout is set to 75%
            // height again.
            websiteSelectionLayout.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
            websiteSelectionLayout.setHeightPercent(0.75)
            topSheetDialog?.show()
        }
    }

    /**
     * Records the button click, the sheet impression and the website count, plus the expiry-text
     * impression when the red dot is visible.
     */
    private fun trackSiteSwitcher() {
        websitesViewModel.trackWithWebsiteStats(Event.WEBSITES_SWITCHER_BUTTON_CLICK)
        websitesViewModel.track(Event.HOME_WEBSITE_SWITCHER_SCREEN_IMPRESSION)
        websitesViewModel.track(
            Event.HOME_WEBSITE_SWITCHER_COUNT_IMPRESSION,
            mapOf(Pair("website_count", "${websitesViewModel.viewState.value?.websites?.size ?: "null"}"))
        )

        if (requireView().findViewById<View>(R.id.red_dot).visibility == View.VISIBLE) {
            websitesViewModel.track(Event.HOME_WEBSITE_SWITCHER_EXPIRE_TEXT_IMPRESSION)
        }
    }

    /**
     * Binds the manage drawer, sizes it to DRAWER_WIDTH_PERCENT of its parent, and wires the
     * manage, preview and share buttons.
     */
    private fun setupManageDrawer() {
        manageDrawerBinding = WebsiteManageDrawerBinding.bind(requireView().findViewById(R.id.manageDrawer))
        requireView().findViewById<View>(R.id.manageDrawer).setWidthPercent(DRAWER_WIDTH_PERCENT)

        requireView().findViewById<ImageView>(R.id.manageButton).setOnClickListener {
            // The click is tracked before the drawer opens. The screen impression is tracked
            // after, even if showManageDrawer returns early without opening it.
            websitesViewModel.trackWithWebsiteStats(Event.WEBSITES_MANAGER_BUTTON_CLICK)
            showManageDrawer()
            websitesViewModel.track(Event.SITEMANAGER_SCREEN_IMPRESSION)
        }

        // Opens the live domain if known, otherwise the preview URL of the homepage
        fun openWebpage() {
            // Stays true unless the domain was actually opened, so a known domain with no activity
            // available falls through to the preview path.
            var shouldOpenInApp = true
            val domain = selectedWebsite?.domainName

            if (domain != null) {
                lifecycleActivity?.let {
                    it.openURLInExternalBrowser(domain)
                    shouldOpenInApp = false
                }
            }

            if (shouldOpenInApp) {
                // The preview needs both homepageId and websiteId; if either is missing, nothing
                // opens.
                selectedWebsite?.homepageId?.let { homepageId ->
                    selectedWebsite?.websiteId?.let { websiteId ->
                        lifecycleActivity?.let {
                            it.openURLInExternalBrowser(urlProvider.PREVIEW_WEBSITE_URL.invoke(websiteId, homepageId))
                        }
                    }
                }
            }
        }

        manageDrawerBinding.previewButton.setOnClickListener {
            websitesViewModel.track(
                Event.SITEMANAGER_BUTTON_CLICK,
                mapOf(Pair("label", "preview"), Pair("sitemanager_click_type", "view_site_link"))
            )
            openWebpage()
        }

        manageDrawerBinding.shareButton.setOnClickListener {
            websitesViewModel.track(Event.SHARE_BUTTON_CLICK)
            // Without a domain name, the share click is only tracked. With one, the https URL is
            // copied to the clipboard and offered through the system share chooser.
            selectedWebsite?.domainName?.let { domainName ->
                val clipboard: ClipboardManager? =
                    ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)

                val clip = ClipData.newPlainText("Website URl", "https://$domainName")
                clipboard?.setPrimaryClip(clip)

                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, "https://$domainName")
                    type = "text/plain"
                }
                val shareIntent = Intent.createChooser(sendIntent, "Share via")
                startActivity(shareIntent)
            }
        }
    }

    /**
     * Closes the drawers before leaving for the new-site screen. The event is tracked after the
     * activity start is requested.
     */
    private fun onNewSiteClick() {
        closeDrawers()
        startActivity(Intent(context, NewSiteActivity::class.java))
        websitesViewModel.track(Event.HOME_WEBSITE_SWITCHER_NEW_SITE_CLICK)
    }

    private fun onAddButtonClick() {
        websitesViewModel.trackWithWebsiteStats(Event.WEBSITES_ADD_BUTTON_CLICK)
        closeDrawers()
        showAddPanel()
    }

    /**
     * The host activity must be an AppCompatActivity, or the cast throws. The user agent comes
     * from the app config.
     */
    fun launchUrl(url: String) {
        WebviewHelper.launchUrl(
            lifecycleActivity as AppCompatActivity,
            url,
            appConfigModel.userAgent,
            metricsWriter
        )
    }

    /**
     * Does nothing without a selected website. With one, its websiteId and homepageId are asserted
     * non-null with !!, so a site missing either throws.
     */
    fun launchSubNav(url: String) {
        selectedWebsite?.let {
            WebviewHelper.launchSubNav(
                lifecycleActivity as AppCompatActivity,
                it.websiteId!!,
                it.homepageId!!,
                metricsWriter,
                url
            )
        }
    }

    /**
     * Url launches pass the selected site's expired state and the resolved title, or an empty
     * title. SubNav launches need a homePageId and otherwise do nothing; a missing titleRes is
     * passed as 0.
     */
    private fun handleWebLaunch(webLaunch: WebsitesViewModel.WebLaunch) {
        when (webLaunch) {
            is WebsitesViewModel.WebLaunch.Url -> {
                WebviewHelper.launchUrl(
                    lifecycleActivity as AppCompatActivity,
                    webLaunch.url,
                    webLaunch.userAgent,
                    metricsWriter,
                    selectedWebsite?.isExpired(clock),
                    if (webLaunch.titleRes != null) getString(webLaunch.titleRes) else ""
                )
            }
            is WebsitesViewModel.WebLaunch.SubNav -> {
                webLaunch.homePageId?.let {
                    WebviewHelper.launchSubNav(
                        lifecycleActivity as AppCompatActivity,
                        webLaunch.websiteId,
                        it,
                        metricsWriter,
                        webLaunch.url,
                        webLaunch.titleRes ?: 0
                    )
                }
            }
        }
    }

    /**
     * Keeps one page on each side laid out, and turns off padding clipping so neighbours can draw
     * outside the current page's bounds.
     */
    private fun configureViewPagerToShowNeighbours(viewPager2: ViewPager2) = with(viewPager2) {
        offscreenPageLimit = 1

        clipToPadding = false
        val nextItemVisibleWidth =
            (this@WebsitesFragment.resources.getDimension(R.dimen.viewpager_next_item_visible))
        val marginFromFirstToNextItem =
            this@WebsitesFragment.resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)

        // The shift that pulls a neighbour into view. Example: dimensions of 40 and 16 px give 56,
        // so the page at position 1 moves 56 px left and the page at -1 moves 56 px right.
        val offsetFromFirstToSecond = nextItemVisibleWidth + marginFromFirstToNextItem

        setPageTransformer { page, position ->
            page.translationX = -offsetFromFirstToSecond * position
            // Neighbours shrink vertically by a quarter per page of distance. Example: position ±1
            // gives scaleY 0.75, and the centred page stays at 1.
            page.scaleY = 1 - (0.25f * kotlin.math.abs(position))
        }
        addItemDecoration(HorizontalMarginItemDecoration(requireContext(), R.dimen.viewpager_current_item_horizontal_margin))
    }

    /**
     * A site with a homepage opens the editor. Otherwise a site with an accountId opens the
     * inactive-site page. With neither, the click is only tracked.
     */
    private fun onEditWebsiteClick() {
        websitesViewModel.trackWithWebsiteStats(Event.WEBSITES_EDIT_BUTTON_CLICK)
        when {
            selectedWebsite?.homepageId != null -> {
                handleWebLaunch(
                    websitesViewModel.createWebLaunch(
                        selectedWebsite?.websiteId!!,
                        selectedWebsite?.homepageId,
                        urlProvider.EDIT_WEBSITE_URL.invoke(selectedWebsite?.websiteId, selectedWebsite?.homepageId)
                    )
                )
            }
            selectedWebsite?.accountId != null -> {
                WebviewHelper.launchUrl(
                    lifecycleActivity as AppCompatActivity,
                    urlProvider.INACTIVE_WEBSITE_URL + selectedWebsite?.accountId,
                    appConfigModel.userAgent,
                    metricsWriter,
                    selectedWebsite?.isExpired(clock)
                )
            }
        }
    }

    /**
     * Uses the nullable view, so it is harmless before the view exists or after it is destroyed.
     * The top sheet is dismissed only when the drawer layout is found.
     */
    fun closeDrawers() {
        val drawerLayout = view?.findViewById<DrawerLayout>(R.id.drawerLayout)

        drawerLayout?.let {
            topSheetDialog?.dismiss()

            if (it.isDrawerOpen(requireView().findViewById(R.id.manageDrawer))) {
                it.closeDrawer(requireView().findViewById(R.id.manageDrawer))
            }
        }
    }

    /**
     * Styles the status label as live or unpublished. It does nothing once the fragment is
     * detached and has no context.
     */
    private fun setPublishedStatusTextViewUI(websiteSummaryModelValue: WebsiteSummaryModel) {
        context?.let { context ->
            val textView = manageDrawerBinding.websiteStatus
            if (websiteSummaryModelValue.isPublished()) {
                textView.setBackgroundResource(R.drawable.rounded_light_teal_background)
                textView.text = context.resources.getString(R.string.live_caps)
                textView.setTextColor(ContextCompat.getColor(context, R.color.content_highlight))
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.website_live_icon, 0, 0, 0)
            } else {
                textView.setBackgroundResource(R.drawable.rounded_light_gray_background)
                textView.text = context.resources.getString(R.string.unpublished_caps)
                textView.setTextColor(ContextCompat.getColor(context, R.color.medium_gray))
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    /**
     * Fills the drawer header every time. The drawer is opened only when the summary has results,
     * so an empty or missing summary leaves it closed.
     */
    private fun showManageDrawer() {
        websitesViewModel.track(Event.SITEMANAGER_COUNT_IMPRESSION)
        // A missing summary is replaced by an empty model, so results is checked instead of null.
        val websiteSummaryModelValue = websitesViewModel.viewState.value?.summary ?: WebsiteSummaryModel()

        manageDrawerBinding.viewModel = websitesViewModel
        manageDrawerBinding.accountId = selectedWebsite?.accountId
        manageDrawerBinding.manageDrawerWebsiteTitle.text = selectedWebsite?.businessName
        manageDrawerBinding.manageDrawerDomainName.text = selectedWebsite?.domainName

        if (websiteSummaryModelValue.results.isEmpty()) return

        setPublishedStatusTextViewUI(websiteSummaryModelValue)

        // The header click captures this summary snapshot. It opens the domain only if the site
        // was published when the drawer opened.
        requireView().findViewById<LinearLayout>(R.id.websiteInfoLayout).setOnClickListener {
            val domainName = selectedWebsite?.domainName
            if (websiteSummaryModelValue.isPublished() && domainName != null) {
                lifecycleActivity?.let {
                    it.openURLInExternalBrowser(domainName)
                }
            }
        }

        // The manage rows call manageClicked with the type only. The setup rows below pass true as
        // the second argument.
        manageDrawerBinding.myPhotosManageActionLayout.setOnClickListener {
            websitesViewModel.manageClicked(WebsitesViewModel.ManageType.Photos)
        }
        manageDrawerBinding.appointmentsManageActionLayout.setOnClickListener {
            websitesViewModel.manageClicked(WebsitesViewModel.ManageType.Appointments)
        }
        manageDrawerBinding.storeManageActionLayout.setOnClickListener {
            websitesViewModel.manageClicked(WebsitesViewModel.ManageType.Store)
        }
        manageDrawerBinding.blogManageActionLayout.setOnClickListener {
            websitesViewModel.manageClicked(WebsitesViewModel.ManageType.Blog)
        }
        manageDrawerBinding.connectionsManageActionLayout.setOnClickListener {
            websitesViewModel.manageClicked(WebsitesViewModel.ManageType.Connections)
        }
        manageDrawerBinding.appointmentsSetupActionLayout.setOnClickListener {
            websitesViewModel.manageClicked(WebsitesViewModel.ManageType.Appointments, true)
        }
        manageDrawerBinding.storeSetupActionLayout.setOnClickListener {
            websitesViewModel.manageClicked(WebsitesViewModel.ManageType.Store, true)
        }
        manageDrawerBinding.gallerySetupActionLayout.setOnClickListener {
            websitesViewModel.manageClicked(WebsitesViewModel.ManageType.Gallery, true)
        }
        manageDrawerBinding.blogSetupActionLayout.setOnClickListener {
            websitesViewModel.manageClicked(WebsitesViewModel.ManageType.Blog, true)
        }
        manageDrawerBinding.socialSetupActionLayout.setOnClickListener {
            websitesViewModel.manageClicked(WebsitesViewModel.ManageType.Social, true)
        }
        manageDrawerBinding.reviewsSetupActionLayout.setOnClickListener {
            websitesViewModel.manageClicked(WebsitesViewModel.ManageType.Review, true)
        }

        val drawerLayout = requireView().findViewById<DrawerLayout>(R.id.drawerLayout)
        // The drawer is locked closed, but openDrawer opens it anyway. onDrawerOpened then unlocks
        // it so it can be swiped shut.
        drawerLayout.openDrawer(requireView().findViewById(R.id.manageDrawer))
    }

    /**
     * Builds and shows a bottom sheet with one add action per set-up feature, and returns it.
     * Returns null when there is no context, when websiteId or homepageId is null or empty, or
     * when the summary has no results.
     */
    private fun showAddPanel(): BottomSheetDialog? {
        val summary = websitesViewModel.viewState.value?.summary ?: WebsiteSummaryModel()

        var bottomSheetDialog: BottomSheetDialog? = null
        val websiteId = selectedWebsite?.websiteId
        val homepageId = selectedWebsite?.homepageId
        context?.let { context ->
            if (websiteId.isNullOrEmpty() || homepageId.isNullOrEmpty() || summary.results.isEmpty()) return null
            val dialogView = with(layoutInflater) {
                inflate(R.layout.website_add_panel, null, false)
            }

            bottomSheetDialog = with(BottomSheetDialog(context)) {
                dialogView.findViewById<ImageButton>(R.id.closePanelButton).setOnClickListener {
                    dismiss()
                }

                // Every add action closes the sheet first, then tracks its add_type and opens the
                // matching page in the sub-navigation web view.
                fun addButtonLaunch(
                    dialog: BottomSheetDialog,
                    fragment: WebsitesFragment,
                    websiteId: String,
                    homePageId: String,
                    addType: String,
                    path: String
                ) {
                    dialog.dismiss()
                    fragment.websitesViewModel.track(
                        Event.HOME_WEBSITE_ADD_SCREEN_CLICK,
                        mapOf("add_type" to addType)
                    )
                    WebviewHelper.launchSubNav(
                        fragment.lifecycleActivity as AppCompatActivity,
                        websiteId,
                        homePageId,
                        fragment.metricsWriter,
                        path
                    )
                }

                val productButton = dialogView.findViewById<View>(R.id.productAddActionLayout)
                val productButtonFunction: () -> Unit =
                    { addButtonLaunch(this, this@WebsitesFragment, websiteId, homepageId, "product", urlProvider.PRODUCT_ADD_URL.invoke(websiteId)) }

                val servicesButton = dialogView.findViewById<View>(R.id.serviceAddActionLayout)
                val servicesButtonFunction: () -> Unit =
                    { addButtonLaunch(this, this@WebsitesFragment, websiteId, homepageId, "service", urlProvider.SERVICE_ADD_URL.invoke(websiteId)) }

                val bookingsButton = dialogView.findViewById<View>(R.id.bookingsAddActionLayout)
                val bookingsButtonFunction: () -> Unit =
                    { addButtonLaunch(this, this@WebsitesFragment, websiteId, homepageId, "event", urlProvider.EVENTS_ADD_URL.invoke(websiteId)) }

                val blogButton = dialogView.findViewById<View>(R.id.blogAddActionLayout)
                val blogButtonFunction: () -> Unit =
                    { addButtonLaunch(this, this@WebsitesFragment, websiteId, homepageId, "blog", urlProvider.BLOG_ADD_URL.invoke(websiteId)) }

                val photosButton = dialogView.findViewById<View>(R.id.photoAddActionLayout)
                // Photos need a gallery widget with both widgetId and pageId. Without them the tap
                // does nothing and the sheet stays open.
                val photosButtonFunction: () -> Unit = {
                    val widgetsInfo = websitesViewModel.viewState.value?.widgetsInfo
                    if (widgetsInfo != null) {
                        val galleryModel = WidgetsInfoModel.getGalleryWidget(widgetsInfo)
                        if (galleryModel?.widgetId != null && galleryModel.pageId != null) {
                            addButtonLaunch(
                                this,
                                this@WebsitesFragment,
                                websiteId,
                                homepageId,
                                "photo",
                                urlProvider.PHOTO_ADD_URL.invoke(websiteId, galleryModel.widgetId, galleryModel.pageId)
                            )
                        }
                    }
                }

                val couponsButton = dialogView.findViewById<View>(R.id.couponAddActionLayout)
                val couponsButtonFunction: () -> Unit =
                    { addButtonLaunch(this, this@WebsitesFragment, websiteId, homepageId, "coupon", urlProvider.COUPON_URL.invoke(websiteId)) }

                // Each setup type maps to its action view and click handler; the loop below shows
                // or hides each one according to the summary.
                val setupTypeToContentAndFunction = mapOf(
                    WebsiteSummaryModel.SetupType.STORE to WidgetMapItem(productButton, productButtonFunction),
                    WebsiteSummaryModel.SetupType.APPOINTMENTS to WidgetMapItem(servicesButton, servicesButtonFunction),
                    WebsiteSummaryModel.SetupType.BOOKINGS to WidgetMapItem(bookingsButton, bookingsButtonFunction),
                    WebsiteSummaryModel.SetupType.BLOG to WidgetMapItem(blogButton, blogButtonFunction),
                    WebsiteSummaryModel.SetupType.GALLERY to WidgetMapItem(photosButton, photosButtonFunction),
                    WebsiteSummaryModel.SetupType.COUPON to WidgetMapItem(couponsButton, couponsButtonFunction)
                )

                val flow = dialogView.findViewById<Flow>(R.id.iconFlow)

                // Only set-up widgets are shown and laid out by the flow
                val referencedIds = setupTypeToContentAndFunction.entries.mapNotNull { (setupType, item) ->
                    val isSetUp = summary.isSetup(setupType)
                    // Listeners are attached to hidden views too, but only the IDs of set-up views
                    // are passed to the flow.
                    item.view.visibleOrGone(isSetUp)
                    item.view.setOnClickListener { item.clickHandler.invoke() }
                    if (isSetUp) {
                        item.view.id
                    } else {
                        null
                    }
                }.toIntArray()
                // The flow arranges only the referenced views.
                flow.referencedIds = referencedIds

                // At most three per row. Example: five set-up features give rows of 3 and 2; two
                // features give one row of 2.
                flow.setMaxElementsWrap(minOf(referencedIds.size, 3))

                // Only the addPanelContent subtree becomes the dialog content.
                setContentView(dialogView.findViewById<LinearLayout>(R.id.addPanelContent))
                show()
                return@with this
            }
        }
        return bottomSheetDialog
    }

    // DrawerListener methods

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // Any offset above zero counts as an open drawer when deciding whether the add button is
        // shown. Nothing happens before the first viewState exists.
        val slidedActually = slideOffset > 0f
        websitesViewModel.viewState.value?.apply {
            requireView().findViewById<View>(R.id.addButton).visibleOrGone(
                getAddButtonVisibility(slidedActually, clock)
            )
        }
    }

    override fun onDrawerStateChanged(newState: Int) {}

    /**
     * Locking closed on close stops edge swipes from opening the drawer. It is also called once at
     * startup.
     */
    override fun onDrawerClosed(drawerView: View) {
        val drawerLayout = view?.findViewById<DrawerLayout>(R.id.drawerLayout)
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    override fun onDrawerOpened(drawerView: View) {
        val drawerLayout = view?.findViewById<DrawerLayout>(R.id.drawerLayout)
        // Unlocked while open, so the user can swipe the drawer shut.
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    fun clearSelectedWebsite() {
        // Clears the selection through the shared view model; the observer then resets the
        // per-site UI.
        websitesViewModel.setSelectedWebsite(null)
    }

    /**
     * Acts only if a deep link is pending and its websiteId matches a loaded site. That site is
     * processed by the manager and then selected.
     */
    private fun handlePendingDeepLink() {
        val deepLinkData = deepLinkManager.pendingDeepLink

        if (deepLinkData != null) {
            val website = websitesViewModel.getWebsiteById(deepLinkData.websiteId)

            if (website != null) {
                deepLinkManager.processDeepLink(requireContext(), WebviewHelper, website)
                websitesViewModel.setSelectedWebsite(website)
            }
        }
    }

    /**
     * True if the manage drawer is open or the switcher sheet is showing. A sheet that was never
     * created counts as not showing.
     */
    private fun areAnyDrawersOpen(): Boolean = with(requireView()) {
        return findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(findViewById(R.id.manageDrawer)) ||
            topSheetDialog?.isShowing ?: false
    }

    /**
     * Draws one bar per visit, scaled to the largest non-null visit, with a flexible gap after
     * every bar except the last. frequency is the timeframe id and picks the bar width and minimum
     * height.
     */
    private fun generateChartData(visits: List<Long?>, frequency: Int) {
        var max = 0L

        // Null visits are skipped, and max stays 0 when every entry is null or 0.
        visits.forEach { visit ->
            if (visit != null) {
                if (visit > max) {
                    max = visit
                }
            }
        }

        if (max > 0) {
            requireView().findViewById<TextView>(R.id.chart_max).text = "$max"
        }

        visits.forEachIndexed { index, visit ->
            val visitBar = lifecycleActivity?.layoutInflater?.inflate(R.layout.chart_bar, null)
            // Widths are raw pixels: 27 for id 0, 9 for id 1, and 15 for id 2 or any other id.
            val barWidth =
                when (frequency) {
                    0 -> 27
                    1 -> 9
                    2 -> 15
                    else -> 15
                }
            var minimumHeight =
                when (frequency) {
                    0 -> .065f
                    1 -> .02f
                    2 -> .04f
                    else -> .04f
                }
            // Height is a 0 to 1 fraction of the chart. Null gives 0; zero gives the minimum.
            // Otherwise it is visit/max raised to the minimum. Example: id 0, max 40: visit 10
            // gives 0.25, visit 1 gives 0.025, raised to 0.065.
            val percentBackgroundHeight = when {
                visit == null -> 0f
                visit == 0L -> minimumHeight
                else -> {
                    if ((visit.toFloat() / (max + .0f)) < minimumHeight) {
                        minimumHeight
                    } else {
                        (visit.toFloat() / (max + .0f))
                    }
                }
            }
            visitBar?.findViewById<View>(R.id.bar_gradient)?.layoutParams = FrameLayout.LayoutParams(barWidth, -1)
            // The spacer and the bar split the height by weight. Example: a bar fraction of 0.25
            // gives the spacer weight 0.75 above the bar's 0.25.
            visitBar?.findViewById<View>(R.id.bar_space)?.layoutParams = LinearLayout.LayoutParams(
                barWidth,
                0,
                1 - percentBackgroundHeight
            )
            visitBar?.findViewById<View>(R.id.bar)?.layoutParams = LinearLayout.LayoutParams(
                barWidth,
                0,
                percentBackgroundHeight
            )

            requireView().findViewById<LinearLayout>(R.id.chart).addView(
                visitBar,
                LinearLayout.LayoutParams(barWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            // Equal-weight gaps spread the bars across the chart width, with no trailing gap after
            // the last bar.
            if (index < visits.size - 1) {
                requireView().findViewById<LinearLayout>(R.id.chart).addView(
                    Space(lifecycleActivity),
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                )
            }
        }
    }

    /**
     * Loads the image with 20 px rounded corners and no margin, resized to the view's bounds and
     * centre-cropped to fill them.
     */
    private fun loadWebsiteImage(imageView: ImageView, image: String) {
        with(Picasso.get()) {
            load(image)
                .transform(RoundedCornersTransformation(20, 0))
                .fit()
                .centerCrop()
                .into(imageView)
        }
    }
}
