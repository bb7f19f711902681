/*
 * Builds descriptors for web-view screens. Each PageViewModel subtype fixes a title resource, the
 * toolbar primary actions, the sub-navigation tabs, whether the editor theme applies, the starting
 * tab and a metrics label. PageViewModels holds a UrlProvider and a website id and exposes one
 * factory per subtype. Every subtype built from a URL string wraps that URL in exactly one
 * SameWindowNav or NewWindowNav entry. The two submenu types instead build their tabs from the
 * provider and id.
 */
package com.landeto.polaris.ui.screens.webview.subnav.models

import com.landeto.polaris.R
import com.landeto.polaris.providers.UrlProvider
import com.landeto.polaris.ui.screens.webview.subnav.models.PageViewModels.PageViewModel.AddEditorSection
import com.landeto.polaris.ui.screens.webview.subnav.models.PageViewModels.PageViewModel.AddProduct
import com.landeto.polaris.ui.screens.webview.subnav.models.PageViewModels.PageViewModel.AppointmentAction
import com.landeto.polaris.ui.screens.webview.subnav.models.PageViewModels.PageViewModel.AppointmentSubMenu
import com.landeto.polaris.ui.screens.webview.subnav.models.PageViewModels.PageViewModel.Auth
import com.landeto.polaris.ui.screens.webview.subnav.models.PageViewModels.PageViewModel.BlogActionManage
import com.landeto.polaris.ui.screens.webview.subnav.models.PageViewModels.PageViewModel.BlogManage
import com.landeto.polaris.ui.screens.webview.subnav.models.PageViewModels.PageViewModel.Connections
import com.landeto.polaris.ui.screens.webview.subnav.models.PageViewModels.PageViewModel.ConnectionsImport
import com.landeto.polaris.ui.screens.webview.subnav.models.PageViewModels.PageViewModel.Editor
import com.landeto.polaris.ui.screens.webview.subnav.models.PageViewModels.PageViewModel.EditorAction
import com.landeto.polaris.ui.screens.webview.subnav.models.PageViewModels.PageViewModel.GoDaddy
import com.landeto.polaris.ui.screens.webview.subnav.models.PageViewModels.PageViewModel.Legal
import com.landeto.polaris.ui.screens.webview.subnav.models.PageViewModels.PageViewModel.MediaModal
import com.landeto.polaris.ui.screens.webview.subnav.models.PageViewModels.PageViewModel.Onboarding
import com.landeto.polaris.ui.screens.webview.subnav.models.PageViewModels.PageViewModel.Preview
import com.landeto.polaris.ui.screens.webview.subnav.models.PageViewModels.PageViewModel.StoreAction
import com.landeto.polaris.ui.screens.webview.subnav.models.PageViewModels.PageViewModel.StoreSubMenu
import com.landeto.polaris.ui.screens.webview.subnav.models.PageViewModels.PageViewModel.TemplatePreview
import com.landeto.polaris.ui.screens.webview.subnav.models.PrimaryAction.EditAction
import com.landeto.polaris.ui.screens.webview.subnav.models.PrimaryAction.PreviewAction
import com.landeto.polaris.ui.screens.webview.subnav.models.PrimaryAction.PublishAction
import com.landeto.polaris.ui.screens.webview.subnav.models.WebNav.AppointmentCategoriesNav
import com.landeto.polaris.ui.screens.webview.subnav.models.WebNav.CalendarNav
import com.landeto.polaris.ui.screens.webview.subnav.models.WebNav.CouponsNav
import com.landeto.polaris.ui.screens.webview.subnav.models.WebNav.CustomersNav
import com.landeto.polaris.ui.screens.webview.subnav.models.WebNav.NewWindowNav
import com.landeto.polaris.ui.screens.webview.subnav.models.WebNav.OverviewNav
import com.landeto.polaris.ui.screens.webview.subnav.models.WebNav.SameWindowNav
import com.landeto.polaris.ui.screens.webview.subnav.models.WebNav.ServicesNav
import com.landeto.polaris.ui.screens.webview.subnav.models.WebNav.StaffNav
import com.landeto.polaris.ui.screens.webview.subnav.models.WebNav.StoreCategoriesNav

/**
 * Only the appointment and store submenu factories use urlProvider and websiteId. The URL-based
 * factories ignore both fields.
 */
