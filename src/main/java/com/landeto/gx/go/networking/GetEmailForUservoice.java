/*
 * Describes an authenticated GET with no parameters that fetches the current shopper's record,
 * addressed by the signed-in account's shopper id.
 */
package com.landeto.gx.go.networking;

import android.net.Uri;

import com.landeto.gdm.auth.persistence.GdmAuthAccountManager;
import com.landeto.gdm.gdnetworking.GdmGdNetworkingAuthenticatedRequest;
import com.landeto.gdm.networking.core.GdmNetworkingEnvironment;
import com.landeto.gdm.networking.core.GdmNetworkingRequestMethod;

import java.util.Collections;
import java.util.Map;

public class GetEmailForUservoice extends GdmGdNetworkingAuthenticatedRequest {

    @Override
    public String getURL() {

        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        // MOCK is mapped to PROD, so no request is built against a MOCK host. The environment's
        // string form is placed directly between api. and the domain, with no separator added.
        GdmNetworkingEnvironment currentEnv = GdmNetworkingEnvironment.getCurrent().equals(GdmNetworkingEnvironment.MOCK) ?
                GdmNetworkingEnvironment.PROD :
                GdmNetworkingEnvironment.getCurrent();
        builder.authority("api." + currentEnv + "landeto.com");

        // The path becomes /v1/shoppers/{shopperId}, read from the current account's token each
        // time getURL runs.
        builder.appendPath("v1").appendPath("shoppers").appendPath(GdmAuthAccountManager.getInstance().getCurrentAccount().getToken().getShopperId());

        return builder.build().toString();
    }

    @Override
    public GdmNetworkingRequestMethod getRequestMethod() {
        return GdmNetworkingRequestMethod.GET;
    }

    @Override
    public Map<String, Object> getParams() {
        return Collections.emptyMap();
    }

}
