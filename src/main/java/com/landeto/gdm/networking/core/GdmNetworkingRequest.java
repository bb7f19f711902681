package com.landeto.gdm.networking.core;

import java.util.Map;

/**
 * Contract for a network request object
 *
 */
public interface GdmNetworkingRequest {

    /**
     * JSON content type with the charset declared explicitly, so the server decodes the body as
     * UTF-8.
     */
    String APPLICATION_JSON_CONTENT_TYPE = "application/json; charset=utf-8";
    /**
     * Form content type; unlike the JSON constant it carries no charset parameter.
     */
    String APPLICATION_X_WWW_FORM_URLENCODED = "application/x-www-form-urlencoded";


    /**
     * Get the request HTTP method that will be used to 
     * initiate the request.
     *
     * @return request method
     */
    GdmNetworkingRequestMethod getRequestMethod();


    /**
     * Define the full service url to where the request 
     * will be sent.
     * <p/>
     * This can be thought of as something like:
     * <p/>
     * https://dev-services.example/api/test/finances/v1/accounts/
     *
     * @return service url
     */
    String getURL();


    /**
     * Define the content type for the send request
     * <p/>
     * Some values that are likely to be in use might be: 
     * <p/>
     * <ul>
     * <li>"application/x-www-form-urlencoded;charset=UTF-8" 
     * <li>"application/json"
     * <li>"application/xml"
     * </ul>
     *
     * @return content type
     */
    String getContentType();


    /**
     * Defined the request headers that will be sent 
     * to the target service
     *
     * @return service headers
     */
    Map<String, String> getHeaders();


    /**
     * Provides the request parameters for the http request if needed.
     * May be null or empty if not needed.
     *
     * @return request parameters for the service request
     */
    Map<String, Object> getParams();

}
