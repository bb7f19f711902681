// Part of the backend stand-in: businesses, point-of-sale tokens, terminals, transactions, orders, reports, pay links, receipts.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;

import javax.imageio.ImageIO;

final class PaymentsRoutes {
    private static final long ACCESS_SECONDS = 2 * 3600;
    private static final long PAY_LINK_MINUTES = 15;
    /** Card processing fee: 2.9 % plus 30 cents. */
    private static final double FEE_RATE = 0.029;
    private static final long FEE_FIXED = 30;
    private static final int SYNC_PAGE = 50;
    private static final int QR_SIZE = 300;
    private static final String[] PRIVATE_FIELDS = {"ownerShopperId", "approvalLimit", "balance", "payouts", "transactions", "orders", "devices", "payLinks", "receipts"};

    private final BackendServer server;

    PaymentsRoutes(BackendServer server) { this.server = server; }

    void register() {
        server.route("GET", "/api/v2/businesses", this::businesses);
        server.route("POST", "/token", this::token);
        server.route("POST", "/discovery/terminal", this::discoverTerminal);
        server.route("POST", "/storeDevices/activate", this::activateDevice);
        server.route("GET", "/businesses/{business}", call -> withBusiness(call, business -> Reply.ok(deviceView(business, call.query.get("storeDeviceId")))));
        server.route("GET", "/businesses/{business}/transactions", this::syncTransactions);
        server.route("POST", "/businesses/{business}/transactions", this::createTransaction);
        server.route("GET", "/businesses/{business}/transactions/{txn}", call -> withTransaction(call, (business, txn) -> Reply.ok(txn)));
        server.route("PATCH", "/businesses/{business}/transactions/{txn}", this::patchTransaction);
        server.route("POST", "/businesses/{business}/transactions/{txn}/completeEMV", this::completeEmv);
        server.route("POST", "/businesses/{business}/transactions/{txn}/capture", this::capture);
        server.route("POST", "/businesses/{business}/transactions/{txn}/void", this::voidTransaction);
        server.route("POST", "/businesses/{business}/transactions/cancel", this::reverse);
        server.route("GET", "/api/v2/businesses/{business}/transactions/search", this::search);
        server.route("POST", "/businesses/{business}/orders", this::createOrder);
        server.route("GET", "/businesses/{business}/orders/{order}", this::getOrder);
        server.route("POST", "/reports/{config}", this::report);
        server.route("POST", "/api/v2/businesses/{business}/payLinks/oneTime", this::createPayLink);
        server.route("DELETE", "/api/v2/businesses/{business}/payLinks/{link}", this::deletePayLink);
        server.route("GET", "/pay/{link}", this::payPayLink);
        server.route("GET", "/pay/{link}/qr.png", this::payLinkQr);
        server.route("POST", "/api/t/receipts", this::receipt);
        server.route("GET", "/virtualterminal", this::virtualTerminal);
        server.route("POST", "/virtualterminal", this::keyedPayment);
    }

    interface BusinessHandler { Reply handle(JsonObject business); }

    interface TransactionHandler { Reply handle(JsonObject business, JsonObject transaction); }

    private JsonObject business(String id) {
        for (JsonElement business : server.state.getAsJsonArray("businesses")) {
            if (business.getAsJsonObject().get("id").getAsString().equals(id)) return business.getAsJsonObject();
        }
        return null;
    }

    /** The business the point-of-sale access token was issued for, when it is the one in the path. */
    private Reply withBusiness(Call call, BusinessHandler handler) {
        JsonObject claims = server.tokens.verify(call.token());
        if (claims == null || !"access".equals(claims.get("typ").getAsString())) return Reply.error(401, "Invalid access token");
        if (!claims.get("businessId").getAsString().equals(call.part("business"))) return Reply.error(403, "Not this business");
        JsonObject business = business(call.part("business"));
        return business == null ? Reply.error(404, "No such business") : handler.handle(business);
    }

    private Reply withTransaction(Call call, TransactionHandler handler) {
        return withBusiness(call, business -> {
            JsonObject txn = find(business, "transactions", call.part("txn"));
            return txn == null ? transactionNotFound() : handler.handle(business, txn);
        });
    }

    /** The cloud API's answer for a transaction it does not have: the error code poskit reads as TRANSACTION_NOT_FOUND. */
    private static Reply transactionNotFound() {
        return errorInfo(404, "TRANSACTION_NOT_FOUND", "No such transaction");
    }

    /** The cloud API's error answer: its ErrorInfo, a named code and a message. */
    private static Reply errorInfo(int status, String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return Reply.json(status, body);
    }

    private static JsonArray array(JsonObject owner, String key) {
        if (!owner.has(key)) owner.add(key, new JsonArray());
        return owner.getAsJsonArray(key);
    }

