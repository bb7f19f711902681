/*
 * Tests the URL, method and parameters of GdmAuthRequestPostSignIn. The URL follows the current
 * GdmNetworkingEnvironment unless GdmAuthRequest.setSsoHost overrides it. Both settings are
 * static, so reset sets the environment back to "dev" and clears the override after each test,
 * keeping one test from changing another's URL.
 */
package com.landeto.gdm.auth.signin.request;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.landeto.gdm.auth.core.GdmAuthRequest;
import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.networking.core.GdmNetworkingEnvironment;
import com.landeto.gdm.networking.core.GdmNetworkingRequestMethod;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GdmAuthRequestPostSignInTest {

    @After
    public void reset() {
        GdmNetworkingEnvironment.setCurrent("dev");
        GdmAuthRequest.setSsoHost(null);
    }

    @Test
    public void postsCredentialsToTheEnvironmentsTokenEndpoint() {
        GdmNetworkingEnvironment.setCurrent("test");
        // The third constructor argument is sent as the "per" parameter.
        GdmAuthRequestPostSignIn request = new GdmAuthRequestPostSignIn("ann", "secret", false);

        assertEquals("https://sso.test-landeto.com/v1/api/token", request.getURL());
        assertEquals(GdmNetworkingRequestMethod.POST, request.getRequestMethod());
        Map<String, Object> params = request.getParams();
        assertEquals("ann", params.get("username"));
        assertEquals("secret", params.get("password"));
        // infotoken is sent as true, alongside the credentials.
        assertEquals(true, params.get("infotoken"));
        assertEquals(false, params.get("per"));
    }

    @Test
    public void ssoHostOverrideReplacesSchemeAndHostAndKeepsItsPath() {
        // The override replaces the scheme, host and port, and its /sso path is kept in front of
        // /v1/api/token.
        GdmAuthRequest.setSsoHost("http://127.0.0.1:8080/sso");
        assertEquals("http://127.0.0.1:8080/sso/v1/api/token", new GdmAuthRequestPostSignIn("ann", "secret").getURL());
    }

    /**
     * Construction itself throws on an empty password, before any URL is built.
     */
    @Test(expected = GdmAuthRuntimeException.class)
    public void emptyPasswordIsRejected() {
        new GdmAuthRequestPostSignIn("ann", "");
    }
}
