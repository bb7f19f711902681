/*
 * Maps a page's new URL to the view model the sub-navigation shows for it, using a tree of
 * stateless singleton matchers. Each matcher pairs a matches test on the URL and host with a
 * pageViewModel builder. A parent's builder tries its children in a fixed when order and delegates
 * to the first whose test passes; if none passes, it builds its own view model from the URL
 * string. Builders never re-check their own test, so pageViewModel assumes matches has already
 * passed. The host comes from HostProvider on every test, so a host change applies to the next
 * URL.
 */
package com.landeto.polaris.ui.screens.webview.subnav.models

import com.landeto.polaris.providers.HostProvider
import com.landeto.polaris.ui.screens.webview.subnav.models.PageViewModels.PageViewModel
import java.net.URL

/**
 * Sealed, so every matcher is one of the objects below. None holds state, and each delegation
 * passes the same HostProvider down.
 */
sealed class PageMatcher {

    /**
     * Host-based matchers build their patterns from hostProvider.getHost() at call time rather
     * than caching the host.
     */
    abstract fun matches(url: URL, hostProvider: HostProvider): Boolean
    
    /**
     * Builds the model for pageChange.newUrl, using pageViewModels only as a factory. Delegating
     * matchers pass all three arguments unchanged to the child they choose.
     */
    abstract fun pageViewModel(
        pageChange: PageChange, 
        pageViewModels: PageViewModels, 
        hostProvider: HostProvider
    ): PageViewModel
    
    object GoDaddyPageMatcher : PageMatcher() {
        /**
         * The pattern is the bare host, while the appointment, store, contacts and blog branches
         * match the host with a subdomain prefix in front. Those branches are reached only through
         * this matcher's builder.
         */
        override fun matches(url: URL, hostProvider: HostProvider): Boolean = 
            url.regexMatch(hostProvider.getHost())
        
        override fun pageViewModel(
            pageChange: PageChange, 
            pageViewModels: PageViewModels, 
            hostProvider: HostProvider
        ): PageViewModel = when {
            // The first passing branch wins, so the order sets priority. A URL with /launch in its
            // path goes to the launch branch even if it also contains editor/. An ola. or
            // onlinestore. URL is classified by its subdomain before path tests such as setup or
            // /legal are tried.
            LaunchDeepLinkPageMatcher.matches(pageChange.newUrl, hostProvider) -> 
                LaunchDeepLinkPageMatcher.pageViewModel(pageChange, pageViewModels, hostProvider)
            AppointmentActionPageMatcher.matches(pageChange.newUrl, hostProvider) -> 
                AppointmentActionPageMatcher.pageViewModel(pageChange, pageViewModels, hostProvider)
            EditorActionPageMatcher.matches(pageChange.newUrl, hostProvider) -> 
                EditorActionPageMatcher.pageViewModel(pageChange, pageViewModels, hostProvider)
            StoreActionPageMatcher.matches(pageChange.newUrl, hostProvider) -> 
                StoreActionPageMatcher.pageViewModel(pageChange, pageViewModels, hostProvider)
            ConnectionsManagePageMatcher.matches(pageChange.newUrl, hostProvider) -> 
                ConnectionsManagePageMatcher.pageViewModel(pageChange, pageViewModels, hostProvider)
            OnboardingPageMatcher.matches(pageChange.newUrl, hostProvider) -> 
                OnboardingPageMatcher.pageViewModel(pageChange, pageViewModels, hostProvider)
            BlogManagePageMatcher.matches(pageChange.newUrl, hostProvider) -> 
                BlogManagePageMatcher.pageViewModel(pageChange, pageViewModels, hostProvider)
            LegalPageMatcher.matches(pageChange.newUrl, hostProvider) -> 
                LegalPageMatcher.pageViewModel(pageChange, pageViewModels, hostProvider)
            // Auth is the last branch tried. A URL passing none of the branches falls back to the
            // default host model, the same fallback the launch branch uses.
            AuthPageMatcher.matches(pageChange.newUrl, hostProvider) -> 
                AuthPageMatcher.pageViewModel(pageChange, pageViewModels, hostProvider)
            else -> 
                pageViewModels.godaddy(pageChange.newUrl.toString())
        }
    }
    
