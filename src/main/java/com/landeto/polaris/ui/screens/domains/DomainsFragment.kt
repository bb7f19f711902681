/*
 * Shows a domain screen that has two parts: a search panel that adds found domains to a cart, and
 * a list of purchased domains whose rows open a bottom-sheet action panel. View events (keyboard
 * actions, clicks, focus, adapter callbacks) go to a view model shared with the activity. Results
 * come back through LiveData observers, which swap adapters, toggle layouts, animate the cart
 * badge and run the search-panel transition. onViewCreated registers those observers first, then
 * listeners and recycler views, then asks for purchased domains and the cart count, and finally
 * restores the search text. Search text survives through fragment arguments, which are consumed
 * once, and through saved instance state under the same key.
 */
package com.landeto.polaris.ui.screens.domains

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.landeto.gdkitx.MulticastClosure
import com.landeto.polaris.R
import com.landeto.polaris.components.clock.Clock
import com.landeto.polaris.components.gdkit.cart.Cart
import com.landeto.polaris.constants.Constants
import com.landeto.polaris.databinding.DomainActionPanelBinding
import com.landeto.polaris.databinding.FragmentDomainsBinding
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.extensions.hideKeyboard
import com.landeto.polaris.extensions.showKeyboard
import com.landeto.polaris.helpers.WebviewHelper
import com.landeto.polaris.models.AppConfigModel
import com.landeto.polaris.models.PurchasedDomainsModel
import com.landeto.polaris.models.SearchedDomainModel
import com.landeto.polaris.providers.UrlProvider
import com.landeto.polaris.ui.reusable.BackHandler
import com.landeto.polaris.ui.reusable.BackgroundColorTransition
import com.landeto.polaris.ui.reusable.DefaultResourceProvider
import com.landeto.polaris.ui.reusable.bindings.visibleOrGone
import com.landeto.polaris.ui.reusable.lifecycleActivity
import com.landeto.polaris.ui.screens.MainActivity
import com.landeto.polaris.ui.screens.account.AccountFragment
import com.landeto.polaris.ui.screens.newSite.NewSiteActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Acts as the listener for both domain adapters and as a BackHandler, and hands back presses to
 * the view model.
 */
