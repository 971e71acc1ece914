/*
 * STAND-IN BACKEND SERVER for the app's REST API (app.net.ApiService), which can't be had here.
 * JDK com.sun.net.httpserver + Gson, listening on 127.0.0.1 only, all state in memory.
 * Settings (system properties, read at start): standin.account (default admin), standin.password
 * (default 123456), standin.latestVersion (default 1.0.1), standin.forcedUpdate (default false).
 * Standalone: java -cp <app classpath> server.StandInServer [port] (prints its base URL; port 0 or
 * none = a free port). Tests: StandInServer s = StandInServer.start(0); s.baseUrl(); s.stop().
 * The app reads its server address from the system property cpm.server (app.net.ApiClient).
 * The licence endpoints (/monitor/activation/**, tenant info aside) always refuse. Passwords and
 * the client secret are read back with the plain Base64 that the app's CryptoUtils.encrypt writes.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Serves each HTTP request on the calling thread: handle reads the body, then sends /download/
 * paths a short text package and hands every other path to route under a lock on the server. The
 * value route returns goes out inside a JSON envelope with success true; a Fail becomes success
 * false with its own code, and HTTP 404 only when that code is 404, otherwise 200, while any other
 * runtime error is reported as code 500 with HTTP 200. Queue entries, children, archive records
 * and vision records live only in memory, and all of them take their ids from the single counter
 * nextId, so no two objects of any kind share an id. Each captcha code is removed on its first
 * login attempt, and the captcha, logo and QR images are built as PNG data URIs by image and
 * chunk.
 */
public class StandInServer {
    public final String account = System.getProperty("standin.account", "admin");
    public final String password = System.getProperty("standin.password", "123456");
    public final String latestVersion = System.getProperty("standin.latestVersion", "1.0.1");
    public final boolean forcedUpdate = Boolean.getBoolean("standin.forcedUpdate");
    // What the app sends in its Basic header (LoginBindingImpl), and the signed-in user's details.
    final String clientId = "YOUR_CLIENT_ID";
    final String clientSecret = "YOUR_CLIENT_SECRET";
    final long userId = 1;
    final long tenantId = 1;
    final String appName = "CPM";
    final String unitName = "演示门店";
    final String nickname = "管理员";
    final String userPhone = "13800000000";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    // Seven-segment digits for the captcha image, segments a..g.
    private static final String[] SEGMENTS = {"1111110", "0110000", "1101101", "1111001", "0110011",
            "1011011", "1011111", "1110000", "1111111", "1111011"};
    // The person fields that a queue entry, its child and a training record share.
    private static final String[] PERSON = {"nickName", "phone", "gender", "birthday"};
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> captchas = new HashMap<>();
    private final Set<String> refreshTokens = new HashSet<>();
    private final Map<Long, JsonObject> queue = new LinkedHashMap<>();
    private final Map<Long, JsonObject> children = new LinkedHashMap<>();
    private final Map<Long, JsonObject> records = new LinkedHashMap<>();
    private final Map<Long, JsonObject> visions = new HashMap<>();
    private long nextId = 1;
    private HttpServer http;