    /**
     * This matcher is not among the root's branches. It tests its own pattern and always returns a
     * template preview model for the URL.
     */
    object TemplatePreviewPageMatcher : PageMatcher() {
        override fun matches(url: URL, hostProvider: HostProvider): Boolean = 
            url.regexMatch("godaddysites.com")
        
        override fun pageViewModel(
            pageChange: PageChange, 
            pageViewModels: PageViewModels, 
            hostProvider: HostProvider
        ): PageViewModel = pageViewModels.templatePreview(pageChange.newUrl.toString())
    }
    
    /**
     * Matches when editor/ appears in the path. The builder then chooses between the preview and
     * plain editor models, falling back to an editor-action model.
     */
    object EditorActionPageMatcher : PageMatcher() {
        override fun matches(url: URL, hostProvider: HostProvider): Boolean = url.pathContains("editor/")
        
        override fun pageViewModel(
            pageChange: PageChange, 
            pageViewModels: PageViewModels, 
            hostProvider: HostProvider
        ): PageViewModel = when {
            // Preview is checked before the editor page, so a URL that passes both tests gets the
            // preview model.
            PreviewPageMatcher.matches(pageChange.newUrl, hostProvider) -> 
                PreviewPageMatcher.pageViewModel(pageChange, pageViewModels, hostProvider)
            EditorPageMatcher.matches(pageChange.newUrl, hostProvider) -> 
                EditorPageMatcher.pageViewModel(pageChange, pageViewModels, hostProvider)
            else -> 
                pageViewModels.editorAction(pageChange.newUrl.toString())
        }
    }
    
    /**
     * A leaf, reached only from the editor-action branch after the preview test has failed.
     */
    object EditorPageMatcher : PageMatcher() {
        override fun matches(url: URL, hostProvider: HostProvider): Boolean = url.lastPath("edit")
        
        override fun pageViewModel(
            pageChange: PageChange, 
            pageViewModels: PageViewModels, 
            hostProvider: HostProvider
        ): PageViewModel = pageViewModels.editor(pageChange.newUrl.toString())
    }
    
    object PreviewPageMatcher : PageMatcher() {
        /**
         * Requires editor at path position 2. Inside this branch an add-section query takes
         * precedence over the preview model.
         */
        override fun matches(url: URL, hostProvider: HostProvider): Boolean =
            url.pathAtLocation(2, "editor", true)
        
        override fun pageViewModel(
            pageChange: PageChange, 
            pageViewModels: PageViewModels, 
            hostProvider: HostProvider
        ): PageViewModel = when {
            // The launch branch uses the same AddEditorSectionPageMatcher, so a path=addsection
            // query beats the generic model in both places.
            AddEditorSectionPageMatcher.matches(pageChange.newUrl, hostProvider) -> 
                AddEditorSectionPageMatcher.pageViewModel(pageChange, pageViewModels, hostProvider)
            else -> 
                pageViewModels.preview(pageChange.newUrl.toString())
        }
    }
    
    object AppointmentActionPageMatcher : PageMatcher() {
        /**
         * Matches the ola. subdomain of the current host or, in the mock environment, a site
         * section on the host itself.
         */
        override fun matches(url: URL, hostProvider: HostProvider): Boolean = url.regexMatch("ola\\.${hostProvider.getHost()}") || url.isMockAppointmentSection(hostProvider)
        
        override fun pageViewModel(
            pageChange: PageChange, 
            pageViewModels: PageViewModels, 
            hostProvider: HostProvider
        ): PageViewModel = when {
            // In the mock environment, a section URL passes this sub-menu test unless its last
            // segment is new. Such a URL therefore reaches the else branch only as a new page.
            AppointmentSubMenuPageMatcher.matches(pageChange.newUrl, hostProvider) -> 
                AppointmentSubMenuPageMatcher.pageViewModel(pageChange, pageViewModels, hostProvider)
            else ->
                pageViewModels.appointmentAction(pageChange.newUrl.toString())
        }
    }
    
