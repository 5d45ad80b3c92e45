// Stand-in for the app's wallpaper server: answers api/categories.php, api/getCat.php and api/event.php and serves generated solid-colour PNGs, all computed from catalogue.json.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * The wallpaper server the app talks to (its api_content setting points at
 * http://127.0.0.1:8089/). Every answer is computed from the catalogue file:
 * <ul>
 * <li>GET /api/categories.php: {"categories": [{"id", "name", "isBanner", "url"?, "items"?}, ...]},
 * where items holds the category's first wallpaper (as getCat.php lists it) if it has any;</li>
 * <li>GET /api/getCat.php?cat=&lt;id or name&gt;&amp;page=&lt;n&gt;&amp;pageSize=&lt;k&gt;&amp;seed=&lt;s&gt;:
 * {"id", "name", "isBanner", "url"?, "items": [{"id", "name", "url", "thumbUrl"}, ...]}, the page
 * slice of the category's wallpapers in catalogue order (newest first for a newestFirst category)
 * for seed 0, otherwise shuffled with
 * java.util.Random(seed); empty items past the end; an unknown category is a 404 with
 * {"error": ...};</li>
 * <li>GET /api/event.php?id=&lt;id&gt;&amp;type=&lt;code&gt;: records the event (0 download, 1 view,
 * 2 favourite) and answers {"status": "ok"};</li>
 * <li>GET /img/&lt;id&gt;.png (360x640) and /thumb/&lt;id&gt;.png (90x160): solid PNGs in the
 * wallpaper's colour.</li>
 * </ul>
 * Item URLs point back at this server. The server binds to 127.0.0.1 only.
 */
public final class WallpaperServer {
    public static final int DEFAULT_PORT = 8089;
    public static final String DEFAULT_CATALOGUE = "stubs/server/catalogue.json";
    public static final int IMAGE_WIDTH = 360, IMAGE_HEIGHT = 640;
    public static final int THUMB_WIDTH = 90, THUMB_HEIGHT = 160;

    /** One recorded api/event.php call. */
    public static final class Event {
        public final String id;
        public final int type;

        public Event(String id, int type) {
            this.id = id;
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Event && ((Event) o).id.equals(id) && ((Event) o).type == type;
        }

        @Override
        public int hashCode() {
            return id.hashCode() * 31 + type;
        }

        @Override
        public String toString() {
            return "Event{" + id + ", " + type + "}";
        }
    }

    /** A catalogue category. */
    public static final class Category {
        public final int id;
        public final String name;
        public final boolean isBanner;
        public final String url;
        /** Holds every wallpaper, whatever their category ids. */
        public final boolean all;
        /** Lists the highest (newest) id first; a non-zero seed then shuffles that order. */
        public final boolean newestFirst;

        Category(int id, String name, boolean isBanner, String url, boolean all, boolean newestFirst) {
            this.id = id;
            this.name = name;
            this.isBanner = isBanner;
            this.url = url;
            this.all = all;
            this.newestFirst = newestFirst;
        }
    }

    /** A catalogue wallpaper: its colour (0xRRGGBB) and the ids of the categories it is in. */
    public static final class Wallpaper {
        public final int id;
        public final String name;
        public final int rgb;
        public final List<Integer> categories;

        Wallpaper(int id, String name, int rgb, List<Integer> categories) {
            this.id = id;
            this.name = name;
            this.rgb = rgb;
            this.categories = categories;
        }
    }

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private final int requestedPort;
    private final List<Category> categories = new ArrayList<>();
    private final List<Wallpaper> wallpapers = new ArrayList<>();
    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> pngCache = new ConcurrentHashMap<>();
    private volatile boolean failing;
    private HttpServer server;
    private ExecutorService executor;

