// Stand-in for the app's servers (editorial API with mobile config, posts, search, bookmarks,
// stories and trading post/drops; account portal; notifications; event log; recommendation feed),
// run on 127.0.0.1 by the tests and the start. It reads its own data file (standin/data.json:
// posts, products, drops, brands, stories, a seeded user) and computes every answer from the
// request: pages, filters, searches, stored bookmarks, users, subscriptions and events, issued and
// checked tokens. Port: system property "standin.port" (default 8089, as in res/values/strings.xml).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public final class StandInServer {
    public static final String[] REGIONS = {"en", "cnt", "cns", "ja", "kr"};

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final int blogId;
    private HttpServer server;

    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();          // email -> user
    private final Map<String, String> sessions = new ConcurrentHashMap<>();           // jwt or access token -> email
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();      // refresh token -> email
    private final Map<String, Set<Long>> bookmarks = new ConcurrentHashMap<>();       // email -> post ids
    private final Map<String, JsonObject> devices = new ConcurrentHashMap<>();        // device token -> registration
    private final Map<String, Map<String, Boolean>> subscriptions = new ConcurrentHashMap<>(); // system|device -> channel -> on
    private final Map<String, Set<String>> feedCategories = new ConcurrentHashMap<>();// system|device -> categories
    private final List<JsonObject> events = new ArrayList<>();
    private final List<JsonObject> analyticsHits = new ArrayList<>();                // Measurement Protocol hits (POST /collect)
    private int nextUserId;

    public StandInServer() {
        InputStream in = StandInServer.class.getResourceAsStream("/standin/data.json");
        if (in == null) {
            throw new IllegalStateException("standin/data.json is not on the class path");
        }
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        blogId = data.get("blog_id").getAsInt();
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            users.put(user.get("email").getAsString(), user);
            nextUserId = Math.max(nextUserId, user.get("id").getAsInt());
        }
    }

    public static int port() {
        return Integer.getInteger("standin.port", 8089);
    }

    public StandInServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public static void main(String[] args) throws IOException {
        new StandInServer().start();
        System.out.println("stand-in server on http://127.0.0.1:" + port() + "/");
    }

    /** The number of events logged so far (for the tests and the start's report). */
    public synchronized int eventCount() {
        return events.size();
    }

    /** The events logged so far, each with its system and, when its bearer was known, its user (for the tests). */
    public synchronized List<JsonObject> loggedEvents() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject e : events) copy.add(e.deepCopy());
        return copy;
    }

    /** The analytics hits collected so far, one object of their form fields each (for the tests). */
    public synchronized List<JsonObject> analyticsHits() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject h : analyticsHits) copy.add(h.deepCopy());
        return copy;
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex);
            String[] seg = path.replaceAll("^/+|/+$", "").split("/");
            String root = ex.getRequestHeaders().getFirst("Host");
            String origin = "http://" + (root != null ? root : "127.0.0.1:" + port()) + "/";

            if (path.equals("/api/mobile-config")) { send(ex, 200, mobileConfig(origin)); return; }
            if (path.equals("/login_check") && method.equals("POST")) { editorialLogin(ex); return; }
            if (path.startsWith("/login/") && method.equals("GET")) { send(ex, 401, error(401, "unknown " + seg[1] + " access token")); return; }
            if (path.equals("/register") && method.equals("POST")) { editorialRegister(ex); return; }
            if (path.equals("/api/token-refresh")) { editorialRefresh(ex); return; }
            if (path.equals("/api/v1/users/me") || path.equals("/api/v2/shop/users/me")) { me(ex); return; }
            if (path.equals("/api/v2/shop/authentication-token") && method.equals("POST")) { portalLogin(ex); return; }
            if (path.equals("/api/v2/shop/register") && method.equals("POST")) { portalRegister(ex); return; }
            if (path.equals("/api/v2/shop/refresh-token") && method.equals("POST")) { portalRefresh(ex); return; }
            if (path.equals("/apps/account/config/endpoints")) { send(ex, 200, accountEndpoints(origin)); return; }
            if (seg[0].equals("notifications")) { notifications(ex, seg, method); return; }
            if (seg[0].equals("log")) { logEvents(ex, seg, method); return; }
            if (path.equals("/collect") && method.equals("POST")) { collect(ex); return; }
            if (seg[0].equals("feed")) { recommendation(ex, seg, method, q, origin); return; }
            if (seg[0].equals("drops")) { drops(ex, java.util.Arrays.copyOfRange(seg, 1, seg.length), q, origin); return; }
            if (seg.length >= 2 && isRegion(seg[0])) { region(ex, seg, method, q, origin + seg[0] + "/"); return; }
            send(ex, 404, error(404, "no route for " + method + " " + path));
        } catch (RuntimeException e) {
            send(ex, 400, error(400, String.valueOf(e.getMessage())));
        }
    }

    private static boolean isRegion(String s) {
        for (String r : REGIONS) if (r.equals(s)) return true;
        return false;
    }

    private void region(HttpExchange ex, String[] seg, String method, Map<String, String> q, String base) throws IOException {
        String what = seg[1];
        switch (what) {
            case "posts":
                if (seg.length == 3) {
                    JsonObject post = findById("posts", Long.parseLong(seg[2]));
                    if (post == null) { send(ex, 404, error(404, "no post " + seg[2])); return; }
                    JsonObject single = article(post, base, true);
                    JsonObject body = new JsonObject();
                    body.add("post", single);
                    send(ex, 200, body);
                } else {
                    String cat = q.get("category");
                    JsonObject page = postsPage(base + "posts", q, p -> cat == null || cat.equals(str(p, "category")), base, null);
                    // A category feed names its term; every feed carries its ad targeting (the
                    // region's config decides whether ads show).
                    if (cat != null) page.addProperty("term", capitalize(cat));
                    JsonObject ad = new JsonObject();
                    ad.addProperty("show_ad", true);
                    JsonArray targeting = new JsonArray();
                    JsonObject feed = new JsonObject();
                    feed.addProperty("key", "feed");
                    feed.addProperty("value", cat == null ? "latest" : cat);
                    targeting.add(feed);
                    ad.add("ad_targeting_list", targeting);
                    page.add("ad_targeting", ad);
                    send(ex, 200, page);
                }
                return;
            case "search": {
                String term = q.getOrDefault("q", "").toLowerCase(Locale.ROOT);
                JsonObject body = postsPage(base + "search", q, p -> !term.isEmpty()
                        && (str(p, "title").toLowerCase(Locale.ROOT).contains(term) || str(p, "excerpt").toLowerCase(Locale.ROOT).contains(term)), base, null);
                body.addProperty("term", q.getOrDefault("q", ""));
                body.addProperty("keyword", q.getOrDefault("q", ""));
                send(ex, 200, body);
                return;
            }
            case "hypenet":
                send(ex, 200, stories(q, base));
                return;
            case "bookmarks":
                bookmarks(ex, seg, method, q, base);
                return;
            case "trading-post":
                tradingPost(ex, seg, q, base);
                return;
            case "drops":
                drops(ex, java.util.Arrays.copyOfRange(seg, 2, seg.length), q, base);
                return;
            default:
                send(ex, 404, error(404, "no route for " + what));
        }
    }

    // ---------------------------------------------------------------- mobile config

    private JsonObject mobileConfig(String origin) {
        JsonObject set = new JsonObject();
        for (String region : REGIONS) {
            String base = origin + region + "/";
            JsonObject c = new JsonObject();
            c.addProperty("base", base);
            c.addProperty("blog_id", blogId);
            c.addProperty("logging_enabled", true);
            // Ads are on: the lists ask for an ad slot where their feed's ad targeting says show_ad
            // and the reader where the post's does (the ad stand-in answers "no fill"); no ad pages
            // between stories (ad_per_post 0).
            c.addProperty("enable_ad", true);
            c.addProperty("ad_per_post", 0);
            c.addProperty("bookmark_enabled", true);
            c.addProperty("last_updated", 1L);
            // The region's entry of "regions" (name shown in the region list, enabled or not), the
            // settings rows ("about_items": web links point back at this server) and our apps.
            for (JsonElement r : data.getAsJsonArray("regions")) {
                JsonObject entry = r.getAsJsonObject();
                if (entry.get("key").getAsString().equals(region)) {
                    c.addProperty("display_name", entry.get("display_name").getAsString());
                    c.addProperty("enabled", entry.get("enabled").getAsBoolean());
                }
            }
            JsonArray about = new JsonArray();
            for (JsonElement a : data.getAsJsonArray("about_items")) {
                JsonObject item = a.getAsJsonObject().deepCopy();
                if (item.has("path")) {
                    item.addProperty("link", base + item.remove("path").getAsString());
                }
                about.add(item);
            }
            c.add("about_items", about);
            c.add("referral_apps", data.getAsJsonArray("referral_apps"));
            JsonArray cats = new JsonArray();
            JsonArray tabs = new JsonArray();
            tabs.add(menu("Latest", "latest", base + "posts"));
            for (JsonElement cat : data.getAsJsonArray("categories")) {
                String name = cat.getAsString();
                JsonObject item = menu(capitalize(name), name, base + "posts?category=" + name);
                cats.add(item);
                tabs.add(item);
            }
            c.add("categories", cats);
            c.add("homepage_tabs", tabs);
            JsonObject ep = new JsonObject();
            ep.addProperty("your_feed", origin + "feed/zensatix/feed?region=" + region);
            ep.addProperty("hbnn", base + "hypenet");
            ep.addProperty("widget", base + "posts");
            ep.addProperty("search", base + "search");
            ep.addProperty("search_suggest", base + "search");
            ep.addProperty("device_register", origin + "notifications/v1/devices/");
            ep.addProperty("bookmarks_feed", base + "bookmarks");
            ep.addProperty("bookmarks_ids", base + "bookmarks/ids");
            ep.addProperty("bookmarks_add", base + "bookmarks/add");
            ep.addProperty("bookmarks_delete", base + "bookmarks/delete");
            ep.addProperty("subscription", origin + "notifications/v1/systems/zensatix/subscriptions/");
            c.add("service_endpoints", ep);
            JsonObject drops = new JsonObject();
            JsonArray dropTabs = new JsonArray();
            dropTabs.add(menu("Upcoming", "upcoming", base + "drops"));
            for (JsonElement cat : data.getAsJsonArray("categories")) {
                dropTabs.add(menu(capitalize(cat.getAsString()), cat.getAsString(), base + "drops?categories=" + cat.getAsString()));
            }
            // The drops tab shows the tabs whose type is a product feed ("product_feed", or
            // "product_feed_no_section" for a feed without date sections).
            for (JsonElement tab : dropTabs) tab.getAsJsonObject().addProperty("type", "product_feed");
            drops.add("homepage_tabs", dropTabs);
            JsonArray searchTabs = new JsonArray();
            // Drop search and refine results: the same query on each tab (s=, brands=, categories=).
            searchTabs.add(menu("Drops", "drops", base + "drops"));
            searchTabs.add(menu("New releases", "new-release", base + "drops/new-release"));
            drops.add("search_tabs", searchTabs);
            JsonObject filterEp = new JsonObject();
            filterEp.addProperty("filter_options", base + "drops/filters");
            drops.add("endpoints", filterEp);
            c.add("drop_homepage_tabs", drops);
            JsonObject tp = new JsonObject();
            JsonArray tpTabs = new JsonArray();
            // The trading post home shows two drops tabs, then the brands, then the products.
            tpTabs.add(menu("Upcoming", "upcoming", base + "trading-post/drops?feed=upcoming"));
            tpTabs.add(menu("Released", "released", base + "trading-post/drops?feed=released"));
            tpTabs.add(menu("Brands", "brands", base + "trading-post/brands"));
            tpTabs.add(menu("Products", "products", base + "trading-post/products"));
            tp.add("tabs", tpTabs);
            JsonObject tpEp = new JsonObject();
            // The drops feed chooser: upcoming, released, and the drops of a picked day.
            JsonObject tpDrops = new JsonObject();
            JsonArray nav = new JsonArray();
            nav.add(dropsFeed("upcoming", "Upcoming", "drop_product_feed", base + "trading-post/drops?feed=upcoming", false));
            nav.add(dropsFeed("released", "Released", "drop_product_feed", base + "trading-post/drops?feed=released", false));
            nav.add(dropsFeed("select-date", "Select date", "drop_product_feed_by_day",
                    base + "trading-post/drops?year={year}&month={month}&day={day}", true));
            tpDrops.add("navigation", nav);
            tpEp.add("drops", tpDrops);
            tpEp.addProperty("products", base + "trading-post/products");
            tpEp.addProperty("brands", base + "trading-post/brands");
            tpEp.addProperty("search", base + "trading-post/search");
            tp.add("endpoints", tpEp);
            JsonArray currencies = new JsonArray();
            for (String[] cur : new String[][] {{"USD", "USD – US Dollar"}, {"EUR", "EUR – Euro"}, {"JPY", "JPY – Japanese Yen"}}) {
                JsonObject o = new JsonObject();
                o.addProperty("key", cur[0]);
                o.addProperty("label", cur[1]);
                currencies.add(o);
            }
            tp.add("currencies", currencies);
            c.add("trading_post_homepage_tab", tp);
            set.add(region, c);
        }
        JsonObject global = new JsonObject();
        global.addProperty("post_html_template", "<html><head><meta charset=\"utf-8\"></head><body>{{content}}</body></html>");
        JsonObject languages = new JsonObject();
        languages.addProperty(String.valueOf(blogId), "en");
        global.add("article_languages", languages);
        set.add("global_channel", global);
        return set;
    }

    private static JsonObject menu(String display, String name, String href) {
        JsonObject m = new JsonObject();
        m.addProperty("display", display);
        m.addProperty("name", name);
        m.addProperty("href", href);
        return m;
    }

    // ---------------------------------------------------------------- posts, search, stories

    private JsonObject postsPage(String url, Map<String, String> q, Predicate<JsonObject> filter, String base, Set<Long> only) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject();
            if (filter.test(p) && (only == null || only.contains(p.get("id").getAsLong()))) all.add(p);
        }
        all.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
        int limit = Math.max(1, intParam(q, "limit", 10));
        int page = Math.max(1, intParam(q, "page", 1));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) items.add(article(all.get(i), base, false));
        JsonObject posts = new JsonObject();
        posts.add("items", items);
        posts.addProperty("total", all.size());
        posts.add("_links", pageLinks(url, q, page, page * limit < all.size()));
        JsonObject body = new JsonObject();
        body.add("posts", posts);
        return body;
    }

    private JsonObject pageLinks(String url, Map<String, String> q, int page, boolean hasNext) {
        JsonObject links = new JsonObject();
        links.add("self", link(withParams(url, q, page)));
        if (hasNext) links.add("next", link(withParams(url, q, page + 1)));
        if (page > 1) links.add("prev", link(withParams(url, q, page - 1)));
        return links;
    }

    private static String withParams(String url, Map<String, String> q, int page) {
        StringBuilder sb = new StringBuilder(url);
        char sep = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (e.getKey().equals("page")) continue;
            sb.append(sep).append(e.getKey()).append('=').append(java.net.URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
            sep = '&';
        }
        return sb.append(sep).append("page=").append(page).toString();
    }

    private JsonObject article(JsonObject p, String base, boolean single) {
        JsonObject a = new JsonObject();
        long id = p.get("id").getAsLong();
        a.addProperty("id", id);
        a.addProperty("article_id", id);
        a.addProperty("blog_id", blogId);
        a.addProperty("title", str(p, "title"));
        a.addProperty("date", str(p, "date"));
        a.addProperty("cate", str(p, "category"));
        a.addProperty("allow_comment", true);
        a.addProperty("article_language", "en");
        a.addProperty("single_article_excerpt", str(p, "excerpt"));
        if (single) {
            a.addProperty("single_article_title", str(p, "title"));
            a.addProperty("single_article_date", str(p, "date"));
            a.addProperty("single_article_content", str(p, "content"));
            JsonArray related = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("posts")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("id").getAsLong() != id && str(o, "category").equals(str(p, "category"))) {
                    JsonObject r = new JsonObject();
                    r.addProperty("id", o.get("id").getAsLong());
                    r.addProperty("title", str(o, "title"));
                    r.addProperty("url", base + "posts/" + o.get("id").getAsLong());
                    r.addProperty("thumbnail", base + "images/" + o.get("id").getAsLong() + ".jpg");
                    related.add(r);
                }
            }
            a.add("related_posts", related);
            // A post's widget breaks: each names a highlight, whose products become the break's items.
            JsonArray breaks = new JsonArray();
            if (p.has("widget_breaks")) {
                for (JsonElement e : p.getAsJsonArray("widget_breaks")) {
                    JsonObject spec = e.getAsJsonObject();
                    JsonObject highlight = findById("highlights", spec.get("highlight").getAsLong());
                    if (highlight == null) continue;
                    JsonObject wb = new JsonObject();
                    wb.addProperty("type", "products");
                    wb.addProperty("display", str(highlight, "title"));
                    wb.addProperty("more_href", base + "trading-post/highlights/" + highlight.get("id").getAsLong());
                    wb.addProperty("more_title", "See all");
                    JsonArray items = new JsonArray();
                    for (JsonElement pid : highlight.getAsJsonArray("products")) {
                        JsonObject product = findById("products", pid.getAsLong());
                        if (product == null) continue;
                        JsonObject item = new JsonObject();
                        item.addProperty("name", str(product, "title"));
                        item.addProperty("brand", str(product, "brand"));
                        item.addProperty("price", str(product, "price"));
                        item.addProperty("url", base + "trading-post/products/" + pid.getAsLong());
                        item.addProperty("image", base + "images/p" + pid.getAsLong() + ".jpg");
                        items.add(item);
                    }
                    wb.add("products", items);
                    breaks.add(wb);
                }
            }
            a.add("widget_breaks", breaks);
        }
        JsonObject links = new JsonObject();
        links.add("self", link(base + "posts/" + id));
        links.add("thumbnail", link(base + "images/" + id + ".jpg"));
        JsonArray cats = new JsonArray();
        JsonObject cat = new JsonObject();
        cat.addProperty("name", str(p, "category"));
        cat.addProperty("url", base + "posts?category=" + str(p, "category"));
        cats.add(cat);
        links.add("categories", cats);
        a.add("_links", links);
        JsonObject embedded = new JsonObject();
        embedded.addProperty("comment_count", 0);
        embedded.addProperty("disqus_identifier", blogId + "-" + id);
        // The reader's ad slot and its targeting (the post's category).
        embedded.addProperty("show_ad", true);
        JsonArray targeting = new JsonArray();
        JsonObject category = new JsonObject();
        category.addProperty("key", "category");
        category.addProperty("value", str(p, "category"));
        targeting.add(category);
        embedded.add("ad_targeting_list", targeting);
        // The article's gallery: its cover image and one image of its body, credited by number.
        JsonArray media = new JsonArray();
        for (int n = 1; n <= 2; n++) {
            JsonObject sizes = new JsonObject();
            sizes.add("large", link(base + "images/" + id + (n == 1 ? "" : "-" + n) + ".jpg"));
            JsonObject detail = new JsonObject();
            detail.add("sizes", sizes);
            JsonObject medium = new JsonObject();
            medium.addProperty("type", "image");
            medium.addProperty("title", str(p, "title"));
            medium.addProperty("caption", str(p, "title") + " - image " + n);
            medium.add("medium_detail", detail);
            media.add(medium);
        }
        embedded.add("media", media);
        a.add("_embedded", embedded);
        return a;
    }

    private JsonObject stories(Map<String, String> q, String base) {
        JsonArray all = data.getAsJsonArray("stories");
        int limit = Math.max(1, intParam(q, "limit", 10));
        int page = Math.max(1, intParam(q, "page", 1));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            JsonObject s = all.get(i).getAsJsonObject();
            JsonObject a = new JsonObject();
            a.addProperty("id", s.get("id").getAsLong());
            a.addProperty("blog_id", blogId);
            a.addProperty("title", str(s, "title"));
            a.addProperty("post_type", "hypenet");
            a.addProperty("date", str(s, "date"));
            JsonObject links = new JsonObject();
            links.add("self", link(base + "hypenet/" + s.get("id").getAsLong()));
            a.add("_links", links);
            JsonArray slides = new JsonArray();
            for (JsonElement t : s.getAsJsonArray("slides")) {
                JsonObject slide = new JsonObject();
                slide.addProperty("template", "text_template");
                slide.addProperty("text", t.getAsString());
                slide.addProperty("description", t.getAsString());
                slide.addProperty("font_size", "normal");
                if (s.has("post")) {
                    JsonObject button = new JsonObject();
                    button.addProperty("text", "Read full article");
                    button.addProperty("url", base + "posts/" + s.get("post").getAsLong());
                    slide.add("button_config", button);
                }
                slides.add(slide);
            }
            a.add("slides", slides);
            JsonObject payload = new JsonObject();
            payload.addProperty("ticker_title", str(s, "title"));
            a.add("_embedded", payload);
            items.add(a);
        }
        JsonObject embedded = new JsonObject();
        embedded.add("items", items);
        JsonObject posts = new JsonObject();
        posts.add("_embedded", embedded);
        posts.add("_links", pageLinks(base + "hypenet", q, page, page * limit < all.size()));
        JsonObject body = new JsonObject();
        body.add("posts", posts);
        return body;
    }

    // ---------------------------------------------------------------- bookmarks

    private void bookmarks(HttpExchange ex, String[] seg, String method, Map<String, String> q, String base) throws IOException {
        String email = bearerUser(ex);
        if (email == null) { send(ex, 401, error(401, "sign in to use bookmarks")); return; }
        Set<Long> mine = bookmarks.computeIfAbsent(email, k -> new LinkedHashSet<>());
        String action = seg.length > 2 ? seg[2] : "";
        if (action.equals("ids")) {
            JsonArray list = new JsonArray();
            synchronized (mine) {
                for (Long id : mine) {
                    JsonObject b = new JsonObject();
                    b.addProperty("blog_id", blogId);
                    b.addProperty("post_id", id);
                    list.add(b);
                }
            }
            JsonObject body = new JsonObject();
            body.add("bookmarks", list);
            send(ex, 200, body);
        } else if ((action.equals("add") || action.equals("delete")) && method.equals("POST")) {
            JsonObject req = body(ex);
            long postId = req.has("post_id") ? req.get("post_id").getAsLong() : 0;
            if (findById("posts", postId) == null) { send(ex, 404, error(404, "no post " + postId)); return; }
            boolean changed;
            synchronized (mine) {
                changed = action.equals("add") ? mine.add(postId) : mine.remove(postId);
            }
            JsonObject body = new JsonObject();
            body.addProperty("code", 200);
            body.addProperty("message", (changed ? "" : "already ") + (action.equals("add") ? "bookmarked" : "removed"));
            send(ex, 200, body);
        } else if (action.isEmpty()) {
            Set<Long> copy;
            synchronized (mine) { copy = new LinkedHashSet<>(mine); }
            send(ex, 200, postsPage(base + "bookmarks", q, p -> true, base, copy));
        } else {
            send(ex, 404, error(404, "no bookmark route " + action));
        }
    }

    // ---------------------------------------------------------------- trading post and drops

    private void tradingPost(HttpExchange ex, String[] seg, Map<String, String> q, String base) throws IOException {
        String what = seg.length > 2 ? seg[2] : "products";
        if (what.equals("brands")) {
            JsonArray brands = new JsonArray();
            for (JsonElement b : data.getAsJsonArray("brands")) {
                JsonObject o = b.getAsJsonObject().deepCopy();
                o.addProperty("url", base + "trading-post/products?brand=" + str(o, "slug"));
                brands.add(o);
            }
            JsonObject body = new JsonObject();
            body.add("brands", brands);
            send(ex, 200, body);
            return;
        }
        if (what.equals("products") && seg.length == 4) {
            JsonObject p = findById("products", Long.parseLong(seg[3]));
            if (p == null) { send(ex, 404, error(404, "no product " + seg[3])); return; }
            JsonObject body = new JsonObject();
            JsonObject product = product(p, base);
            // The detail page shows the highlights (editorial picks) this product is featured in.
            JsonArray featuredIn = new JsonArray();
            for (JsonElement h : data.getAsJsonArray("highlights")) {
                for (JsonElement id : h.getAsJsonObject().getAsJsonArray("products")) {
                    if (id.getAsLong() == p.get("id").getAsLong()) featuredIn.add(highlight(h.getAsJsonObject(), base));
                }
            }
            product.add("highlights", featuredIn);
            body.add("product", product);
            send(ex, 200, body);
            return;
        }
        if (what.equals("highlights") && seg.length == 4) {
            // One highlight's feed: its term (title, description) and its products, paged.
            JsonObject h = findById("highlights", Long.parseLong(seg[3]));
            if (h == null) { send(ex, 404, error(404, "no highlight " + seg[3])); return; }
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement id : h.getAsJsonArray("products")) hits.add(findById("products", id.getAsLong()));
            int limit = Math.max(1, intParam(q, "limit", 10));
            int page = Math.max(1, intParam(q, "page", 1));
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(hits.size(), page * limit); i++) items.add(product(hits.get(i), base));
            JsonObject obj = section(items);
            obj.addProperty("total", hits.size());
            obj.addProperty("page", page);
            JsonObject embedded = new JsonObject();
            embedded.add("items", items);
            obj.add("_embedded", embedded);
            obj.add("_links", pageLinks(base + "trading-post/highlights/" + seg[3], q, page, page * limit < hits.size()));
            JsonObject term = new JsonObject();
            term.addProperty("name", str(h, "title"));
            term.addProperty("title", str(h, "title"));
            term.addProperty("description", str(h, "description"));
            JsonObject body = new JsonObject();
            body.add("term", term);
            body.add("products", obj);
            send(ex, 200, body);
            return;
        }
        if (what.equals("drops")) {
            tradingPostDrops(ex, q, base, seg.length > 3 && seg[3].equals("all"));
            return;
        }
        String brand = q.get("brand");
        String term = what.equals("search") ? q.getOrDefault("q", "").toLowerCase(Locale.ROOT) : null;
        boolean salesOnly = "true".equals(q.get("sales"));
        // A refine sends the picked brands as brands=["a","b"] (or brands=a).
        Set<String> refineBrands = listParam(q.get("brands"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (brand != null && !brand.equals(str(p, "brand"))) continue;
            if (!refineBrands.isEmpty() && !refineBrands.contains(str(p, "brand"))) continue;
            if (term != null && !str(p, "title").toLowerCase(Locale.ROOT).contains(term)) continue;
            if (salesOnly && !p.get("sales").getAsBoolean()) continue;
            hits.add(p);
        }
        int limit = Math.max(1, intParam(q, "limit", 10));
        int page = Math.max(1, intParam(q, "page", 1));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(hits.size(), page * limit); i++) items.add(product(hits.get(i), base));
        JsonObject obj = new JsonObject();
        obj.add("items", items);
        obj.addProperty("total", hits.size());
        obj.addProperty("page", page);
        JsonObject embedded = new JsonObject();
        embedded.add("items", items);
        obj.add("_embedded", embedded);
        obj.add("_links", pageLinks(base + "trading-post/" + what, q, page, page * limit < hits.size()));
        JsonObject body = new JsonObject();
        body.add("products", obj);
        if (what.equals("products") && brand == null) body.add("filters", refineFilters(false));
        if (brand != null) {
            // A brand's page also holds its drops: the first still to come and the first released,
            // each with its total and a see-more link to the whole list.
            JsonObject drops = new JsonObject();
            for (String feed : new String[]{"upcoming", "released"}) {
                drops.add(feed, dropSection(dropFeed(feed, null, java.util.Collections.singleton(brand), new LinkedHashSet<>()), 1,
                        base + "trading-post/drops/all?feed=" + feed + "&brands=" + brand, base));
            }
            body.add("drops", drops);
        }
        send(ex, 200, body);
    }

    // The refine sheet's filters of a trading post feed: brands, and for drops also categories.
    private JsonArray refineFilters(boolean withCategories) {
        JsonArray filters = new JsonArray();
        JsonArray brandOptions = new JsonArray();
        for (JsonElement b : data.getAsJsonArray("brands")) {
            brandOptions.add(option(str(b.getAsJsonObject(), "slug"), str(b.getAsJsonObject(), "name")));
        }
        filters.add(filter("brands", "Brands", brandOptions));
        if (withCategories) {
            JsonArray catOptions = new JsonArray();
            for (JsonElement c : data.getAsJsonArray("categories")) {
                catOptions.add(option(c.getAsString(), capitalize(c.getAsString())));
            }
            filters.add(filter("categories", "Categories", catOptions));
        }
        return filters;
    }

    private static JsonObject filter(String key, String label, JsonArray options) {
        JsonObject f = new JsonObject();
        f.addProperty("key", key);
        f.addProperty("label", label);
        f.addProperty("multiple_select", true);
        f.add("options", options);
        return f;
    }

    private static JsonObject option(String key, String label) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("label", label);
        return o;
    }

    /** A list parameter as the app sends it: a|b, a, or a JSON-like list ["a", "b"]. */
    private static Set<String> listParam(String value) {
        Set<String> set = new LinkedHashSet<>();
        if (value == null) return set;
        for (String v : value.replaceAll("[\\[\\]\"]", "").split("[|,]")) if (!v.trim().isEmpty()) set.add(v.trim());
        return set;
    }

    // A highlight as a product's detail page lists it: its title, link and products.
    private JsonObject highlight(JsonObject h, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("id", h.get("id").getAsLong());
        o.addProperty("title", str(h, "title"));
        o.addProperty("description", str(h, "description"));
        JsonObject links = new JsonObject();
        links.add("self", link(base + "trading-post/highlights/" + h.get("id").getAsLong()));
        o.add("_links", links);
        JsonArray products = new JsonArray();
        for (JsonElement id : h.getAsJsonArray("products")) products.add(product(findById("products", id.getAsLong()), base));
        o.add("products", products);
        o.add("_embedded", thumbnail(base + "images/highlight-" + h.get("id").getAsLong() + ".jpg"));
        return o;
    }

    // An item's embedded thumbnail, in the medium and large sizes.
    private JsonObject thumbnail(String url) {
        JsonObject sizes = new JsonObject();
        sizes.add("medium", link(url));
        sizes.add("large", link(url));
        JsonObject detail = new JsonObject();
        detail.add("sizes", sizes);
        JsonObject medium = new JsonObject();
        medium.addProperty("type", "image");
        medium.add("medium_detail", detail);
        JsonObject embedded = new JsonObject();
        embedded.add("thumbnail", medium);
        return embedded;
    }

    private static JsonObject section(JsonArray items) {
        JsonObject o = new JsonObject();
        o.add("items", items);
        o.addProperty("total", items.size());
        return o;
    }

    // The first [shown] drops of a longer list: its total, and while some are left out the
    // see-more link that answers with the whole list.
    private JsonObject dropSection(List<JsonObject> all, int shown, String seeMore, String base) {
        JsonArray items = new JsonArray();
        for (int i = 0; i < Math.min(shown, all.size()); i++) items.add(drop(all.get(i), base));
        JsonObject o = section(items);
        o.addProperty("total", all.size());
        if (all.size() > shown) {
            JsonObject links = new JsonObject();
            links.add("see_more", link(seeMore));
            o.add("_links", links);
        }
        return o;
    }

    private static JsonObject dropsFeed(String key, String label, String type, String href, boolean byDay) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("label", label);
        o.addProperty("type", type);
        JsonObject ep = new JsonObject();
        ep.addProperty("href", href);
        if (byDay) {
            JsonObject params = new JsonObject();
            params.addProperty("year", "{year}");
            params.addProperty("month", "{month}");
            params.addProperty("day", "{day}");
            ep.add("params", params);
        }
        o.add("endpoint", ep);
        return o;
    }

    // The trading post drops feed: feed=upcoming (from today on, soonest first), feed=released
    // (before today, latest first) or the drops of one day (year, month, day); refine by brands=a|b
    // and categories=x|y; limit and page. The first page of a feed also holds featured drops.
    // drops/all is the same list whole, as a see-more page reads it (under "products").
    private void tradingPostDrops(HttpExchange ex, Map<String, String> q, String base, boolean all) throws IOException {
        String feed = q.getOrDefault("feed", "");
        String day = null;
        if (q.containsKey("year") && q.containsKey("month") && q.containsKey("day")) {
            try {
                day = java.time.LocalDate.of(Integer.parseInt(q.get("year")), Integer.parseInt(q.get("month")),
                        Integer.parseInt(q.get("day"))).toString();
            } catch (RuntimeException bad) {
                send(ex, 400, error(400, "bad date"));
                return;
            }
        }
        Set<String> brands = listParam(q.get("brands"));
        Set<String> cats = listParam(q.get("categories"));
        List<JsonObject> hits = dropFeed(feed, day, brands, cats);
        int limit = Math.max(1, intParam(q, "limit", 10));
        int page = Math.max(1, intParam(q, "page", 1));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(hits.size(), page * limit); i++) items.add(drop(hits.get(i), base));
        JsonObject obj = section(items);
        obj.addProperty("total", hits.size());
        obj.addProperty("page", page);
        obj.add("_links", pageLinks(base + "trading-post/drops" + (all ? "/all" : ""), q, page, page * limit < hits.size()));
        JsonObject body = new JsonObject();
        if (all) {
            JsonObject embedded = new JsonObject();
            embedded.add("items", items);
            obj.add("_embedded", embedded);
            body.add("products", obj);
            send(ex, 200, body);
            return;
        }
        body.add("drops", obj);
        body.add("filters", refineFilters(true));
        if (page == 1 && day == null && brands.isEmpty() && cats.isEmpty()) {
            body.add("feature_drops", dropSection(hits, 3, base + "trading-post/drops/all" + (feed.isEmpty() ? "" : "?feed=" + feed), base));
        }
        send(ex, 200, body);
    }

    // The drops of a trading post feed (see tradingPostDrops), in the feed's order.
    private List<JsonObject> dropFeed(String feed, String day, Set<String> brands, Set<String> cats) {
        String today = java.time.LocalDate.now().toString();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("drops")) {
            JsonObject d = e.getAsJsonObject();
            String date = str(d, "release_date");
            if (day != null && !date.startsWith(day)) continue;
            if (day == null && feed.equals("upcoming") && date.compareTo(today) < 0) continue;
            if (day == null && feed.equals("released") && date.compareTo(today) >= 0) continue;
            if (!brands.isEmpty() && !brands.contains(str(d, "brand"))) continue;
            if (!cats.isEmpty() && !cats.contains(str(d, "category"))) continue;
            hits.add(d);
        }
        hits.sort((a, b) -> str(a, "release_date").compareTo(str(b, "release_date")));
        if (feed.equals("released")) java.util.Collections.reverse(hits);
        return hits;
    }

    private JsonObject product(JsonObject p, String base) {
        JsonObject o = new JsonObject();
        long id = p.get("id").getAsLong();
        o.addProperty("id", id);
        o.addProperty("blog_id", blogId);
        o.addProperty("title", str(p, "title"));
        // The date as the app parses it (yyyy-MM-dd'T'HH:mm:ssZ): the data file's time, in UTC.
        o.addProperty("date", str(p, "date").matches(".*[+-]\\d{4}$") ? str(p, "date") : str(p, "date") + "+0000");
        o.addProperty("product_price", str(p, "price"));
        o.addProperty("listed_price", str(p, "listed_price"));
        o.addProperty("sales", p.get("sales").getAsBoolean());
        JsonObject links = new JsonObject();
        links.add("self", link(base + "trading-post/products/" + id));
        JsonObject brand = new JsonObject();
        brand.addProperty("slug", str(p, "brand"));
        brand.addProperty("name", brandName(str(p, "brand")));
        brand.addProperty("url", base + "trading-post/products?brand=" + str(p, "brand"));
        links.add("brand", brand);
        JsonArray brandList = new JsonArray();
        brandList.add(brand);
        links.add("brands", brandList);
        o.addProperty("description_html", "<p>" + str(p, "title") + "</p>");
        o.add("_embedded", thumbnail(base + "images/product-" + id + ".jpg"));
        // Prices per currency in hundredths, from the USD price and the data file's rates.
        o.add("product_prices", prices(str(p, "price")));
        o.add("listed_prices", prices(str(p, "listed_price")));
        o.add("_links", links);
        return o;
    }

    // Drops, after the DropInterface paths: drops[/new-release|/search|/filters|/products/{slug}]
    // with brands=a|b, categories=x|y, s=term, limit and page; under the host root or a region.
    private void drops(HttpExchange ex, String[] rest, Map<String, String> q, String base) throws IOException {
        String what = rest.length > 0 ? rest[0] : "";
        if (what.equals("filters")) {
            JsonObject body = new JsonObject();
            JsonArray brands = new JsonArray();
            for (JsonElement b : data.getAsJsonArray("brands")) {
                JsonObject f = new JsonObject();
                f.addProperty("name", str(b.getAsJsonObject(), "name"));
                f.addProperty("value", str(b.getAsJsonObject(), "slug"));
                brands.add(f);
            }
            JsonArray cats = new JsonArray();
            for (JsonElement c : data.getAsJsonArray("categories")) {
                JsonObject f = new JsonObject();
                f.addProperty("name", capitalize(c.getAsString()));
                f.addProperty("value", c.getAsString());
                cats.add(f);
            }
            body.add("brands", brands);
            body.add("categories", cats);
            send(ex, 200, body);
            return;
        }
        if (what.equals("products") && rest.length == 2) {
            JsonObject found = null;
            for (JsonElement e : data.getAsJsonArray("drops")) {
                if (slug(e.getAsJsonObject()).equals(rest[1])) found = e.getAsJsonObject();
            }
            if (found == null) { send(ex, 404, error(404, "no drop " + rest[1])); return; }
            JsonObject body = new JsonObject();
            body.add("drop", dropProduct(found, base));
            send(ex, 200, body);
            return;
        }
        if (!what.isEmpty() && !what.equals("new-release") && !what.equals("search")) {
            send(ex, 404, error(404, "no drops route " + what));
            return;
        }
        Set<String> brands = split(q.get("brands"));
        Set<String> cats = split(q.get("categories"));
        String term = q.getOrDefault("s", "").toLowerCase(Locale.ROOT);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("drops")) {
            JsonObject d = e.getAsJsonObject();
            if (!brands.isEmpty() && !brands.contains(str(d, "brand"))) continue;
            if (!cats.isEmpty() && !cats.contains(str(d, "category"))) continue;
            if (!term.isEmpty() && !str(d, "title").toLowerCase(Locale.ROOT).contains(term)) continue;
            hits.add(d);
        }
        hits.sort((a, b) -> str(a, "release_date").compareTo(str(b, "release_date")));
        if (what.equals("new-release")) java.util.Collections.reverse(hits);
        int limit = Math.max(1, intParam(q, "limit", 10));
        int page = Math.max(1, intParam(q, "page", 1));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(hits.size(), page * limit); i++) items.add(drop(hits.get(i), base));
        JsonObject embedded = new JsonObject();
        embedded.add("items", items);
        JsonObject obj = new JsonObject();
        obj.add("_embedded", embedded);
        obj.add("_links", pageLinks(base + "drops" + (what.isEmpty() ? "" : "/" + what), q, page, page * limit < hits.size()));
        obj.addProperty("page", page);
        obj.addProperty("limit", limit);
        obj.addProperty("total", hits.size());
        obj.addProperty("pages", (hits.size() + limit - 1) / limit);
        JsonObject body = new JsonObject();
        body.add("drops", obj);
        body.add("filters", refineFilters(true));
        send(ex, 200, body);
    }

    private JsonObject prices(String usd) {
        JsonObject o = new JsonObject();
        if (usd == null || usd.isEmpty()) return o;
        java.math.BigDecimal amount = new java.math.BigDecimal(usd);
        for (Map.Entry<String, JsonElement> rate : data.getAsJsonObject("currency_rates").entrySet()) {
            o.addProperty(rate.getKey(), amount.multiply(rate.getValue().getAsBigDecimal())
                    .multiply(java.math.BigDecimal.valueOf(100)).setScale(0, java.math.RoundingMode.HALF_UP).toBigInteger());
        }
        return o;
    }

    private static String slug(JsonObject d) {
        return str(d, "brand") + "-" + d.get("id").getAsLong();
    }

    // A drop's product page: the drop plus its gallery (two images in every size the page picks
    // from); list rows carry no gallery.
    private JsonObject dropProduct(JsonObject d, String base) {
        JsonObject o = drop(d, base);
        long id = d.get("id").getAsLong();
        // The product gallery: two images in every size the page picks from.
        JsonArray media = new JsonArray();
        for (int n = 1; n <= 2; n++) {
            JsonObject sizes = new JsonObject();
            for (String size : new String[]{"small", "medium", "large", "xlarge"}) {
                sizes.add(size, link(base + "images/drop-" + id + "-" + n + "-" + size + ".jpg"));
            }
            JsonObject detail = new JsonObject();
            detail.add("sizes", sizes);
            JsonObject medium = new JsonObject();
            medium.addProperty("type", "image");
            medium.addProperty("title", str(d, "title"));
            medium.add("medium_detail", detail);
            media.add(medium);
        }
        o.getAsJsonObject("_embedded").add("media", media);
        return o;
    }

    private JsonObject drop(JsonObject d, String base) {
        JsonObject o = new JsonObject();
        long id = d.get("id").getAsLong();
        o.addProperty("id", id);
        o.addProperty("blog_id", blogId);
        o.addProperty("title", str(d, "title"));
        o.addProperty("slug", slug(d));
        o.addProperty("post_type", "drop");
        // The date in the app's pattern (the trading post's page view reads it), the release moment.
        o.addProperty("date", str(d, "release_date") + "T10:00:00+0000");
        o.addProperty("sort_time", str(d, "release_date"));
        // The release moment in the app's pattern (yyyy-MM-dd'T'HH:mm:ssZ); the drop feeds group
        // their rows under the release month, the "expected release date" text.
        java.time.LocalDate day = java.time.LocalDate.parse(str(d, "release_date"));
        JsonObject release = new JsonObject();
        release.addProperty("date", str(d, "release_date") + "T10:00:00+0000");
        release.addProperty("text", str(d, "release_date"));
        if (d.has("release_country")) release.addProperty("country", str(d, "release_country"));
        o.add("release_date", release);
        o.addProperty("expected_release_date",
                day.format(java.time.format.DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)));
        // The price in cents of its currency (US dollars in the data file).
        JsonObject price = new JsonObject();
        price.addProperty("currency", "USD");
        price.addProperty("price", new java.math.BigDecimal(str(d, "price")).movePointRight(2).intValue());
        o.add("drop_price", price);
        if (d.has("color")) o.addProperty("color", str(d, "color"));
        if (d.has("description")) o.addProperty("description", str(d, "description"));
        if (d.has("image_credits")) o.addProperty("image_credits", str(d, "image_credits"));
        // As a trading post item: its description as HTML (the title where it has none), image
        // credit, prices per currency (not on sale) and brand.
        o.addProperty("description_html", "<p>" + str(d, d.has("description") ? "description" : "title") + "</p>");
        if (d.has("image_credits")) o.addProperty("image_credit", str(d, "image_credits"));
        o.addProperty("sales", false);
        o.add("product_prices", prices(str(d, "price")));
        o.add("listed_prices", prices(str(d, "price")));
        String regionBase = base;
        if (!isRegion(base.replaceAll("/$", "").replaceAll(".*/", ""))) regionBase = base + REGIONS[0] + "/";
        JsonObject links = new JsonObject();
        links.add("self", link(base + "drops/products/" + slug(d)));
        links.add("thumbnail", link(base + "images/drop-" + id + ".jpg"));
        // In the news: the editorial posts of the drop's category.
        links.add("in_the_news", link(regionBase + "posts?category=" + str(d, "category")));
        JsonArray cats = new JsonArray();
        JsonObject cat = new JsonObject();
        cat.addProperty("name", capitalize(str(d, "category")));
        cat.addProperty("url", base + "drops?categories=" + str(d, "category"));
        cats.add(cat);
        links.add("categories", cats);
        if (d.has("source")) links.add("source", d.get("source"));
        JsonObject brand = new JsonObject();
        brand.addProperty("slug", str(d, "brand"));
        brand.addProperty("name", brandName(str(d, "brand")));
        brand.addProperty("url", regionBase + "trading-post/products?brand=" + str(d, "brand"));
        JsonArray brandList = new JsonArray();
        brandList.add(brand);
        links.add("brands", brandList);
        o.add("_links", links);
        // Every row embeds its thumbnail, as a product does.
        o.add("_embedded", thumbnail(base + "images/drop-" + id + ".jpg"));
        if (d.has("where_to_buy")) o.add("where_to_buy", d.get("where_to_buy"));
        return o;
    }

    // ---------------------------------------------------------------- editorial account (session + JWT)

    private void editorialLogin(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        JsonObject user = checkPassword(str(req, "username"), str(req, "password"));
        if (user == null) {
            JsonObject body = error(401, "Invalid credentials.");
            send(ex, 401, body);
            return;
        }
        send(ex, 200, session(user));
    }

    private void editorialRegister(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        JsonObject user = register(str(req, "email"), str(req, "password"));
        if (user == null) { send(ex, 409, error(409, "This email is already registered or invalid.")); return; }
        send(ex, 200, session(user));
    }

    private JsonObject session(JsonObject user) {
        String jwt = newJwt(str(user, "email"));
        sessions.put(jwt, str(user, "email"));
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("session_id", UUID.randomUUID().toString());
        body.addProperty("jwt_token", jwt);
        body.add("user", publicUser(user));
        return body;
    }

    private void editorialRefresh(HttpExchange ex) throws IOException {
        String token = bearer(ex);
        String email = token == null ? null : sessions.remove(token);
        if (email == null) { send(ex, 401, error(401, "invalid token")); return; }
        String jwt = newJwt(email);
        sessions.put(jwt, email);
        JsonObject body = new JsonObject();
        body.addProperty("token", jwt);
        send(ex, 200, body);
    }

    private void me(HttpExchange ex) throws IOException {
        String email = bearerUser(ex);
        if (email == null) { send(ex, 401, error(401, "invalid token")); return; }
        JsonObject body = new JsonObject();
        body.add("user", publicUser(users.get(email)));
        send(ex, 200, body);
    }

    // ---------------------------------------------------------------- account portal (access + refresh tokens)

    private void portalLogin(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String name = req.has("username") ? str(req, "username") : str(req, "email");
        JsonObject user = checkPassword(name, str(req, "password"));
        if (user == null) { send(ex, 401, error(401, "Invalid credentials.")); return; }
        send(ex, 200, tokens(str(user, "email")));
    }

    private void portalRegister(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        JsonObject user = register(str(req, "email"), str(req, "password"));
        if (user == null) { send(ex, 409, error(409, "This email is already registered or invalid.")); return; }
        send(ex, 201, tokens(str(user, "email")));
    }

    private void portalRefresh(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String email = refreshTokens.remove(str(req, "refresh_token"));
        if (email == null) { send(ex, 401, error(401, "Invalid refresh token.")); return; }
        send(ex, 200, tokens(email));
    }

    private JsonObject tokens(String email) {
        // The access token is JWT-shaped too: the app keeps a refreshed one as the session's JWT.
        String access = newJwt(email);
        String refresh = newToken();
        sessions.put(access, email);
        refreshTokens.put(refresh, email);
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("token", access);
        body.addProperty("refresh_token", refresh);
        body.addProperty("refresh_token_expiration",
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)));
        return body;
    }

    private JsonObject accountEndpoints(String origin) {
        JsonObject body = new JsonObject();
        JsonArray modules = new JsonArray();
        for (String[] m : new String[][]{{"account_profile", "api/v2/shop/users/me"}, {"register", "api/v2/shop/register"},
                {"login", "api/v2/shop/authentication-token"}, {"refresh_token", "api/v2/shop/refresh-token"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("key", m[0]);
            o.addProperty("url", origin + m[1]);
            modules.add(o);
        }
        body.add("endpoints", modules);
        return body;
    }

    // ---------------------------------------------------------------- notifications, event log, recommendation

    private void notifications(HttpExchange ex, String[] seg, String method) throws IOException {
        // /notifications/v1/devices/  and  /notifications/v1/systems/{system}/subscriptions/
        if (seg.length >= 3 && seg[2].equals("devices") && method.equals("POST")) {
            JsonObject req = body(ex);
            String token = str(req, "token").isEmpty() ? str(req, "device_token") : str(req, "token");
            if (token.isEmpty()) { send(ex, 400, error(400, "device token is required")); return; }
            devices.put(token, req);
            JsonObject body = new JsonObject();
            body.addProperty("status", "ok");
            body.addProperty("devices", devices.size());
            send(ex, 200, body);
            return;
        }
        if (seg.length >= 5 && seg[2].equals("systems") && seg[4].equals("subscriptions")) {
            String device = ex.getRequestHeaders().getFirst("DeviceToken");
            if (device == null) device = ex.getRequestHeaders().getFirst("Authorization");
            if (device == null) { send(ex, 401, error(401, "device token is required")); return; }
            // channel id -> subscribed; a channel the device never set follows its defaultOptIn
            Map<String, Boolean> chosen = subscriptions.computeIfAbsent(seg[3] + "|" + device, k -> new ConcurrentHashMap<>());
            if (method.equals("POST")) {
                JsonObject req = body(ex);
                if (req.has("channels")) for (JsonElement c : req.getAsJsonArray("channels")) {
                    JsonObject entry = c.getAsJsonObject();
                    if (findChannel(str(entry, "id")) == null) { send(ex, 400, error(400, "no channel " + str(entry, "id"))); return; }
                    chosen.put(str(entry, "id"), entry.has("isSubscribed") && entry.get("isSubscribed").getAsBoolean());
                }
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("channels")) {
                JsonObject ch = e.getAsJsonObject().deepCopy();
                ch.addProperty("systemName", seg[3]);
                ch.addProperty("isSubscribed", chosen.getOrDefault(str(ch, "id"), ch.get("defaultOptIn").getAsBoolean()));
                list.add(ch);
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", "ok");
            body.add("channels", list);
            send(ex, 200, body);
            return;
        }
        send(ex, 404, error(404, "no notifications route"));
    }

    private void collect(HttpExchange ex) throws IOException {
        // POST /collect with a form body (v, tid, cid, t, dl, dt, ...): the analytics hit is kept with its fields.
        String raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject hit = new JsonObject();
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) hit.addProperty(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        if (!hit.has("t") || !hit.has("tid")) { send(ex, 400, error(400, "a hit needs t and tid")); return; }
        synchronized (this) {
            analyticsHits.add(hit);
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "ok");
        send(ex, 200, body);
    }

    private void logEvents(HttpExchange ex, String[] seg, String method) throws IOException {
        // POST /log/systems/{system}/events  with {"events":[...]}
        if (!method.equals("POST") || seg.length < 4) { send(ex, 404, error(404, "no log route")); return; }
        String token = bearer(ex);
        String user = token == null ? null : sessions.get(token);
        if (token != null && user == null) { send(ex, 401, error(401, "invalid token")); return; }
        JsonObject req = body(ex);
        int n = 0;
        if (req.has("events")) {
            synchronized (this) {
                for (JsonElement e : req.getAsJsonArray("events")) {
                    JsonObject ev = e.getAsJsonObject().deepCopy();
                    ev.addProperty("system", seg[2]);
                    if (user != null) ev.addProperty("user", user);
                    events.add(ev);
                    n++;
                }
            }
        }
        if (n == 0) { send(ex, 400, error(400, "no events")); return; }
        JsonObject body = new JsonObject();
        body.addProperty("status", "ok");
        body.addProperty("accepted", n);
        if (user != null) body.addProperty("user", user);
        send(ex, 200, body);
    }

    private void recommendation(HttpExchange ex, String[] seg, String method, Map<String, String> q, String origin) throws IOException {
        // /feed/{system}/categories, /feed/{system}/subscribe, /feed/{system}/register, /feed/{system}/feed
        if (seg.length < 3) { send(ex, 404, error(404, "no feed route")); return; }
        String device = ex.getRequestHeaders().getFirst("DeviceToken");
        String key = seg[1] + "|" + (device == null ? "anonymous" : device);
        switch (seg[2]) {
            case "categories": {
                JsonArray list = new JsonArray();
                Set<String> chosen = feedCategories.getOrDefault(key, new LinkedHashSet<>());
                for (JsonElement c : data.getAsJsonArray("categories")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("categoryId", c.getAsString());
                    o.addProperty("displayName", capitalize(c.getAsString()));
                    o.addProperty("isSubscribed", chosen.contains(c.getAsString()));
                    list.add(o);
                }
                JsonObject perRegion = new JsonObject();
                for (String region : REGIONS) perRegion.add(region, list);
                JsonObject body = new JsonObject();
                body.add("availableCategories", perRegion);
                send(ex, 200, body);
                return;
            }
            case "subscribe":
            case "register": {
                JsonObject req = method.equals("POST") ? body(ex) : new JsonObject();
                if (seg[2].equals("subscribe")) {
                    Set<String> chosen = new LinkedHashSet<>();
                    if (req.has("categories")) for (JsonElement c : req.getAsJsonArray("categories")) {
                        JsonObject o = c.getAsJsonObject();
                        if (o.has("isSubscribed") && o.get("isSubscribed").getAsBoolean()) chosen.add(str(o, "categoryId"));
                    }
                    feedCategories.put(key, chosen);
                }
                JsonObject body = new JsonObject();
                body.addProperty("status", "ok");
                if (seg[2].equals("register")) body.addProperty("subscriptionInitialized", feedCategories.containsKey(key));
                send(ex, 200, body);
                return;
            }
            case "feed": {
                String region = q.getOrDefault("region", "en");
                if (q.containsKey("start")) {
                    // the first item's position (yoursFeed) becomes a page, so _links.next pages on
                    int start = Math.max(0, intParam(q, "start", 0));
                    q.remove("start");
                    q.put("page", String.valueOf(start / Math.max(1, intParam(q, "limit", 10)) + 1));
                }
                Set<String> chosen = feedCategories.getOrDefault(key, new LinkedHashSet<>());
                send(ex, 200, postsPage(origin + "feed/" + seg[1] + "/feed", q, p -> chosen.isEmpty() || chosen.contains(str(p, "category")),
                        origin + (isRegion(region) ? region : "en") + "/", null));
                return;
            }
            default:
                send(ex, 404, error(404, "no feed route " + seg[2]));
        }
    }

    // ---------------------------------------------------------------- users and tokens

    private JsonObject checkPassword(String email, String password) {
        JsonObject user = email == null ? null : users.get(email);
        return user != null && str(user, "password").equals(password) ? user : null;
    }

    private synchronized JsonObject register(String email, String password) {
        if (email == null || !email.contains("@") || password == null || password.length() < 6 || users.containsKey(email)) {
            return null;
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", ++nextUserId);
        user.addProperty("email", email);
        user.addProperty("password", password);
        users.put(email, user);
        return user;
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject u = new JsonObject();
        u.addProperty("id", user.get("id").getAsLong());
        u.addProperty("email", str(user, "email"));
        u.addProperty("username", str(user, "email"));
        return u;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * A token in the JWT form the app reads (header.payload.signature, the payload's exp in epoch
     * seconds, 30 days ahead): the editorial session's and the portal's access token. The
     * signature part is a random id, so each token is new.
     */
    private static String newJwt(String email) {
        java.util.Base64.Encoder b64 = java.util.Base64.getEncoder();
        JsonObject payload = new JsonObject();
        payload.addProperty("sub", email);
        payload.addProperty("exp", System.currentTimeMillis() / 1000L + 30L * 24 * 60 * 60);
        // The parts here are standard Base64 with padding, while the JWT compact form joins
        // base64url parts without padding.
        return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8))
                + "." + newToken();
    }

    private static String bearer(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null) return null;
        return h.startsWith("Bearer ") ? h.substring(7) : h;
    }

    private String bearerUser(HttpExchange ex) {
        String token = bearer(ex);
        return token == null ? null : sessions.get(token);
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject findById(String list, long id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject findChannel(String id) {
        for (JsonElement e : data.getAsJsonArray("channels")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private String brandName(String slug) {
        for (JsonElement b : data.getAsJsonArray("brands")) {
            if (str(b.getAsJsonObject(), "slug").equals(slug)) return str(b.getAsJsonObject(), "name");
        }
        return slug;
    }

    private static JsonObject error(int code, String message) {
        JsonObject err = new JsonObject();
        err.addProperty("code", code);
        err.addProperty("message", message);
        JsonArray errors = new JsonArray();
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        errors.add(e);
        JsonObject embedded = new JsonObject();
        embedded.add("errors", errors);
        err.add("_embedded", embedded);
        return err;
    }

    private static JsonObject link(String url) {
        JsonObject l = new JsonObject();
        l.addProperty("url", url);
        return l;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String capitalize(String s) {
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    private static Set<String> split(String value) {
        Set<String> set = new LinkedHashSet<>();
        if (value != null) for (String v : value.split("\\|")) if (!v.trim().isEmpty()) set.add(v.trim());
        return set;
    }

    private static int intParam(Map<String, String> q, String key, int def) {
        try {
            return q.containsKey(key) ? Integer.parseInt(q.get(key)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            JsonElement e = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            if (!e.isJsonObject()) throw new IllegalArgumentException("a JSON object body is required");
            return e.getAsJsonObject();
        }
    }

    private void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
