// Part of the backend stand-in: the sign-in (SSO) service with second factor, verification, heartbeat, sign-up, transfer.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Pattern;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;

/**
 * Serves a sign-in service backed by the shared `server.state` JSON, which holds the users,
 * shoppers, `ssoCodes` and `tacChallenges`. Every app call except `/login` and the challenge page
 * first needs a valid `shield` token from that page, or it gets 400 with a fresh token. A password
 * sign-in either ends at once with a 12-hour `idp` token, or gives a 10-minute `partial` token
 * that a factor code or a contact challenge code then completes. Sign-up adds a user and a shopper
 * to that state. A transfer token that expires after 60 seconds becomes an `auth_idp` cookie at
 * `/login`. Sign-in failures come back as HTTP 200 with status 401 in the body.
 */
final class SsoRoutes {
    private static final long SESSION_SECONDS = 12 * 3600;
    private static final long PARTIAL_SECONDS = 600;
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final int USERNAME_MIN = 3;
    private static final int USERNAME_MAX = 30;
    private static final int MAX_FAILED_ATTEMPTS = 5;
    private static final String SHIELD_HEADER = "x-shield-ct";

    private final BackendServer server;
    private final JsonObject codes;

    SsoRoutes(BackendServer server) {
        this.server = server;
        codes = server.state.getAsJsonObject("ssoCodes");
    }

    void register() {
        server.route("POST", "/v1/api/native/{app}/token", shielded(this::token));
        server.route("POST", "/v1/api/token", shielded(this::token));
        server.route("POST", "/v1/api/native/{app}/token/heartbeat", shielded(this::heartbeat));
        server.route("POST", "/v1/api/token/heartbeat", shielded(this::heartbeat));
        server.route("GET", "/v1/api/my/factors", shielded(this::factors));
        server.route("POST", "/v1/api/my/factors/{factor}/challenge", shielded(this::resend));
        server.route("GET", "/v1/api/idp/my/contact_methods", shielded(this::contactMethods));
        server.route("POST", "/v1/api/idp/my/tac/challenge", shielded(this::challenge));
        server.route("POST", "/v1/api/native/{app}/signup", shielded(this::signUp));
        server.route("POST", "/v1/api/token/transfer", shielded(this::transfer));
        server.route("GET", "/login", this::browserLogin);
        server.route("GET", "/{site}/{page}/fp", this::shieldChallenge);
    }

    /** The request shield's challenge page: its script sets the message "header:status:token:server time". */
    private Reply shieldChallenge(Call call) {
        String message = SHIELD_HEADER + ":200:" + shieldToken() + ":" + System.currentTimeMillis();
        String page = "<html><body><script>window.KPSDK = {message: \"" + message + "\"};</script></body></html>";
        return new Reply(200, page.getBytes(StandardCharsets.UTF_8), "text/html");
    }

    private String shieldToken() {
        JsonObject claims = new JsonObject();
        claims.addProperty("typ", "shield");
        return server.tokens.issue(claims, SESSION_SECONDS);
    }

    /**
     * The app's sign-in calls are shielded: served with a shield token this server handed out; else refused with 400
     * (the status the shield takes for a refusal) and a renewed token under the token's header, which the shield keeps
     * from the answer for its next call.
     */
    private BackendServer.Handler shielded(BackendServer.Handler handler) {
        return call -> {
            JsonObject claims = server.tokens.verify(call.header(SHIELD_HEADER));
            if (claims != null && "shield".equals(claims.get("typ").getAsString())) return handler.handle(call);
            Reply refused = Reply.error(400, "Request shield token missing or not valid");
            refused.headers.put(SHIELD_HEADER, shieldToken());
            return refused;
        };
    }

    /** The signed-in user a request's token names, or null. */
    static JsonObject user(BackendServer server, Call call) {
        JsonObject claims = server.tokens.verify(call.token());
        if (claims == null || !"idp".equals(claims.get("typ").getAsString())) return null;
        return userByShopper(server, claims.get("shopperId").getAsString());
    }