class DomainsFragment : Fragment(), SearchedDomainsAdapter.DomainSelectedListener,
    PurchasedDomainsAdapter.DomainSelectedListener, BackHandler {

    companion object {
        /**
         * Used as the key in the arguments bundle and in onSaveInstanceState; onViewCreated reads
         * the saved state with the literal "searchText", which has the same value.
         */
        private const val ARG_SEARCH_TEXT = "searchText"

        /**
         * Creates a new fragment and sets argument.
         *
         * @param searchText search text.
         */
        fun newInstance(searchText: String): DomainsFragment {
            // The search text goes into arguments; setupSearchEditText removes it after the first
            // use, so a recreated fragment does not apply it again.
            return DomainsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SEARCH_TEXT, searchText)
                }
            }
        }
    }

    /**
     * Assigned in onCreateView; the getters below read through it on every access, so none of them
     * may be used before the view is inflated.
     */
    private lateinit var binding: FragmentDomainsBinding
    private val searchEdit get() = binding.searchEdit
    private val continueToCartButton get() = binding.continueToCartButton
    private val cartLayout get() = binding.cartLayout
    private val backArrow get() = binding.backArrow
    private val recyclerViewPurchased get() = binding.recyclerViewPurchased
    private val purchasedDomainsListLayout get() = binding.purchasedDomainsListLayout
    private val emptyStateLayout get() = binding.emptyStateLayout
    private val learnHowText get() = binding.learnHowText
    private val recyclerViewSearched get() = binding.recyclerViewSearched
    private val cartTotal get() = binding.cartTotal
    private val searchLayout get() = binding.searchLayout
    private val mainLayout get() = binding.mainLayout
    private val searchPane get() = binding.searchPane

    /**
     * sharedViewModel gives this fragment the activity-scoped instance, so values such as
     * searchPanelExpanded and searchText outlive a single fragment view.
     */
    internal val viewModel: DomainsViewModel by sharedViewModel()
    private val metricsWriter: MetricsWriter by inject()
    private val cart: Cart by inject()
    private val urlProvider: UrlProvider by inject()
    private val appConfigModel: AppConfigModel by inject()
    private val clock: Clock by inject()

    /**
     * Handed to each SearchedDomainsAdapter; the subscriber added here sends the delivered domain
     * name to checkDomain, which opens the check-domain page.
     */
    private val launchCheckDomain = MulticastClosure<String>().apply {
        subscribe { domainName -> checkDomain(domainName) }
    }

    /**
     * Creates view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_domains, container, false)
        // A lifecycle owner lets LiveData expressions in the layout update the bound views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

    /**
     * Sets up view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered before the fetch and the search-text restore below, so the
        // values those calls produce reach the views.
        setupViewModel()
        setUpListeners()
        setupRecyclerViews()
        setupSearchBar()
        viewModel.fetchPurchasedDomains()
        updateCartCount()
        // Saved state is only a fallback; setupSearchEditText prefers a non-blank argument.
        setupSearchEditText(savedInstanceState?.getString("searchText"))
    }

    /**
     * SearchText should read from arguments then fall back to fragment saved instance state.
     */
    private fun setupSearchEditText(savedSearchText: String?) {
        metricsWriter.writeEvent(Event.DOMAIN_SEARCH_SCREEN_IMPRESSION)
        // Arguments win over saved state, and blank values count as absent in both. Example: the
        // fragment opens with "shop", the user changes the text to "shop2", and the screen
        // rotates. The argument was already removed, so the saved "shop2" is restored.
        val argumentSearchText = arguments?.getString(ARG_SEARCH_TEXT)
        if (!argumentSearchText.isNullOrBlank()) {
            arguments?.remove(ARG_SEARCH_TEXT)
            viewModel.searchText.value = argumentSearchText
        } else if (!savedSearchText.isNullOrBlank()) {
            viewModel.searchText.value = savedSearchText
        }
    }

    private fun setUpListeners() {
        searchEdit.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Returning true consumes SEARCH and UNSPECIFIED actions after the typed text is
                // pushed into searchText; any other action returns false and keeps its default
                // handling.
                EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_UNSPECIFIED -> {
                    viewModel.searchText.value = searchEdit.text.toString()
                    true
                }
                else -> false
            }
        }

        continueToCartButton.setOnClickListener {
            // The string argument tells the view model which control opened the cart; the header
            // cart below passes a different value.
            viewModel.continueToCartClicked("continue_cart_button")
        }

        cartLayout.setOnClickListener {
            viewModel.continueToCartClicked("header_cart")
        }

        binding.accountButton.setOnClickListener {
            viewModel.accountButtonClicked()
        }

        backArrow.setOnClickListener {
            viewModel.closeSearch()
        }
    }

    private fun setupViewModel() {
        viewModel.purchasedDomains.observe(viewLifecycleOwner, Observer {
            // A new adapter is built on each emission, and the value is required to be non-null.
            // The list layout shows only when the model has at least one domain.
            recyclerViewPurchased.adapter = PurchasedDomainsAdapter(it!!, clock, this)
            purchasedDomainsListLayout.visibleOrGone(it.domains.isNullOrEmpty().not())
        })

        viewModel.showPurchasedDomainsEmpty.observe(viewLifecycleOwner, Observer {
            emptyStateLayout.visibleOrGone(it)
        })

        learnHowText.setOnClickListener {
            WebviewHelper.launchUrl(
                lifecycleActivity as AppCompatActivity,
                urlProvider.DOMAINS_LEARN_HOW_URL,
                appConfigModel.userAgent,
                metricsWriter
            )
        }

        viewModel.searchedDomains.observe(viewLifecycleOwner, Observer {
            refreshSearchedRecyclerView(it)
        })

        viewModel.cartItemsCount.observe(viewLifecycleOwner, Observer {
            refreshCartIconVisibility(it)
        })

        viewModel.continueToCartButtonEnabled.observe(viewLifecycleOwner, Observer {
            continueToCartButton.isEnabled = it
        })

        // The emitted value is ignored; any emission hides the keyboard.
        viewModel.hideKeyboard.observe(viewLifecycleOwner, Observer {
            hideKeyboard()
        })

        // One flag drives the keyboard and the layout animation, so expanding shows the keyboard
        // and collapsing hides it before the transition starts.
        viewModel.searchPanelExpanded.observe(viewLifecycleOwner, Observer {
            if (it) {
                searchEdit.showKeyboard()
            } else {
                hideKeyboard()
            }
            animateSearchLayout(it)
        })

        viewModel.searchText.observe(viewLifecycleOwner, Observer {
            // setText also fires the TextWatcher in setupSearchBar. Restoring a one-character text
            // into an empty box therefore logs the type event as well.
            searchEdit.setText(it, TextView.BufferType.EDITABLE)
            // Moves the cursor to the end of the new text.
            searchEdit.setSelection(searchEdit.text.length)
        })

        viewModel.showCheckout.observe(viewLifecycleOwner, Observer {
            // Every emission starts checkout for the cart using the hosting activity.
            cart.checkout(requireActivity() as AppCompatActivity)
        })

        viewModel.showAccountFragment.observe(viewLifecycleOwner, Observer {
            // AccountFragment is added on top of the existing content rather than replacing it.
            // Its back-stack entry lets a back press pop it.
            requireActivity()
                .supportFragmentManager
                .beginTransaction()
                .add(R.id.main_content, AccountFragment.newInstance())
                .addToBackStack(AccountFragment::class.simpleName)
                .commit()
        })
    }

    override fun onResume() {
        super.onResume()
        // The cart can change while this screen is paused, so the count is requested again on
        // resume.
        updateCartCount()

        val activity = lifecycleActivity
        if (activity is MainActivity) {
            // Matches the transition-end rule in animateSearchLayout: the bottom navigation is
            // hidden while the search panel is expanded.
            if (viewModel.searchPanelExpanded.value == true)
                activity.findViewById<BottomNavigationView>(R.id.nav_view).visibility = View.GONE
            else
                activity.findViewById<BottomNavigationView>(R.id.nav_view).visibility = View.VISIBLE
        }
    }

    private fun setupSearchBar() {
        // Gaining focus expands the panel, but losing focus does not collapse it; collapsing
        // happens through closeSearch or the view model.
        searchEdit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.searchPanelExpanded.value = true
            }
        }
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires only when the first character goes into an empty box. Example: typing "a"
                // gives before 0 and length 1, so the event is logged. Typing "b" next gives
                // length 2, so nothing is logged. Clearing the box and typing again logs once
                // more.
                if (before == 0 && s != null && s.length == 1) {
                    metricsWriter.writeEvent(Event.DOMAIN_SEARCH_BOX_TYPE, mapOf(viewModel.searchTypeParam))
                }
            }
        })
    }

    // Configure your RecyclerViews
    private fun setupRecyclerViews() {
        // Searched RecyclerView: add the divider decoration and set the layout manager.
        val linearLayoutManager = LinearLayoutManager(lifecycleActivity)
        // The divider uses the layout manager's orientation, which is vertical by default, so the
        // lines fall between rows.
        recyclerViewSearched.addItemDecoration(
            DividerItemDecoration(
                recyclerViewSearched.context,
                linearLayoutManager.orientation
            )
        )
        recyclerViewSearched.layoutManager = linearLayoutManager

        // Purchased RecyclerView: set the layout manager.
        recyclerViewPurchased.layoutManager = LinearLayoutManager(lifecycleActivity)
    }

    private fun refreshSearchedRecyclerView(result: List<SearchedDomainModel>) {
        // Each search result gets a fresh adapter that shares the launchCheckDomain closure with
        // the others.
        recyclerViewSearched.adapter = SearchedDomainsAdapter(
            result,
            this,
            launchCheckDomain,
            DefaultResourceProvider(requireActivity())
        ).also {
            // This removes every domainsInCart observer of this owner, so only the newest adapter
            // gets cart updates. The new observer then receives the current value, which sets the
            // initial selection state.
            viewModel.domainsInCart.removeObservers(viewLifecycleOwner)
            viewModel.domainsInCart.observe(viewLifecycleOwner,
                Observer { domainsInCart -> it.refreshCartSelectedItems(domainsInCart) })
        }
    }

    private fun checkDomain(domainName: String) {
        // The fragment's context is cast to AppCompatActivity to open the check page.
        WebviewHelper.launchUrl(
            context as AppCompatActivity,
            urlProvider.CHECK_DOMAIN_URL(domainName),
            appConfigModel.userAgent,
            metricsWriter
        )
    }

    override fun onSearchedDomainSelected(domainModel: SearchedDomainModel) {
        // After each add or remove the count is requested again; the reply arrives through
        // cartItemsCount and refreshCartIconVisibility.
        viewModel.addDomainToCart(domainModel.productId, domainModel.name)
        updateCartCount()
    }

    override fun onSearchedDomainRemoved(domainModel: SearchedDomainModel) {
        viewModel.removeDomainFromCart(domainModel.name)
        updateCartCount()
    }

    /*
       Requests the current cart item count.
    */
    private fun updateCartCount() {
        // The result is not returned here; it is delivered through the cartItemsCount observer.
        viewModel.fetchCartItemsCount()
    }

    /**
     * Runs on every count emission, so a positive count replays the grow animation even if the
     * badge is already visible. A zero count plays the shrink animation even if the badge is
     * already hidden.
     */
    fun refreshCartIconVisibility(itemsCount: Int) {
        cartTotal.text = itemsCount.toString()

        if (itemsCount > 0) {
            cartLayout.visibility = View.VISIBLE
            // Scales from 0 to full size around the view's own centre (pivot 0.5 on both axes).
            // The overshoot interpolator briefly pushes it past full size.
            val grow = ScaleAnimation(
                0f,
                1f,
                0f,
                1f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            ).apply {
                duration = 500L
                interpolator = OvershootInterpolator()
            }
            cartLayout.startAnimation(grow)
            // The reported count comes from the cart itself, not from the itemsCount argument.
            metricsWriter.writeEvent(
                Event.DOMAIN_SEARCH_CART_BUTTON_IMPRESSION,
                mapOf(viewModel.searchTypeParam, "cart_count" to cart.getItemsCount().toString())
            )
        } else {
            val shrink = ScaleAnimation(
                1f,
                0f,
                1f,
                0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            ).apply {
                duration = 500L
                interpolator = OvershootInterpolator()
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        // GONE is set only after the shrink finishes, so the animation stays
                        // visible while it runs.
                        cartLayout.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
            }
            cartLayout.startAnimation(shrink)
        }
    }

    fun animateSearchLayout(animateIn: Boolean) {
        // programmatically move relative layout
        val lp: RelativeLayout.LayoutParams = searchLayout.layoutParams as RelativeLayout.LayoutParams
        // Only add the margin if the lifecycle activity is MainActivity.
        if (lifecycleActivity is MainActivity) {
            // setMargins takes pixels, so the expanded panel sits 150 px below the top. Other
            // activities get no margin.
            lp.setMargins(0, if (animateIn) 150 else 0, 0, 0)
        }
        // Holds the background that searchPane gets after the transition.
        val desiredTextColor: Drawable
        if (animateIn) {
            // Expanded means pinned to the top. The opposite rule is removed because having both
            // alignments would stretch the layout between the parent's top and bottom edges.
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            backArrow.visibility = View.VISIBLE
            desiredTextColor = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.bg_overlay))
            // Expanding refreshes the cart badge shown in the search header.
            updateCartCount()
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
            backArrow.visibility = View.GONE
            // Collapsing also drops focus, so the focus listener does not re-expand on its own.
            hideKeyboard()
            searchEdit.clearFocus()
            desiredTextColor = ColorDrawable(Color.TRANSPARENT)
        }

        val autoTransition = AutoTransition().apply {
            addListener(object : Transition.TransitionListener {
                // The bottom navigation changes only after the movement ends: hidden when
                // expanded, shown when collapsed.
                override fun onTransitionEnd(transitionEnd: Transition) {
                    if (lifecycleActivity is MainActivity) {
                        requireActivity().findViewById<BottomNavigationView>(R.id.nav_view).visibleOrGone(!animateIn)
                    }
                }

                override fun onTransitionCancel(transition: Transition) {
                }

                override fun onTransitionPause(transition: Transition) {
                }

                override fun onTransitionResume(transition: Transition) {
                }

                override fun onTransitionStart(transition: Transition) {
                }
            })
        }

        val backgroundColorTransition = BackgroundColorTransition()

        // Both transitions share one duration, so the position change and the background fade
        // finish together.
        val autoTransitionSet = TransitionSet().apply {
            duration = Constants.UI_TRANSITION_DURATION_MS
            addTransition(autoTransition)
            addTransition(backgroundColorTransition)
        }

        // This has to come before the visibility, layout-param and background changes below, so
        // the transition captures those changes and animates them.
        TransitionManager.beginDelayedTransition(mainLayout, autoTransitionSet)
        continueToCartButton.visibleOrGone(animateIn)

        searchLayout.layoutParams = lp
        searchPane.background = desiredTextColor
    }

    override fun onPurchasedDomainSelected(domain: PurchasedDomainsModel) {
        viewModel.domainSelected()
        showActionPanel(domain)
    }

    fun showActionPanel(domain: PurchasedDomainsModel) {

        // Returns without a dialog if the fragment is no longer attached to a context.
        val context = context ?: return

        // contentView only supplies a parent for layout params during the binding inflate; the
        // binding is not attached to it.
        val contentView = layoutInflater.inflate(R.layout.domain_action_panel, null)
        val binding = DomainActionPanelBinding.inflate(layoutInflater, contentView as ViewGroup, false)
        binding.domainModel = domain

        binding.startWebsiteButton.setOnClickListener {
            // Starts a new-site flow without passing the selected domain.
            startActivity(Intent(context, NewSiteActivity::class.java))
        }

        binding.connectExistingSiteButton.setOnClickListener {

            // A domain without a name makes this button do nothing; the view button below works
            // the same way.
            val domainName = domain.name ?: return@setOnClickListener

            WebviewHelper.launchUrl(
                lifecycleActivity as AppCompatActivity,
                urlProvider.CONNECT_EXISTING_SITE_URL(domainName),
                appConfigModel.userAgent,
                metricsWriter
            )
        }

        binding.renewDomainButton.setOnClickListener {
            WebviewHelper.launchUrl(
                lifecycleActivity as AppCompatActivity,
                urlProvider.RENEW_DOMAIN_URL,
                appConfigModel.userAgent,
                metricsWriter
            )
        }

        binding.viewDomainButton.setOnClickListener {

            val domainName = domain.name ?: return@setOnClickListener

            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://$domainName")))
        }

        val dialog = BottomSheetDialog(context)
        // The dialog shows the panel's actionPanelContent view from the binding, not contentView.
        dialog.setContentView(binding.actionPanelContent)
        dialog.show()

        // The cancel handler is attached after show() and only dismisses the dialog.
        binding.cancelButton.setOnClickListener { dialog.dismiss() }
    }

    override fun searchedDomainUnavailable(domainModel: SearchedDomainModel) {
        // Shows the same generic validation message whichever domain was unavailable.
        Toast.makeText(this.context, getString(R.string.domain_validation_error), Toast.LENGTH_LONG).show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes under the key that onViewCreated reads back; the value may be null if no search
        // text was ever set.
        outState.putString(ARG_SEARCH_TEXT, viewModel.searchText.value)
        super.onSaveInstanceState(outState)
    }

    /**
     * The view model decides whether the back press is handled, and its result is returned to the
     * BackHandler caller.
     */
    override fun onBackPressed() = viewModel.backPressed()
}
