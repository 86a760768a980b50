package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Local replacement of the app's backend API on loopback. Answers every ApiService path the app
 * calls in the ApiResult envelope from the catalogue in data.json (Shop) and in-memory accounts
 * (Accounts), and serves its own pictures (/img/name_WxH.png, solid colours), uploaded avatars
 * (/avatar/...), simple web pages (/h5/name.html) and Taobao's search suggestions (/sug). Paths "/img/", "/h5/" and "/avatar/" in
 * answers become absolute URLs built from the request's Host header.
 * Start alone: java -cp <classes>:<gson.jar> apiserver.ApiServer [port]   (0 = a free port)
 */
public class ApiServer implements HttpHandler {

    /** A refusal answered in the envelope with a WeakListener code (2, 3 or 5). */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: path without the leading '/', query and form fields, uploaded files. */
    static class Req {
        String path;
        String base;
        String accessId;
        String accessToken;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("; name=\"([^\"]*)\"");
    private static final Pattern SIZE = Pattern.compile("_(\\d{1,4})x(\\d{1,4})$");

    private final HttpServer server;
    final JsonObject data;
    private final Shop shop;
    private final Accounts accounts;
    private final Map<String, byte[]> images = new HashMap<>();

    private ApiServer(int port) throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("/apiserver/data.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        in.close();
        shop = new Shop(data);
        accounts = new Accounts(data);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        // No executor: one thread answers all requests, so the state needs no locking.
        server.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Test hook: the last verification code made for a phone (any purpose), or null. */
    public String lastCode(String phone) {
        return accounts.lastCode(phone);
    }

    /** Test hook: whether the app reported the push with this id as opened. */
    public boolean pushRead(String pushId) {
        return accounts.pushRead(pushId);
    }

    /** Test hook: the Taobao account (nick) that tbAuth linked to the user, "" when none, or null. */
    public String taobaoAccount(long userId) {
        return accounts.taobaoAccount(String.valueOf(userId));
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server running at " + s.baseUrl());
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Req r = read(ex);
            if (r.path.startsWith("img/")) {
                sendImage(ex, r.path.substring(4));
            } else if (r.path.startsWith("avatar/")) {
                byte[] png = accounts.avatar(r.path.substring(7));
                send(ex, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
            } else if (r.path.equals("h5/alipay.html")) {
                send(ex, 200, "text/html; charset=utf-8", accounts.alipayPage(r).getBytes(StandardCharsets.UTF_8));
            } else if (r.path.startsWith("h5/")) {
                sendPage(ex, r);
            } else if (r.path.equals("sug")) {
                // Taobao's search suggestions (ztq.suggest.baseUrl), in Taobao's form, not the envelope
                send(ex, 200, "application/json; charset=utf-8", shop.suggest(r.get("q")).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject env = new JsonObject();
                try {
                    Object answer = answer(r);
                    env.addProperty("code", 0);
                    env.addProperty("message", "成功");
                    env.add("data", out(answer instanceof String ? new JsonPrimitive((String) answer) : (JsonElement) answer, r.base));
                } catch (Refusal e) {
                    env.addProperty("code", e.code);
                    env.addProperty("message", e.getMessage());
                }
                int status = env.get("code").getAsInt() == 404 ? 404 : 200;
                send(ex, status, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The dispatcher: one case per ApiService path the app calls; answers a JsonElement or a String. */
    private Object answer(Req r) {
        // a forgotten password is reset logged out: the phone's code identifies the account
        boolean keyed = r.path.contains("/security/") && !r.path.equals("zthUser/security/updatePassword");
        JsonObject user = keyed ? accounts.requireUser(r) : accounts.user(r);
        switch (r.path) {
            // shell
            case "index/bottomNavigation3": return data.get("navigation");
            case "index/homePage": return shop.home(user);
            case "upgrade/app": return data.get("upgrade");
            case "index/popupWindow": return data.get("popup");
            case "zthUser/firstReportActiveWithPush": return accounts.activate(r);
            case "push/readLog": return accounts.pushRead(r);
            // catalogue
            case "good/queryGoodCate": return data.get("categories");
            case "good/queryByGoodCateId":
            case "good/queryByGoodCateName":
            case "good/queryByBrandName":
            case "good/queryByType":
            case "good/scYouLike":
            case "shz/rankings":
            case "shz/brandOrToday":
            case "good/queryNewAllSearch": return shop.goodsList(r);
            case "recommend/list": return shop.editorPicks(r);
            case "material/list": return shop.moments(r);
            case "good/queryEnterSearch": return shop.souQuan();
            case "good/queryHotSearch": return shop.hotWords();
            case "good/recommendGoodBrand": return shop.recommendBrands();
            case "good/queryMoreGoodBrand":
            case "good/searchBrandName": return shop.brands(r);
            case "good/goodIdDetail": return shop.summary(r);
            case "good/searchSearchDetails": return shop.detail(r, user);
            case "good/goodDetailsRoll": return shop.orderRoll(r);
            case "good/searchYouLike": return shop.alike(r);
            case "welfare/query": return shop.welfare(r);
            // sharing
            case "share/security/getSharePicInfo3":
            case "share/security/getSharePicInfo3ForSearch": return shop.shareInfo(r, user);
            case "share/security/saveShareLog":
            case "share/security/saveShareLogForSearch": return shop.shareLog(r);
            case "share/getShareUrl2": return accounts.shareApp(user);
            // accounts
            case "my/pageNewConfig": return data.get("meConfig");
            case "my/security/userInfo": return accounts.userInfo(user);
            case "my/security/profit": return accounts.profit(user);
            case "verifyCode/sendVerifyCode": return accounts.sendCode(r);
            case "zthUser/userLoginWithPush":
            case "zthUser/userLogin":
            case "user/loginWithDeviceId": return accounts.signIn(r);
            case "zthUser/wxLoginWithPush": return accounts.signInWechat(r);
            case "zthUser/security/logoutWithPush": return accounts.signOut(user);
            case "zthUser/security/updatePassword": return accounts.resetPassword(r, user);
            case "zthUser/security/bandPhoneOrWx": return accounts.bind(r, user);
            case "zthUser/security/mergePhone": return accounts.merge(r, user);
            case "zthUser/security/updateNickName": return accounts.nickName(r, user);
            case "zthUser/security/uploadHead": return accounts.uploadHead(r, user);
            case "zthUser/security/tbAuth": return accounts.taobao(r, user);
            case "door/security/cat": return ""; // Taobao order page visited (AlibcWebViewPresenter)
            case "hongbao/security/sendHbWhenInvitated": return accounts.redPacket(r, user);
            default: throw new Refusal(404, "未知接口 " + r.path);
        }
    }

    /** Builds a Page {current, pageSize, total, data} of one page of all. */
    static JsonObject page(List<? extends JsonElement> all, int current, int pageSize) {
        current = Math.max(current, 1);
        pageSize = pageSize > 0 ? pageSize : 20;
        JsonArray rows = new JsonArray();
        for (long i = (long) (current - 1) * pageSize; i < Math.min(all.size(), (long) current * pageSize); i++) {
            rows.add(all.get((int) i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("current", current);
        o.addProperty("pageSize", pageSize);
        o.addProperty("total", all.size());
        o.add("data", rows);
        return o;
    }

    /** Copy for the wire: drops server-only "_" keys and makes local paths absolute URLs. */
    private static JsonElement out(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_")) {
                    o.add(en.getKey(), out(en.getValue(), base));
                }
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(out(x, base));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/img/") || s.startsWith("/h5/") || s.startsWith("/avatar/")) {
                return new JsonPrimitive(base + s.substring(1));
            }
        }
        return e;
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath().substring(1);
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + "/";
        r.accessId = ex.getRequestHeaders().getFirst("accessId");
        r.accessToken = ex.getRequestHeaders().getFirst("accessToken");
        form(ex.getRequestURI().getRawQuery(), r.p);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(buf.toByteArray(), type, r);
        } else {
            form(buf.toString("UTF-8"), r.p);
        }
        return r;
    }

    private static void form(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void multipart(byte[] body, String type, Req r) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 maps bytes to chars one to one, so file bytes survive the split.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = PART_NAME.matcher(head < 0 ? "" : part.substring(0, head));
            if (!m.find()) {
                continue;
            }
            byte[] content = part.substring(head + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0))
                    .getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, head).contains("filename=")) {
                r.files.put(m.group(1), content);
            } else {
                r.p.put(m.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    /** A solid-colour PNG; the colour comes from the name, the size from a "_WxH" suffix. */
    private void sendImage(HttpExchange ex, String file) throws IOException {
        if (!file.endsWith(".png")) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String name = file.substring(0, file.length() - 4);
        byte[] png = images.get(name);
        if (png == null) {
            Matcher m = SIZE.matcher(name);
            boolean sized = m.find();
            int w = sized ? Math.max(1, Integer.parseInt(m.group(1))) : 200;
            int h = sized ? Math.max(1, Integer.parseInt(m.group(2))) : 200;
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.95f);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            ImageIO.write(img, "png", buf);
            png = buf.toByteArray();
            images.put(name, png);
        }
        send(ex, 200, "image/png", png);
    }

    /** A simple page titled from data.json "pages"; the query parameters are listed on it. */
    private void sendPage(HttpExchange ex, Req r) throws IOException {
        String name = r.path.substring(3).replace(".html", "");
        JsonElement title = data.getAsJsonObject("pages").get(name);
        if (title == null) {
            send(ex, 404, "text/html; charset=utf-8", "<h1>404</h1>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> en : r.p.entrySet()) {
            body.append("<p>").append(escape(en.getKey())).append(": ").append(escape(en.getValue())).append("</p>");
        }
        send(ex, 200, "text/html; charset=utf-8", html(title.getAsString(), body.toString()).getBytes(StandardCharsets.UTF_8));
    }

    /** A simple page with the title as its heading above the body's HTML. */
    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + escape(title) + "</title></head><body><h2>" + escape(title) + "</h2>" + body + "</body></html>";
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }
}