    private static JsonObject userByShopper(BackendServer server, String shopperId) {
        for (JsonElement user : server.state.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("shopperId").getAsString().equals(shopperId)) return user.getAsJsonObject();
        }
        return null;
    }

    private JsonObject partialUser(String token) {
        JsonObject claims = server.tokens.verify(token);
        if (claims == null || !"partial".equals(claims.get("typ").getAsString())) return null;
        return userByShopper(server, claims.get("shopperId").getAsString());
    }

    private Reply token(Call call) {
        JsonObject body = call.json().getAsJsonObject();
        if (body.has("token")) return secondFactor(body);
        String username = string(body, "username");
        String password = string(body, "password");
        for (JsonElement element : server.state.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (!user.get("username").getAsString().equalsIgnoreCase(username)) continue;
            int failures = user.has("failedAttempts") ? user.get("failedAttempts").getAsInt() : 0;
            if (failures >= MAX_FAILED_ATTEMPTS) return failure("accountLocked", "Account locked after too many attempts");
            if (!user.get("password").getAsString().equals(password)) {
                user.addProperty("failedAttempts", failures + 1);
                break;
            }
            user.addProperty("failedAttempts", 0);
            if (user.has("factors")) return signedIn(user, "secondFactorRequired", partialToken(user));
            if (user.has("contacts")) return signedIn(user, "verificationRequired", partialToken(user));
            return signedIn(user, "complete", sessionToken(user));
        }
        return failure("incorrectUsernameOrPassword", "Incorrect username or password");
    }

    /** A second-factor code, or ("k_tac") a verification code sent by a challenge. */
    private Reply secondFactor(JsonObject body) {
        JsonObject user = partialUser(string(body, "token"));
        if (user == null) return failure("invalidToken", "Sign-in expired, start again");
        String factor = string(body, "factor");
        String code = string(body, "value");
        if ("k_tac".equals(factor)) {
            JsonObject challenges = challenges();
            String contactId = challenges.has(shopperId(user)) ? challenges.get(shopperId(user)).getAsString() : null;
            for (JsonElement contact : array(user, "contacts")) {
                JsonObject c = contact.getAsJsonObject();
                if (c.get("id").getAsString().equals(contactId) && c.get("code").getAsString().equals(code)) {
                    challenges.remove(shopperId(user));
                    return signedIn(user, "complete", sessionToken(user));
                }
            }
        } else {
            for (JsonElement f : array(user, "factors")) {
                JsonObject candidate = f.getAsJsonObject();
                if (candidate.get("type").getAsString().equals(factor) && candidate.get("code").getAsString().equals(code)) {
                    return signedIn(user, "complete", sessionToken(user));
                }
            }
        }
        return failure("incorrectCode", "Incorrect code");
    }

    private Reply heartbeat(Call call) {
        JsonObject user = user(server, call);
        return user == null ? failure("invalidToken", "Session expired") : signedIn(user, "complete", sessionToken(user));
    }

    private Reply factors(Call call) {
        JsonObject user = partialUser(call.token());
        if (user == null) return Reply.error(401, "Sign-in expired");
        JsonArray factors = new JsonArray();
        for (JsonElement f : array(user, "factors")) {
            JsonObject factor = f.getAsJsonObject().deepCopy();
            factor.remove("code");
            factors.add(factor);
        }
        return Reply.ok(data(factors));
    }

    private Reply resend(Call call) {
        JsonObject user = partialUser(call.token());
        if (user == null) return Reply.error(401, "Sign-in expired");
        for (JsonElement f : array(user, "factors")) {
            if (f.getAsJsonObject().get("id").getAsString().equals(call.part("factor"))) return Reply.ok(new JsonObject());
        }
        return Reply.error(404, "No such factor");
    }

    private Reply contactMethods(Call call) {
        JsonObject user = partialUser(call.token());
        if (user == null) return Reply.error(401, "Sign-in expired");
        JsonArray contacts = new JsonArray();
        for (JsonElement c : array(user, "contacts")) {
            JsonObject contact = new JsonObject();
            contact.add("id", c.getAsJsonObject().get("id"));
            contact.add("info", c.getAsJsonObject().get("info"));
            contacts.add(contact);
        }
        return Reply.ok(contacts);
    }

    private Reply challenge(Call call) {
        JsonObject user = partialUser(call.token());
        if (user == null) return Reply.error(401, "Sign-in expired");
        String contactId = string(call.json().getAsJsonObject(), "contact_id");
        for (JsonElement c : array(user, "contacts")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(contactId)) {
                challenges().addProperty(shopperId(user), contactId);
                return Reply.ok(new JsonObject());
            }
        }
        return Reply.error(404, "No such contact method");
    }

    /** Error codes as the sign-up screen reads them. */
    private Reply signUp(Call call) {
        JsonObject body = call.json().getAsJsonObject();
        String email = string(body, "email");
        String username = string(body, "username");
        String password = string(body, "password");
        if (username.toLowerCase(Locale.ROOT).contains("<script") || email.toLowerCase(Locale.ROOT).contains("<script")) {
            return failure(1039, "Script tags are not allowed");
        }
        if (!EMAIL.matcher(email).matches()) return failure(1002, "Invalid email");
        if (username.length() < USERNAME_MIN) return failure(1037, "Username too short");
        if (username.length() > USERNAME_MAX) return failure(1038, "Username too long");
        for (JsonElement user : server.state.getAsJsonArray("users")) {
            JsonObject existing = user.getAsJsonObject();
            if (existing.get("username").getAsString().equalsIgnoreCase(username)
                || existing.get("email").getAsString().equalsIgnoreCase(email)) {
                return failure(1005, "Username or email already taken");
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("username", username);
        user.addProperty("password", password);
        user.addProperty("email", email);
        user.addProperty("firstname", "");
        user.addProperty("lastname", "");
        user.addProperty("shopperId", String.valueOf(100001 + server.state.getAsJsonArray("users").size()));
        user.addProperty("customerId", java.util.UUID.randomUUID().toString());
        server.state.getAsJsonArray("users").add(user);
        JsonObject shopper = new JsonObject();
        shopper.addProperty("email", email);
        JsonObject preference = new JsonObject();
        preference.addProperty("currency", "USD");
        preference.addProperty("marketId", "en-US");
        shopper.add("preference", preference);
        server.state.getAsJsonObject("shoppers").add(shopperId(user), shopper);
        return signedIn(user, "complete", sessionToken(user));
    }

    private Reply transfer(Call call) {
        JsonObject user = user(server, call);
        if (user == null) return Reply.error(401, "Session expired");
        JsonObject claims = new JsonObject();
        claims.addProperty("typ", "transfer");
        claims.addProperty("shopperId", shopperId(user));
        JsonObject body = new JsonObject();
        body.addProperty("data", server.tokens.issue(claims, 60));
        return Reply.ok(body);
    }

    /** The browser hand-off: a valid transfer token signs the browser in and goes on to path. */
    private Reply browserLogin(Call call) {
        JsonObject claims = server.tokens.verify(call.query.get("jwt_transfer"));
        if (claims == null || !"transfer".equals(claims.get("typ").getAsString())) return Reply.error(401, "Sign-in link expired");
        JsonObject user = userByShopper(server, claims.get("shopperId").getAsString());
        String path = call.query.getOrDefault("path", "/");
        return Reply.redirect(path, "auth_idp=" + sessionToken(user) + "; Path=/; HttpOnly");
    }

    private String sessionToken(JsonObject user) {
        JsonObject claims = new JsonObject();
        claims.addProperty("typ", "idp");
        claims.addProperty("shopperId", shopperId(user));
        claims.addProperty("cid", user.get("customerId").getAsString());
        claims.addProperty("auth", "basic");
        return server.tokens.issue(claims, SESSION_SECONDS);
    }

    private String partialToken(JsonObject user) {
        JsonObject claims = new JsonObject();
        claims.addProperty("typ", "partial");
        claims.addProperty("shopperId", shopperId(user));
        return server.tokens.issue(claims, PARTIAL_SECONDS);
    }

    /** The token answer: the JWT in "data" and the user's info token, URL-encoded, in "infotoken". */
    private Reply signedIn(JsonObject user, String code, String jwt) {
        JsonObject claims = server.tokens.verify(jwt);
        JsonObject info = new JsonObject();
        info.addProperty("typ", claims.get("typ").getAsString());
        info.addProperty("shopperId", shopperId(user));
        info.addProperty("plid", "1");
        info.addProperty("plt", "1");
        info.addProperty("jti", claims.get("jti").getAsString());
        info.addProperty("auth", "basic");
        info.addProperty("iat", claims.get("iat").getAsString());
        info.addProperty("cid", user.get("customerId").getAsString());
        info.addProperty("vat", claims.get("iat").getAsString());
        info.addProperty("username", user.get("username").getAsString());
        info.addProperty("firstname", user.get("firstname").getAsString());
        info.addProperty("lastname", user.get("lastname").getAsString());
        JsonObject body = new JsonObject();
        body.addProperty("data", jwt);
        body.addProperty("infotoken", URLEncoder.encode(info.toString(), StandardCharsets.UTF_8));
        body.addProperty("code", codes.get(code).getAsInt());
        body.addProperty("message", "Ok");
        body.addProperty("status", 200);
        body.addProperty("id", claims.get("jti").getAsString());
        body.addProperty("type", "jwt");
        return Reply.ok(body);
    }

    private Reply failure(String code, String message) { return failure(codes.get(code).getAsInt(), message); }

    private Reply failure(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.addProperty("status", 401);
        body.addProperty("type", "error");
        return Reply.ok(body);
    }

    private static JsonObject data(JsonArray items) {
        JsonObject body = new JsonObject();
        body.add("data", items);
        return body;
    }

    private JsonObject challenges() {
        if (!server.state.has("tacChallenges")) server.state.add("tacChallenges", new JsonObject());
        return server.state.getAsJsonObject("tacChallenges");
    }

    private static String shopperId(JsonObject user) { return user.get("shopperId").getAsString(); }

    private static JsonArray array(JsonObject object, String key) {
        return object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
    }

    static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
