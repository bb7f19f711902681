package com.landeto.polaris.components.deepLink

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteParserTest {
    @Test
    fun websiteRouteGivesWebviewDestinationWithItsParts() {
        assertEquals(
            Route(DeepLink.Destination.WEBVIEW, "site-1", "order", "42"),
            RouteParser.parse("app://websites/site-1/order/42")
        )
    }

    @Test
    fun otherAuthorityGivesNoDestinationAndItemIsOptional() {
        assertEquals(
            Route(DeepLink.Destination.NONE, "site-1", "appointment", ""),
            RouteParser.parse("app://other/site-1/appointment")
        )
    }

    @Test
    fun emptyOrHostlessRouteGivesNull() {
        assertNull(RouteParser.parse(""))
        // Without a scheme the string has no host, so parse gives null, just as it does for the
        // empty string.
        assertNull(RouteParser.parse("websites/site-1/order"))
    }
}
