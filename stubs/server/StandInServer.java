// Stand-in for the app's own backend server: search, ads, recommend feed, last keyword, feedback, version check, update download, web search page, pictures.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Runs on 127.0.0.1:18089. Data: -Dstandin.data (default stubs/server/data, relative to the
 * working directory); latest app version: -Dstandin.version (default 2.0).
 */
public class StandInServer {
    public static final int PORT = 18089;
    public static final String BASE = "http://127.0.0.1:" + PORT;
    static final String JSON = "application/json; charset=UTF-8", HTML = "text/html; charset=UTF-8";

    private static HttpServer server;
    private static final Map<String, Integer> likes = new ConcurrentHashMap<>();
    private static final Map<String, String> lastQuery = new ConcurrentHashMap<>();

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            s.createContext("/", StandInServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
        } catch (BindException e) {
            // already served, e.g. by this class under another (Robolectric sandbox) class loader
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println(server != null ? "stand-in server at " + BASE + "/, data " + dataDir().getAbsolutePath()
                : "port " + PORT + " is already in use");
    }

    /** Latest version offered by /showversion; a system property, so every class loader sees it. */
    public static void setLatestVersion(String version) {
        System.setProperty("standin.version", version);
    }

    static File dataDir() {
        return new File(System.getProperty("standin.data", "stubs/server/data"));
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            String path = ex.getRequestURI().getPath();
            switch (path) {
            case "/search": send(ex, JSON, search(p)); break;
            case "/showfirst": send(ex, JSON, wrap("response", new JSONObject().put("status", 200)
                    .put("firsttext", lastQuery.getOrDefault(p.getOrDefault("user-id", ""), "")))); break;
            case "/minfoad": send(ex, "text/xml; charset=UTF-8", ad(p)); break;
            case "/recommend": send(ex, JSON, wrap("Response", new JSONObject().put("status", 200)
                    .put("recommend", new JSONArray(read(new File(dataDir(), "feed/recommend.json")))))); break;
            case "/opinion": send(ex, JSON, opinion(p.getOrDefault("opinion", ""))); break;
            case "/showversion": send(ex, JSON, version(p.getOrDefault("version-number", ""))); break;
            case "/websearch": send(ex, HTML, page(p.getOrDefault("q", "") + " - 网页搜索",
                    "<h1>网页搜索：" + escape(p.getOrDefault("q", "")) + "</h1><p>城市：" + escape(p.getOrDefault("city", "")) + "</p>")); break;
            case "/ad/site": send(ex, HTML, page("商家活动", "<h1>商家活动</h1><p>本周到店消费享八折优惠。</p>")); break;
            case "/download/app.apk":
                byte[] apk = new byte[4096];
                new Random(latest().hashCode()).nextBytes(apk);
                send(ex, 200, "application/vnd.android.package-archive", apk);
                break;
            default:
                if (path.matches("/img/[\\w-]+\\.png")) {
                    send(ex, 200, "image/png", png(path));
                } else {
                    send(ex, 404, "text/plain; charset=UTF-8", ("no such page: " + path).getBytes(UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(UTF_8));
        }
    }

    /*
     * Search data: every stubs/server/data/*.json, in file-name order, is a JSON array of entries
     * {"words":["上海","天气"],"category":{"name":..,"Entrance":..,"Items":{"total":N,"Item":[..]}}}.
     * An entry answers when each of its words occurs in the query; Category, Item, Property and Link
     * are always arrays. A follow-up link's href ends in "=" plus the raw next query.
     * Likes: a joke/greeting/riddle Item carries "Links":{"Link":[{"text":<count>,"href":"like?query=like:<id>"}]}
     * with <id> unique over all files. The app sends "like:<id>" back as the query; the server counts it,
     * answers {"Response":{"status":200}}, and later answers show <count> plus the likes counted.
     */
    static final String LIKE = "like:";

    static String search(Map<String, String> p) throws IOException, JSONException {
        String q = p.getOrDefault("query", "");
        JSONObject res = new JSONObject().put("status", 200);
        if (q.startsWith(LIKE)) {
            likes.merge(q.substring(LIKE.length()), 1, Integer::sum);
            return wrap("Response", res);
        }
        lastQuery.put(p.getOrDefault("user-id", ""), q);
        File[] files = dataDir().listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            throw new FileNotFoundException(dataDir().getAbsolutePath() + " (run from the project root or set -Dstandin.data)");
        }
        Arrays.sort(files);
        JSONArray found = new JSONArray();
        for (File f : files) {
            JSONArray entries = new JSONArray(read(f));
            for (int i = 0; i < entries.length(); i++) {
                JSONArray words = entries.getJSONObject(i).getJSONArray("words");
                boolean all = true;
                for (int j = 0; j < words.length(); j++) {
                    all &= q.contains(words.getString(j));
                }
                if (all) {
                    found.put(slice(new JSONObject(entries.getJSONObject(i).getJSONObject("category").toString()), p));
                }
            }
        }
        return wrap("Response", res.put("Categories", new JSONObject().put("Category", found)));
    }

    /** Keeps Items.Item[start, start+limit), Items.total the full count, likes added to like links. */
    static JSONObject slice(JSONObject category, Map<String, String> p) throws JSONException {
        JSONObject items = category.optJSONObject("Items");
        if (items == null) {
            return category;
        }
        JSONArray all = items.getJSONArray("Item"), part = new JSONArray();
        int start = number(p.get("start"), 0), limit = number(p.get("limit"), all.length());
        for (int i = Math.max(start, 0); i < all.length() && i < start + limit; i++) {
            JSONArray links = all.getJSONObject(i).has("Links") ? all.getJSONObject(i).getJSONObject("Links").optJSONArray("Link") : null;
            for (int j = 0; links != null && j < links.length(); j++) {
                String href = links.getJSONObject(j).optString("href");
                int k = href.indexOf("=" + LIKE);
                if (k >= 0) {
                    Integer n = likes.get(href.substring(k + 1 + LIKE.length()));
                    links.getJSONObject(j).put("text", links.getJSONObject(j).optInt("text") + (n == null ? 0 : n));
                }
            }
            part.put(all.getJSONObject(i));
        }
        if (!items.has("total")) {
            items.put("total", all.length());
        }
        items.put("Item", part);
        return category;
    }

    static String ad(Map<String, String> p) {
        String q = p.getOrDefault("userQuery", "").trim(), where = p.getOrDefault("city", "");
        if (where.isEmpty()) {
            where = p.getOrDefault("state", "");
        }
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Minfo>";
        if (q.isEmpty()) {
            return xml + "<AdStatus>0</AdStatus></Minfo>";
        }
        return xml + "<AdStatus>2</AdStatus><AdData><Ad adtype=\"3\"><Proterties><P name=\"商家\">" + escape(where + "「" + q + "」优选商家")
                + "</P><P name=\"图片地址\">" + BASE + "/img/ad.png</P><P name=\"网址\">" + BASE + "/ad/site</P></Proterties></Ad>"
                + "<Ad adtype=\"2\"><MsenseMsg>" + escape("为您推荐" + where + "与「" + q + "」有关的本地优惠") + "</MsenseMsg></Ad></AdData></Minfo>";
    }

    static String opinion(String opinion) throws IOException, JSONException {
        JSONObject r = new JSONObject().put("status", 200);
        // "name:contact:text": the text follows the second colon
        if (opinion.substring(opinion.indexOf(':', opinion.indexOf(':') + 1) + 1).trim().isEmpty()) {
            return wrap("response", r.put("complete", 0));
        }
        Files.write(Paths.get(System.getProperty("java.io.tmpdir"), "standin-opinions.txt"), (opinion + "\n").getBytes(UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return wrap("response", r.put("complete", 1).put("feedback", "感谢您的反馈！"));
    }

    static String version(String client) throws JSONException {
        String[] a = latest().split("\\."), b = client.split("\\.");
        try {
            int cmp = 0;
            for (int i = 0; cmp == 0 && i < Math.max(a.length, b.length); i++) {
                cmp = Integer.compare(i < a.length ? Integer.parseInt(a[i].trim()) : 0, i < b.length ? Integer.parseInt(b[i].trim()) : 0);
            }
            JSONObject r = new JSONObject().put("status", 200).put("complete", cmp > 0 ? 1 : 0);
            return wrap("response", cmp > 0 ? r.put("url", BASE + "/download/app.apk") : r);
        } catch (NumberFormatException e) {
            return wrap("response", new JSONObject().put("status", 400));
        }
    }

    static String latest() {
        return System.getProperty("standin.version", "2.0");
    }

    /** A 48x48 picture in one colour taken from its name. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body>" + body + "</body></html>";
    }

    static String wrap(String key, JSONObject o) throws JSONException {
        return new JSONObject().put(key, o).toString();
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static int number(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), UTF_8);
    }

    static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                m.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }
        return m;
    }

    static void send(HttpExchange ex, String type, String body) throws IOException {
        send(ex, 200, type, body.getBytes(UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