    private static JsonObject find(JsonObject business, String list, String id) {
        for (JsonElement item : array(business, list)) {
            if (id.equals(SsoRoutes.string(item.getAsJsonObject(), "id"))) return item.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject publicView(JsonObject business) {
        JsonObject view = business.deepCopy();
        for (String field : PRIVATE_FIELDS) view.remove(field);
        return view;
    }

    /** The business as a device sees it: each store with the merchant id and that registered device (every device when none is named). */
    private static JsonObject deviceView(JsonObject business, String deviceId) {
        JsonArray devices = new JsonArray();
        for (JsonElement item : array(business, "devices")) {
            JsonObject device = item.getAsJsonObject();
            if (deviceId != null && !deviceId.equals(SsoRoutes.string(device, "id"))) continue;
            JsonObject storeDevice = new JsonObject();
            storeDevice.add("deviceId", device.get("id"));
            storeDevice.add("externalTerminalId", device.get("tid"));
            storeDevice.add("serialNumber", device.get("serialNumber"));
            devices.add(storeDevice);
        }
        JsonObject view = publicView(business);
        for (JsonElement store : array(view, "stores")) {
            store.getAsJsonObject().add("externalStoreId", business.get("externalMerchantId"));
            store.getAsJsonObject().add("storeDevices", devices);
        }
        return view;
    }

    private Reply businesses(Call call) {
        JsonObject user = SsoRoutes.user(server, call);
        if (user == null) return Reply.error(401, "Sign in first");
        JsonArray businesses = new JsonArray();
        for (JsonElement business : server.state.getAsJsonArray("businesses")) {
            if (business.getAsJsonObject().get("ownerShopperId").getAsString().equals(user.get("shopperId").getAsString())) {
                businesses.add(publicView(business.getAsJsonObject()));
            }
        }
        JsonObject body = new JsonObject();
        body.add("businesses", businesses);
        return Reply.ok(body);
    }

    /** Form grantType "refreshToken" renews; any other exchanges the signed-in user's token for a business's. */
    private Reply token(Call call) {
        Map<String, String> form = call.form();
        String businessId;
        if ("refreshToken".equals(form.get("grantType"))) {
            JsonObject claims = server.tokens.verify(form.get("refreshToken"));
            if (claims == null || !"refresh".equals(claims.get("typ").getAsString())) return Reply.error(401, "Invalid refresh token");
            businessId = claims.get("businessId").getAsString();
        } else {
            JsonObject claims = server.tokens.verify(form.get("assertion"));
            JsonObject business = business(form.getOrDefault("businessId", ""));
            if (claims == null || !"idp".equals(claims.get("typ").getAsString())) return Reply.error(401, "Invalid assertion");
            if (business == null || !business.get("ownerShopperId").getAsString().equals(claims.get("shopperId").getAsString())) {
                return Reply.error(403, "Not this business");
            }
            businessId = business.get("id").getAsString();
        }
        JsonObject access = new JsonObject();
        access.addProperty("typ", "access");
        access.addProperty("businessId", businessId);
        JsonObject refresh = access.deepCopy();
        refresh.addProperty("typ", "refresh");
        JsonObject body = new JsonObject();
        body.addProperty("accessToken", server.tokens.issue(access, ACCESS_SECONDS));
        body.addProperty("refreshToken", server.tokens.issue(refresh, 30 * 24 * 3600));
        body.addProperty("tokenType", "Bearer");
        body.addProperty("expiresIn", ACCESS_SECONDS);
        return Reply.ok(body);
    }

    /** One activation per store of the token's business, each with the terminal id that store gives the device. */
    private Reply discoverTerminal(Call call) {
        JsonObject claims = server.tokens.verify(call.token());
        if (claims == null || !"access".equals(claims.get("typ").getAsString())) return Reply.error(401, "Invalid access token");
        JsonObject business = business(claims.get("businessId").getAsString());
        String deviceId = SsoRoutes.string(call.json().getAsJsonObject(), "deviceId");
        JsonArray activations = new JsonArray();
        JsonArray stores = array(business, "stores");
        for (int i = 0; i < stores.size(); i++) {
            JsonObject store = stores.get(i).getAsJsonObject();
            JsonObject activation = new JsonObject();
            activation.add("businessId", business.get("id"));
            activation.add("businessName", business.get("doingBusinessAs"));
            activation.add("mid", business.get("externalMerchantId"));
            activation.addProperty("mockProcessor", true);
            activation.add("storeId", store.get("id"));
            activation.add("storeName", store.get("name"));
            activation.addProperty("tid", terminalId(business, deviceId, i));
            activations.add(activation);
        }
        JsonObject body = new JsonObject();
        body.add("activations", activations);
        return Reply.ok(body);
    }

    /** A device keeps its terminal id; a new one gets the next free one. */
    private static String terminalId(JsonObject business, String deviceId, int store) {
        JsonObject device = find(business, "devices", deviceId);
        return device != null ? device.get("tid").getAsString()
            : String.format(Locale.US, "T%03d%04d", store + 1, array(business, "devices").size() + 1);
    }

    /** Registers the request's device with the business whose merchant id (mid) it names. */
    private Reply activateDevice(Call call) {
        JsonObject request = call.json().getAsJsonObject();
        JsonObject device = request.has("device") ? request.getAsJsonObject("device") : new JsonObject();
        String mid = SsoRoutes.string(request, "externalStoreId");
        for (JsonElement element : server.state.getAsJsonArray("businesses")) {
            JsonObject business = element.getAsJsonObject();
            if (!mid.equals(SsoRoutes.string(business, "externalMerchantId"))) continue;
            String deviceId = SsoRoutes.string(device, "deviceId");
            if (deviceId.isEmpty() || SsoRoutes.string(device, "publicKey").isEmpty()) return Reply.error(422, "A device id and public key are needed");
            JsonObject registered = find(business, "devices", deviceId);
            if (registered == null) {
                registered = new JsonObject();
                registered.addProperty("id", deviceId);
                array(business, "devices").add(registered);
            }
            registered.addProperty("tid", SsoRoutes.string(device, "externalTerminalId"));
            registered.add("serialNumber", device.get("serialNumber"));
            registered.add("businessId", business.get("id"));
            registered.addProperty("status", "ACTIVE");
            return Reply.ok(registered);
        }
        return Reply.error(404, "No business with this merchant id");
    }

    private static String now() { return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(); }

    private static long amount(JsonObject txn) {
        JsonObject amounts = txn.has("amounts") && txn.get("amounts").isJsonObject() ? txn.getAsJsonObject("amounts") : new JsonObject();
        return amounts.has("transactionAmount") ? amounts.get("transactionAmount").getAsLong() : 0;
    }

    /** What a sale took: for cash, the cash received less the change (poskit records the change as cashbackAmount). */
    private static long taken(JsonObject txn) {
        JsonObject amounts = txn.has("amounts") && txn.get("amounts").isJsonObject() ? txn.getAsJsonObject("amounts") : new JsonObject();
        boolean cash = txn.has("fundingSource") && "CASH".equals(SsoRoutes.string(txn.getAsJsonObject("fundingSource"), "type"));
        return amount(txn) - (cash && amounts.has("cashbackAmount") ? amounts.get("cashbackAmount").getAsLong() : 0);
    }

    private static Instant time(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            return OffsetDateTime.parse(text.replaceAll("([+-]\\d\\d)(\\d\\d)$", "$1:$2")).toInstant();
        } catch (DateTimeParseException e) {
            return text.chars().allMatch(Character::isDigit) ? Instant.ofEpochMilli(Long.parseLong(text)) : null;
        }
    }

    private static Instant time(JsonObject object, String key) { return time(SsoRoutes.string(object, key)); }

    private static void approve(JsonObject txn, String status) {
        JsonObject response = new JsonObject();
        response.addProperty("statusCode", "00");
        response.addProperty("statusMessage", "Approved");
        response.addProperty("approvedAmount", amount(txn));
        String code = Long.toString(Math.abs(UUID.randomUUID().getMostSignificantBits()) % 1_000_000);
        response.addProperty("approvalCode", code);
        txn.add("processorResponse", response);
        txn.addProperty("approvalCode", code);
        txn.addProperty("status", status);
    }

    /** What the approved refunds of the transaction add up to. */
    private static long refunded(JsonObject business, String parentId) {
        long sum = 0;
        for (JsonElement item : array(business, "transactions")) {
            JsonObject txn = item.getAsJsonObject();
            if (parentId.equals(SsoRoutes.string(txn, "parentId")) && "REFUND".equals(SsoRoutes.string(txn, "action"))
                && "CAPTURED".equals(SsoRoutes.string(txn, "status"))) {
                sum += amount(txn);
            }
        }
        return sum;
    }

    /** The available balance of the seeded card (first six and last four digits) the transaction is paid with; no bound for any other. */
    private long available(JsonObject txn) {
        JsonObject funding = txn.has("fundingSource") && txn.get("fundingSource").isJsonObject() ? txn.getAsJsonObject("fundingSource") : new JsonObject();
        JsonObject card = funding.has("card") && funding.get("card").isJsonObject() ? funding.getAsJsonObject("card") : new JsonObject();
        for (JsonElement item : array(server.state, "cards")) {
            JsonObject seeded = item.getAsJsonObject();
            if (SsoRoutes.string(seeded, "numberFirst6").equals(SsoRoutes.string(card, "numberFirst6"))
                && SsoRoutes.string(seeded, "numberLast4").equals(SsoRoutes.string(card, "numberLast4"))) {
                return seeded.get("availableBalance").getAsLong();
            }
        }
        return Long.MAX_VALUE;
    }

    /**
     * Runs a transaction: a refund takes at most what is left of its parent and marks the parent
     * (partially) refunded; a sale or authorization above the business's limit is declined; one above
     * the card's available balance is approved for that balance (partially approved), or declined when the
     * card has none or the request refuses partial approval (partialAuthEnabled false).
     */
    private JsonObject process(JsonObject business, JsonObject txn) {
        String action = SsoRoutes.string(txn, "action");
        long amount = amount(txn);
        long balance = available(txn);
        txn.addProperty("updatedAt", now());
        if ("REFUND".equals(action)) {
            JsonObject parent = find(business, "transactions", SsoRoutes.string(txn, "parentId"));
            long left = parent == null ? 0 : taken(parent) - refunded(business, parent.get("id").getAsString());
            if (parent == null || amount <= 0 || amount > left || "VOIDED".equals(SsoRoutes.string(parent, "status"))) {
                declined(txn, "Nothing left to refund");
                return txn;
            }
            approve(txn, "CAPTURED");
            parent.addProperty("status", amount == left ? "REFUNDED" : "PARTIALLY_REFUNDED");
            parent.addProperty("updatedAt", now());
        } else if ("VERIFY".equals(action)) {
            approve(txn, "AUTHORIZED");
        } else if (amount > business.get("approvalLimit").getAsLong()) {
            declined(txn, "Declined: over limit");
        } else if (amount > balance && (balance <= 0 || txn.has("partialAuthEnabled") && !txn.get("partialAuthEnabled").getAsBoolean())) {
            declined(txn, "Declined: insufficient funds");
        } else {
            if (amount > balance) {
                txn.getAsJsonObject("amounts").addProperty("transactionAmount", balance);
                txn.addProperty("partiallyApproved", true);
            }
            boolean authOnly = "AUTHORIZE".equals(action) || txn.has("authOnly") && txn.get("authOnly").getAsBoolean();
            approve(txn, authOnly ? "AUTHORIZED" : "CAPTURED");
        }
        return txn;
    }

    /** The brand a processor names from a card number's leading digits (the brands poskit knows), or null for another. */
    static JsonObject cardBrand(String pan) {
        String[][] brands = {{"4", "VISA", "Visa"}, {"5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720", "MASTERCARD", "Mastercard"},
            {"3[47]", "AMEX", "American Express"}, {"6011|65|64[4-9]|622", "DISCOVER", "Discover"}, {"35(2[89]|[3-8])", "JCB", "JCB"}, {"3(0[0-5]|[689])", "DINERS", "Diners Club"}};
        for (String[] brand : brands) {
            if (!pan.matches("(" + brand[0] + ").*")) continue;
            JsonObject named = new JsonObject();
            named.addProperty("brand", brand[1]);
            named.addProperty("displayName", brand[2]);
            return named;
        }
        return null;
    }

    private static void declined(JsonObject txn, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("statusCode", "05");
        response.addProperty("statusMessage", message);
        txn.add("processorResponse", response);
        txn.addProperty("status", "DECLINED");
    }

    private Reply createTransaction(Call call) {
        return withBusiness(call, business -> {
            JsonObject txn = call.json().getAsJsonObject();
            if (!txn.has("id") || txn.get("id").isJsonNull()) txn.addProperty("id", UUID.randomUUID().toString());
            if (find(business, "transactions", txn.get("id").getAsString()) != null) return Reply.error(409, "Transaction exists");
            txn.remove("status");
            txn.addProperty("createdAt", now());
            txn.addProperty("transactionNumber", String.valueOf(1001 + array(business, "transactions").size()));
            if (!txn.has("action")) txn.addProperty("action", "SALE");
            if ("REFUND".equals(SsoRoutes.string(txn, "action")) && (SsoRoutes.string(txn, "parentId").isEmpty() || !(txn.get("amounts") instanceof JsonObject))) {
                // poskit's refund of a transaction that is not CAPTURED names neither
                return errorInfo(400, "INVALID_TRANSACTION_ID", "A refund needs its parent transaction and amounts");
            }
            JsonObject amounts = txn.has("amounts") ? txn.getAsJsonObject("amounts") : new JsonObject();
            for (String key : new String[] {"transactionAmount", "orderAmount", "tipAmount", "cashbackAmount"}) {
                if (!amounts.has(key)) amounts.addProperty(key, 0);
            }
            txn.add("amounts", amounts);
            JsonObject card = txn.has("fundingSource") ? txn.getAsJsonObject("fundingSource").getAsJsonObject("card") : null;
            if (card != null && card.has("numberFirst6")) card.add("cardBrand", cardBrand(card.get("numberFirst6").getAsString()));
            array(business, "transactions").add(txn);
            return Reply.ok(process(business, txn));
        });
    }

    /** JSON Patch: add, replace and remove at /a/b paths. */
    private Reply patchTransaction(Call call) {
        return withTransaction(call, (business, txn) -> {
            for (JsonElement element : call.json().getAsJsonArray()) {
                JsonObject change = element.getAsJsonObject();
                // Segments are split on slashes with no JSON Pointer unescaping of ~0 and ~1, so a
                // key holding a slash or tilde cannot be named as RFC 6901 allows.
                String[] path = SsoRoutes.string(change, "path").replaceFirst("^/", "").split("/");
                JsonObject target = txn;
                for (int i = 0; i < path.length - 1; i++) {
                    // A missing step is created as an empty object, and a step holding an array or
                    // plain value is replaced by one, where RFC 6902 reports an error for a
                    // missing parent and reads an array step as an index.
                    if (!target.has(path[i]) || !target.get(path[i]).isJsonObject()) target.add(path[i], new JsonObject());
                    target = target.getAsJsonObject(path[i]);
                }
                String key = path[path.length - 1];
                // Replace acts as add here and so creates an absent key, and removing an absent
                // key does nothing, where RFC 6902 requires the target of both ops to exist.
                switch (SsoRoutes.string(change, "op")) {
                    case "add", "replace" -> target.add(key, change.get("value"));
                    case "remove" -> target.remove(key);
                    // RFC 6902's move, copy and test ops end here with 422, and ops applied before
                    // this one stay in the transaction, where HTTP PATCH applies a patch
                    // atomically or not at all.
                    default -> {
                        return Reply.error(422, "Unsupported patch op");
                    }
                }
            }
            txn.addProperty("updatedAt", now());
            return Reply.ok(txn);
        });
    }

    private Reply completeEmv(Call call) {
        return withTransaction(call, (business, txn) -> {
            array(txn, "emvCompletions").add(call.json());
            return Reply.empty(204);
        });
    }

    /** An authorization is captured for the adjusted amount when the body names one, else in full. */
    private Reply capture(Call call) {
        return withTransaction(call, (business, txn) -> {
            if (!"AUTHORIZED".equals(SsoRoutes.string(txn, "status"))) return Reply.error(422, "Only an authorization can be captured");
            JsonObject body = call.json().getAsJsonObject();
            long captured = amount(body) > 0 ? amount(body) : amount(txn);
            if (captured > amount(txn)) return Reply.error(422, "More than was authorized");
            txn.getAsJsonObject("amounts").addProperty("transactionAmount", captured);
            txn.addProperty("status", "CAPTURED");
            txn.addProperty("updatedAt", now());
            return Reply.ok(txn);
        });
    }

    /** Voids an unsettled transaction; the answer is the void, a child of the voided one. */
    private Reply voidTransaction(Call call) {
        return withTransaction(call, (business, txn) -> {
            String status = SsoRoutes.string(txn, "status");
            boolean settled = txn.has("settled") && txn.get("settled").getAsBoolean();
            if (settled || !(status.equals("AUTHORIZED") || status.equals("CAPTURED"))) return Reply.error(422, "Cannot be voided");
            txn.addProperty("status", "VOIDED");
            txn.addProperty("voided", true);
            txn.addProperty("updatedAt", now());
            JsonObject child = new JsonObject();
            child.addProperty("id", UUID.randomUUID().toString());
            child.add("parentId", txn.get("id"));
            child.addProperty("action", "VOID");
            child.add("amounts", txn.get("amounts").deepCopy());
            child.add("fundingSource", txn.get("fundingSource"));
            child.addProperty("actionVoid", true);
            child.addProperty("transactionNumber", String.valueOf(1001 + array(business, "transactions").size()));
            child.addProperty("createdAt", now());
            approve(child, "CAPTURED");
            child.addProperty("updatedAt", now());
            array(business, "transactions").add(child);
            return Reply.ok(child);
        });
    }

    /** Reverses (voids) the named transaction; one that never reached the server is not found (poskit then drops its reversal). */
    private Reply reverse(Call call) {
        return withBusiness(call, business -> {
            JsonObject txn = find(business, "transactions", call.query.getOrDefault("transaction-id", ""));
            JsonObject body = new JsonObject();
            body.addProperty("transactionId", call.query.get("transaction-id"));
            body.addProperty("originalRequestId", call.query.get("original-request-id"));
            if (txn == null) {
                return transactionNotFound();
            } else {
                txn.addProperty("status", "VOIDED");
                txn.addProperty("voided", true);
                txn.addProperty("reversalVoid", true);
                txn.addProperty("updatedAt", now());
                body.addProperty("result", "REVERSED");
            }
            return Reply.ok(body);
        });
    }

    /** Transactions updated since If-Modified-Since (or ?since, in ms), newest first, with a "next" link. */
    private Reply syncTransactions(Call call) {
        return withBusiness(call, business -> {
            // An If-Modified-Since in HTTP's own date format parses to null here, so every
            // transaction is returned, since only ISO offset times and epoch milliseconds are
            // read; a transaction updated at exactly that instant also counts as changed, where
            // HTTP counts only later changes.
            Instant since = time(call.query.containsKey("since") ? call.query.get("since") : call.header("If-Modified-Since"));
            List<JsonObject> changed = new ArrayList<>();
            for (JsonElement item : array(business, "transactions")) {
                Instant updated = time(item.getAsJsonObject(), "updatedAt");
                if (since == null || updated != null && !updated.isBefore(since)) changed.add(item.getAsJsonObject());
            }
            changed.sort(Comparator.comparing((JsonObject txn) -> SsoRoutes.string(txn, "updatedAt")).reversed());
            int limit = Integer.parseInt(call.query.getOrDefault("limit", String.valueOf(SYNC_PAGE)));
            int offset = Integer.parseInt(call.query.getOrDefault("offset", "0"));
            JsonArray page = new JsonArray();
            changed.stream().skip(offset).limit(limit).forEach(page::add);
            JsonArray links = new JsonArray();
            if (offset + limit < changed.size()) {
                JsonObject next = new JsonObject();
                next.addProperty("rel", "next");
                next.addProperty("href", call.path + "?limit=" + limit + "&offset=" + (offset + limit)
                    + "&timeType=updatedAt" + (since == null ? "" : "&since=" + since.toEpochMilli()));
                links.add(next);
            }
            JsonObject body = new JsonObject();
            body.add("transactions", page);
            body.add("links", links);
            return Reply.ok(body);
        });
    }

    /** The search's filters, text query, date range, sort and page over the business's transactions. */
    private Reply search(Call call) {
        return withBusiness(call, business -> {
            Map<String, String> q = call.query;
            Instant start = time(q.get("start"));
            Instant end = time(q.get("end"));
            String text = q.getOrDefault("query", "").toLowerCase(Locale.ROOT);
            List<JsonObject> matches = new ArrayList<>();
            for (JsonElement item : array(business, "transactions")) {
                JsonObject txn = item.getAsJsonObject();
                Instant created = time(txn, "createdAt");
                String funding = txn.has("fundingSource") ? SsoRoutes.string(txn.getAsJsonObject("fundingSource"), "type") : "";
                if (in(q.get("txnUuid"), q.get("txnUuids"), SsoRoutes.string(txn, "id"))
                    && in(q.get("action"), q.get("actions"), SsoRoutes.string(txn, "action"))
                    && in(null, q.get("statuses"), SsoRoutes.string(txn, "status"))
                    && in(q.get("fundingSourceType"), null, funding)
                    && (!q.containsKey("authOnly") || Boolean.parseBoolean(q.get("authOnly")) == "AUTHORIZED".equals(SsoRoutes.string(txn, "status")))
                    && (start == null || created != null && !created.isBefore(start))
                    && (end == null || created != null && created.isBefore(end))
                    && (text.isEmpty() || (SsoRoutes.string(txn, "notes") + " " + SsoRoutes.string(txn, "transactionNumber") + " "
                        + SsoRoutes.string(txn, "approvalCode") + " " + SsoRoutes.string(txn, "receiptEmailAddress")).toLowerCase(Locale.ROOT).contains(text))) {
                    matches.add(txn);
                }
            }
            Comparator<JsonObject> order = "amount".equals(q.get("sortBy"))
                ? Comparator.comparingLong(PaymentsRoutes::amount)
                : Comparator.comparing((JsonObject txn) -> SsoRoutes.string(txn, "createdAt"));
            matches.sort("ASC".equalsIgnoreCase(q.get("sortOrder")) ? order : order.reversed());
            int size = Integer.parseInt(q.getOrDefault("size", "20"));
            int page = Integer.parseInt(q.getOrDefault("page", "0"));
            JsonArray results = new JsonArray();
            matches.stream().skip((long) page * size).limit(size).forEach(txn -> results.add(searchView(business, txn)));
            JsonObject body = new JsonObject();
            body.add("transactions", results);
            return Reply.ok(body);
        });
    }

    /** True when no filter is given, or the value is the one asked or among the comma-separated ones. */
    private static boolean in(String one, String many, String value) {
        if (one != null && !one.isEmpty() && !one.equals(value)) return false;
        return many == null || many.isEmpty() || List.of(many.split(",")).contains(value);
    }

    private static JsonObject searchView(JsonObject business, JsonObject txn) {
        JsonObject amounts = txn.has("amounts") ? txn.getAsJsonObject("amounts") : new JsonObject();
        JsonObject view = new JsonObject();
        view.add("txnUuid", txn.get("id"));
        view.add("businessId", business.get("id"));
        view.add("txnParentUuid", txn.get("parentId"));
        view.add("action", txn.get("action"));
        view.add("status", txn.get("status"));
        view.addProperty("amount", amount(txn));
        view.addProperty("tip", amounts.has("tipAmount") ? amounts.get("tipAmount").getAsLong() : 0);
        view.addProperty("cashback", amounts.has("cashbackAmount") ? amounts.get("cashbackAmount").getAsLong() : 0);
        view.addProperty("netAmount", amounts.has("netTotal") ? amounts.get("netTotal").getAsLong() : amount(txn));
        view.add("currency", amounts.get("currency"));
        view.add("fundingSourceType", txn.has("fundingSource") ? txn.getAsJsonObject("fundingSource").get("type") : null);
        view.add("createdAt", txn.get("createdAt"));
        view.add("updatedAt", txn.get("updatedAt"));
        view.add("txnNumber", txn.get("transactionNumber"));
        view.add("processorApprovalCode", txn.get("approvalCode"));
        view.add("notes", txn.get("notes"));
        view.add("receiptEmailAddress", txn.get("receiptEmailAddress"));
        view.addProperty("isVoided", "VOIDED".equals(SsoRoutes.string(txn, "status")));
        view.addProperty("isAuthOnly", "AUTHORIZED".equals(SsoRoutes.string(txn, "status")));
        view.addProperty("reversalVoid", txn.has("reversalVoid") && txn.get("reversalVoid").getAsBoolean());
        return view;
    }

    private Reply createOrder(Call call) {
        return withBusiness(call, business -> {
            JsonObject order = call.json().getAsJsonObject();
            if (!order.has("id") || order.get("id").isJsonNull()) order.addProperty("id", UUID.randomUUID().toString());
            JsonObject existing = find(business, "orders", order.get("id").getAsString());
            if (existing != null) return Reply.ok(existing);
            order.addProperty("createdAt", now());
            order.addProperty("updatedAt", now());
            if ("true".equals(call.query.get("force-complete"))) order.addProperty("status", "COMPLETED");
            else if (!order.has("status")) order.addProperty("status", "OPEN");
            array(business, "orders").add(order);
            return Reply.ok(order);
        });
    }

    private Reply getOrder(Call call) {
        return withBusiness(call, business -> {
            JsonObject order = find(business, "orders", call.part("order"));
            return order == null ? Reply.error(404, "No such order") : Reply.ok(order);
        });
    }

    /** Reports summed over the business's payouts, balance and transactions in the asked period. */
    private Reply report(Call call) {
        JsonObject claims = server.tokens.verify(call.token());
        if (claims == null || !"access".equals(claims.get("typ").getAsString())) return Reply.error(401, "Invalid access token");
        JsonObject params = call.json().getAsJsonObject().getAsJsonObject("params");
        JsonObject business = business(SsoRoutes.string(params, "businessId"));
        if (business == null || !business.get("id").getAsString().equals(claims.get("businessId").getAsString())) {
            return Reply.error(403, "Not this business");
        }
        Instant start = time(params, "startAt");
        Instant end = time(params, "endAt");
        String config = call.part("config");
        JsonObject body = new JsonObject();
        body.addProperty("reportId", UUID.randomUUID().toString());
        body.addProperty("reportConfigId", config);
        switch (config) {
            case "payout_list_report_config" -> {
                List<JsonObject> payouts = payouts(business, start, end);
                int offset = params.has("startOffset") ? params.get("startOffset").getAsInt() : 0;
                int limit = params.has("limit") ? params.get("limit").getAsInt() : payouts.size();
                JsonArray results = new JsonArray();
                payouts.stream().skip(offset).limit(limit).forEach(payout -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("label", "payout");
                    row.add("id", payout.get("id"));
                    row.add("properties", payout);
                    results.add(row);
                });
                body.add("resultSet", results);
            }
            case "payout_aggregate_report_config" -> {
                List<JsonObject> payouts = payouts(business, start, end);
                body.add("resultAggregate", aggregate(payouts.size(), payouts.stream().mapToLong(p -> p.get("payoutAmount").getAsLong()).sum()));
            }
            case "balance_report_config" -> {
                JsonArray results = new JsonArray();
                business.getAsJsonObject("balance").entrySet().forEach(entry -> {
                    JsonObject amount = new JsonObject();
                    amount.add("amount", entry.getValue());
                    amount.addProperty("type", entry.getKey());
                    JsonObject row = new JsonObject();
                    row.addProperty("label", "balance");
                    row.addProperty("id", entry.getKey().toLowerCase(Locale.ROOT));
                    row.add("properties", amount);
                    results.add(row);
                });
                body.add("resultSet", results);
            }
            case "ledger_aggregate_report_config" -> {
                boolean fees = "FEE_PAID".equals(SsoRoutes.string(params, "type"));
                int count = 0;
                long sum = 0;
                for (JsonElement item : array(business, "transactions")) {
                    JsonObject txn = item.getAsJsonObject();
                    Instant created = time(txn, "createdAt");
                    String status = SsoRoutes.string(txn, "status");
                    boolean sale = !"REFUND".equals(SsoRoutes.string(txn, "action")) && !"VOID".equals(SsoRoutes.string(txn, "action"));
                    boolean counted = sale && (status.equals("CAPTURED") || status.startsWith("PARTIALLY") || status.equals("REFUNDED"));
                    if (!counted || created == null || start != null && created.isBefore(start) || end != null && !created.isBefore(end)) continue;
                    boolean card = txn.has("fundingSource") && "CREDIT_DEBIT".equals(SsoRoutes.string(txn.getAsJsonObject("fundingSource"), "type"));
                    if (fees && !card) continue;
                    count++;
                    sum += fees ? Math.round(amount(txn) * FEE_RATE) + FEE_FIXED : taken(txn) - refunded(business, txn.get("id").getAsString());
                }
                body.add("resultAggregate", aggregate(count, sum));
            }
            default -> {
                return Reply.error(404, "No such report");
            }
        }
        return Reply.ok(body);
    }

