/*
 * Base activity for the onboarding flow. It swaps the new-site screens into a container view
 * chosen by the subclass, then hands off to the main screen's website editor. Each show method
 * replaces whatever fragment sits in containerViewId and pushes that transaction on the back
 * stack, so Back returns to the previous step. Two dependencies are taken lazily from the Koin
 * scope, and only the editor hand-off uses them.
 */
@file:OptIn(KoinInternalApi::class)

package com.landeto.polaris.ui.screens

import android.content.Intent
import com.landeto.polaris.R
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.website.models.Category
import com.landeto.polaris.domain.website.models.Website
import com.landeto.polaris.helpers.WebviewHelper
import com.landeto.polaris.providers.UrlProvider
import com.landeto.polaris.ui.reusable.PolarisActivity
import com.landeto.polaris.ui.screens.newSite.CategoriesFragment
import com.landeto.polaris.ui.screens.newSite.NewSiteDetailsFragment
import com.landeto.polaris.ui.screens.newSite.NewSiteSearchCategoriesFragment
import com.landeto.polaris.ui.screens.newSite.PreviewFragment
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

abstract class OnboardingActivity : PolarisActivity() {
    /**
     * Resolved from the activity's Koin scope on first access. The SYNCHRONIZED lazy runs the
     * lookup at most once, even if several threads touch it.
     */
    private val metricsWriter: MetricsWriter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    private val urlProvider: UrlProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    /**
     * Subclasses supply the id of the view that every fragment transaction below replaces into.
     */
    abstract val containerViewId: Int

    // Shows the categories selection fragment.
    fun showCategoriesFragment() {
        val manager = supportFragmentManager
        manager.beginTransaction().run {
            val fragment = CategoriesFragment()
            replace(containerViewId, fragment)
            // This back-stack entry has no name, while the later steps name theirs after the
            // fragment's simple class name.
            addToBackStack(null)
            commit()
        }
    }

    // Shows the preview fragment.
    fun showPreviewFragment() {
        val manager = supportFragmentManager
        manager.beginTransaction().run {
            val fragment = PreviewFragment()
            replace(containerViewId, fragment)
            addToBackStack(PreviewFragment::class.simpleName)
            commit()
        }
    }

    // Shows the new site details fragment.
    fun showNewSiteDetailsFragment() {
        val manager = supportFragmentManager
        manager.beginTransaction().run {
            val fragment = NewSiteDetailsFragment()
            replace(containerViewId, fragment)
            addToBackStack(NewSiteDetailsFragment::class.simpleName)
            commit()
        }
    }

    // Shows the new site search categories fragment.
    fun showNewSiteSearchCategoryFragment(category: Category) {
        val manager = supportFragmentManager
        manager.beginTransaction().run {
            // The chosen category goes to the fragment through its factory rather than a
            // constructor.
            val fragment = NewSiteSearchCategoriesFragment.newInstance(category)
            replace(containerViewId, fragment)
            addToBackStack(NewSiteSearchCategoriesFragment::class.simpleName)
            commit()
        }
    }

    /**
     * Restarts MainActivity in a fresh task on the websites tab. If the website has both a website
     * id and a homepage id, it then opens that page's editor URL on top through WebviewHelper.
     */
    fun showWebsiteEditor(website: Website) {
        val intent = Intent(this, MainActivity::class.java).apply {
            // CLEAR_TASK together with NEW_TASK clears the existing task before MainActivity
            // starts, so the onboarding screens are no longer on the back stack.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("selectedItemId", R.id.navigation_websites)
        }
        startActivity(intent)

        // A null identifiers, project or id ends the method here, leaving the user on the websites
        // tab without the editor.
        val websiteId = website.identifiers?.websiteId ?: return
        val homepageId = website.project?.homepageId ?: return

        WebviewHelper.launchSubNav(
            this,
            websiteId,
            homepageId,
            metricsWriter,
            urlProvider.EDIT_WEBSITE_URL(websiteId, homepageId)
        )
    }
}
