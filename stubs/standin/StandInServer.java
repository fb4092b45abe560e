/*
 * A stand-in for the app's cloud and plant servers, for tests and local runs. It is NOT the real servers:
 * it keeps everything in memory, seeded from one JSON file (stubs/seed.json), and computes every answer from
 * that state and the request. The JSON keys are the ones the app's model classes read.
 *
 * Layout: the CLOUD (register, login, user's plants under cms_api/V1/) listens on 127.0.0.1 at the seed's
 * "cloudPort"; each plant listens on 127.0.0.1 at its own PORT with its own store (Plant.java), serving
 * cms/... and CMS/... (paths are matched ignoring case). Every endpoint is a GET with query parameters; a
 * missing parameter is null (values are trimmed). Business errors are HTTP 200 with flag 0 and a Msg; an
 * unknown path is a 404 with {"error": "..."}.
 *
 * Choices the app leaves open:
 *  - Login checks the mobile and the active state only; the device id (MAC) is stored at register time but
 *    not compared, so the same user can log in from any device.
 *  - Register adds a user with isActive "0" and isAdmin "0" and no plants; there is no activation endpoint,
 *    so such a user keeps getting flag 0 at login. A mobile already registered gets flag 0.
 *  - Allocation mobiles need not be registered cloud users. Removing a circle allocation does not remove the
 *    village allocations under it.
 *  - Plant lists are scoped by MOBILE: zonal_manager_approval_list gives pending plots in circles allotted to
 *    MOBILE; zonal_manager_approved_list approved plots entered or approved by MOBILE;
 *    village_wise_surveyed_area plots entered by MOBILE; harvesting_order_list, village_wise_ho_count and
 *    ho_list_village_wise orders created by MOBILE.
 *    A cloud admin (isAdmin "1") sees all of the plant's records in these lists.
 *  - A plantation entry needs the cane-plot village to be allotted to MOBILE. A harvesting order
 *    (plantation_plot_details, generate_ho) needs an APPROVED plot when the plant's "hoNeedsApprovedPlot" is
 *    true (the seed sets it). plantation_plot_details is not scoped by MOBILE. release_order releases every
 *    unreleased order of the plant dated in the range; released orders stay in all lists. One season per
 *    plant: nothing is filtered by season.
 *  - Plot numbers are "P<plant id>-0001", ... and order numbers "HO<plant id>-0001", ... per plant.
 *
 * Use: StandInServer.start(Paths.get("stubs/seed.json")) (a second call with the same seed resets and returns
 * the running instance), reset() between tests, stop(). Run alone: java standin.StandInServer [seed.json].
 * reset() keeps the bound ports, so the seed's ports must not change while it runs.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInServer {

    static final Gson GSON = new Gson();
    private static final String HOST = "127.0.0.1";
    private static StandInServer running;

    private final Path seedFile;
    private final List<HttpServer> servers = new ArrayList<>();
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();   // mobile -> user
    private final Map<String, List<String>> userPlants = new HashMap<>();           // mobile -> plant ids
    private final Map<Integer, Plant> plantsByPort = new LinkedHashMap<>();
    private int cloudPort;

    private StandInServer(Path seedFile) {
        this.seedFile = seedFile;
    }

    /** Starts the cloud and every plant of the seed; if already running with this seed, resets it instead. */
    public static synchronized StandInServer start(Path seedFile) {
        Path seed = seedFile.toAbsolutePath().normalize();
        if (running != null) {
            if (running.seedFile.equals(seed)) {
                running.reset();
                return running;
            }
            running.stop();
        }
        StandInServer s = new StandInServer(seed);
        s.reset();
        try {
            s.servers.add(s.listen(s.cloudPort, true));
            for (int port : s.plantsByPort.keySet()) s.servers.add(s.listen(port, false));
        } catch (IOException e) {
            s.stop();
            throw new UncheckedIOException(e);
        }
        running = s;
        return s;
    }

    public void stop() {
        for (HttpServer server : servers) server.stop(0);
        servers.clear();
        synchronized (StandInServer.class) {
            if (running == this) running = null;
        }
    }

    /** Reloads the whole in-memory state from the seed file; the ports stay bound. */
    public synchronized void reset() {
        JsonObject seed;
        try {
            seed = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        cloudPort = seed.get("cloudPort").getAsInt();
        users.clear();
        userPlants.clear();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            List<String> plants = GSON.fromJson(u.remove("plants"), new TypeToken<List<String>>() { }.getType());
            Map<String, String> user = rowOf(u);
            users.put(user.get("mobile"), user);
            userPlants.put(user.get("mobile"), plants == null ? new ArrayList<>() : plants);
        }
        plantsByPort.clear();
        for (JsonElement e : seed.getAsJsonArray("plants")) {
            Plant p = new Plant(this, e.getAsJsonObject());
            plantsByPort.put(p.port, p);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start(Paths.get(args.length > 0 ? args[0] : "stubs/seed.json"));
        System.out.println("cloud: http://" + HOST + ":" + s.cloudPort + "/cms_api/V1/");
        for (Plant p : s.plantsByPort.values()) {
            System.out.println("plant " + p.id + " (" + p.name + "): http://" + HOST + ":" + p.port + "/cms/");
        }
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private HttpServer listen(int port, boolean cloud) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        server.createContext("/", ex -> serve(ex, port, cloud));
        server.start();
        return server;
    }

    private void serve(HttpExchange ex, int port, boolean cloud) throws IOException {
        int status = 200;
        JsonElement body;
        try {
            String path = ex.getRequestURI().getPath().toLowerCase().replaceAll("^/+", "");
            String prefix = cloud ? "cms_api/v1/" : "cms/";
            body = null;
            if (path.startsWith(prefix) && path.endsWith(".php")) {
                String name = path.substring(prefix.length(), path.length() - 4);
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                synchronized (this) {
                    Plant plant = plantsByPort.get(port);
                    body = cloud ? cloud(name, q) : plant == null ? null : plant.handle(name, q);
                }
            }
            if (body == null) {
                status = 404;
                body = error("Unknown path: " + ex.getRequestURI().getPath());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = error(e.toString());
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject error(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("error", text);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8).trim());
        }
        return q;
    }

    // ---------------------------------------------------------------- helpers shared with Plant

    static Map<String, String> rowOf(JsonObject o) {
        return GSON.fromJson(o, new TypeToken<LinkedHashMap<String, String>>() { }.getType());
    }

    static JsonObject resp(int flag, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", flag);
        o.addProperty("Msg", msg);
        return o;
    }

    /** A list response: flag 1 with the rows, or flag 0 with emptyMsg; the array is always present. */
    static JsonObject listResp(String key, List<Map<String, String>> rows, String emptyMsg) {
        JsonObject o = resp(rows.isEmpty() ? 0 : 1, rows.isEmpty() ? emptyMsg : "");
        o.add(key, GSON.toJsonTree(rows));
        return o;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    boolean isAdmin(String mobile) {
        Map<String, String> u = mobile == null ? null : users.get(mobile);
        return u != null && "1".equals(u.get("isAdmin"));
    }

    // ---------------------------------------------------------------- CLOUD

    private JsonObject cloud(String name, Map<String, String> q) {
        String mobile = q.get("MOBILE");
        Map<String, String> user = mobile == null ? null : users.get(mobile);
        switch (name) {
            case "register_to_cc_cloud": {
                if (blank(mobile) || blank(q.get("NAME"))) return resp(0, "Mobile number and name are required");
                if (user != null) return resp(0, "Mobile number " + mobile + " is already registered");
                Map<String, String> u = new LinkedHashMap<>();
                u.put("mobile", mobile);
                u.put("name", q.get("NAME"));
                u.put("deviceId", q.getOrDefault("MAC", ""));
                u.put("isActive", "0");
                u.put("isAdmin", "0");
                users.put(mobile, u);
                userPlants.put(mobile, new ArrayList<>());
                return resp(1, "Registered successfully. Contact admin for activation.");
            }
            case "login_to_cc_cloud": {
                JsonObject o;
                if (user == null) o = resp(0, "Mobile number not registered");
                else if (!"1".equals(user.get("isActive"))) o = resp(0, "Your account is not active. Contact admin.");
                else o = resp(1, "Login successful");
                o.addProperty("isActive", user == null ? "0" : user.get("isActive"));
                o.addProperty("isAdmin", user == null ? "0" : user.get("isAdmin"));
                o.addProperty("userName", user == null ? "" : user.get("name"));
                return o;
            }
            case "user_plants": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (String id : userPlants.getOrDefault(mobile == null ? "" : mobile, List.of())) {
                    for (Plant p : plantsByPort.values()) if (p.id.equals(id)) rows.add(p.item());
                }
                return listResp("userPlants", rows, "No plants assigned to this mobile");
            }
            default:
                return null;
        }
    }
}