    private static List<JsonObject> payouts(JsonObject business, Instant start, Instant end) {
        List<JsonObject> payouts = new ArrayList<>();
        for (JsonElement item : array(business, "payouts")) {
            Instant time = time(item.getAsJsonObject(), "payoutTime");
            if ((start == null || !time.isBefore(start)) && (end == null || time.isBefore(end))) payouts.add(item.getAsJsonObject());
        }
        payouts.sort(Comparator.comparing((JsonObject p) -> SsoRoutes.string(p, "payoutTime")).reversed());
        return payouts;
    }

    private static JsonObject aggregate(int count, long sum) {
        JsonObject totals = new JsonObject();
        totals.addProperty("count", count);
        totals.addProperty("sum", sum);
        JsonObject aggregate = new JsonObject();
        aggregate.add("payout", totals);
        return aggregate;
    }

    /** A link for the customer to pay the order; its page asks the customer's email for the receipt, then pays (the transaction txnId is captured). */
    private Reply createPayLink(Call call) {
        return withBusiness(call, business -> {
            JsonObject request = call.json().getAsJsonObject();
            if (!request.has("amount") || request.get("amount").getAsLong() <= 0) return Reply.error(422, "An amount is needed");
            String id = UUID.randomUUID().toString();
            JsonObject link = new JsonObject();
            link.addProperty("id", id);
            link.add("businessId", business.get("id"));
            link.addProperty("expires", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(Instant.now().plus(PAY_LINK_MINUTES, ChronoUnit.MINUTES)));
            JsonObject order = request.has("order") && request.get("order").isJsonObject() ? request.getAsJsonObject("order") : new JsonObject();
            link.addProperty("orderId", order.has("id") ? SsoRoutes.string(order, "id") : UUID.randomUUID().toString());
            link.addProperty("url", call.baseUrl() + "/pay/" + id);
            link.addProperty("qrUrl", call.baseUrl() + "/pay/" + id + "/qr.png");
            link.add("txnId", request.get("txnId"));
            link.add("amount", request.get("amount"));
            link.add("currency", request.get("currency"));
            array(business, "payLinks").add(link);
            return Reply.ok(link);
        });
    }

