/*
 * Stand-in for the app's own server, which can't be had here: the JDK's HttpServer on 127.0.0.1 with an in-memory
 * store. It answers the server methods that the app sends ("module.method", in com.work.api.open.Solriria and in the
 * URLs of com.solriria.admin.util.Event) as the query parameter "method" of /interface, with a handler per method
 * (the *Module classes beside this file). Answers are JSON {"code":100,"msg":"...","data":...}.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZoneId;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public class StandInServer {

    public static final int OK = 100;
    /** The answer that sends the app back to its login (an unknown or expired token). */
    public static final int SESSION_EXPIRED = -1;
    /** Server methods that answer without a token. */
    private static final String[] OPEN_METHODS = {"operation.getNowTimestamp", "user.getSmsCode", "user.appLogin",
            "user.regAndLogin", "user.getSInfo", "user.loginFrom3rdParty", "user.addManager",
            "user.addOrLoginFrom3rdParty", "user.forgetPassword", "user.changePassword", "country.listCountry",
            "company.getSalePhone", "activityLog.add", "appModel.statisticsInstallation", "appUpdate.getLatestApp",
            "user.loginByLoginToken"};

    public static final ObjectMapper JSON = new ObjectMapper();
    /** The zone the app reads the server's times in (DateUtil.formatZoomTime): every time here is written in it. */
    public static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    public interface Handler {
        /** Returns the answer's data (any object Jackson writes), or an {@link Answer}. */
        Object handle(Call call) throws Exception;
    }

    public volatile Store store;
    private final File seed;
    final Map<String, Handler> handlers = new HashMap<>();
    private HttpServer http;

    public StandInServer(File seed) throws IOException {
        this.seed = seed;
        reset();
        // one register call per module
        AccountModule.register(this);
        HomeModule.register(this);
        MapModule.register(this);
        FenceModule.register(this);
        VehicleModule.register(this);
        CustomerModule.register(this);
        SchedulingModule.register(this);
        TaskFormModule.register(this);
        CargoModule.register(this);
        ReportModule.register(this);
        PlatformModule.register(this);
        LegacyModule.register(this);
        LegacyOfficeModule.register(this);
    }

    /** Back to the start data alone: seed.json, and the files under objects/ beside it as stored objects. */
    public void reset() throws IOException {
        Store fresh = new Store((ObjectNode) JSON.readTree(seed));
        Path objects = seed.toPath().resolveSibling("objects");
        try (Stream<Path> files = Files.walk(objects)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                byte[] content = Files.readAllBytes(f);
                ObjectNode object = JSON.createObjectNode();
                object.put("key", objects.relativize(f).toString().replace(File.separatorChar, '/'));
                object.put("contentType", URLConnection.guessContentTypeFromName(f.toString()));
                object.put("size", content.length);
                object.put("content", Base64.getEncoder().encodeToString(content));
                fresh.add("object", object);
            }
        }
        store = fresh;
    }

    public void on(String method, Handler handler) {
        handlers.put(method, handler);
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one). */
    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/interface", this::serve);
        http.createContext("/", new ObjectStorage(this));
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    /** The value for the app's one setting (system property solriria.host). */
    public String host() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        Answer answer;
        try {
            Call call = new Call(this, query(ex.getRequestURI().getRawQuery()), body(ex));
            answer = dispatch(call);
        } catch (Exception e) {
            e.printStackTrace();
            answer = Answer.fail(0, String.valueOf(e.getMessage()));
        }
        byte[] out = JSON.writeValueAsBytes(answer.toJson());
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    Answer dispatch(Call call) throws Exception {
        boolean open = false;
        for (String m : OPEN_METHODS) {
            open |= m.equals(call.method);
        }
        if (!open && call.user == null) {
            return Answer.fail(SESSION_EXPIRED, "登录已失效,请重新登录");
        }
        Handler h = handlers.get(call.method);
        if (h == null) {
            return Answer.fail(0, "unknown method " + call.method);
        }
        Object r = h.handle(call);
        return r instanceof Answer ? (Answer) r : Answer.ok(r);
    }

    private static ObjectNode query(String raw) {
        ObjectNode q = JSON.createObjectNode();
        if (raw == null) {
            return q;
        }
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
            q.put(k, v);
        }
        return q;
    }

    private static ObjectNode body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = in.readAllBytes();
            if (b.length == 0) {
                return JSON.createObjectNode();
            }
            JsonNode n = JSON.readTree(b);
            return n instanceof ObjectNode ? (ObjectNode) n : JSON.createObjectNode();
        }
    }

    /** Runs the stand-in alone: java -cp ... server.StandInServer [port] */
    public static void main(String[] args) throws Exception {
        StandInServer s = new StandInServer(new File("stubs/server/seed.json"))
                .start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.host());
    }

    /** Merges query and body parameters; body values win. */
    static void merge(ObjectNode into, ObjectNode from) {
        for (Iterator<Map.Entry<String, JsonNode>> it = from.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            into.set(e.getKey(), e.getValue());
        }
    }
}