    /**
     * Reads the catalogue at once (an unreadable or malformed file throws); port 0 picks a free
     * port, see port().
     */
    public WallpaperServer(int port, File catalogueJson) {
        this.requestedPort = port;
        String text;
        try {
            text = new String(Files.readAllBytes(catalogueJson.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read catalogue " + catalogueJson, e);
        }
        Map<String, Object> root = asMap(new Json(text).parse());
        for (Object o : asList(root.get("categories"))) {
            Map<String, Object> c = asMap(o);
            categories.add(new Category(asInt(c.get("id")), (String) c.get("name"),
                    Boolean.TRUE.equals(c.get("isBanner")), (String) c.get("url"),
                    Boolean.TRUE.equals(c.get("all")), Boolean.TRUE.equals(c.get("newestFirst"))));
        }
        for (Object o : asList(root.get("wallpapers"))) {
            Map<String, Object> w = asMap(o);
            List<Integer> in = new ArrayList<>();
            for (Object id : asList(w.get("categories"))) {
                in.add(asInt(id));
            }
            String colour = (String) w.get("color");
            wallpapers.add(new Wallpaper(asInt(w.get("id")), (String) w.get("name"),
                    Integer.parseInt(colour.replace("#", ""), 16) & 0xFFFFFF, in));
        }
    }

    /** Binds to 127.0.0.1 and starts answering. */
    public synchronized void start() {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot bind 127.0.0.1:" + requestedPort, e);
        }
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "WallpaperServer");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Stops at once and frees the port. */
    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    /** The bound port (the requested one, or the one picked for port 0). */
    public int port() {
        return server != null ? server.getAddress().getPort() : requestedPort;
    }

    /** "http://127.0.0.1:&lt;port&gt;/", the value the app's api_content must have. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The recorded events in arrival order (a copy). */
    public List<Event> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public void clearEvents() {
        events.clear();
    }

    /** Every request URI (path and query) in arrival order (a copy). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void clearRequests() {
        requests.clear();
    }

    /** While set, every api/ call answers HTTP 500 (images still work): for error and retry paths. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    public List<Category> categories() {
        return Collections.unmodifiableList(categories);
    }

    public List<Wallpaper> wallpapers() {
        return Collections.unmodifiableList(wallpapers);
    }

    /** The wallpapers of a category in its seed-0 order: catalogue order, or newest first. */
    public List<Wallpaper> wallpapersOf(Category category) {
        List<Wallpaper> result = new ArrayList<>();
        if (category.isBanner) return result;
        for (Wallpaper w : wallpapers) {
            if (category.all || w.categories.contains(category.id)) {
                result.add(w);
            }
        }
        if (category.newestFirst) {
            result.sort((a, b) -> Integer.compare(b.id, a.id));
        }
        return result;
    }

    /** The category whose id or name (case ignored) is key, or null. */
    public Category findCategory(String key) {
        if (key == null) return null;
        for (Category c : categories) {
            if (String.valueOf(c.id).equals(key.trim()) || (c.name != null && c.name.equalsIgnoreCase(key.trim()))) {
                return c;
            }
        }
        return null;
    }

    /** The page of a category in the order seed gives (0 = catalogue order). */
    public List<Wallpaper> page(Category category, int page, int pageSize, long seed) {
        List<Wallpaper> ordered = wallpapersOf(category);
        if (seed != 0) {
            Collections.shuffle(ordered, new Random(seed));
        }
        long from = (long) page * pageSize;
        if (page < 0 || pageSize <= 0 || from >= ordered.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(ordered.subList((int) from, (int) Math.min(ordered.size(), from + pageSize)));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            requests.add(exchange.getRequestURI().toString());
            String method = exchange.getRequestMethod();
            if (!"GET".equals(method) && !"HEAD".equals(method)) {
                sendJson(exchange, 405, "{\"error\":\"method not allowed\"}");
                return;
            }
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/api/")) {
                if (failing) {
                    sendJson(exchange, 500, "{\"error\":\"server failing (test switch)\"}");
                    return;
                }
                switch (path) {
                    case "/api/categories.php":
                        sendJson(exchange, 200, categoriesJson());
                        return;
                    case "/api/getCat.php":
                        getCat(exchange, query);
                        return;
                    case "/api/event.php":
                        event(exchange, query);
                        return;
                    default:
                        sendJson(exchange, 404, "{\"error\":\"no such endpoint\"}");
                        return;
                }
            }
            if (path.startsWith("/img/") || path.startsWith("/thumb/")) {
                boolean thumb = path.startsWith("/thumb/");
                String name = path.substring(thumb ? 7 : 5);
                Wallpaper wallpaper = null;
                if (name.endsWith(".png")) {
                    try {
                        int id = Integer.parseInt(name.substring(0, name.length() - 4));
                        for (Wallpaper w : wallpapers) {
                            if (w.id == id) wallpaper = w;
                        }
                    } catch (NumberFormatException ignored) {
                        // unknown image below
                    }
                }
                if (wallpaper == null) {
                    sendJson(exchange, 404, "{\"error\":\"no such image\"}");
                    return;
                }
                send(exchange, 200, "image/png", png(wallpaper, thumb));
                return;
            }
            sendJson(exchange, 404, "{\"error\":\"not found\"}");
        } catch (RuntimeException e) {
            sendJson(exchange, 500, "{\"error\":" + quote(String.valueOf(e)) + "}");
        } finally {
            exchange.close();
        }
    }

    private void getCat(HttpExchange exchange, Map<String, String> query) throws IOException {
        int page, pageSize;
        long seed;
        try {
            page = Integer.parseInt(query.getOrDefault("page", "0"));
            pageSize = Integer.parseInt(query.getOrDefault("pageSize", "30"));
            seed = Long.parseLong(query.getOrDefault("seed", "0"));
        } catch (NumberFormatException e) {
            sendJson(exchange, 400, "{\"error\":\"page, pageSize and seed must be numbers\"}");
            return;
        }
        String key = query.get("cat");
        Category category = findCategory(key);
        if (category == null) {
            sendJson(exchange, 404, "{\"error\":" + quote("unknown category: " + key) + "}");
            return;
        }
        sendJson(exchange, 200, categoryJson(category, page(category, page, pageSize, seed)));
    }