    private Reply deletePayLink(Call call) {
        return withBusiness(call, business -> {
            JsonObject link = find(business, "payLinks", call.part("link"));
            if (link == null) return Reply.error(404, "No such pay link");
            array(business, "payLinks").remove(link);
            return Reply.empty(204);
        });
    }

    private Reply payPayLink(Call call) {
        for (JsonElement element : server.state.getAsJsonArray("businesses")) {
            JsonObject business = element.getAsJsonObject();
            JsonObject link = find(business, "payLinks", call.part("link"));
            if (link == null) continue;
            if (Instant.now().isAfter(time(link, "expires"))) return Reply.error(410, "This link has expired");
            String email = call.query.getOrDefault("email", "");
            if (find(business, "transactions", SsoRoutes.string(link, "txnId")) == null) {
                if (email.isBlank()) {
                    String page = "<html><body><form><h2>Pay $" + String.format(Locale.US, "%.2f", link.get("amount").getAsLong() / 100.0) + "</h2>"
                        + "<p><input name='email' type='email' placeholder='Email for your receipt'></p><p><button type='submit'>Pay</button></p></form></body></html>";
                    return new Reply(200, page.getBytes(StandardCharsets.UTF_8), "text/html");
                }
                JsonObject txn = new JsonObject();
                txn.add("id", link.get("txnId"));
                txn.addProperty("receiptEmailAddress", email);
                txn.addProperty("action", "SALE");
                JsonObject amounts = new JsonObject();
                amounts.add("transactionAmount", link.get("amount"));
                amounts.add("currency", link.get("currency"));
                txn.add("amounts", amounts);
                JsonObject funding = new JsonObject();
                funding.addProperty("type", "CREDIT_DEBIT");
                txn.add("fundingSource", funding);
                txn.addProperty("createdAt", now());
                txn.addProperty("transactionNumber", String.valueOf(1001 + array(business, "transactions").size()));
                array(business, "transactions").add(process(business, txn));
            }
            return new Reply(200, "<html><body><h1>Paid. Thank you!</h1></body></html>".getBytes(StandardCharsets.UTF_8), "text/html");
        }
        return Reply.error(404, "No such pay link");
    }

