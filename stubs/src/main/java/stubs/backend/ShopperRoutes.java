// Part of the backend stand-in: websites, site creation, store, orders, products, assets, domains and their cart page, shopper.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;

final class ShopperRoutes {
    /** Site creation answers "still working" to this many polls before the site is ready. */
    private static final int CREATION_POLLS = 2;
    private static final int DAYS_PER_MONTH = 30;
    private static final DateTimeFormatter EXPIRY = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern CONTENT_TYPE = Pattern.compile("Content-Type:\\s*([^\\r\\n]+)", Pattern.CASE_INSENSITIVE);

    private final BackendServer server;
    private final JsonObject state;

    ShopperRoutes(BackendServer server) {
        this.server = server;
        state = server.state;
        // a site's end may be seeded as a period from the backend's start (ISO-8601, "P5D"), so it stays that near
        for (JsonElement website : state.getAsJsonArray("websites")) {
            String expiresAt = website.getAsJsonObject().get("expiresAt").getAsString();
            if (expiresAt.startsWith("P")) {
                website.getAsJsonObject().addProperty("expiresAt", EXPIRY.format(Instant.now().plus(Duration.parse(expiresAt))));
            }
        }
    }

    void register() {
        server.route("GET", "/v2/composite/website-list", this::websites);
        server.route("GET", "/v2/entities", this::summary);
        server.route("GET", "/wsbreport/entities", this::stats);
        server.route("GET", "/v2/websites/{website}/widgets", this::widgets);
        server.route("GET", "/v2/public/templates/categories", call -> Reply.ok(state.get("templates")));
        server.route("GET", "/v4/categories/elasticsearch", this::searchIndustries);
        server.route("POST", "/v1/accounts/onboarding", this::createWebsite);
        server.route("GET", "/api/v3/websites/{account}/config", this::storeConfig);
        server.route("GET", "/api/v1/orders_list_summary", this::orders);
        server.route("GET", "/api/v1/catalog/auth/{website}/p", this::products);
        server.route("POST", "/api/v1/catalog/auth/{website}/p", this::addProduct);
        server.route("DELETE", "/api/v1/catalog/auth/{website}/pa/{altId}", this::deleteProduct);
        server.route("GET", "/api/v1/catalog/auth/{website}/c", this::productCategories);
        server.route("GET", "/api/v1/websites/{website}/auth/tax_categories", this::taxGroups);
        server.route("GET", "/v1/asset/{website}", this::assets);
        server.route("POST", "/v1/asset/{website}", this::addAsset);
        server.route("POST", "/v1/customers/{customer}/domains/get", this::purchasedDomains);
        server.route("GET", "/domainfind/v1/search/exact", this::exactDomain);
        server.route("GET", "/domainfind/v1/search/spins", this::recommendedDomains);
        server.route("GET", "/upp/vcart", this::cart);
        server.route("POST", "/upp/vcart", this::cart);
        server.route("GET", "/v1.1/shoppers/{shopper}", this::shopper);
    }

    private JsonObject user(Call call) { return SsoRoutes.user(server, call); }

    private List<JsonObject> websitesOf(JsonObject user) {
        List<JsonObject> websites = new ArrayList<>();
        for (JsonElement website : state.getAsJsonArray("websites")) {
            if (website.getAsJsonObject().get("shopperId").getAsString().equals(user.get("shopperId").getAsString())) {
                websites.add(website.getAsJsonObject());
            }
        }
        return websites;
    }

    /** The user's website whose field has the value, or null. */
    private JsonObject website(JsonObject user, String field, String value) {
        if (user == null) return null;
        for (JsonObject website : websitesOf(user)) {
            if (website.get(field).getAsString().equals(value)) return website;
        }
        return null;
    }

    private JsonArray list(String map, String id) {
        JsonObject lists = state.getAsJsonObject(map);
        if (!lists.has(id)) lists.add(id, new JsonArray());
        return lists.getAsJsonArray(id);
    }