    private void event(HttpExchange exchange, Map<String, String> query) throws IOException {
        String id = query.get("id");
        int type;
        try {
            type = Integer.parseInt(query.getOrDefault("type", ""));
        } catch (NumberFormatException e) {
            type = -1;
        }
        if (id == null || id.isEmpty() || type < 0) {
            sendJson(exchange, 400, "{\"error\":\"id and type are required\"}");
            return;
        }
        events.add(new Event(id, type));
        sendJson(exchange, 200, "{\"status\":\"ok\"}");
    }

    private String categoriesJson() {
        StringBuilder json = new StringBuilder("{\"categories\":[");
        String sep = "";
        for (Category c : categories) {
            List<Wallpaper> all = wallpapersOf(c);
            json.append(sep).append(categoryJson(c, all.isEmpty() ? null : all.subList(0, 1)));
            sep = ",";
        }
        return json.append("]}").toString();
    }

    /** The category, with an "items" list of those wallpapers unless items is null. */
    private String categoryJson(Category c, List<Wallpaper> items) {
        StringBuilder json = new StringBuilder();
        json.append("{\"id\":").append(c.id)
                .append(",\"name\":").append(quote(c.name))
                .append(",\"isBanner\":").append(c.isBanner);
        if (c.url != null) {
            json.append(",\"url\":").append(quote(c.url));
        }
        if (items != null) {
            json.append(",\"items\":[");
            String sep = "";
            for (Wallpaper w : items) {
                json.append(sep).append(itemJson(w));
                sep = ",";
            }
            json.append(']');
        }
        return json.append('}').toString();
    }

    private String itemJson(Wallpaper w) {
        String base = baseUrl();
        return "{\"id\":" + w.id
                + ",\"name\":" + quote(w.name)
                + ",\"url\":" + quote(base + "img/" + w.id + ".png")
                + ",\"thumbUrl\":" + quote(base + "thumb/" + w.id + ".png") + "}";
    }

    private byte[] png(Wallpaper w, boolean thumb) {
        return pngCache.computeIfAbsent(w.id + (thumb ? "t" : "i"), key -> {
            int width = thumb ? THUMB_WIDTH : IMAGE_WIDTH;
            int height = thumb ? THUMB_HEIGHT : IMAGE_HEIGHT;
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(w.rgb));
            g.fillRect(0, 0, width, height);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    private static void sendJson(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> result = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return result;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String key = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            result.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return result;
    }

    static String quote(String s) {
        if (s == null) return "null";
        StringBuilder b = new StringBuilder("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': b.append("\\\""); break;
                case '\\': b.append("\\\\"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '\t': b.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        b.append(String.format("\\u%04x", (int) c));
                    } else {
                        b.append(c);
                    }
            }
        }
        return b.append('"').toString();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        if (!(o instanceof Map)) throw new IllegalArgumentException("catalogue: object expected, got " + o);
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> asList(Object o) {
        if (o == null) return new ArrayList<>();
        if (!(o instanceof List)) throw new IllegalArgumentException("catalogue: array expected, got " + o);
        return (List<Object>) o;
    }

    private static int asInt(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        return Integer.parseInt(String.valueOf(o));
    }

    /** A small JSON reader for the catalogue: objects, arrays, strings, numbers, booleans, null. */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object parse() {
            Object value = value();
            skip();
            if (i != s.length()) throw error("trailing text");
            return value;
        }

        private Object value() {
            skip();
            if (i >= s.length()) throw error("unexpected end");
            char c = s.charAt(i);
            if (c == '{') return object();
            if (c == '[') return array();
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            return number();
        }

        private Map<String, Object> object() {
            Map<String, Object> map = new LinkedHashMap<>();
            i++;
            skip();
            if (peek() == '}') { i++; return map; }
            while (true) {
                skip();
                if (peek() != '"') throw error("key expected");
                String key = string();
                skip();
                expect(':');
                map.put(key, value());
                skip();
                if (peek() == ',') { i++; continue; }
                expect('}');
                return map;
            }
        }

        private List<Object> array() {
            List<Object> list = new ArrayList<>();
            i++;
            skip();
            if (peek() == ']') { i++; return list; }
            while (true) {
                list.add(value());
                skip();
                if (peek() == ',') { i++; continue; }
                expect(']');
                return list;
            }
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (true) {
                if (i >= s.length()) throw error("unterminated string");
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: b.append(e);
                }
            }
        }

        private Number number() {
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String text = s.substring(start, i);
            if (text.isEmpty()) throw error("value expected");
            if (text.contains(".") || text.contains("e") || text.contains("E")) return Double.parseDouble(text);
            return Long.parseLong(text);
        }

        private char peek() {
            return i < s.length() ? s.charAt(i) : '\0';
        }

        private void expect(char c) {
            if (peek() != c) throw error("'" + c + "' expected");
            i++;
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private IllegalArgumentException error(String what) {
            return new IllegalArgumentException("catalogue JSON: " + what + " at " + i);
        }
    }

    /** Runs the server: args = [port [catalogue file]], defaults 8089 and stubs/server/catalogue.json. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File file = new File(args.length > 1 ? args[1] : DEFAULT_CATALOGUE);
        WallpaperServer server = new WallpaperServer(port, file);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("WallpaperServer listening on " + server.baseUrl() + " with " + file);
        Thread.currentThread().join();
    }
}