    /** The pay link's url as a QR code image. */
    private Reply payLinkQr(Call call) {
        String url = call.baseUrl() + "/pay/" + call.part("link");
        try {
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            BufferedImage image = new BufferedImage(QR_SIZE, QR_SIZE, BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < QR_SIZE; x++) {
                for (int y = 0; y < QR_SIZE; y++) image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
            ImageIO.write(image, "png", png);
            return new Reply(200, png.toByteArray(), "image/png");
        } catch (WriterException | IOException e) {
            return Reply.error(500, e.toString());
        }
    }

    /** The keyed-card page: its form carries the query's payment and a short-lived page token. */
    private Reply virtualTerminal(Call call) {
        JsonObject claims = server.tokens.verify(call.token());
        if (claims == null || !"access".equals(claims.get("typ").getAsString())) return Reply.error(401, "Invalid access token");
        JsonObject page = new JsonObject();
        page.addProperty("typ", "vt");
        page.add("businessId", claims.get("businessId"));
        StringBuilder fields = new StringBuilder();
        call.query.forEach((key, value) -> fields.append(hidden(key, value)));
        fields.append(hidden("pageToken", server.tokens.issue(page, 15 * 60)));
        String amount = String.format(Locale.US, "%.2f", Long.parseLong(call.query.getOrDefault("amount", "0")) / 100.0);
        String html = "<html><body><form method='post'><h2>Charge $" + amount + "</h2>" + fields
            + "<p><input name='cardNumber' placeholder='Card number' inputmode='numeric'></p>"
            + "<p><input name='expiry' placeholder='MM/YY'> <input name='cvv' placeholder='CVV'></p>"
            + "<p><input name='postalCode' placeholder='ZIP'></p>"
            + "<p><button type='submit'>Charge</button> <button type='button' onclick=\"BelvinoTerminal.transactionProcessed('', null)\">Cancel</button></p>"
            + "</form></body></html>";
        return new Reply(200, html.getBytes(StandardCharsets.UTF_8), "text/html");
    }

    private static String hidden(String name, String value) {
        return "<input type='hidden' name='" + BackendServer.escape(name) + "' value='" + BackendServer.escape(value) + "'>";
    }

    /** A card number passing the Luhn check with an expiry to come is approved like any sale. */
    private Reply keyedPayment(Call call) {
        Map<String, String> form = call.form();
        JsonObject page = server.tokens.verify(form.get("pageToken"));
        if (page == null || !"vt".equals(page.get("typ").getAsString())) return Reply.error(401, "This page has expired");
        JsonObject business = business(page.get("businessId").getAsString());
        String number = form.getOrDefault("cardNumber", "").replaceAll("\\D", "");
        String[] expiry = form.getOrDefault("expiry", "").split("/");
        boolean valid = number.length() >= 12 && luhn(number) && expiry.length == 2 && expiry[0].trim().matches("\\d{1,2}") && expiry[1].trim().matches("\\d{2}");
        if (valid) {
            YearMonth expires = YearMonth.of(2000 + Integer.parseInt(expiry[1].trim()), Integer.parseInt(expiry[0].trim()));
            valid = !expires.isBefore(YearMonth.now());
        }
        String id = form.getOrDefault("transactionId", UUID.randomUUID().toString());
        JsonObject txn = find(business, "transactions", id);
        if (txn == null) {
            txn = new JsonObject();
            txn.addProperty("id", id);
            boolean authOnly = "true".equals(form.get("authOnly"));
            txn.addProperty("action", "VERIFY".equals(form.get("action")) ? "VERIFY" : authOnly ? "AUTHORIZE" : "SALE");
            JsonObject amounts = new JsonObject();
            long amount = Long.parseLong(form.getOrDefault("amount", "0"));
            long tip = Long.parseLong(form.getOrDefault("tip", "0"));
            amounts.addProperty("transactionAmount", amount + tip);
            amounts.addProperty("orderAmount", amount);
            amounts.addProperty("tipAmount", tip);
            amounts.addProperty("cashbackAmount", 0);
            amounts.addProperty("currency", "USD");
            txn.add("amounts", amounts);
            JsonObject funding = new JsonObject();
            funding.addProperty("type", "CREDIT_DEBIT");
            JsonObject card = new JsonObject();
            card.addProperty("numberLast4", number.substring(Math.max(0, number.length() - 4)));
            card.add("cardBrand", cardBrand(number));
            funding.add("card", card);
            txn.add("fundingSource", funding);
            txn.addProperty("notes", form.getOrDefault("notes", ""));
            txn.addProperty("createdAt", now());
            txn.addProperty("transactionNumber", String.valueOf(1001 + array(business, "transactions").size()));
            if (valid) process(business, txn);
            else declined(txn, "Card number or expiry not valid");
            txn.addProperty("updatedAt", now());
            array(business, "transactions").add(txn);
        }
        String html = "<html><body><p>" + BackendServer.escape(SsoRoutes.string(txn, "status")) + "</p><script>BelvinoTerminal.transactionProcessed('"
            + BackendServer.escape(SsoRoutes.string(txn, "status")) + "', '" + BackendServer.escape(id) + "');</script></body></html>";
        return new Reply(200, html.getBytes(StandardCharsets.UTF_8), "text/html");
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** A receipt goes to an email address or a phone, for a transaction of the business; the reply is the receipt sent (poskit's client reads an empty reply as a failure). */
    private Reply receipt(Call call) {
        JsonObject claims = server.tokens.verify(call.token());
        if (claims == null || !"access".equals(claims.get("typ").getAsString())) return Reply.error(401, "Invalid access token");
        JsonObject request = call.json().getAsJsonObject();
        JsonObject business = business(SsoRoutes.string(request, "business_id"));
        if (business == null || !business.get("id").getAsString().equals(claims.get("businessId").getAsString())) {
            return Reply.error(403, "Not this business");
        }
        if (find(business, "transactions", SsoRoutes.string(request, "transaction_uuid")) == null) return transactionNotFound();
        if (SsoRoutes.string(request, "email_address").isBlank() && SsoRoutes.string(request, "phone").isBlank()) {
            return Reply.error(422, "An email address or a phone is needed");
        }
        request.addProperty("sentAt", now());
        array(business, "receipts").add(request);
        return Reply.ok(request);
    }
}