    object AppointmentSubMenuPageMatcher : PageMatcher() {
        /**
         * The new exclusion sends creation pages, such as a path ending in services/new, back to
         * the generic appointment-action model even when the section pattern passes.
         */
        override fun matches(url: URL, hostProvider: HostProvider): Boolean = 
            (url.regexMatch("ola\\.${hostProvider.getHost()}.*?(services|categories|clients|resources|bookings)") ||
                url.isMockAppointmentSection(hostProvider)) &&
                !url.lastPath("new")
        
        /**
         * Returns the shared appointmentSubMenu property instead of building from the URL, so the
         * URL has no effect on the result.
         */
        override fun pageViewModel(
            pageChange: PageChange, 
            pageViewModels: PageViewModels, 
            hostProvider: HostProvider
        ): PageViewModel = pageViewModels.appointmentSubMenu
    }
    
    object StoreActionPageMatcher : PageMatcher() {
        /**
         * Kotlin binds && tighter than ||, so this reads as: subdomain match, or (exact host and
         * admin at position 0).
         */
        override fun matches(url: URL, hostProvider: HostProvider): Boolean = 
            url.regexMatch("onlinestore\\.${hostProvider.getHost()}") ||
                // the mock environment drops the store subdomain: its store pages are the ones under /admin
                url.host == hostProvider.getHost() && url.pathAtLocation(0, "admin")
        
        override fun pageViewModel(
            pageChange: PageChange, 
            pageViewModels: PageViewModels, 
            hostProvider: HostProvider
        ): PageViewModel = when {
            // Tried in this order, with the first match winning. A store URL that passes none of
            // the four tests falls back to a store-action model built from its address.
            AddProductPageMatcher.matches(pageChange.newUrl, hostProvider) ->
                AddProductPageMatcher.pageViewModel(pageChange, pageViewModels, hostProvider)
            OrdersSubMenuPageMatcher.matches(pageChange.newUrl, hostProvider) -> 
                OrdersSubMenuPageMatcher.pageViewModel(pageChange, pageViewModels, hostProvider)
            ProductsSubMenuPageMatcher.matches(pageChange.newUrl, hostProvider) -> 
                ProductsSubMenuPageMatcher.pageViewModel(pageChange, pageViewModels, hostProvider)
            StoreSubMenuPageMatcher.matches(pageChange.newUrl, hostProvider) -> 
                StoreSubMenuPageMatcher.pageViewModel(pageChange, pageViewModels, hostProvider)
            else ->
                pageViewModels.storeAction(pageChange.newUrl.toString())
        }
    }
    
    object StoreSubMenuPageMatcher : PageMatcher() {
        /**
         * Groups several store pages under one sub-menu. It matches admin or get_started at
         * position 0, or dashboard, promotions or taxons at 0 with admin at 1.
         */
        override fun matches(url: URL, hostProvider: HostProvider): Boolean = 
            url.pathAtLocation(0, "admin", true) || 
            url.pathAtLocation(0, "get_started", true) || 
            (url.pathAtLocation(0, "dashboard", true) && url.pathAtLocation(1, "admin", true)) || 
            (url.pathAtLocation(0, "promotions", true) && url.pathAtLocation(1, "admin", true)) || 
            (url.pathAtLocation(0, "taxons", true) && url.pathAtLocation(1, "admin", true))
        
        /**
         * Each store sub-menu matcher passes its own index to storeSubMenu: 0 here, 1 for products
         * and 2 for orders. None of the three reads the URL.
         */
        override fun pageViewModel(
            pageChange: PageChange, 
            pageViewModels: PageViewModels, 
            hostProvider: HostProvider
        ): PageViewModel = pageViewModels.storeSubMenu(0)
    }
    
    object OrdersSubMenuPageMatcher : PageMatcher() {
        override fun matches(url: URL, hostProvider: HostProvider): Boolean =
            url.pathAtLocation(0, "orders", true) &&
            url.pathAtLocation(1, "admin", true)
        
