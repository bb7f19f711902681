/*
 * Builds a GET request that lists one shopper's websites, with optional filter, ordering and
 * paging values. The shopper ID is required at construction and goes into the URL path. The token
 * comes either from the second constructor or later from setToken. Each setter stores its value
 * under a fixed key in the same map that getParams returns.
 */
package com.landeto.gdm.gdnetworking.endpoints.wsbapi;

import android.net.Uri;

import com.landeto.gdm.auth.core.GdmAuthSsoToken;
import com.landeto.gdm.gdnetworking.GdmGdNetworkingAuthenticatedRequest;
import com.landeto.gdm.gdnetworking.core.GdmGdNetworkingRuntimeException;
import com.landeto.gdm.networking.core.GdmNetworkingEnvironment;
import com.landeto.gdm.networking.core.GdmNetworkingRequestMethod;

import java.util.HashMap;
import java.util.Map;

public class GdmGdNetworkingRequestGetShopperWebsites extends GdmGdNetworkingAuthenticatedRequest {
    private String shopperId;
    private Map<String, Object> params = new HashMap<>();

    /**
     * Leaves the token unset, so setToken must run before getHeaders, as execute does.
     */
    public GdmGdNetworkingRequestGetShopperWebsites(String shopperId) {
        super();
        if (shopperId == null || shopperId.isEmpty()) {
            throw new GdmGdNetworkingRuntimeException("shopper id null or empty !!!");
        }
        this.shopperId = shopperId;
    }

    /**
     * Assigns the token field directly, so the request is ready without a separate setToken call.
     */
    public GdmGdNetworkingRequestGetShopperWebsites(String shopperId, GdmAuthSsoToken token) {
        if (shopperId == null || shopperId.isEmpty()) {
            throw new GdmGdNetworkingRuntimeException("shopper id null or empty !!!");
        }

        if (!isTokenValid(token)) {
            throw new GdmGdNetworkingRuntimeException("token null or empty !!!");
        }

        this.shopperId = shopperId;
        this.token = token;
    }

    public void setFilter(String filter) {
        params.put("filter", filter);
    }

    public void setOrderBy(String orderBy) {
        params.put("orderBy", orderBy);
    }

    /**
     * Limit and offset are stored as strings; a null argument throws NullPointerException from
     * toString.
     */
    public void setLimit(Integer limit) {
        params.put("limit", limit.toString());
    }

    public void setOffset(Integer offset) {
        params.put("offset", offset.toString());
    }

    /**
     * For shopper ID 123 the path is /v1/shoppers/123/websites. The scheme is https only in PROD,
     * and the environment's string form sits between wsb.api. and the domain. appendPath encodes
     * the segment, so a slash in the ID adds no path level.
     */
    @Override
    public String getURL() {
        Uri.Builder shopperWebsiteURLBuilder = new Uri.Builder();
        shopperWebsiteURLBuilder.scheme((GdmNetworkingEnvironment.getCurrent() == GdmNetworkingEnvironment.PROD) ? "https" : "http");
        shopperWebsiteURLBuilder.authority("wsb.api." + GdmNetworkingEnvironment.getCurrent() + "landeto.com");
        shopperWebsiteURLBuilder.appendPath("v1");
        shopperWebsiteURLBuilder.appendPath("shoppers");
        shopperWebsiteURLBuilder.appendPath(shopperId);
        shopperWebsiteURLBuilder.appendPath("websites");

        return shopperWebsiteURLBuilder.build().toString();
    }

    @Override
    public GdmNetworkingRequestMethod getRequestMethod() {
        return GdmNetworkingRequestMethod.GET;
    }

    @Override
    public Map<String, Object> getParams() {
        return params;
    }
}