    /** A failed call: answered as {success:false, code, message}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server at " + server.baseUrl() + " (start the app with -Dcpm.server=" + server.baseUrl() + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        int status = 200;
        byte[] out;
        if (path.startsWith("/download/")) {
            // The update package that checkVersion's linkAddress names.
            out = ("CPM stand-in package v" + latestVersion).getBytes(StandardCharsets.UTF_8);
            type = "application/vnd.android.package-archive";
        } else {
            synchronized (this) {
                try {
                    out = envelope(true, 200, "操作成功", route(exchange, path, query(exchange), body));
                } catch (Fail fail) {
                    status = fail.code == 404 ? 404 : 200;
                    out = envelope(false, fail.code, fail.getMessage(), null);
                } catch (RuntimeException e) {
                    out = envelope(false, 500, "请求无效：" + e, null);
                }
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private Object route(HttpExchange exchange, String path, Map<String, String> query, byte[] body) {
        String method = exchange.getRequestMethod();
        switch (method + " " + path) {
            case "GET /captcha":
                return captcha();
            case "POST /oauth/token":
                return token(exchange.getRequestHeaders().getFirst("Authorization"),
                        form(exchange.getRequestHeaders().getFirst("Content-Type"), body));
            case "GET /monitor/activation/getTenantInfoByMacId":
                // The logo: one solid square, as a data URI (Glide reads those).
                return Map.of("appName", appName, "appLogo", image(new boolean[][]{{true}}, 48));
            case "GET /monitor/version/checkVersion":
                return version(query.get("appVersion"), "http://" + exchange.getRequestHeaders().getFirst("Host"));
            case "GET /monitor/user/mine":
                return Map.of("id", userId, "tenantId", tenantId, "unitName", unitName, "nickname", nickname,
                        "phone", userPhone, "queueCode", image(qr("CPM-QUEUE-" + tenantId), 6));
            case "GET /monitor/child/list":
                return children.values().stream().filter(c -> str(c, "phone").equals(query.get("parentPhone")))
                        .limit(size(query)).collect(Collectors.toList());
            case "GET /monitor/childQueue/list":
                String content = query.getOrDefault("content", "");
                return page(queue.values().stream()
                        .filter(c -> str(c, "nickName").contains(content) || str(c, "phone").contains(content))
                        .sorted(Comparator.comparing((JsonObject c) -> c.get("id").getAsLong()).reversed())
                        .collect(Collectors.toList()), size(query));
            case "POST /monitor/childQueue":
                return saveQueue(json(body).getAsJsonObject());
            case "POST /monitor/trainArchives":
                return saveArchives(json(body).getAsJsonArray());
            case "GET /monitor/trainArchives":
                String from = query.get("startTime");
                String to = query.get("endTime");
                return page(records.values().stream()
                        .filter(r -> (from == null || str(r, "checkTime").compareTo(from) >= 0)
                                && (to == null || str(r, "checkTime").compareTo(to) <= 0))
                        .sorted(Comparator.comparing((JsonObject r) -> str(r, "checkTime")).reversed())
                        .collect(Collectors.toList()), size(query));
            case "POST /monitor/trainArchives/vision":
                return saveVision(json(body).getAsJsonObject());
            default:
                break;
        }
        if (path.startsWith("/monitor/activation")) {
            // Licence stand-in: activation, the bind check and binding always refuse.
            throw new Fail(403, "设备未激活");
        }
        if (method.equals("DELETE") && path.startsWith("/monitor/childQueue/")) {
            if (queue.remove(Long.parseLong(path.substring(path.lastIndexOf('/') + 1))) == null) {
                throw new Fail(500, "排队信息不存在");
            }
            return null;
        }
        if (method.equals("GET") && path.startsWith("/monitor/trainArchives/vision/")) {
            return visions.get(Long.parseLong(path.substring(path.lastIndexOf('/') + 1)));
        }
        throw new Fail(404, "没有这个接口：" + method + " " + path);
    }

    private Map<String, String> captcha() {
        String code = String.format("%04d", random.nextInt(10000));
        String uuid = UUID.randomUUID().toString();
        captchas.put(uuid, code);
        return Map.of("uuid", uuid, "img", image(digits(code), 6));
    }

    private Map<String, String> token(String authorization, Map<String, String> form) {
        String auth = authorization == null ? "" : authorization;
        if ("refresh_token".equals(form.get("grant_type"))) {
            String refresh = auth.startsWith("Bearer ") ? auth.substring(7) : "";
            if (!refreshTokens.contains(refresh)) {
                throw new Fail(401, "登录已过期，请重新登录");
            }
            return tokens("refresh_token", refresh);
        }
        String client = auth.startsWith("Basic ") ? plain(auth.substring(6)) : "";
        int colon = client.indexOf(':');
        if (colon < 0 || !client.substring(0, colon).equals(clientId)
                || !plain(client.substring(colon + 1)).startsWith(clientSecret + ":")) {
            throw new Fail(401, "客户端认证失败");
        }
        // A captcha is good for one try.
        String code = captchas.remove(String.valueOf(form.get("uuid")));
        if (code == null || !code.equalsIgnoreCase(form.get("code"))) {
            throw new Fail(500, "验证码不正确");
        }
        if (!account.equals(form.get("username")) || !password.equals(plain(form.get("password")))) {
            throw new Fail(500, "账号或密码错误");
        }
        return tokens(form.get("grant_type"), UUID.randomUUID().toString());
    }

    private Map<String, String> tokens(String grantType, String refresh) {
        String access = UUID.randomUUID().toString();
        refreshTokens.add(refresh);
        return Map.of("access_token", access, "expires_in", "7200", "grant_type", grantType,
                "refresh_token", refresh, "tenant", String.valueOf(tenantId), "token_type", "bearer",
                "userId", String.valueOf(userId), "username", account, "usertype", "1");
    }

    private Map<String, Object> version(String appVersion, String base) {
        Map<String, Object> result = new HashMap<>();
        result.put("appType", 1);
        result.put("isForcedUpdate", forcedUpdate);
        result.put("isUpdate", appVersion == null || compareVersions(appVersion, latestVersion) < 0);
        result.put("linkAddress", base + "/download/cpm-" + latestVersion + ".apk");
        result.put("versionNumber", latestVersion);
        result.put("description", "版本 " + latestVersion);
        return result;
    }

    /** Adds a queue entry, or updates the one with the given id; links it to a child by phone and name. */
    private JsonObject saveQueue(JsonObject customer) {
        JsonObject entry;
        if (customer.has("id")) {
            entry = queue.get(customer.get("id").getAsLong());
            if (entry == null) {
                throw new Fail(500, "排队信息不存在");
            }
        } else {
            entry = add(queue);
            entry.addProperty("queueTime", LocalDateTime.now().format(TIME));
        }
        copy(customer, entry, "childId");
        copy(customer, entry, PERSON);
        JsonObject child = entry.has("childId") ? children.get(entry.get("childId").getAsLong()) : null;
        if (child == null) {
            child = children.values().stream().filter(c -> str(c, "phone").equals(str(entry, "phone"))
                    && str(c, "nickName").equals(str(entry, "nickName"))).findFirst().orElse(null);
        }
        if (child == null) {
            child = add(children);
        }
        copy(entry, child, PERSON);
        entry.add("childId", child.get("id"));
        return entry;
    }

