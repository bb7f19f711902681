/*
 * Creates a website from a template through the new-site flow and checks where it ends up. screen
 * reads the data binding of whatever fragment sits in new_site_content and returns null when the
 * type differs, so waits can tell which step is showing. clickRow taps a category row through its
 * binding's root layout. The test moves through category and template preview, then details where
 * the industry is changed by a search, then create, which starts the editor over the websites tab.
 * The created site must end up as the selected website in the Koin-held store, with the same id
 * the editor was given.
 */
package com.landeto.polaris.ui.screens.newSite

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.landeto.polaris.AppTest
import com.landeto.polaris.R
import com.landeto.polaris.components.api.websites.SelectedWebsiteStore
import com.landeto.polaris.databinding.FragmentNewSiteDetailsBinding
import com.landeto.polaris.databinding.FragmentNewSiteSearchCategoriesBinding
import com.landeto.polaris.databinding.WebsiteTemplateCategoryRowBinding
import com.landeto.polaris.idleUntil
import com.landeto.polaris.signIn
import com.landeto.polaris.ui.screens.MainActivity
import com.landeto.polaris.ui.screens.webview.subnav.SubNavActivity
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewSiteActivityTest : AppTest() {

    /** The binding of the flow's screen on show. */
    private inline fun <reified T : ViewDataBinding> NewSiteActivity.screen(): T? =
        supportFragmentManager.findFragmentById(R.id.new_site_content)?.view?.let { DataBindingUtil.getBinding<ViewDataBinding>(it) as? T }

    /**
     * getChildAt and the !! fail the test if the row at index is not laid out or was not bound as
     * a category row.
     */
    private fun RecyclerView.clickRow(index: Int) =
        DataBindingUtil.getBinding<WebsiteTemplateCategoryRowBinding>(getChildAt(index))!!.rootLayout.performClick()

    @Test
    fun createsASiteFromATemplate() {
        // Android creates the manifest's providers at the start; Robolectric only on first use
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.landeto.gx.go.com.squareup.picasso")
        signIn()
        val flow = Robolectric.buildActivity(NewSiteActivity::class.java).setup().get()
        // A lambda, so each wait looks the selector up again after the flow replaces its views.
        val category = { flow.findViewById<TextView>(R.id.categorySelector) }
        idleUntil { category()?.text == "Food & Drink" } // the templates of the first category

        // another category, its first template's preview, start
        category().performClick()
        // Three category rows; the one at index 2 is Retail, as the next wait checks.
        idleUntil { flow.findViewById<RecyclerView>(R.id.recyclerView)?.childCount == 3 }
        flow.findViewById<RecyclerView>(R.id.recyclerView).clickRow(2)
        idleUntil { category()?.text == "Retail" }
        // The first page of the template pager holds the chosen category's first template.
        flow.findViewById<ViewPager>(R.id.viewPager).getChildAt(0).findViewById<View>(R.id.templatePreviewImage).performClick()
        idleUntil { flow.findViewById<WebView>(R.id.webView) != null }
        // lastLoadedUrl is what the shadow WebView recorded; no page is actually fetched.
        assertEquals("https://preview.example.com/t/boutique", shadowOf(flow.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        flow.findViewById<View>(R.id.startButton).performClick()

        // details: the template's industry is found by its vertical (the industry's id); a name, and another industry searched
        idleUntil { flow.screen<FragmentNewSiteDetailsBinding>()?.siteDetailIndustry?.text == "Clothing Store" }
        // Text is set on the binding's views directly, with no typing, as with the search below.
        flow.screen<FragmentNewSiteDetailsBinding>()!!.siteDetailName.text = "Pipe Dreams"
        flow.screen<FragmentNewSiteDetailsBinding>()!!.siteDetailIndustry.performClick()
        idleUntil { flow.screen<FragmentNewSiteSearchCategoriesBinding>() != null }
        val search = flow.screen<FragmentNewSiteSearchCategoriesBinding>()!!
        search.searchCategory.text = "bicy"
        // bicy narrows the industries to two rows, the first of which is Bicycle Repair.
        idleUntil { search.recyclerView.childCount == 2 }
        search.recyclerView.clickRow(0)
        idleUntil { flow.screen<FragmentNewSiteDetailsBinding>()?.siteDetailIndustry?.text == "Bicycle Repair" }

        // create: the site is made, polled until ready, selected, and opened in the editor on the websites tab
        flow.screen<FragmentNewSiteDetailsBinding>()!!.continueButton.performClick()
        idleUntil { shadowOf(flow).peekNextStartedActivity() != null }
        val editor = shadowOf(flow).nextStartedActivity // the latest first
        assertEquals(SubNavActivity::class.java.name, editor.component!!.className)
        // MainActivity was started before the editor, so it comes out of the queue second.
        assertEquals(MainActivity::class.java.name, shadowOf(flow).nextStartedActivity.component!!.className)
        assertTrue(editor.getStringExtra("PAGE_URL")!!.endsWith("/edit"))
        val store = GlobalContext.get().get<SelectedWebsiteStore>()
        // The selection may be saved after the editor starts, so the test waits for it before
        // comparing ids.
        idleUntil { store.getSelectedWebsite()?.businessName == "Pipe Dreams" }
        // The editor's website id must match the selected website's id.
        assertEquals(editor.getStringExtra("WEBSITE_ID"), store.getSelectedWebsite()!!.websiteId)
    }
}