    private Reply websites(Call call) {
        JsonObject user = user(call);
        if (user == null) return Reply.error(401, "Sign in first");
        boolean withSuspended = "true".equals(call.query.get("suspended"));
        JsonArray websites = new JsonArray();
        for (JsonObject website : websitesOf(user)) {
            if (withSuspended || !"SUSPENDED".equals(website.get("status").getAsString())) websites.add(website);
        }
        return Reply.ok(websites);
    }

    /** filter=accountId:X */
    private JsonObject accountOfFilter(Call call) {
        String filter = call.query.getOrDefault("filter", "");
        return website(user(call), "accountId", filter.substring(filter.indexOf(':') + 1));
    }

    /** The site's plan and features as stored; its sums worked out from its orders and its stats, over the stats' timeframes. */
    private Reply summary(Call call) {
        JsonObject website = accountOfFilter(call);
        JsonArray results = new JsonArray();
        if (website != null) {
            String account = website.get("accountId").getAsString();
            JsonObject summaries = state.getAsJsonObject("summaries");
            JsonObject report = summaries.has(account) ? summaries.getAsJsonObject(account).deepCopy() : new JsonObject();
            JsonObject sums = new JsonObject();
            sums.add("sumLast7Days", sums(account, 7, 1));
            sums.add("sumLast30Days", sums(account, 30, 1));
            sums.add("sumLast365Days", sums(account, 12, DAYS_PER_MONTH));
            JsonObject configs = state.getAsJsonObject("storeConfigs");
            if (configs.has(account)) {
                JsonObject currency = new JsonObject();
                currency.add("ols_sales", value(configs.getAsJsonObject(account).getAsJsonObject("currency").get("code")));
                sums.add("currency", currency);
            }
            JsonObject stats = new JsonObject();
            stats.add("website", sums);
            report.add("dmStatsFormatted", stats);
            report.add("id", website.get("id"));
            report.addProperty("accountId", account);
            results.add(report);
        }
        JsonObject body = new JsonObject();
        body.add("results", results);
        return Reply.ok(body);
    }

    /** Orders completed in the timeframe, the paid ones' totals, and the views the stats count for it. */
    private JsonObject sums(String account, int buckets, int daysPerBucket) {
        Instant since = Instant.now().minus(Duration.ofDays((long) buckets * daysPerBucket));
        int orders = 0;
        BigDecimal sales = BigDecimal.ZERO;
        for (JsonElement item : list("orders", account)) {
            JsonObject order = item.getAsJsonObject();
            if (Instant.parse(order.get("completed_at").getAsString()).isBefore(since)) continue;
            orders++;
            if ("paid".equals(SsoRoutes.string(order, "payment_state"))) {
                sales = sales.add(new BigDecimal(order.get("display_total").getAsString().replaceAll("[^0-9.]", "")));
            }
        }
        JsonObject stats = state.getAsJsonObject("stats");
        JsonObject sums = new JsonObject();
        sums.add("ols_sales", value(new JsonPrimitive(sales)));
        sums.add("ols_orders", value(new JsonPrimitive(orders)));
        sums.add("views", value(stats.has(account) ? timeframe(stats.getAsJsonArray(account), buckets, daysPerBucket).get("total") : new JsonPrimitive(0)));
        return sums;
    }

    private static JsonObject value(JsonElement value) {
        JsonObject holder = new JsonObject();
        holder.add("value", value);
        return holder;
    }

    /** Visits per day repeat the seeded week; months and totals are summed from the days. */
    private Reply stats(Call call) {
        JsonObject website = accountOfFilter(call);
        JsonArray results = new JsonArray();
        JsonObject stats = state.getAsJsonObject("stats");
        if (website != null && stats.has(website.get("accountId").getAsString())) {
            JsonArray week = stats.getAsJsonArray(website.get("accountId").getAsString());
            JsonObject timeframes = new JsonObject();
            timeframes.add("last7Days", timeframe(week, 7, 1));
            timeframes.add("last30Days", timeframe(week, 30, 1));
            timeframes.add("last12Months", timeframe(week, 12, DAYS_PER_MONTH));
            JsonObject allStats = new JsonObject();
            allStats.add("allStats", timeframes);
            JsonObject result = new JsonObject();
            result.add("id", website.get("id"));
            result.add("as1", allStats);
            results.add(result);
        }
        JsonObject body = new JsonObject();
        body.add("results", results);
        return Reply.ok(body);
    }

