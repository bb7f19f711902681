package stubs.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BackendServerTest {
    private static final String ACCOUNT = "a1b2c3d4-0001-4000-8000-000000000001";
    private static final String STORE_SITE = "0f1e2d3c-4b5a-4697-8877-665544332211";
    private static final String BUSINESS = "7f3c9a52-1d4e-4b8a-9c6f-2e5d8b1a4c70";
    private static final String CARD_SALE = "5b0c1d2e-3f40-4a51-8b62-7c83d94ea5f1";

    private BackendServer server;
    private int status;

    @Before
    public void start() throws IOException { server = new BackendServer(0); }

    @After
    public void stop() { server.stop(); }

    private JsonElement call(String method, String path, String authorization, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + server.port() + path))
            .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (authorization != null) request.header("Authorization", authorization);
        HttpResponse<String> response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
        status = response.statusCode();
        return response.body().isEmpty() ? null : JsonParser.parseString(response.body());
    }

    private JsonObject signIn(String username, String password) throws Exception {
        return call("POST", "/v1/api/native/app/token", null,
            "{\"username\":\"" + username + "\",\"password\":\"" + password + "\",\"per\":true,\"infotoken\":true}").getAsJsonObject();
    }

    private String session() throws Exception { return "sso-jwt " + signIn("demo", "Sunflower-42").get("data").getAsString(); }

    private String accessToken() throws Exception {
        JsonObject token = call("POST", "/token", null, "grantType=sso&assertion="
            + signIn("demo", "Sunflower-42").get("data").getAsString() + "&businessId=" + BUSINESS).getAsJsonObject();
        return "Bearer " + token.get("accessToken").getAsString();
    }

    @Test
    public void signInAcceptsTheSeededPasswordAndRefusesAWrongOne() throws Exception {
        JsonObject signedIn = signIn("demo", "Sunflower-42");
        assertEquals(1, signedIn.get("code").getAsInt());
        assertTrue(signedIn.get("infotoken").getAsString().contains("100001"));

        JsonObject refused = signIn("demo", "sunflower-42");
        assertEquals(-1, refused.get("code").getAsInt());
        assertFalse(refused.has("data"));
        call("GET", "/v2/composite/website-list?suspended=true", "sso-jwt forged.token.value", null);
        assertEquals(401, status);
    }

    @Test
    public void secondFactorUserIsSignedInOnlyWithTheRightCode() throws Exception {
        JsonObject partial = signIn("demo2fa", "Sunflower-42");
        assertEquals(2, partial.get("code").getAsInt());
        String body = "{\"token\":\"" + partial.get("data").getAsString() + "\",\"factor\":\"p_sms\",\"value\":\"%s\",\"infotoken\":true}";

        assertEquals(-6, call("POST", "/v1/api/native/app/token", null, String.format(body, "000000")).getAsJsonObject().get("code").getAsInt());
        assertEquals(1, call("POST", "/v1/api/native/app/token", null, String.format(body, "123456")).getAsJsonObject().get("code").getAsInt());
    }

    @Test
    public void ordersAreFilteredByStatusAndPaged() throws Exception {
        String path = "/api/v1/orders_list_summary?api_account_uid=" + ACCOUNT + "&per_page=1&filter_element=status&q_state_eq=unfulfilled";
        JsonObject second = call("GET", path + "&page=2", session(), null).getAsJsonObject();

        assertEquals(2, second.get("count").getAsInt());
        assertEquals(2, second.get("pages").getAsInt());
        assertEquals(1, second.getAsJsonArray("orders").size());
        assertEquals("R100229", second.getAsJsonArray("orders").get(0).getAsJsonObject().get("number").getAsString());
    }

    @Test
    public void anAddedProductIsListedUntilDeleted() throws Exception {
        String session = session();
        String products = "/api/v1/catalog/auth/" + STORE_SITE + "/p";
        JsonObject added = call("POST", products, session,
            "{\"sku\":\"SB-RYE\",\"name\":\"Rye Loaf\",\"type\":\"physical\",\"price\":900,\"taxCategory\":1}").getAsJsonObject();
        assertEquals(201, status);
        call("POST", products, session, "{\"sku\":\"sb-rye\",\"name\":\"Rye again\",\"type\":\"physical\",\"price\":900,\"taxCategory\":1}");
        assertEquals(409, status);
        assertTrue(call("GET", products + "?resultsPerPage=1000", session, null).toString().contains("Rye Loaf"));

        call("DELETE", "/api/v1/catalog/auth/" + STORE_SITE + "/pa/" + added.get("altId").getAsString(), session, null);
        assertEquals(200, status);
        assertFalse(call("GET", products + "?resultsPerPage=1000", session, null).toString().contains("Rye Loaf"));
        call("DELETE", "/api/v1/catalog/auth/" + STORE_SITE + "/pa/" + added.get("altId").getAsString(), session, null);
        assertEquals(404, status);
    }

    @Test
    public void domainSearchFindsTakenNamesUnavailable() throws Exception {
        JsonObject taken = call("GET", "/domainfind/v1/search/exact?q=Bakery&currency=USD", null, null).getAsJsonObject();
        JsonObject free = call("GET", "/domainfind/v1/search/exact?q=rye-and-roses&currency=USD", null, null).getAsJsonObject();

        assertEquals("bakery.com", taken.getAsJsonObject("ExactMatchDomain").get("Fqdn").getAsString());
        assertFalse(taken.getAsJsonObject("ExactMatchDomain").get("IsAvailable").getAsBoolean());
        assertTrue(free.getAsJsonObject("ExactMatchDomain").get("IsAvailable").getAsBoolean());
    }

    @Test
    public void refundsChangeTheSaleAndCannotExceedWhatIsLeft() throws Exception {
        String access = accessToken();
        String refund = "{\"action\":\"REFUND\",\"parentId\":\"" + CARD_SALE + "\",\"amounts\":{\"transactionAmount\":%d}}";
        String transactions = "/businesses/" + BUSINESS + "/transactions";

        JsonObject partial = call("POST", transactions, access, String.format(refund, 275)).getAsJsonObject();
        assertEquals("CAPTURED", partial.get("status").getAsString());
        assertEquals("PARTIALLY_REFUNDED", call("GET", transactions + "/" + CARD_SALE, access, null).getAsJsonObject().get("status").getAsString());

        JsonObject tooMuch = call("POST", transactions, access, String.format(refund, 1001)).getAsJsonObject();
        assertEquals("DECLINED", tooMuch.get("status").getAsString());

        call("POST", transactions, access, String.format(refund, 1000));
        assertEquals("REFUNDED", call("GET", transactions + "/" + CARD_SALE, access, null).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void anActivatedDeviceFindsItsTerminalIdInTheStoresOfItsBusiness() throws Exception {
        String access = accessToken();
        JsonObject activation = call("POST", "/discovery/terminal?includeOpenTid=true", access, "{\"deviceId\":\"dev-1\"}")
            .getAsJsonObject().getAsJsonArray("activations").get(0).getAsJsonObject();
        String tid = activation.get("tid").getAsString();
        call("POST", "/storeDevices/activate", null, "{\"externalStoreId\":\"" + activation.get("mid").getAsString()
            + "\",\"device\":{\"externalTerminalId\":\"" + tid + "\",\"deviceId\":\"dev-1\",\"publicKey\":\"key\"}}");
        assertEquals(200, status);

        JsonObject store = call("GET", "/businesses/" + BUSINESS + "?storeDeviceId=dev-1", access, null)
            .getAsJsonObject().getAsJsonArray("stores").get(0).getAsJsonObject();
        assertEquals("M-100001", store.get("externalStoreId").getAsString());
        assertEquals(tid, store.getAsJsonArray("storeDevices").get(0).getAsJsonObject().get("externalTerminalId").getAsString());
    }
}
