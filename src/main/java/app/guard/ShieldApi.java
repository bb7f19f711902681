package app.guard;

import java.util.Map;

import okhttp3.Response;

/**
 * What the interceptor needs from the shield: the headers for a domain, and each response back.
 */
public interface ShieldApi {

    Map<String, String> getHeaders(String domain);

    void parseResponse(Response response);
}