    private static JsonObject timeframe(JsonArray week, int buckets, int daysPerBucket) {
        JsonArray visits = new JsonArray();
        long total = 0;
        for (int bucket = 0; bucket < buckets; bucket++) {
            long sum = 0;
            for (int day = 0; day < daysPerBucket; day++) sum += week.get((bucket * daysPerBucket + day) % week.size()).getAsLong();
            visits.add(sum);
            total += sum;
        }
        JsonObject timeframe = new JsonObject();
        timeframe.addProperty("total", total);
        timeframe.add("array", visits);
        return timeframe;
    }

    private Reply widgets(Call call) {
        JsonObject website = website(user(call), "id", call.part("website"));
        if (website == null) return Reply.error(404, "No such website");
        JsonArray widgets = new JsonArray();
        for (JsonElement widget : list("widgets", website.get("id").getAsString())) {
            JsonObject copy = widget.getAsJsonObject().deepCopy();
            copy.add("websiteId", website.get("id"));
            widgets.add(copy);
        }
        return Reply.ok(widgets);
    }

    /** Industries whose id is the input (a template's vertical) or whose name contains it, at most limit of them. */
    private Reply searchIndustries(Call call) {
        String input = call.query.getOrDefault("input", "").toLowerCase(Locale.ROOT);
        int limit = Integer.parseInt(call.query.getOrDefault("limit", "10"));
        JsonArray matches = new JsonArray();
        for (JsonElement industry : state.getAsJsonArray("industries")) {
            if (matches.size() < limit && (industry.getAsJsonObject().get("id").getAsString().equals(input)
                || industry.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(input))) {
                matches.add(industry);
            }
        }
        JsonObject body = new JsonObject();
        body.add("result", matches);
        return Reply.ok(body);
    }

    /**
     * A body naming identifiers.accountId (the trial account) polls a creation under way (202 until ready, then 200);
     * any other body starts one.
     */
    private Reply createWebsite(Call call) {
        JsonObject user = user(call);
        if (user == null) return Reply.error(401, "Sign in first");
        JsonObject body = call.json().getAsJsonObject();
        JsonObject identifiers = body.has("identifiers") ? body.getAsJsonObject("identifiers") : new JsonObject();
        String polled = SsoRoutes.string(identifiers, "accountId");
        JsonObject website;
        if (!polled.isEmpty()) {
            website = website(user, "accountId", polled);
            if (website == null) return Reply.error(404, "No such site being created");
            int pollsLeft = website.get("pollsLeft").getAsInt() - 1;
            website.addProperty("pollsLeft", Math.max(pollsLeft, 0));
            if (pollsLeft <= 0) website.addProperty("status", "ACTIVE");
        } else {
            JsonObject venture = body.has("ventureData") ? body.getAsJsonObject("ventureData")
                : body.has("venture") ? body.getAsJsonObject("venture") : new JsonObject();
            String businessName = SsoRoutes.string(venture, "businessName");
            if (businessName.isBlank()) return Reply.error(422, "A business name is needed");
            website = new JsonObject();
            website.addProperty("shopperId", user.get("shopperId").getAsString());
            website.addProperty("id", UUID.randomUUID().toString());
            website.addProperty("accountId", UUID.randomUUID().toString());
            website.addProperty("homepageId", "hp-" + UUID.randomUUID().toString().substring(0, 8));
            website.addProperty("businessName", businessName);
            website.addProperty("domainName", "");
            website.addProperty("updateDate", Instant.now().toString());
            website.addProperty("status", "PENDING");
            website.addProperty("billingStatus", "FREE");
            website.addProperty("billingCommitment", "FREE");
            website.addProperty("ventureId", UUID.randomUUID().toString());
            website.addProperty("templateId", SsoRoutes.string(identifiers, "templateId"));
            website.addProperty("pollsLeft", CREATION_POLLS);
            JsonObject attributes = new JsonObject();
            attributes.addProperty("freemium", true);
            attributes.addProperty("startedAsFreemium", true);
            attributes.addProperty("startedAsTrial", false);
            attributes.addProperty("trial", false);
            website.add("attributes", attributes);
            state.getAsJsonArray("websites").add(website);
        }
        return Reply.json("ACTIVE".equals(website.get("status").getAsString()) ? 200 : 202, createdWebsite(user, website));
    }