        override fun pageViewModel(
            pageChange: PageChange, 
            pageViewModels: PageViewModels, 
            hostProvider: HostProvider
        ): PageViewModel = pageViewModels.storeSubMenu(2)
    }
    
    object ProductsSubMenuPageMatcher : PageMatcher() {
        override fun matches(url: URL, hostProvider: HostProvider): Boolean =
            url.pathAtLocation(0, "products", true) &&
            url.pathAtLocation(1, "admin", true)
        
        override fun pageViewModel(
            pageChange: PageChange, 
            pageViewModels: PageViewModels, 
            hostProvider: HostProvider
        ): PageViewModel = pageViewModels.storeSubMenu(1)
    }
    
    object AddProductPageMatcher : PageMatcher() {
        /**
         * Needs three path positions: new at 0, products at 1 and admin at 2. Unlike its sub-menu
         * siblings, it builds its model from the full URL string.
         */
        override fun matches(url: URL, hostProvider: HostProvider): Boolean = 
            url.pathAtLocation(0, "new", true) &&
            url.pathAtLocation(1, "products", true) &&
            url.pathAtLocation(2, "admin", true)
        
        override fun pageViewModel(
            pageChange: PageChange, 
            pageViewModels: PageViewModels, 
            hostProvider: HostProvider
        ): PageViewModel = pageViewModels.addProduct(pageChange.newUrl.toString())
    }
    
    object ConnectionsManagePageMatcher : PageMatcher() {
        override fun matches(url: URL, hostProvider: HostProvider): Boolean = url.regexMatch("contacts\\.${hostProvider.getHost()}")
        override fun pageViewModel(
            pageChange: PageChange, 
            pageViewModels: PageViewModels, 
            hostProvider: HostProvider
        ): PageViewModel = when {
            // Import-type paths (new, add-many or import under /contacts/) get the import model.
            // Any other contacts page gets the general connections model.
            ConnectionsImportPageMatcher.matches(pageChange.newUrl, hostProvider) ->
                ConnectionsImportPageMatcher.pageViewModel(pageChange, pageViewModels, hostProvider)
            else -> 
                pageViewModels.connections(pageChange.newUrl.toString())
        }
    }

    object ConnectionsImportPageMatcher : PageMatcher() {
        override fun matches(url: URL, hostProvider: HostProvider): Boolean = url.regexMatch("/contacts/(new|add-many|import)")
        /**
         * Declares the narrower PageViewModel.ConnectionsImport return type, which Kotlin allows
         * for an override. A call made directly on this object therefore gets that type without a
         * cast.
         */
        override fun pageViewModel(
            pageChange: PageChange, 
            pageViewModels: PageViewModels, 
            hostProvider: HostProvider
        ): PageViewModel.ConnectionsImport = pageViewModels.connectionsImport(pageChange.newUrl.toString())
    }
    
    object LaunchDeepLinkPageMatcher : PageMatcher() {
        override fun matches(url: URL, hostProvider: HostProvider): Boolean = url.pathContains("/launch")
        override fun pageViewModel(
            pageChange: PageChange, 
            pageViewModels: PageViewModels, 
            hostProvider: HostProvider
        ): PageViewModel = when {
            // Query flags decide the launch target. path=addsection is checked before
            // openMedia=true, so a URL with both opens the add-section model. A URL with neither
            // gets the default host model.
            AddEditorSectionPageMatcher.matches(pageChange.newUrl, hostProvider) -> 
                AddEditorSectionPageMatcher.pageViewModel(pageChange, pageViewModels, hostProvider)
            MediaModalPageMatcher.matches(pageChange.newUrl, hostProvider) ->
                MediaModalPageMatcher.pageViewModel(pageChange, pageViewModels, hostProvider)
            else ->
                pageViewModels.godaddy(pageChange.newUrl.toString())
        }
    }
    
