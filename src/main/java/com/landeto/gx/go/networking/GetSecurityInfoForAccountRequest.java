/*
 * Describes an authenticated GET with no parameters that fetches security information for the
 * signed-in user, addressed by the user name in the account's info token.
 */
package com.landeto.gx.go.networking;

import android.net.Uri;

import com.landeto.gdm.auth.persistence.GdmAuthAccountManager;
import com.landeto.gdm.gdnetworking.GdmGdNetworkingAuthenticatedRequest;
import com.landeto.gdm.networking.core.GdmNetworkingEnvironment;
import com.landeto.gdm.networking.core.GdmNetworkingRequestMethod;

import java.util.Collections;
import java.util.Map;

public class GetSecurityInfoForAccountRequest extends GdmGdNetworkingAuthenticatedRequest {


    @Override
    public GdmNetworkingRequestMethod getRequestMethod() {
        return GdmNetworkingRequestMethod.GET;
    }

    @Override
    public String getURL() {

        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        // As in the shopper request, MOCK is mapped to PROD. The environment's string form is
        // inserted between account. and the domain, with no separator added.
        GdmNetworkingEnvironment currentEnv = GdmNetworkingEnvironment.getCurrent().equals(GdmNetworkingEnvironment.MOCK) ?
                            GdmNetworkingEnvironment.PROD :
                            GdmNetworkingEnvironment.getCurrent();
        builder.authority("account." + currentEnv + "landeto.com");

        // The path becomes /api/security-infos/{userName}, read from the current account each time
        // getURL is called.
        builder.appendPath("api").appendPath("security-infos").appendPath(GdmAuthAccountManager.getInstance().getCurrentAccount().getInfoToken().getUserName());

        return builder.build().toString();
    }

    @Override
    public Map<String, Object> getParams() {
        return Collections.emptyMap();
    }

}