    /** Stores one detection (up to three archives: right, left, both) under a new archives id. */
    private long saveArchives(JsonArray archives) {
        if (archives.size() == 0) {
            throw new Fail(500, "没有可保存的档案");
        }
        long archivesId = nextId++;
        JsonObject first = archives.get(0).getAsJsonObject();
        JsonObject record = new JsonObject();
        JsonObject byType = new JsonObject();
        for (JsonElement element : archives) {
            JsonObject archive = element.getAsJsonObject();
            archive.addProperty("id", nextId++);
            archive.addProperty("archivesId", archivesId);
            int type = archive.get("type").getAsInt();
            byType.add(String.valueOf(type), archive);
            if (archive.has("record")) {
                record.add(type == 0 ? "odRecord" : type == 1 ? "osRecord" : "allRecord", archive.get("record"));
            }
        }
        record.addProperty("id", archivesId);
        record.addProperty("archivesId", archivesId);
        copy(first, record, "queueId", "childId", "createBy", "checkUser");
        record.addProperty("checkTime", first.has("checkTime") ? first.get("checkTime").getAsString() : LocalDateTime.now().format(TIME));
        // The person comes from the queue entry (or the child) the archives name.
        JsonObject person = first.has("queueId") ? queue.get(first.get("queueId").getAsLong()) : null;
        if (person == null && first.has("childId")) {
            person = children.get(first.get("childId").getAsLong());
        }
        if (person != null) {
            copy(person, record, PERSON);
            if (!str(person, "birthday").isEmpty()) {
                record.addProperty("age", Period.between(LocalDate.parse(str(person, "birthday")), LocalDate.now()).getYears());
            }
        }
        record.addProperty("unitName", unitName);
        record.addProperty("localFlag", false);
        record.addProperty("saveFlag", true);
        record.add("trainArchives", byType);
        records.put(archivesId, record);
        return archivesId;
    }