    private static JsonObject createdWebsite(JsonObject user, JsonObject website) {
        JsonObject trial = new JsonObject();
        trial.add("trialAccountId", website.get("accountId"));
        JsonObject identifiers = new JsonObject();
        identifiers.add("websiteId", website.get("id"));
        identifiers.add("accountId", website.get("accountId"));
        identifiers.add("ventureId", website.get("ventureId"));
        identifiers.add("templateId", website.get("templateId"));
        identifiers.addProperty("planType", "FREE");
        identifiers.add("trial", trial);
        JsonObject project = new JsonObject();
        project.add("id", website.get("id"));
        project.add("accountId", website.get("accountId"));
        project.add("domainName", website.get("domainName"));
        project.addProperty("type", "website");
        project.add("shopperId", user.get("shopperId"));
        project.add("status", website.get("status"));
        project.addProperty("planType", "FREE");
        project.add("createDate", website.get("updateDate"));
        project.add("updateDate", website.get("updateDate"));
        project.add("homepageId", website.get("homepageId"));
        JsonObject account = new JsonObject();
        account.add("accountId", website.get("accountId"));
        account.add("shopperId", user.get("shopperId"));
        JsonObject created = new JsonObject();
        created.add("identifiers", identifiers);
        created.add("project", project);
        created.add("account", account);
        return created;
    }

    private Reply storeConfig(Call call) {
        JsonObject website = website(user(call), "accountId", call.part("account"));
        JsonObject configs = state.getAsJsonObject("storeConfigs");
        if (website == null || !configs.has(call.part("account"))) return Reply.error(404, "No store for this site");
        return Reply.ok(configs.get(call.part("account")));
    }

    /** Filtered by status (fulfillment, payment or shipment state) or by customer name, then paged. */
    private Reply orders(Call call) {
        String account = call.query.getOrDefault("api_account_uid", "");
        if (website(user(call), "accountId", account) == null) return Reply.error(404, "No store for this site");
        String element = call.query.getOrDefault("filter_element", "");
        String state = call.query.getOrDefault("q_state_eq", "");
        String name = call.query.getOrDefault("q_address_name_cont", "").toLowerCase(Locale.ROOT);
        List<JsonElement> matches = new ArrayList<>();
        for (JsonElement item : list("orders", account)) {
            JsonObject order = item.getAsJsonObject();
            boolean keep = switch (element) {
                case "status" -> state.equals(SsoRoutes.string(order, "fulfillment_status"))
                    || state.equals(SsoRoutes.string(order, "payment_state"))
                    || state.equals(SsoRoutes.string(order, "shipment_state"));
                case "name" -> SsoRoutes.string(order, "shipping_address_full_name").toLowerCase(Locale.ROOT).contains(name);
                default -> true;
            };
            if (keep) matches.add(order);
        }
        int page = Math.max(1, Integer.parseInt(call.query.getOrDefault("page", "1")));
        int perPage = Math.max(1, Integer.parseInt(call.query.getOrDefault("per_page", "25")));
        JsonObject body = new JsonObject();
        body.add("orders", page(matches, (page - 1) * perPage, perPage));
        body.addProperty("count", matches.size());
        body.addProperty("current_page", page);
        body.addProperty("pages", (matches.size() + perPage - 1) / perPage);
        return Reply.ok(body);
    }