    /**
     * Reached only through the launch branch in the code here, whenever the query contains
     * openMedia=true.
     */
    object MediaModalPageMatcher : PageMatcher() {
        override fun matches(url: URL, hostProvider: HostProvider): Boolean = url.queryContains("openMedia=true")
        override fun pageViewModel(
            pageChange: PageChange, 
            pageViewModels: PageViewModels, 
            hostProvider: HostProvider
        ): PageViewModel = pageViewModels.mediaModal(pageChange.newUrl.toString())
    }
    
    object AddEditorSectionPageMatcher : PageMatcher() {
        override fun matches(url: URL, hostProvider: HostProvider): Boolean = url.queryContains("path=addsection")
        override fun pageViewModel(
            pageChange: PageChange, 
            pageViewModels: PageViewModels, 
            hostProvider: HostProvider
        ): PageViewModel = pageViewModels.addEditorSection(pageChange.newUrl.toString())
    }
    
    object BlogManagePageMatcher : PageMatcher() {
        override fun matches(url: URL, hostProvider: HostProvider): Boolean = url.regexMatch("blogging\\.${hostProvider.getHost()}")
        override fun pageViewModel(
            pageChange: PageChange, 
            pageViewModels: PageViewModels, 
            hostProvider: HostProvider
        ): PageViewModel = when {
            // Only a posts segment at position 1 switches to the blog action model; every other
            // blogging page stays on the blog manage model.
            BlogActionPageMatcher.matches(pageChange.newUrl, hostProvider) -> 
                BlogActionPageMatcher.pageViewModel(pageChange, pageViewModels, hostProvider)
            else -> 
                pageViewModels.blogManage(pageChange.newUrl.toString())
        }
    }
    
    object BlogActionPageMatcher : PageMatcher() {
        override fun matches(url: URL, hostProvider: HostProvider): Boolean = url.pathAtLocation(1, "posts", true)
        override fun pageViewModel(
            pageChange: PageChange,
            pageViewModels: PageViewModels,
            hostProvider: HostProvider
        ): PageViewModel = pageViewModels.blogActionManage(pageChange.newUrl.toString())
    }
    
    object OnboardingPageMatcher : PageMatcher() {
        /**
         * Checked at the root after the appointment, editor, store and contacts branches. A setup
         * page that one of those branches matched first is therefore classified by that branch
         * instead.
         */
        override fun matches(url: URL, hostProvider: HostProvider): Boolean =
            url.lastPath("setup")
        
        override fun pageViewModel(
            pageChange: PageChange,
            pageViewModels: PageViewModels,
            hostProvider: HostProvider
        ): PageViewModel = pageViewModels.onboarding(pageChange.newUrl.toString())
    }
    
    object LegalPageMatcher : PageMatcher() {
        /**
         * The /legal pattern is not tied to a host. Any URL that reaches the root's builder with
         * it, and that no earlier branch matched, gets the legal model.
         */
        override fun matches(url: URL, hostProvider: HostProvider): Boolean =
            url.regexMatch("/legal")
        
        override fun pageViewModel(
            pageChange: PageChange,
            pageViewModels: PageViewModels,
            hostProvider: HostProvider
        ): PageViewModel = pageViewModels.legal(pageChange.newUrl.toString())
    }
    
    object AuthPageMatcher : PageMatcher() {
        /**
         * Uses a fixed pattern instead of hostProvider, so unlike the other host tests it does not
         * follow host changes.
         */
        override fun matches(url: URL, hostProvider: HostProvider): Boolean =
            url.regexMatch("sso.landeto.com")
        
        override fun pageViewModel(
            pageChange: PageChange,
            pageViewModels: PageViewModels,
            hostProvider: HostProvider
        ): PageViewModel = pageViewModels.auth(pageChange.newUrl.toString())
    }
}

/** The mock environment drops the appointments subdomain: its pages are a site's sections on the host itself. */
private fun URL.isMockAppointmentSection(hostProvider: HostProvider): Boolean =
    host == hostProvider.getHost() && regexMatch("${hostProvider.getHost()}[^/]*/[^/]+/(services|categories|clients|resources|bookings)")
