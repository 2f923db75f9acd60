// Stand-in for the store's API server (the backend behind api/*, app/users/api, app/auth/api,
// settings/api, storeversion, firebase, ru/jalnotro/*/data/api and the other Retrofit interfaces
// on /api/mobile and /api/sdk), with its file host. Serves the catalogue in
// stubs/data/catalogue.json on 127.0.0.1. Purchases and payments stay unpaid unless a test calls
// markPaid. Start: StoreServer.start(0) in a test, or `java stubs.store.StoreServer [port] [data file]`.
package stubs.store;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StoreServer implements AutoCloseable {
    /** One request: its path parameters, query parameters (repeatable), headers and JSON body. */
    static final class Req {
        final List<String> path = new ArrayList<>();
        final Map<String, List<String>> query = new LinkedHashMap<>();
        HttpExchange exchange;
        String body;

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> all(String name) { return query.getOrDefault(name, List.of()); }

        int size() { return q("size") == null ? 20 : Integer.parseInt(q("size")); }

        JsonObject json() { return JsonParser.parseString(body).getAsJsonObject(); }
    }

    /** An answer other than 200 with JSON: a status, or raw bytes. */
    static final class Reply {
        final int status;
        final byte[] bytes;
        final String type;

        Reply(int status, byte[] bytes, String type) {
            this.status = status;
            this.bytes = bytes;
            this.type = type;
        }
    }

    private record Route(String method, Pattern pattern, Function<Req, Object> handler) {}

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final Catalogue data;
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** App versions whose apk the stand-in lacks (see {@link #dropApk}). */
    private final java.util.Set<String> droppedApks = ConcurrentHashMap.newKeySet();
    /** Takes each payment session opened (its id, its order's amount and its payment_method) to the payment provider; none until set. */
    public volatile Session onSession = (session, amount, method) -> { };

    /** A payment session as the store opens it at its payment provider. */
    public interface Session { void open(String session, String amount, String method); }
    /** Bodies that the app posted and the store only takes in (analytics, push tokens, time periods). */
    public final List<String> received = new java.util.concurrent.CopyOnWriteArrayList<>();

    private StoreServer(HttpServer server, String json) {
        this.server = server;
        this.data = new Catalogue(json, baseUrl());
        routes();
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "store-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts on 127.0.0.1 at port (0: any free port) with stubs/data/catalogue.json. */
    public static StoreServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("stubs.data", "stubs/data/catalogue.json")));
    }

    public static StoreServer start(int port, Path catalogue) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        return new StoreServer(http, Files.readString(catalogue));
    }

    /** http://127.0.0.1:PORT, no trailing slash. */
    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    /** A test's own call: the order (and the payment and subscription made with it) counts as paid. */
    public void markPaid(String orderId) { data.paidOrders.add(orderId); }

    /** A test's own call: the stand-in lacks the apk of this app version (its file answers 404). */
    public void dropApk(String versionId) { droppedApks.add(versionId); }

    @Override
    public void close() { server.stop(0); }

    public static void main(String[] args) throws IOException {
        StoreServer s = args.length > 1 ? start(Integer.parseInt(args[0]), Paths.get(args[1]))
                : start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    private void route(String method, String path, Function<Req, Object> handler) {
        routes.add(new Route(method, Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)")), handler));
    }

    private static Reply status(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", String.valueOf(code));
        e.addProperty("userMessage", message);
        e.addProperty("systemMessage", message);
        return new Reply(code, GSON.toJson(e).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static Object orNotFound(Object o) { return o != null ? o : status(404, "Not found"); }

    private void routes() {
        String v1 = "/api/mobile/v1", v2 = "/api/mobile/v2";
        // ---- browsing
        route("GET", v1 + "/feed", r -> data.expand(data.root.get("feed")));
        route("GET", v1 + "/pages/{id}", r -> {
            JsonObject p = Catalogue.find(data.arr("pages"), "id", r.path.get(0));
            return p == null ? status(404, "No such page") : data.pageJson(p);
        });
        route("GET", v1 + "/onboarding/page", r -> data.pageJson(Catalogue.find(data.arr("pages"), "id",
                data.root.get("onboarding_page_id").getAsString())));
        // Onboarding: the categories of a type to choose from, and the user's choice (ids of known
        // categories only), kept with the user.
        route("GET", v1 + "/onboarding/application_categories", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : data.arr("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (!Catalogue.ofType(r.q("app_type")).test(typed(c))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", Catalogue.str(c, "id"));
                o.add("name", c.get("name"));
                o.add("description", c.get("description"));
                o.addProperty("icon", data.image("category-icon-" + Catalogue.str(c, "id"), 48, 48));
                out.add(o);
            }
            return out;
        });
        route("POST", v1 + "/onboarding/application_categories", r -> {
            JsonArray chosen = r.json().getAsJsonArray("categories");
            if (chosen == null) return status(400, "No categories");
            for (JsonElement id : chosen)
                if (Catalogue.find(data.arr("categories"), "id", id.getAsString()) == null) return status(400, "No such category");
            data.user().add("categories", chosen);
            return null;
        });
        route("GET", v1 + "/application_categories/top", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : data.arr("categories")) out.add(data.category(c.getAsJsonObject()));
            return out;
        });
        route("GET", v2 + "/application_categories", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : data.arr("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (Catalogue.ofType(r.q("app_type")).test(typed(c))) out.add(catalogCategory(c, null));
            }
            return out;
        });
        Function<Req, Object> catalog = r -> Catalogue.page(data.appsJson(Catalogue.select(data.apps(),
                Catalogue.ofType(r.q("type")).and(Catalogue.inCategory(r.q("category_id")))
                        .and(Catalogue.ofAges(r.all("age_groups[]"))).and(Catalogue.ofModels(r.all("distribution_model[]"))),
                r.q("order_by"))).asList(), r.q("cursor"), r.size());
        route("GET", v2 + "/applications/catalog", catalog);
        route("GET", v1 + "/applications/feed_catalog", catalog);
        route("GET", v1 + "/applications/popular", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : Catalogue.select(data.apps(), x -> true, "install_count.desc")) {
                boolean match = r.all("type[]").isEmpty();
                for (String t : r.all("type[]")) match |= Catalogue.ofType(t).test(a);
                if (match) out.add(a);
            }
            return data.appsJson(out);
        });
        route("GET", v1 + "/applications/search", r -> data.appsJson(data.search(r.q("search_by"), r.q("type"))));
        route("GET", v1 + "/applications/by_package_name", r -> {
            JsonObject a = data.appByPackage(r.q("package_name"));
            return a == null ? status(404, "No such application") : data.appJson(a, null);
        });
        route("GET", v1 + "/applications/by_developer", r -> data.appsJson(
                Catalogue.select(data.apps(), a -> r.q("developer_code").equals(Catalogue.str(a, "company_id")), "install_count.desc")));
        route("POST", v1 + "/applications/last_versions", r -> {
            JsonObject body = r.json();
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement p : body.getAsJsonArray("package_names")) {
                JsonObject a = data.appByPackage(p.getAsString());
                if (a != null && compatible(a, body.has("device_cpus") ? strings(body.getAsJsonArray("device_cpus")) : List.of())) out.add(a);
            }
            return data.appsJson(out);
        });
        route("POST", v1 + "/applications/time_periods", this::take);
        route("GET", v1 + "/applications/{id}/apks", r -> {
            JsonObject a = data.app(r.path.get(0));
            if (a == null) return status(404, "No such application");
            JsonObject out = new JsonObject();
            out.addProperty("url", data.apkUrl(a, data.version(a, r.q("app_version_id"))));
            out.add("aabs", null);
            out.add("details", null);
            return out;
        });
        route("GET", v1 + "/applications/{id}/compatibility", r -> {
            JsonObject a = data.app(r.path.get(0));
            if (a == null) return status(404, "No such application");
            JsonObject out = new JsonObject();
            out.addProperty("is_compatible", compatible(a, r.all("device_cpus")));
            return out;
        });
        route("GET", v1 + "/applications/{id}", r -> {
            JsonObject a = data.app(r.path.get(0));
            return a == null ? status(404, "No such application") : data.appJson(a, r.q("app_version_id"));
        });
        route("GET", v1 + "/collections/by_categories/catalog", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : data.arr("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (!Catalogue.ofType(r.q("app_type")).test(typed(c))) continue;
                List<JsonObject> apps = Catalogue.select(data.apps(), Catalogue.inCategory(Catalogue.str(c, "id")), "install_count.desc");
                JsonObject first = Catalogue.page(data.appsJson(apps).asList(), null, 10);
                JsonObject row = new JsonObject();
                row.add("category", catalogCategory(c, first.get("next_cursor").isJsonNull() ? null : first.get("next_cursor").getAsString()));
                row.add("applications", first.get("results"));
                rows.add(row);
            }
            return Catalogue.page(rows, r.q("cursor"), r.size());
        });
        route("GET", v1 + "/collections/for_application", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : data.arr("collections")) {
                JsonObject c = e.getAsJsonObject();
                if (c.getAsJsonArray("application_ids").contains(new com.google.gson.JsonPrimitive(r.q("application_id")))) out.add(data.collection(c, false));
            }
            return out;
        });
        route("GET", v1 + "/collections/for_company", r -> {
            JsonObject c = Catalogue.find(data.arr("companies"), "id", r.q("company_id"));
            if (c == null) return status(404, "No such company");
            JsonObject o = new JsonObject();
            o.addProperty("id", Catalogue.str(c, "id"));
            o.addProperty("title", Catalogue.str(c, "name"));
            o.addProperty("type", "company");
            return o;
        });
        route("GET", v1 + "/collections/for_company/applications", r -> collectionPage(r,
                Catalogue.select(data.apps(), a -> r.q("company_id").equals(Catalogue.str(a, "company_id")), "install_count.desc")));
        route("GET", v1 + "/collections/{id}/applications", r -> {
            JsonObject c = Catalogue.find(data.arr("collections"), "id", r.path.get(0));
            return c == null ? status(404, "No such collection") : collectionPage(r, data.appsByIds(c.getAsJsonArray("application_ids")));
        });
        route("GET", v1 + "/collections/{id}", r -> {
            JsonObject c = Catalogue.find(data.arr("collections"), "id", r.path.get(0));
            return c == null ? status(404, "No such collection") : data.collection(c, false);
        });
        route("GET", v1 + "/aplus_plans", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement p : data.arr("aplus_plans")) out.add(data.plan(p.getAsJsonObject()));
            return out;
        });
        route("GET", v1 + "/aplus_plans/{id}/applications", r -> {
            JsonObject p = Catalogue.find(data.arr("aplus_plans"), "id", r.path.get(0));
            return p == null ? status(404, "No such plan")
                    : Catalogue.page(data.appsJson(data.appsByIds(p.getAsJsonArray("application_ids"))).asList(), r.q("cursor"), r.size());
        });
        route("GET", v1 + "/html5_games_categories", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : data.arr("web_game_categories")) out.add(c);
            return out;
        });
        route("GET", v1 + "/html5_games", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement g : data.arr("web_games"))
                if (r.q("category_id") == null || r.q("category_id").equals(Catalogue.str(g.getAsJsonObject(), "category_id")))
                    out.add(data.webGame(g.getAsJsonObject()));
            return out;
        });
        route("GET", v1 + "/html5_games/for_user", r -> {
            JsonArray out = new JsonArray();
            for (String id : data.playedGames) out.add(data.webGame(Catalogue.find(data.arr("web_games"), "id", id)));
            return out;
        });
        route("POST", v1 + "/html5_games/{id}/html5_games_users", r -> {
            if (Catalogue.find(data.arr("web_games"), "id", r.path.get(0)) == null) return status(404, "No such game");
            data.playedGames.remove(r.path.get(0));
            data.playedGames.add(0, r.path.get(0));
            return null;
        });
        // ---- coupons, purchases, subscriptions
        route("GET", v1 + "/coupons", r -> {
            List<JsonObject> coupons = new ArrayList<>();
            for (JsonElement e : data.arr("coupons"))
                if (r.q("application_id").equals(Catalogue.str(e.getAsJsonObject(), "application_id"))) coupons.add(e.getAsJsonObject());
            // A coupon has a price and a name, no install count or date: other orders keep the stored one.
            java.util.Comparator<JsonObject> order = String.valueOf(r.q("order_by")).matches(".*(price|name).*") ? Catalogue.order(r.q("order_by")) : null;
            if (order != null) coupons.sort(order);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : coupons) out.add(data.coupon(c));
            return Catalogue.page(out, r.q("cursor"), r.size());
        });
        route("GET", v1 + "/coupons/{id}", r -> {
            JsonObject c = Catalogue.find(data.arr("coupons"), "id", r.path.get(0));
            return c == null ? status(404, "No such coupon") : data.coupon(c);
        });
        route("GET", v1 + "/orders/applications", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : data.user().getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject a = data.app(Catalogue.str(o, "application_id"));
                if (a != null && !o.has("subscription_id") && data.paid(Catalogue.str(o, "id"))) {
                    JsonObject b = new JsonObject();
                    b.addProperty("id", Catalogue.str(a, "id"));
                    b.addProperty("package_name", Catalogue.str(a, "package_name"));
                    out.add(b);
                }
            }
            return out;
        });
        route("GET", v1 + "/payments", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : data.user().getAsJsonArray("orders"))
                if (data.paid(Catalogue.str(e.getAsJsonObject(), "id"))) out.add(data.payment(e.getAsJsonObject()));
            return out;
        });
        route("GET", v1 + "/payments/{id}", r -> {
            JsonObject o = data.userOrder(r.path.get(0));
            return o == null || !data.paid(r.path.get(0)) ? status(404, "No such payment") : data.payment(o);
        });
        route("GET", v2 + "/orders/subscriptions", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement s : data.user().getAsJsonArray("subscriptions")) out.add(data.subscription(s.getAsJsonObject()));
            return out;
        });
        for (String kind : new String[] {"subscriptions", "aplus_plans"}) {
            String key = kind.equals("subscriptions") ? "subscription_id" : "aplus_plan_id";
            route("GET", v1 + "/orders/{order}/" + kind + "/{id}", r -> orNotFound(userSubscription(r, key) == null ? null
                    : data.subscription(userSubscription(r, key))));
            route("*", v1 + "/orders/{order}/" + kind + "/{id}/status", r -> {
                JsonObject s = userSubscription(r, key);
                if (s == null) return status(404, "No such subscription");
                s.addProperty("status", r.json().get("status").getAsString());
                return null;
            });
            route("POST", v1 + "/orders/{order}/" + kind + "/{id}/restore", r -> {
                if (userSubscription(r, key) == null) return status(404, "No such subscription");
                JsonObject out = new JsonObject();
                out.addProperty("id", UUID.randomUUID().toString());
                out.addProperty("order_id", r.path.get(0));
                out.addProperty("session_id", UUID.randomUUID().toString());
                out.add("acquirer_environment", null);
                return out;
            });
        }
        // ---- payment orders (store and SDK): created unpaid, paid only by markPaid
        for (String api : new String[] {v1, "/api/sdk/v1"}) {
            route("POST", api + "/orders", r -> {
                JsonObject o = data.newOrder(r.json().get("type").getAsString(), r.json().get("item_id").getAsString());
                if (o == null) return status(404, "No such item");
                JsonObject out = new JsonObject();
                out.add("id", o.get("id"));
                out.add("amount", o.get("amount"));
                return out;
            });
            route("POST", api + "/sessions", r -> {
                String orderId = r.json().get("order_id").getAsString();
                if (data.userOrder(orderId) == null) return status(404, "No such order");
                JsonObject out = new JsonObject();
                out.addProperty("id", UUID.randomUUID().toString());
                out.addProperty("order_id", orderId);
                out.addProperty("session_id", UUID.randomUUID().toString());
                out.add("acquirer_environment", null);
                onSession.open(out.get("session_id").getAsString(),
                        data.userOrder(orderId).get("amount").getAsBigDecimal().setScale(2).toPlainString(), Catalogue.str(r.json(), "payment_method"));
                return out;
            });
            route("GET", api + "/orders/{id}", r -> {
                JsonObject o = data.userOrder(r.path.get(0));
                if (o == null) return status(404, "No such order");
                JsonObject out = new JsonObject();
                out.add("id", o.get("id"));
                out.addProperty("status", data.paid(r.path.get(0)) ? "Completed" : "Created");
                out.add("token", null);
                out.add("amount", o.get("amount"));
                return out;
            });
            route("GET", api + "/payment_types", r -> {
                JsonArray out = new JsonArray();
                for (JsonElement e : data.arr("payment_types")) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    t.addProperty("icon_url", data.image("pay-" + Catalogue.str(t, "kind"), 48, 48));
                    out.add(t);
                }
                return out;
            });
        }
        route("GET", v1 + "/orders/{id}/receipt", r -> {
            if (data.userOrder(r.path.get(0)) == null || !data.paid(r.path.get(0))) return status(404, "No receipt");
            JsonObject out = new JsonObject();
            out.addProperty("receipt_url", baseUrl() + "/receipts/" + r.path.get(0));
            return out;
        });
        route("GET", "/api/sdk/v1/applications/{id}/subscriptions", r -> {
            JsonObject a = data.app(r.path.get(0));
            if (a == null) return status(404, "No such application");
            JsonArray out = new JsonArray();
            if (a.has("subscriptions"))
                for (JsonElement s : a.getAsJsonArray("subscriptions")) out.add(data.subscriptionData(Catalogue.str(s.getAsJsonObject(), "id")));
            return out;
        });
        // ---- recommendations, user, settings, sign-in tokens, store updates, intake
        route("POST", v1 + "/recommendations/package_names", r -> {
            data.installedPackages.clear();
            for (JsonElement p : r.json().getAsJsonArray("package_names")) data.installedPackages.add(p.getAsString());
            return null;
        });
        route("GET", v1 + "/users/{id}", r -> {
            JsonObject u = data.user().deepCopy();
            if (!r.path.get(0).equals(Catalogue.str(u, "id"))) return status(404, "No such user");
            for (String k : new String[] {"settings", "orders", "subscriptions"}) u.remove(k);
            u.addProperty("avatar_url", data.image("avatar-" + Catalogue.str(u, "id"), 96, 96));
            return u;
        });
        route("GET", v1 + "/user_settings", r -> data.user().get("settings"));
        route("*", v1 + "/user_settings", r -> {
            JsonObject settings = data.user().getAsJsonObject("settings");
            for (Map.Entry<String, JsonElement> e : r.json().entrySet())
                if (settings.has(e.getKey()) && !e.getValue().isJsonNull()) settings.add(e.getKey(), e.getValue());
            return settings;
        });
        route("POST", v1 + "/auth/tokens/create", r -> {
            String code = r.json().has("authorization_code") ? r.json().get("authorization_code").getAsString() : "";
            return code.isBlank() ? status(400, "No authorization code") : tokens(true);
        });
        route("POST", v1 + "/auth/tokens/refresh", r -> {
            String token = bearer(r);
            return token == null || refreshTokens.remove(token) == null ? status(401, "Unknown refresh token") : tokens(false);
        });
        route("POST", v1 + "/auth/tokens/revoke", r -> {
            refreshTokens.values().removeIf(access -> access.equals(bearer(r)));
            refreshTokens.remove(bearer(r));
            return null;
        });
        route("GET", v1 + "/store_versions/updates", r -> {
            long current = Long.parseLong(r.exchange.getRequestHeaders().getFirst("X-User-Store-Version-Number"));
            JsonObject newest = null;
            boolean required = false;
            for (JsonElement e : data.arr("store_versions")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("number").getAsLong() <= current) continue;
                required |= v.get("required").getAsBoolean();
                if (newest == null || v.get("number").getAsLong() > newest.get("number").getAsLong()) newest = v;
            }
            JsonObject out = new JsonObject();
            out.addProperty("update_type", newest == null ? "no_update" : required ? "update_required" : "update_recommended");
            if (newest != null) {
                out.addProperty("version_name", Catalogue.str(newest, "name"));
                out.addProperty("version_code", newest.get("number").getAsLong());
                out.addProperty("update_link", baseUrl() + "/files/store/" + newest.get("number").getAsLong() + ".apk");
            }
            return out;
        });
        route("POST", v1 + "/firebase_tokens", this::take);
        route("POST", v1 + "/analytics", this::take);
        // ---- file host
        route("GET", "/images/{name}\\.png", r -> new Reply(200, Assets.png(r.path.get(0),
                r.q("w") == null ? 96 : Integer.parseInt(r.q("w")), r.q("h") == null ? 96 : Integer.parseInt(r.q("h"))), "image/png"));
        route("GET", "/files/store/{number}\\.apk", r -> new Reply(200, Assets.apk("ru.jalnotro", r.path.get(0), Long.parseLong(r.path.get(0))),
                "application/vnd.android.package-archive"));
        route("GET", "/files/{app}/{version}\\.apk", r -> {
            JsonObject a = data.app(r.path.get(0));
            JsonObject v = a == null ? null : Catalogue.find(a.getAsJsonArray("versions"), "id", r.path.get(1));
            return v == null || droppedApks.contains(r.path.get(1)) ? status(404, "No such file") : new Reply(200, data.apkOf(a, v), "application/vnd.android.package-archive");
        });
        route("GET", "/games/{id}/", r -> {
            JsonObject g = Catalogue.find(data.arr("web_games"), "id", r.path.get(0));
            return g == null ? status(404, "No such game") : new Reply(200, ("<!doctype html><title>" + Catalogue.str(g, "name")
                    + "</title><h1>" + Catalogue.str(g, "name") + "</h1>").getBytes(StandardCharsets.UTF_8), "text/html");
        });
    }

    private Object take(Req r) {
        received.add(r.body);
        return null;
    }

    private static JsonObject typed(JsonObject category) {
        JsonObject o = new JsonObject();
        o.add("type", category.get("app_type"));
        return o;
    }

    private static JsonObject catalogCategory(JsonObject c, String cursor) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("name", c.get("name"));
        o.addProperty("cursor", cursor);
        return o;
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) if (!e.isJsonNull()) out.add(e.getAsString());
        return out;
    }

    /** An app without a cpu list runs anywhere; else the device must have one of its cpus. */
    private static boolean compatible(JsonObject app, List<String> deviceCpus) {
        if (!app.has("cpus")) return true;
        for (String cpu : deviceCpus) if (app.getAsJsonArray("cpus").contains(new com.google.gson.JsonPrimitive(cpu))) return true;
        return false;
    }

    private Object collectionPage(Req r, List<JsonObject> apps) {
        return Catalogue.page(data.appsJson(Catalogue.select(apps, Catalogue.ofType(r.q("type"))
                .and(Catalogue.ofModels(r.q("distribution_model") == null ? List.of() : List.of(r.q("distribution_model")))), null)).asList(),
                r.q("cursor"), r.size());
    }

    private JsonObject userSubscription(Req r, String key) {
        for (JsonElement e : data.user().getAsJsonArray("subscriptions")) {
            JsonObject s = e.getAsJsonObject();
            if (r.path.get(0).equals(Catalogue.str(s, "order_id")) && r.path.get(1).equals(Catalogue.str(s, key))) return s;
        }
        return null;
    }

    private static String bearer(Req r) {
        String h = r.exchange.getRequestHeaders().getFirst("Authorization");
        return h == null ? null : h.replaceFirst("(?i)^bearer\\s+", "");
    }

    private JsonObject tokens(boolean first) {
        // The access token is a JWT whose subject is the catalogue's user (the app reads its guid from it).
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", Catalogue.str(data.user(), "id"));
        claims.addProperty("phone", Catalogue.str(data.user(), "phone"));
        claims.addProperty("iat", (int) (System.currentTimeMillis() / 1000));
        claims.addProperty("exp", (int) (System.currentTimeMillis() / 1000 + 3600));
        java.util.Base64.Encoder b64 = java.util.Base64.getUrlEncoder().withoutPadding();
        String access = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + "." + UUID.randomUUID();
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, access);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("refresh_token", refresh);
        o.addProperty("id_token", UUID.randomUUID().toString());
        o.addProperty("exp", (int) (System.currentTimeMillis() / 1000 + 3600));
        o.addProperty("is_first_login", first);
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req req = new Req();
            req.exchange = ex;
            req.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null)
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    req.query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            Object result = status(404, "No such endpoint");
            String path = ex.getRequestURI().getPath();
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!m.matches() || !(route.method.equals("*") || route.method.equals(ex.getRequestMethod()))) continue;
                for (int i = 1; i <= m.groupCount(); i++) req.path.add(URLDecoder.decode(m.group(i), StandardCharsets.UTF_8));
                try {
                    result = route.handler.apply(req);
                } catch (RuntimeException e) {
                    result = status(400, "Bad request: " + e);
                }
                break;
            }
            Reply reply = result instanceof Reply ? (Reply) result : result == null ? new Reply(204, null, null)
                    : new Reply(200, GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            if (reply.type != null) ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.bytes == null ? -1 : reply.bytes.length);
            if (reply.bytes != null) try (OutputStream out = ex.getResponseBody()) { out.write(reply.bytes); }
        } finally {
            ex.close();
        }
    }
}