    private static JsonArray page(List<JsonElement> items, int offset, int size) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, offset); i < Math.min(items.size(), offset + size); i++) page.add(items.get(i));
        return page;
    }

    /** resultsPerPage from lastKey (an offset); the answer's lastKey is the next page's, null at the end. */
    private Reply products(Call call) {
        if (website(user(call), "id", call.part("website")) == null) return Reply.error(404, "No such site");
        List<JsonElement> products = new ArrayList<>();
        list("products", call.part("website")).forEach(products::add);
        int size = Integer.parseInt(call.query.getOrDefault("resultsPerPage", "1000"));
        int offset = Math.max(0, Integer.parseInt(call.query.getOrDefault("lastKey", "0")));
        JsonObject body = new JsonObject();
        body.add("results", page(products, offset, size));
        if (offset + size < products.size()) body.addProperty("lastKey", offset + size);
        else body.add("lastKey", null);
        body.addProperty("status", "ok");
        return Reply.ok(body);
    }

    private Reply addProduct(Call call) {
        if (website(user(call), "id", call.part("website")) == null) return Reply.error(404, "No such site");
        JsonObject product = call.json().getAsJsonObject();
        if (SsoRoutes.string(product, "name").isBlank() || SsoRoutes.string(product, "type").isBlank()
            || !product.has("price") || product.get("price").getAsInt() < 0) {
            return Reply.error(422, "A product needs a name, a type and a price");
        }
        JsonArray products = list("products", call.part("website"));
        String sku = SsoRoutes.string(product, "sku");
        for (JsonElement existing : products) {
            if (!sku.isEmpty() && sku.equalsIgnoreCase(SsoRoutes.string(existing.getAsJsonObject(), "sku"))) {
                return Reply.error(409, "A product with this SKU exists");
            }
        }
        long now = Instant.now().getEpochSecond();
        product.addProperty("altId", "p-" + UUID.randomUUID().toString().substring(0, 8));
        product.addProperty("taxCategory", SsoRoutes.string(product, "taxCategory"));
        // the app names categories by permalink; products list them by uuid
        JsonArray categories = new JsonArray();
        for (JsonElement category : list("productCategories", call.part("website"))) {
            if (product.has("categories") && product.getAsJsonArray("categories").contains(category.getAsJsonObject().get("permalink"))) {
                categories.add(category.getAsJsonObject().get("uuid"));
            }
        }
        product.add("categories", categories);
        product.addProperty("currencyCode", "USD");
        product.addProperty("createdOn", now);
        product.addProperty("modifiedOn", now);
        products.add(product);
        return Reply.json(201, product);
    }

    private Reply deleteProduct(Call call) {
        if (website(user(call), "id", call.part("website")) == null) return Reply.error(404, "No such site");
        JsonArray products = list("products", call.part("website"));
        for (int i = 0; i < products.size(); i++) {
            if (call.part("altId").equals(SsoRoutes.string(products.get(i).getAsJsonObject(), "altId"))) {
                products.remove(i);
                return Reply.ok(new JsonObject());
            }
        }
        return Reply.error(404, "No such product");
    }

    private Reply productCategories(Call call) {
        if (website(user(call), "id", call.part("website")) == null) return Reply.error(404, "No such site");
        JsonObject body = new JsonObject();
        body.add("lastKey", null);
        body.add("results", list("productCategories", call.part("website")));
        body.addProperty("status", "ok");
        return Reply.ok(body);
    }

    private Reply taxGroups(Call call) {
        if (website(user(call), "id", call.part("website")) == null) return Reply.error(401, "Not your site");
        return Reply.ok(list("taxGroups", call.part("website")));
    }

    private Reply assets(Call call) {
        if (website(user(call), "id", call.part("website")) == null) return Reply.error(404, "No such site");
        return Reply.ok(list("assets", call.part("website")));
    }

    /** One multipart "file" part becomes an asset of the site. */
    private Reply addAsset(Call call) {
        if (website(user(call), "id", call.part("website")) == null) return Reply.error(404, "No such site");
        String raw = new String(call.body, StandardCharsets.ISO_8859_1);
        Matcher name = FILE_NAME.matcher(raw);
        Matcher type = CONTENT_TYPE.matcher(raw);
        int start = raw.indexOf("\r\n\r\n");
        int end = raw.lastIndexOf("\r\n--");
        if (!name.find() || start < 0 || end <= start) return Reply.error(422, "No file part");
        byte[] file = raw.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
        String id = UUID.randomUUID().toString();
        String fileName = name.group(1).isEmpty() ? id : name.group(1);
        String url = "//" + call.baseUrl().substring("http://".length()) + "/assets/" + id + "/" + fileName;
        JsonObject dimensions = new JsonObject();
        BufferedImage image = null;
        try {
            image = ImageIO.read(new ByteArrayInputStream(file));
        } catch (IOException ignored) {
            // not an image: no dimensions
        }
        dimensions.addProperty("width", image == null ? 0 : image.getWidth());
        dimensions.addProperty("height", image == null ? 0 : image.getHeight());
        JsonObject asset = new JsonObject();
        asset.addProperty("id", id);
        asset.addProperty("websiteId", call.part("website"));
        asset.addProperty("containerId", call.part("website"));
        asset.addProperty("filename", fileName);
        asset.addProperty("originalFilename", fileName);
        asset.addProperty("filePath", "/" + fileName);
        asset.addProperty("eTag", Integer.toHexString(java.util.Arrays.hashCode(file)));
        asset.addProperty("createdAt", Instant.now().toString());
        asset.addProperty("updatedAt", Instant.now().toString());
        asset.add("dimensions", dimensions);
        asset.addProperty("contentType", type.find() ? type.group(1).trim() : "application/octet-stream");
        asset.addProperty("size", file.length);
        asset.addProperty("url", url);
        asset.addProperty("dataUrl", url);
        asset.addProperty("imgUrl", url);
        list("assets", call.part("website")).add(asset);
        JsonArray added = new JsonArray();
        added.add(asset);
        return Reply.ok(added);
    }

    /** The pagination body's sort, name filter and page apply to the customer's domains. */
    private Reply purchasedDomains(Call call) {
        JsonObject user = user(call);
        if (user == null || !user.get("customerId").getAsString().equals(call.part("customer"))) return Reply.error(403, "Not your account");
        JsonObject pagination = call.json().getAsJsonObject().getAsJsonObject("pagination");
        JsonObject filter = pagination.has("filter") && pagination.get("filter").isJsonObject() ? pagination.getAsJsonObject("filter") : new JsonObject();
        String contains = SsoRoutes.string(filter, "domainNameContains").toLowerCase(Locale.ROOT);
        List<JsonElement> domains = new ArrayList<>();
        for (JsonElement domain : list("domains", call.part("customer"))) {
            if (SsoRoutes.string(domain.getAsJsonObject(), "name").contains(contains)) domains.add(domain);
        }
        Comparator<JsonElement> byName = Comparator.comparing(d -> SsoRoutes.string(d.getAsJsonObject(), "name"));
        domains.sort("descending".equals(SsoRoutes.string(pagination, "sortDirection")) ? byName.reversed() : byName);
        int pageSize = pagination.has("pageSize") ? pagination.get("pageSize").getAsInt() : 100;
        int page = pagination.has("page") ? pagination.get("page").getAsInt() : 1;
        JsonObject body = new JsonObject();
        body.add("domains", page(domains, (page - 1) * pageSize, pageSize));
        return Reply.ok(body);
    }

    /** "My Shop!" gives "myshop.com"; a name with a known extension keeps it. */
    private String fqdn(String query) {
        String name = query.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9.-]", "");
        return name.contains(".") ? name : name + ".com";
    }

    private JsonObject product(String tld) {
        for (JsonElement product : state.getAsJsonObject("domainCatalog").getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("Tld").getAsString().equals(tld)) return product.getAsJsonObject();
        }
        return null;
    }

    private JsonObject domainResult(String fqdn) {
        JsonObject catalog = state.getAsJsonObject("domainCatalog");
        String tld = fqdn.substring(fqdn.indexOf('.') + 1);
        JsonObject product = product(tld);
        boolean taken = false;
        for (JsonElement name : catalog.getAsJsonArray("taken")) taken |= name.getAsString().equals(fqdn);
        for (Map.Entry<String, JsonElement> customer : state.getAsJsonObject("domains").entrySet()) {
            for (JsonElement purchased : customer.getValue().getAsJsonArray()) {
                taken |= SsoRoutes.string(purchased.getAsJsonObject(), "name").equals(fqdn);
            }
        }
        boolean premium = false;
        for (JsonElement premiumTld : catalog.getAsJsonArray("premiumTlds")) premium |= premiumTld.getAsString().equals(tld);
        JsonObject result = new JsonObject();
        result.addProperty("Fqdn", fqdn);
        result.addProperty("Extension", tld);
        if (product != null) {
            result.add("ProductId", product.get("ProductId"));
            result.add("TierId", product.get("TierId"));
        }
        result.addProperty("IsPremiumTier", premium);
        result.addProperty("IsAvailable", product != null && !taken && fqdn.indexOf('.') > 0);
        result.addProperty("Inventory", premium ? "premium" : "registry");
        return result;
    }

    /** The domain checkout's cart page: the cart the app posts (form field postData, its JSON), each item's domains and term. */
    private Reply cart(Call call) {
        String posted = call.form().get("postData");
        JsonArray items = posted == null ? new JsonArray() : JsonParser.parseString(posted).getAsJsonObject().getAsJsonObject("cart").getAsJsonArray("items");
        StringBuilder page = new StringBuilder("<html><head><title>Cart</title></head><body><h1>Cart</h1><ul>");
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            JsonArray domains = item.has("metadata") ? item.getAsJsonObject("metadata").getAsJsonArray("domains") : new JsonArray();
            for (JsonElement domain : domains) {
                page.append("<li>").append(BackendServer.escape(domain.getAsJsonObject().get("domain").getAsString()))
                    .append(", ").append(item.get("periodCount").getAsInt()).append(" year(s)</li>");
            }
        }
        page.append("</ul></body></html>");
        return new Reply(200, page.toString().getBytes(StandardCharsets.UTF_8), "text/html");
    }

    private Reply exactDomain(Call call) {
        String fqdn = fqdn(call.query.getOrDefault("q", ""));
        JsonObject exact = domainResult(fqdn);
        JsonArray products = new JsonArray();
        JsonObject product = product(exact.get("Extension").getAsString());
        if (product != null) products.add(product);
        JsonObject body = new JsonObject();
        body.add("ExactMatchDomain", exact);
        body.add("Products", products);
        return Reply.ok(body);
    }

    /** The name under every other extension of the catalog, available ones only. */
    private Reply recommendedDomains(Call call) {
        String fqdn = fqdn(call.query.getOrDefault("q", ""));
        String label = fqdn.substring(0, fqdn.indexOf('.'));
        JsonArray domains = new JsonArray();
        JsonArray products = new JsonArray();
        for (JsonElement element : state.getAsJsonObject("domainCatalog").getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            String candidate = label + "." + product.get("Tld").getAsString();
            JsonObject result = domainResult(candidate);
            if (!candidate.equals(fqdn) && !label.isEmpty() && result.get("IsAvailable").getAsBoolean()) {
                domains.add(result);
                products.add(product);
            }
        }
        JsonObject body = new JsonObject();
        body.add("RecommendedDomains", domains);
        body.add("Products", products);
        return Reply.ok(body);
    }

    private Reply shopper(Call call) {
        JsonObject user = user(call);
        if (user == null || !user.get("shopperId").getAsString().equals(call.part("shopper"))) return Reply.error(403, "Not this shopper");
        return Reply.ok(state.getAsJsonObject("shoppers").get(call.part("shopper")));
    }
}
