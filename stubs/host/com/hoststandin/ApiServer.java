// Stand-in for the app's API server (home_url http://localhost:8090/): answers the app's api/... requests from a JSON data file and serves its icons and home page.
package com.hoststandin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replies {"errcode":200,"errmsg":"ok","data":...} from the data file, or errcode 400 with a
 * Chinese errmsg and no data. The collection is the only state that requests change.
 */
public class ApiServer {

    private static final String DEFAULT_DATA = "stubs/host/data/api-data.json";
    private static final int DEFAULT_PORT = 8090;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final File dataDir;
    private final JsonObject data;
    /** Ids of the collected items. */
    private final List<String> collected = new ArrayList<String>();

    private ApiServer(int port, String dataPath) throws IOException {
        File dataFile = new File(dataPath);
        dataDir = dataFile.getAbsoluteFile().getParentFile();
        data = gson.fromJson(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement id : data.getAsJsonArray("collected")) {
            collected.add(id.getAsString());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static ApiServer start(int port, String dataPath) {
        try {
            ApiServer apiServer = new ApiServer(port, dataPath);
            apiServer.server.start();
            return apiServer;
        } catch (IOException e) {
            throw new RuntimeException("ApiServer could not start: " + e.getMessage(), e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        String dataPath = args.length > 0 ? args[0] : DEFAULT_DATA;
        start(DEFAULT_PORT, dataPath);
        System.out.println("ApiServer on http://localhost:" + DEFAULT_PORT + "/ with " + dataPath);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                Map<String, String> params = params(exchange);
                JsonObject reply = api(path.substring("/api/".length()), params);
                if (reply == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.matches("/icons/[A-Za-z0-9_-]+\\.png")) {
                file(exchange, "icons" + File.separator + path.substring("/icons/".length()), "image/png");
            } else if (path.equals("/page/home.html")) {
                file(exchange, "home.html", "text/html; charset=utf-8");
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /** The reply of one api call, or null for an unknown endpoint. */
    private JsonObject api(String name, Map<String, String> params) {
        switch (name) {
            case "app/bottomTab":
                return ok(data.get("bottomTab"));
            case "app/versionv2":
                return ok(data.get("version"));
            case "app/popmsg":
                return ok(data.get("popmsg"));
            case "ralvevio/collectionlist":
                return collectionList(params);
            case "ralvevio/collection":
                return collection(params.get("item_id"));
            case "im/gettoken":
                return ok(data.get("im"));
            case "im/userinfo": {
                String code = params.get("code");
                JsonObject users = data.getAsJsonObject("imUsers");
                if (code == null || !users.has(code)) {
                    return error("用户不存在");
                }
                return ok(users.get(code));
            }
            case "user/login":
                return login(params.get("mobile"), params.get("password"));
            case "user/center":
                return ok(data.get("center"));
            default:
                return null;
        }
    }

    /** One page of the collected items, in the data's item order; a page past the end is empty. */
    private JsonObject collectionList(Map<String, String> params) {
        int page;
        int pageSize;
        try {
            page = Integer.parseInt(params.containsKey("page") ? params.get("page") : "1");
            pageSize = Integer.parseInt(params.containsKey("pagesize") ? params.get("pagesize") : "10");
        } catch (NumberFormatException e) {
            return error("参数错误");
        }
        if (page < 1 || pageSize < 1) {
            return error("参数错误");
        }
        List<JsonElement> all = new ArrayList<JsonElement>();
        for (JsonElement item : data.getAsJsonArray("items")) {
            if (collected.contains(item.getAsJsonObject().get("id").getAsString())) {
                all.add(item);
            }
        }
        JsonArray items = new JsonArray();
        long from = (long) (page - 1) * pageSize;
        for (long i = from; i < all.size() && i < from + pageSize; i++) {
            items.add(all.get((int) i));
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        return ok(result);
    }

    /** Toggles the item in the collection. */
    private JsonObject collection(String itemId) {
        if (findItem(itemId) == null) {
            return error("商品不存在");
        }
        JsonObject result = new JsonObject();
        JsonObject reply;
        if (collected.remove(itemId)) {
            result.addProperty("is_collection", "0");
            reply = ok(result);
            reply.addProperty("errmsg", "取消收藏成功");
        } else {
            collected.add(itemId);
            result.addProperty("is_collection", "1");
            reply = ok(result);
            reply.addProperty("errmsg", "收藏成功");
        }
        return reply;
    }

    private JsonObject findItem(String itemId) {
        if (itemId == null) {
            return null;
        }
        for (JsonElement item : data.getAsJsonArray("items")) {
            if (itemId.equals(item.getAsJsonObject().get("id").getAsString())) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject login(String mobile, String password) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("mobile").getAsString().equals(mobile) && user.get("password").getAsString().equals(password)) {
                JsonObject userInfo = new JsonObject();
                userInfo.addProperty("mobile", mobile);
                userInfo.add("token", user.get("token"));
                JsonObject result = new JsonObject();
                result.add("userinfo", userInfo);
                return ok(result);
            }
        }
        return error("账号或密码错误");
    }

    private static JsonObject ok(JsonElement value) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", 200);
        reply.addProperty("errmsg", "ok");
        reply.add("data", value.deepCopy());
        return reply;
    }

    private static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", 400);
        reply.addProperty("errmsg", message);
        return reply;
    }

    /** The form-encoded body's parameters, and the query string's. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Serves a file of the data folder; 404 when it is not there. */
    private void file(HttpExchange exchange, String relative, String contentType) throws IOException {
        File file = new File(dataDir, relative);
        if (!file.isFile()) {
            send(exchange, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, contentType, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
