// Stand-in for the store backend's data and rules, read from stubs/data/catalogue.json: shapes
// apps, categories, collections, pages, feed, coupons and the user's orders as the app's response
// classes (app/data/response, app/feed/remote, app/subscriptions/dto, ...) read them, and
// filters, orders, pages and searches them. Used by StoreServer.
package stubs.store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Catalogue {
    final JsonObject root;
    final String base;
    final Set<String> paidOrders = java.util.concurrent.ConcurrentHashMap.newKeySet();
    final Set<String> installedPackages = java.util.concurrent.ConcurrentHashMap.newKeySet();
    final List<String> playedGames = new java.util.concurrent.CopyOnWriteArrayList<>();

    Catalogue(String json, String base) {
        this.base = base;
        this.root = JsonParser.parseString(json.replace("{base}", base)).getAsJsonObject();
    }

    JsonArray arr(String key) { return root.getAsJsonArray(key); }
    JsonObject user() { return root.getAsJsonObject("user"); }

    static JsonObject find(JsonArray items, String key, String value) {
        if (items == null || value == null) return null;
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    List<JsonObject> apps() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr("apps")) list.add(e.getAsJsonObject());
        return list;
    }

    JsonObject app(String id) { return find(arr("apps"), "id", id); }
    JsonObject appByPackage(String pkg) { return find(arr("apps"), "package_name", pkg); }

    String image(String name, int w, int h) { return base + "/images/" + name + ".png?w=" + w + "&h=" + h; }

    JsonObject cover(String name, int w, int h) {
        JsonObject c = new JsonObject();
        c.addProperty("download_url", image(name, w, h));
        c.addProperty("resolution_x", w);
        c.addProperty("resolution_y", h);
        return c;
    }

    // ---- rules of the filters: type, age and distribution model read loosely, as the app's
    // ---- several enums and filters name them ("Game", "games", "AGE_12", "12+", "free")

    /** "game"/"application" for any spelling of a type, or null (no type filter). */
    static String typeKey(String s) {
        if (s == null) return null;
        String t = s.toLowerCase(Locale.ROOT);
        if (t.contains("game")) return "game";
        if (t.contains("app")) return "application";
        return null;
    }

    static int ageOf(String s) {
        String digits = s == null ? "" : s.replaceAll("\\D", "");
        return digits.isEmpty() ? -1 : Integer.parseInt(digits);
    }

    static Predicate<JsonObject> ofType(String type) {
        String want = typeKey(type);
        return a -> want == null || want.equals(typeKey(str(a, "type")));
    }

    static Predicate<JsonObject> inCategory(String categoryId) {
        return a -> categoryId == null || categoryId.isEmpty() || categoryId.equals(str(a, "category_id"));
    }

    static Predicate<JsonObject> ofAges(List<String> ages) {
        Set<Integer> want = new LinkedHashSet<>();
        for (String s : ages) if (ageOf(s) >= 0) want.add(ageOf(s));
        return a -> want.isEmpty() || want.contains(ageOf(str(a, "age_restriction")));
    }

    static Predicate<JsonObject> ofModels(List<String> models) {
        Set<String> want = new LinkedHashSet<>();
        for (String s : models) if (s != null && !s.isBlank()) want.add(s.toLowerCase(Locale.ROOT));
        return a -> want.isEmpty() || want.contains(str(a, "distribution_model").toLowerCase(Locale.ROOT));
    }

    /** Order by "field.direction" ("published_at.desc", "install_count.desc", "price.asc") or a preset name. */
    static Comparator<JsonObject> order(String orderBy) {
        if (orderBy == null || orderBy.isBlank()) return null;
        String o = orderBy.toLowerCase(Locale.ROOT);
        Comparator<JsonObject> c;
        boolean desc;
        if (o.contains("price")) {
            c = Comparator.comparingDouble(a -> a.get("price").getAsDouble());
            desc = o.contains("desc") || o.contains("max") || o.startsWith("-");
        } else if (o.contains("install") || o.contains("popular")) {
            c = Comparator.comparingLong(a -> a.get("install_count").getAsLong());
            desc = !o.contains("asc");
        } else if (o.contains("publish") || o.contains("new") || o.contains("date")) {
            c = Comparator.comparing(a -> str(a, "published_at"));
            desc = !o.contains("asc");
        } else if (o.contains("name")) {
            c = Comparator.comparing(a -> str(a, "name").toLowerCase(Locale.ROOT));
            desc = o.contains("desc") || o.startsWith("-");
        } else {
            return null;
        }
        return desc ? c.reversed() : c;
    }

    static List<JsonObject> select(List<JsonObject> apps, Predicate<JsonObject> filter, String orderBy) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : apps) if (filter.test(a)) out.add(a);
        Comparator<JsonObject> c = order(orderBy);
        if (c != null) out.sort(c);
        return out;
    }

    /** Every word of the text in the name, title, descriptions, package, company or tags; name hits first. */
    List<JsonObject> search(String text, String type) {
        String q = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        if (q.isEmpty()) return out;
        for (JsonObject a : apps()) {
            if (!ofType(type).test(a)) continue;
            JsonObject company = find(arr("companies"), "id", str(a, "company_id"));
            String hay = String.join(" ", String.valueOf(str(a, "name")), String.valueOf(str(a, "short_description")),
                    String.valueOf(str(a, "description")), String.valueOf(str(a, "package_name")),
                    company == null ? "" : str(company, "name"), a.has("tags") ? a.get("tags").toString() : "")
                    .toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : q.split("\\s+")) all &= hay.contains(w);
            if (all) out.add(a);
        }
        out.sort(Comparator.comparing((JsonObject a) -> !str(a, "name").toLowerCase(Locale.ROOT).contains(q))
                .thenComparing(Comparator.comparingLong((JsonObject a) -> a.get("install_count").getAsLong()).reversed()));
        return out;
    }

    /** One page of items by cursor: the cursor is the offset of the page's first item. */
    static JsonObject page(List<? extends JsonElement> items, String cursor, int size) {
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int n = size > 0 ? size : 20;
        int to = Math.min(items.size(), from + n);
        JsonArray results = new JsonArray();
        for (int i = Math.min(from, to); i < to; i++) results.add(items.get(i));
        JsonObject p = new JsonObject();
        p.add("results", results);
        p.addProperty("previous_cursor", from > 0 ? String.valueOf(Math.max(0, from - n)) : null);
        p.addProperty("next_cursor", to < items.size() ? String.valueOf(to) : null);
        return p;
    }

    // ---- shapes

    JsonObject latestVersion(JsonObject app) {
        JsonObject best = null;
        for (JsonElement e : app.getAsJsonArray("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (best == null || v.get("number").getAsLong() > best.get("number").getAsLong()) best = v;
        }
        return best;
    }

    JsonObject version(JsonObject app, String versionId) {
        JsonObject v = versionId == null ? null : find(app.getAsJsonArray("versions"), "id", versionId);
        return v != null ? v : latestVersion(app);
    }

    byte[] apkOf(JsonObject app, JsonObject version) {
        return Assets.apk(str(app, "package_name"), str(version, "name"), version.get("number").getAsLong());
    }

    String apkUrl(JsonObject app, JsonObject version) {
        return base + "/files/" + str(app, "id") + "/" + str(version, "id") + ".apk";
    }

    JsonArray screenshots(String id) {
        JsonArray shots = new JsonArray();
        for (int i = 0; i < 3; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("resolution_x", 360);
            s.addProperty("resolution_y", 640);
            s.addProperty("name", id + "-shot" + i);
            s.addProperty("download_url", image(id + "-shot" + i, 360, 640));
            s.addProperty("position", i);
            shots.add(s);
        }
        return shots;
    }

    JsonObject category(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("cover_url", image("category-" + str(c, "id"), 320, 180));
        JsonObject icon = new JsonObject();
        icon.addProperty("icon_url", image("category-" + str(c, "id"), 320, 180));
        icon.addProperty("resolution_x", 320);
        icon.addProperty("resolution_y", 180);
        o.add("cover", icon);
        return o;
    }

    /** An app as GetApplicationResponse reads it, published_version being the asked or the latest one. */
    JsonObject appJson(JsonObject app, String versionId) {
        JsonObject o = app.deepCopy();
        String id = str(app, "id");
        for (String k : new String[] {"versions", "category_id", "company_id", "cpus", "subscriptions", "published_at"}) o.remove(k);
        o.addProperty("title", str(app, "name"));
        o.addProperty("icon_url", image("icon-" + id, 96, 96));
        o.add("cover", cover("cover-" + id, 720, 360));
        o.add("screenshots", screenshots(id));
        o.addProperty("slug", id);
        o.addProperty("privacy_policy_url", base + "/legal/privacy");
        o.addProperty("user_agreement_url", base + "/legal/agreement");
        JsonObject company = find(arr("companies"), "id", str(app, "company_id"));
        if (company != null) o.add("company", company.deepCopy());
        JsonObject cat = find(arr("categories"), "id", str(app, "category_id"));
        if (cat != null) o.add("category", category(cat));
        JsonArray plans = new JsonArray();
        for (JsonElement e : arr("aplus_plans")) {
            JsonObject p = e.getAsJsonObject();
            if (p.getAsJsonArray("application_ids").contains(app.get("id"))) {
                JsonObject ref = new JsonObject();
                ref.addProperty("id", str(p, "id"));
                ref.addProperty("name", str(p, "name"));
                plans.add(ref);
            }
        }
        o.add("aplus_plans", plans);
        JsonObject v = version(app, versionId).deepCopy();
        JsonObject apk = new JsonObject();
        apk.addProperty("id", str(v, "id"));
        apk.addProperty("file_size", apkOf(app, version(app, versionId)).length);
        v.add("apk", apk);
        o.add("published_version", v);
        return o;
    }

    JsonArray appsJson(List<JsonObject> apps) {
        JsonArray out = new JsonArray();
        for (JsonObject a : apps) out.add(appJson(a, null));
        return out;
    }

    List<JsonObject> appsByIds(JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject a = app(id.getAsString());
            if (a != null) out.add(a);
        }
        return out;
    }

    /** AppsCollectionResponse; with its applications when asked. */
    JsonObject collection(JsonObject c, boolean withApps) {
        JsonObject o = c.deepCopy();
        o.remove("application_ids");
        JsonObject icon = new JsonObject();
        icon.addProperty("icon_url", image("collection-" + str(c, "id"), 96, 96));
        o.add("icon", icon);
        if (withApps) o.add("applications", appsJson(appsByIds(c.getAsJsonArray("application_ids"))));
        return o;
    }

    JsonObject pageJson(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.add("cover", cover("page-" + str(p, "id"), 720, 360));
        JsonArray sections = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("sections")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("page_id", str(p, "id"));
            if (s.has("application_ids")) s.add("applications", appsJson(appsByIds(s.remove("application_ids").getAsJsonArray())));
            sections.add(s);
        }
        o.add("sections", sections);
        return o;
    }

    JsonObject webGame(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(g, "id"));
        o.addProperty("name", str(g, "name"));
        o.addProperty("icon_url", image("game-" + str(g, "id"), 96, 96));
        o.addProperty("launch_url", base + "/games/" + str(g, "id") + "/");
        o.add("rating", g.get("rating"));
        return o;
    }

    JsonObject plan(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("application_ids");
        o.add("cover", cover("plan-" + str(p, "id"), 720, 360));
        return o;
    }

    JsonObject coupon(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("application_id");
        o.addProperty("icon_url", image("coupon-" + str(c, "id"), 96, 96));
        JsonObject app = app(str(c, "application_id"));
        if (app != null) {
            JsonObject a = new JsonObject();
            a.addProperty("id", str(app, "id"));
            a.addProperty("name", str(app, "name"));
            a.addProperty("type", str(app, "type"));
            o.add("application", a);
        }
        return o;
    }

    /** Apps the user lacks, from the categories of the installed ones (all when none), most installed first. */
    List<JsonObject> recommended() {
        Set<String> cats = new LinkedHashSet<>();
        for (String pkg : installedPackages) {
            JsonObject a = appByPackage(pkg);
            if (a != null) cats.add(str(a, "category_id"));
        }
        return select(apps(), a -> !installedPackages.contains(str(a, "package_name"))
                && (cats.isEmpty() || cats.contains(str(a, "category_id"))), "install_count.desc");
    }

    /** A feed block with its references (…_id, …_ids, app_type, recommended) replaced by what they name (a list under "items", one collection or compilation page under "item"). */
    JsonElement expand(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(expand(x));
            return out;
        }
        if (!e.isJsonObject()) return e;
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
            String k = f.getKey();
            JsonElement v = f.getValue();
            switch (k) {
                case "application_ids": out.add("applications", appsJson(appsByIds(v.getAsJsonArray()))); break;
                case "application_id": {
                    JsonObject a = app(v.getAsString());
                    for (Map.Entry<String, JsonElement> x : appJson(a, null).entrySet()) out.add(x.getKey(), x.getValue());
                    break;
                }
                case "category_ids": {
                    JsonArray cats = new JsonArray();
                    for (JsonElement id : v.getAsJsonArray()) cats.add(category(find(arr("categories"), "id", id.getAsString())));
                    out.add("items", cats);
                    break;
                }
                case "collection_id": out.add("item", collection(find(arr("collections"), "id", v.getAsString()), true)); break;
                case "collection_ids": {
                    JsonArray cols = new JsonArray();
                    for (JsonElement id : v.getAsJsonArray()) cols.add(collection(find(arr("collections"), "id", id.getAsString()), false));
                    out.add("items", cols);
                    break;
                }
                case "page_id": out.add("page", pageJson(find(arr("pages"), "id", v.getAsString()))); break;
                case "item_page_id": out.add("item", pageJson(find(arr("pages"), "id", v.getAsString()))); break;
                case "page_ids": {
                    JsonArray pages = new JsonArray();
                    for (JsonElement id : v.getAsJsonArray()) pages.add(pageJson(find(arr("pages"), "id", id.getAsString())));
                    out.add("items", pages);
                    break;
                }
                case "aplus_plan_id": out.add("item", plan(find(arr("aplus_plans"), "id", v.getAsString()))); break;
                case "app_type": {
                    String order = e.getAsJsonObject().has("order_by") ? e.getAsJsonObject().get("order_by").getAsString() : null;
                    out.add("applications", appsJson(select(apps(), ofType(v.getAsString()), order)));
                    break;
                }
                case "recommended": out.add("applications", appsJson(recommended())); break;
                default: out.add(k, expand(v));
            }
        }
        return out;
    }

    // ---- the user's orders: unpaid until a test marks one paid (StoreServer.markPaid)

    boolean paid(String orderId) { return paidOrders.contains(orderId); }

    JsonObject userOrder(String orderId) { return find(user().getAsJsonArray("orders"), "id", orderId); }

    /** A new unpaid order of the user for an item of the given order type, or null if no such item. */
    synchronized JsonObject newOrder(String type, String itemId) {
        JsonObject o = new JsonObject();
        JsonObject item;
        switch (type) {
            case "application": item = app(itemId); o.addProperty("application_id", itemId); break;
            case "subscription":
                item = subscriptionData(itemId);
                if (item != null) o.addProperty("application_id", str(item.getAsJsonObject("application"), "id"));
                o.addProperty("subscription_id", itemId);
                break;
            case "aplus_plan": item = find(arr("aplus_plans"), "id", itemId); o.addProperty("aplus_plan_id", itemId); break;
            case "coupon_promo_code": // an unavailable coupon is out of stock: no such item
                item = find(arr("coupons"), "id", itemId);
                if (item != null && !item.get("is_available").getAsBoolean()) item = null;
                o.addProperty("coupon_id", itemId);
                break;
            default: item = null;
        }
        if (item == null) return null;
        JsonArray orders = user().getAsJsonArray("orders");
        o.addProperty("id", java.util.UUID.randomUUID().toString());
        o.addProperty("number", String.valueOf(1001 + orders.size()));
        o.add("amount", item.get("price"));
        o.addProperty("created_at", java.time.Instant.now().toString());
        orders.add(o);
        return o;
    }

    JsonObject subscriptionData(String id) {
        for (JsonObject a : apps()) {
            JsonObject s = find(a.getAsJsonArray("subscriptions"), "id", id);
            if (s != null) {
                JsonObject o = s.deepCopy();
                JsonObject app = new JsonObject();
                app.addProperty("id", str(a, "id"));
                app.addProperty("name", str(a, "name"));
                app.addProperty("package_name", str(a, "package_name"));
                app.addProperty("icon_url", image("icon-" + str(a, "id"), 96, 96));
                o.add("application", app);
                return o;
            }
        }
        return null;
    }

    JsonObject purchaseOrder(JsonObject order) {
        JsonObject o = new JsonObject();
        o.addProperty("created_at", str(order, "created_at"));
        o.addProperty("updated_at", str(order, "created_at"));
        o.addProperty("number", str(order, "number"));
        o.addProperty("is_test", false);
        JsonObject app = app(str(order, "application_id"));
        if (app != null) {
            JsonObject a = new JsonObject();
            a.addProperty("id", str(app, "id"));
            a.addProperty("name", str(app, "name"));
            a.addProperty("icon_url", image("icon-" + str(app, "id"), 96, 96));
            o.add(order.has("subscription_id") ? "subscription" : "application", order.has("subscription_id") ? item(str(order, "subscription_id"), a) : a);
        }
        JsonObject plan = find(arr("aplus_plans"), "id", str(order, "aplus_plan_id"));
        if (plan != null) {
            JsonObject p = new JsonObject();
            p.addProperty("id", str(plan, "id"));
            p.addProperty("name", str(plan, "name"));
            o.add("aplus_plan", p);
        }
        return o;
    }

    private JsonObject item(String subscriptionId, JsonObject app) {
        JsonObject s = subscriptionData(subscriptionId);
        JsonObject o = new JsonObject();
        o.addProperty("id", subscriptionId);
        o.addProperty("name", s == null ? "" : str(s, "name"));
        o.add("application", app);
        return o;
    }

    /** UserPurchaseRemote of a paid order. */
    JsonObject payment(JsonObject order) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(order, "id"));
        o.addProperty("created_at", str(order, "created_at"));
        o.addProperty("updated_at", str(order, "created_at"));
        o.add("amount", order.get("amount"));
        o.addProperty("receipt_url", base + "/receipts/" + str(order, "id"));
        o.add("order", purchaseOrder(order));
        return o;
    }

    /** SubscriptionResponse: its stored status once its order is paid, SUSPENDED before. */
    JsonObject subscription(JsonObject s) {
        JsonObject order = userOrder(str(s, "order_id"));
        JsonObject o = new JsonObject();
        o.addProperty("status", paid(str(order, "id")) ? str(s, "status") : "SUSPENDED");
        o.add("next_payment_date", s.get("next_payment_date"));
        o.add("last_payment_date", paid(str(order, "id")) ? s.get("last_payment_date") : JsonNull.INSTANCE);
        o.add("next_payment_amount", order.get("amount"));
        if (s.has("subscription_id")) o.add("subscription", subscriptionData(str(s, "subscription_id")));
        JsonObject plan = find(arr("aplus_plans"), "id", str(s, "aplus_plan_id"));
        if (plan != null) {
            JsonObject p = plan.deepCopy();
            p.remove("application_ids");
            o.add("aplus_plan", p);
        }
        JsonObject ord = new JsonObject();
        ord.addProperty("id", str(order, "id"));
        ord.addProperty("number", str(order, "number"));
        ord.add("amount", order.get("amount"));
        ord.addProperty("is_test", false);
        o.add("order", ord);
        return o;
    }
}