class PageViewModels(
    private val urlProvider: UrlProvider,
    private val websiteId: String = ""
) {
    /**
     * Subtypes that omit an argument inherit these defaults. A title of 0 means no string resource
     * is set. The actions default to a single EditAction, so EditorAction, MediaModal,
     * AppointmentAction, both submenus, both Connections types, AddEditorSection, BlogManage and
     * BlogActionManage all show Edit.
     */
    sealed class PageViewModel(
        val title: Int = 0,
        val primaryActions: List<PrimaryAction> = listOf(EditAction),
        val subNavItems: List<SubNav> = emptyList(),
        val useEditorTheme: Boolean = false,
        val defaultTab: Int = 0,
        val metricsString: String = ""
    ) {
        /**
         * Editor and Preview mirror each other: Editor offers Preview, Preview offers Edit, and
         * both offer Publish and use the editor theme.
         */
        class Editor(url: String) : PageViewModel(
            primaryActions = listOf(PreviewAction, PublishAction),
            subNavItems = listOf(SameWindowNav(url = url)),
            useEditorTheme = true
        )

        class Preview(url: String) : PageViewModel(
            primaryActions = listOf(EditAction, PublishAction),
            subNavItems = listOf(SameWindowNav(url = url)),
            useEditorTheme = true
        )

        /**
         * Keeps the default EditAction while still using the editor theme, unlike Editor and
         * Preview, which replace it.
         */
        class EditorAction(url: String) : PageViewModel(
            subNavItems = listOf(SameWindowNav(url = url)),
            useEditorTheme = true
        )

        /**
         * Uses neither the editor theme nor a title, so only the URL tab and the default Edit
         * action differ from the base.
         */
        class MediaModal(url: String) : PageViewModel(
            subNavItems = listOf(SameWindowNav(url = url))
        )

        /**
         * Opens its URL through NewWindowNav rather than SameWindowNav. It shares the
         * "Appointments" metrics label with AppointmentSubMenu, so both report under one name.
         */
        class AppointmentAction(url: String) : PageViewModel(
            subNavItems = listOf(NewWindowNav(url = url)),
            metricsString = "Appointments"
        )

        /**
         * The tab order is Calendar, Services, Categories, Customers, Staff. defaultTab 0
         * therefore selects CalendarNav.
         */
        class AppointmentSubMenu(
            urlProvider: UrlProvider,
            websiteId: String = ""
        ) : PageViewModel(
            title = R.string.appointments,
            subNavItems = listOf(
                CalendarNav(urlProvider, websiteId),
                ServicesNav(urlProvider, websiteId),
                AppointmentCategoriesNav(urlProvider, websiteId),
                CustomersNav(urlProvider, websiteId),
                StaffNav(urlProvider, websiteId)
            ),
            defaultTab = 0,
            metricsString = "Appointments"
        )

        /**
         * Mixes web tabs built from the provider with two native tabs that take no arguments.
         * defaultTab indexes this five-entry list: 1 opens ProductsNativeNav and 2 opens
         * OrdersNativeNav. Nothing here bounds the value to 0..4.
         */
        class StoreSubMenu(
            urlProvider: UrlProvider,
            websiteId: String = "",
            defaultTab: Int = 0
        ) : PageViewModel(
            title = R.string.store,
            subNavItems = listOf(
                OverviewNav(urlProvider, websiteId),
                ProductsNativeNav(),
                OrdersNativeNav(),
                CouponsNav(urlProvider, websiteId),
                StoreCategoriesNav(urlProvider, websiteId),
            ),
            defaultTab = defaultTab,
            metricsString = "Store"
        )

        /**
         * Takes no URL: its only tab is the native add-product view, and it shows no toolbar
         * actions.
         */
        class AddProduct : PageViewModel(
            primaryActions = emptyList(),
            subNavItems = listOf(AddProductNativeNav()),
            metricsString = "Store"
        )

        /**
         * Like AppointmentAction, opens in a new window, but with no actions and the "Store"
         * metrics label.
         */
        class StoreAction(url: String) : PageViewModel(
            primaryActions = emptyList(),
            subNavItems = listOf(NewWindowNav(url = url)),
            metricsString = "Store"
        )

        /**
         * Connections and ConnectionsImport carry identical values, so code can tell them apart
         * only by their type.
         */
        class Connections(url: String) : PageViewModel(
            title = R.string.connections,
            subNavItems = listOf(SameWindowNav(url = url)),
        )

        class ConnectionsImport(url: String) : PageViewModel(
            title = R.string.connections,
            subNavItems = listOf(SameWindowNav(url = url)),
        )

        class AddEditorSection(url: String) : PageViewModel(
            subNavItems = listOf(SameWindowNav(url = url)),
            useEditorTheme = true
        )

        class BlogManage(url: String) : PageViewModel(
            title = R.string.blog,
            subNavItems = listOf(SameWindowNav(url = url)),
        )

        class BlogActionManage(url: String) : PageViewModel(
            subNavItems = listOf(NewWindowNav(url = url)),
        )

        /**
         * Onboarding and the four types below it keep url as a public property and show no
         * actions. listOf() here yields an empty list, the same as emptyList().
         */
        class Onboarding(val url: String) : PageViewModel(
            primaryActions = listOf(),
            subNavItems = listOf(SameWindowNav(url = url)),
        )
        
        class GoDaddy(val url: String) : PageViewModel(
            primaryActions = emptyList(),
            subNavItems = listOf(SameWindowNav(url)),
        )

        class Legal(val url: String) : PageViewModel(
            primaryActions = emptyList(),
            subNavItems = listOf(SameWindowNav(url)),

            )

        class TemplatePreview(val url: String) : PageViewModel(
            primaryActions = emptyList(),
            subNavItems = listOf(SameWindowNav(url)),

            )
            
        class Auth(val url: String) : PageViewModel(
            primaryActions = emptyList(),
            subNavItems = listOf(SameWindowNav(url)),
        )
    }

    /**
     * Each URL factory builds a new instance on every call, so screens never share a descriptor.
     */
    val editorAction = { url: String -> EditorAction(url = url) }

    val addEditorSection = { url: String -> AddEditorSection(url) }

    val preview = { url: String -> Preview(url = url) }

    val editor = { url: String -> Editor(url = url) }

    val mediaModal = { url: String -> MediaModal(url = url) }

    val appointmentAction = { url: String -> AppointmentAction(url = url) }

    /**
     * Unlike the other factories, this is a single value built on first access and reused for the
     * lifetime of this PageViewModels. Kotlin's default lazy initialisation is synchronised, so
     * concurrent first reads still get one instance.
     */
    val appointmentSubMenu by lazy {
        AppointmentSubMenu(
            urlProvider = urlProvider,
            websiteId = websiteId
        )
    }

    /**
     * Its argument is ignored, yet its type is still (String) -> AddProduct, so it takes a String
     * like the URL-based factories.
     */
    val addProduct = { _: String -> AddProduct() }

    val storeAction = { url: String -> StoreAction(url = url) }

    /**
     * Takes a tab index instead of a URL and builds a fresh StoreSubMenu each time, so the same
     * holder can open the store on different tabs. For example, storeSubMenu(2) starts on the
     * orders tab.
     */
    val storeSubMenu = { tab: Int ->
        StoreSubMenu(
            urlProvider = urlProvider,
            websiteId = websiteId,
            defaultTab = tab
        )
    }

    /**
     * Builds a Connections screen titled with R.string.connections. It shows the URL in the same
     * window with the default Edit action.
     */
    val connections = { url: String -> Connections(url) }


    val connectionsImport = { url: String -> ConnectionsImport(url) }

    /**
     * BlogManage gets the blog title and a same-window tab. blogActionManage below opens its URL
     * in a new window with no title.
     */
    val blogManage = { url: String -> BlogManage(url) }

    val blogActionManage = { url: String -> BlogActionManage(url) }

    val onboarding = { url: String -> Onboarding(url) }

    /**
     * Builds a GoDaddy descriptor whose url property holds the passed string.
     */
    val godaddy = { url: String -> GoDaddy(url) } 

    val legal = { url: String -> Legal(url) }

    val templatePreview = { url: String -> TemplatePreview(url) }

    /**
     * Returns an Auth descriptor with no toolbar actions and one same-window tab for the given
     * URL.
     */
    val auth = { url: String -> Auth(url) }
}