    /** One vision record per archives id; saving again replaces it under the same id. */
    private JsonObject saveVision(JsonObject vision) {
        if (!vision.has("archivesId")) {
            throw new Fail(500, "缺少档案编号");
        }
        long archivesId = vision.get("archivesId").getAsLong();
        JsonObject old = visions.get(archivesId);
        vision.addProperty("id", old != null ? old.get("id").getAsLong() : nextId++);
        visions.put(archivesId, vision);
        return vision;
    }

    /** A new object under the next id, stored in the given map. */
    private JsonObject add(Map<Long, JsonObject> map) {
        JsonObject object = new JsonObject();
        object.addProperty("id", nextId);
        map.put(nextId++, object);
        return object;
    }

    private Map<String, Object> page(List<JsonObject> all, int size) {
        Map<String, Object> page = new HashMap<>();
        page.put("records", new ArrayList<>(all.subList(0, Math.min(size, all.size()))));
        page.put("total", all.size());
        page.put("size", size);
        page.put("current", 1);
        page.put("pages", size <= 0 ? 0 : (all.size() + size - 1) / size);
        return page;
    }

    private byte[] envelope(boolean success, int code, String message, Object result) {
        JsonObject response = new JsonObject();
        response.addProperty("success", success);
        response.addProperty("message", message);
        response.addProperty("code", code);
        response.addProperty("timestamp", System.currentTimeMillis());
        response.add("result", gson.toJsonTree(result));
        return gson.toJson(response).getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** The fields of a multipart/form-data body. */
    private static Map<String, String> form(String contentType, byte[] body) {
        Map<String, String> form = new HashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) {
            return form;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (start < 0 || name < 0 || name > start) {
                continue;
            }
            String value = part.substring(start + 4, part.length() - 2);
            form.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                    new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Reads back what CryptoUtils.encrypt and the Basic header (URL-safe, unpadded) encode: plain Base64. */
    private static String plain(String encoded) {
        try {
            String standard = encoded.replaceAll("\\s", "").replace('-', '+').replace('_', '/');
            return new String(Base64.getDecoder().decode(standard), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | NullPointerException e) {
            return "";
        }
    }

    private static JsonElement json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
    }

    /** Copies each of the keys that from has onto to. */
    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int size(Map<String, String> query) {
        return Integer.parseInt(query.getOrDefault("size", "10"));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Long.compare(number(x, i), number(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static long number(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private static boolean[][] digits(String code) {
        boolean[][] grid = new boolean[11][code.length() * 6 + 1];
        for (int i = 0; i < code.length(); i++) {
            String s = SEGMENTS[code.charAt(i) - '0'];
            int x = 1 + i * 6;
            for (int k = 0; k < 5; k++) {
                grid[1][x + k] |= s.charAt(0) == '1';
                grid[1 + k][x + 4] |= s.charAt(1) == '1';
                grid[5 + k][x + 4] |= s.charAt(2) == '1';
                grid[9][x + k] |= s.charAt(3) == '1';
                grid[5 + k][x] |= s.charAt(4) == '1';
                grid[1 + k][x] |= s.charAt(5) == '1';
                grid[5][x + k] |= s.charAt(6) == '1';
            }
        }
        return grid;
    }

    private static boolean[][] qr(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
            boolean[][] grid = new boolean[matrix.getHeight()][matrix.getWidth()];
            for (int y = 0; y < grid.length; y++) {
                for (int x = 0; x < grid[y].length; x++) {
                    grid[y][x] = matrix.get(x, y);
                }
            }
            return grid;
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A black-on-white grayscale PNG of the grid, each cell scale×scale pixels, as a data URI. */
    private static String image(boolean[][] grid, int scale) {
        int height = grid.length * scale;
        int width = grid[0].length * scale;
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < height; y++) {
                    deflater.write(0);
                    for (int x = 0; x < width; x++) {
                        deflater.write(grid[y / scale][x / scale] ? 0 : 255);
                    }
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put(new byte[4]).array());
            chunk(png, "IDAT", pixels.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(type.getBytes(StandardCharsets.US_ASCII));
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
