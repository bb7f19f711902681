/*
 * Shows a pager of website templates for the selected category and passes the user's choices to
 * the hosting activity. A NewSiteViewModel scoped to the activity holds the categories, the
 * selected category, the chosen template and its pager index, so this state outlives the fragment.
 * A TemplatesViewModel scoped to this fragment writes metrics and emits one-shot navigation
 * events. On view creation the fragment wires up its clicks and observers, starts the template
 * fetch and logs an impression. When categories arrive and none is selected yet, the first one is
 * selected, which in turn rebuilds the pager adapter.
 */
@file:OptIn(KoinInternalApi::class)

package com.landeto.polaris.ui.screens.newSite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.landeto.polaris.R
import com.landeto.polaris.components.api.websites.models.WebsiteTemplatesResponse
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.helpers.WebviewHelper
import com.landeto.polaris.models.WebsiteTemplatesCategoryModel
import com.landeto.polaris.ui.reusable.bindings.visibleOrGone
import com.landeto.polaris.ui.reusable.lifecycleActivity
import com.landeto.polaris.ui.screens.MainActivity
import com.landeto.polaris.ui.screens.OnboardingActivity
import com.landeto.polaris.ui.screens.account.AccountFragment
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.annotation.KoinInternalApi

class TemplatesFragment : Fragment(), TemplatesAdapter.TemplateSelectedListener {

    /**
     * The owner lambda ties this view model to the activity, so other fragments in the same
     * activity see the same template and category state.
     */
    private val viewModel: NewSiteViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity(), this.requireActivity()) }
    )
    private val templatesViewModel: TemplatesViewModel by viewModel()

    companion object {
        const val ARG_ONBOARDING = "ARG_ONBOARDING"
        // The onboarding flag goes into the fragment arguments, so it is still there if the system
        // recreates the fragment.
        fun newInstance(onboarding: Boolean) = TemplatesFragment().apply {
            val bundle = Bundle()
            bundle.putBoolean(ARG_ONBOARDING, onboarding)
            arguments = bundle
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_new_site_templates, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument counts as not onboarding. The flag is stored in the shared view
        // model, whose isOnboarding then sets the account button's visibility below.
        viewModel.setOnboarding(arguments?.getBoolean(ARG_ONBOARDING) ?: false)

        requireView().findViewById<TextView>(R.id.enterIndustryNameButton).setOnClickListener {
            templatesViewModel.enterIndustryNameClick()
        }
        requireView().findViewById<TextView>(R.id.categorySelector).setOnClickListener {
            templatesViewModel.selectCategoryClick()
        }
        templatesViewModel.launchUrl.observe(viewLifecycleOwner) {
            WebviewHelper.launchUrl((requireActivity() as AppCompatActivity), it)
        }
        // This is a hard cast to OnboardingActivity, so these navigation events assume that host.
        templatesViewModel.showCategories.observe(viewLifecycleOwner) {
            (lifecycleActivity as OnboardingActivity).showCategoriesFragment()
        }
        templatesViewModel.showNewSite.observe(viewLifecycleOwner) {
            // Entering an industry name skips template picking, so the default industry template
            // is stored before going on to site details.
            viewModel.setSelectedTemplate(WebsiteTemplatesResponse.Template.DEFAULT_INDUSTRY_TEMPLATE)
            (lifecycleActivity as OnboardingActivity).showNewSiteDetailsFragment()
        }
        // Under MainActivity the back button is hidden. Under any other host it is shown and
        // finishes that host activity.
        if (lifecycleActivity is MainActivity) {
            requireView().findViewById<ImageButton>(R.id.backButton).visibility = View.GONE
        } else {
            requireView().findViewById<ImageButton>(R.id.backButton).visibility = View.VISIBLE
            requireView().findViewById<ImageButton>(R.id.backButton).setOnClickListener {
                lifecycleActivity?.finish()
            }
        }
        requireView().findViewById<ImageView>(R.id.accountButton).setOnClickListener {
            viewModel.accountButtonClicked()
        }
        viewModel.isOnboarding.observe(viewLifecycleOwner) {
            requireView().findViewById<View>(R.id.accountButton).visibleOrGone(it)
        }
        viewModel.showAccountFragment.observe(viewLifecycleOwner) {
            // The account screen is added over the container that belongs to the current host. The
            // back-stack entry lets the back key return here.
            val viewId = if (lifecycleActivity is MainActivity) R.id.main_content else R.id.new_site_content
            requireActivity()
                .supportFragmentManager
                .beginTransaction()
                .add(viewId, AccountFragment.newInstance())
                .addToBackStack(AccountFragment::class.simpleName)
                .commit()
        }
        // Observers are attached first. Then the fetch starts and the impression is logged, which
        // happens again on every view creation.
        setupViewModel()
        viewModel.fetchTemplates()
        templatesViewModel.impression()
    }

    private fun setupViewModel() {
        viewModel.templatesCategories
            .observe(viewLifecycleOwner, Observer(this::refreshUiWithDefaultSelected))
        viewModel.selectedTemplateCategory
            .observe(viewLifecycleOwner, Observer(this::onCategoryChange))
        viewModel.isFetchingTemplates.observe(viewLifecycleOwner) {
            requireView().findViewById<View>(R.id.templatesLoadingView)
                .visibleOrGone(it)
        }
    }

    fun refreshUiWithDefaultSelected(
        templates: List<WebsiteTemplatesCategoryModel>
    ) {
        // A default is chosen only when nothing is selected, so an earlier choice survives a
        // rebuilt view. For example, with three categories and no selection, index 0 and the first
        // category are set.
        if (templates.isNotEmpty() && viewModel.selectedTemplateCategory.value == null) {
            viewModel.setSelectedTemplateCategory(0, templates[0])
        }
    }

    fun onCategoryChange(templateCategory: WebsiteTemplatesCategoryModel) {
        // Nothing happens while the fragment has no context. Each category change builds a new
        // adapter and then moves the pager to the stored template index.
        context?.let { context ->
            requireView().findViewById<TextView>(R.id.categorySelector).text = templateCategory.categoryName
            requireView().findViewById<ViewPager>(R.id.viewPager).adapter =
                TemplatesAdapter(templateCategory.templates, this, context, getKoin().scopeRegistry.rootScope.get<MetricsWriter>())
            requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(viewModel.selectedTemplateIndex, true)
        }
    }

    override fun onTemplateSelected(template: WebsiteTemplatesResponse.Template) {
        // The current pager position is saved so that onCategoryChange can return to the same page
        // when the view is rebuilt.
        viewModel.selectedTemplateIndex = requireView().findViewById<ViewPager>(R.id.viewPager).currentItem
        viewModel.setSelectedTemplate(template)
        (lifecycleActivity as? OnboardingActivity)?.showPreviewFragment()
    }
}
