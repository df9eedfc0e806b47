/*
 * Stand-in for the shop server (the imopei backend behind RetrofitClient.BASE_URL and NetAPI).
 * 商城服务端的替身：真正的后台拿不到，这里用 JDK 自带的 HttpServer + Gson 在本机起一个小服务，
 * 按 NetAPI 的路径、方法和参数作答，所有数据都在内存里，由 stubs/server/seed.json 播种。
 * 应答统一是 {"code":"200","message":...,"success":true,"data":...}，出错时 code 为别的值，message 是 app 显示的话。
 * 支付宝、微信、通联收银台只交回下单信息，订单保持未付；余额支付和线下转账才真正改变订单状态。
 *
 * 用法：ShopServer s = ShopServer.start(0);  s.baseUrl();  s.stop();
 * 或者：java -cp gson.jar:out shopserver.ShopServer [端口] [种子文件]
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShopServer {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** 原样写出的整份应答（不再包 code/data） */
    static class Full extends Obj {
    }

    /** 一页 HTML（收银台、签约等网页的替身） */
    static class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    private static final class Route {
        String method;
        String[] segs;
        boolean auth;
        Handler handler;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final boolean log;

    private ShopServer(int port, Store store) throws IOException {
        this.store = store;
        this.log = !"false".equals(System.getProperty("shopserver.log", "true"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        UserApi.register(this, store);
        GoodsApi.register(this, store);
        CartOrderApi.register(this, store);
        WalletApi.register(this, store);
        ContentApi.register(this, store);
    }

    /** 在 127.0.0.1 的端口上启动（0 为任一空闲端口），种子数据按 seedFile() 找 */
    public static ShopServer start(int port) throws IOException {
        return start(port, null);
    }

    /** 用指定的种子文件启动（null 时按 seedFile() 找） */
    public static ShopServer start(int port, String seedPath) throws IOException {
        String json = readSeed(seedPath);
        ShopServer s = new ShopServer(port, new Store((Obj) Obj.parse(json)));
        s.http.start();
        return s;
    }

    /** 例如 http://127.0.0.1:PORT/ ，可直接作为系统属性 imopei.server 的值 */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** 最近一次发给这个手机号的短信验证码（注册、找回密码、绑卡、支付、提现），没有时为 null */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSms.get(phone);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ShopServer s = start(port, args.length > 1 ? args[1] : null);
        System.out.println("商城服务替身已启动：" + s.baseUrl());
        System.out.println("imopei.server=" + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- 路由

    void route(String method, String path, boolean auth, Handler h) {
        Route r = new Route();
        r.method = method;
        r.segs = trim(path).split("/");
        r.auth = auth;
        r.handler = h;
        routes.add(r);
    }

    void post(String path, Handler h) {
        route("POST", path, true, h);
    }

    void get(String path, Handler h) {
        route("GET", path, true, h);
    }

    void put(String path, Handler h) {
        route("PUT", path, true, h);
    }

    void delete(String path, Handler h) {
        route("DELETE", path, true, h);
    }

    /** 不需要 TOKEN 的接口 */
    void open(String method, String path, Handler h) {
        route(method, path, false, h);
    }

    private static String trim(String p) {
        int q = p.indexOf('?');
        if (q >= 0) p = p.substring(0, q);
        while (p.contains("//")) p = p.replace("//", "/");
        if (p.startsWith("/")) p = p.substring(1);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private Route match(Req req) {
        String[] segs = trim(req.path).split("/");
        for (Route r : routes) {
            if (!r.method.equals(req.method) || r.segs.length != segs.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                String p = r.segs[i];
                if (p.startsWith("{") && p.endsWith("}")) vars.put(p.substring(1, p.length() - 1), segs[i]);
                else ok = p.equals(segs[i]);
            }
            if (ok) {
                req.vars.putAll(vars);
                return r;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- 处理

    private void serve(HttpExchange ex) throws IOException {
        Object answer;
        String code;
        Req req = null;
        try {
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
                if (!e.getValue().isEmpty()) headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
            }
            req = new Req(ex.getRequestMethod().toUpperCase(), ex.getRequestURI().getRawPath(),
                    ex.getRequestURI().getRawQuery(), headers, readAll(ex.getRequestBody()));
            req.store = store;
            Route r = match(req);
            if (r == null) {
                throw ApiError.missing("接口不存在：" + req.method + " " + req.path);
            }
            Object data;
            synchronized (store) {
                store.tick();
                req.token = headers.get("token");
                if (r.auth) {
                    req.member = store.memberByToken(req.token);
                } else if (req.token != null) {
                    req.member = store.memberByTokenOrNull(req.token);
                }
                data = r.handler.handle(req);
            }
            answer = data instanceof Full || data instanceof Page ? data : ok(data);
            code = "200";
        } catch (ApiError e) {
            answer = Obj.of("code", e.code, "message", e.getMessage(), "success", false);
            code = e.code;
        } catch (Exception e) {
            e.printStackTrace();
            answer = Obj.of("code", "500", "message", "服务器内部错误：" + e, "success", false);
            code = "500";
        }
        if (answer instanceof Obj && ((Obj) answer).containsKey("code")) code = ((Obj) answer).str("code");
        byte[] out;
        if (answer instanceof Page) {
            out = ((Page) answer).html.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else {
            out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        if (log && req != null) {
            System.out.println("[商城替身] " + req.method + " " + req.path + " -> " + code);
        }
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static Obj ok(Object data) {
        Obj o = Obj.of("code", "200", "message", "成功", "success", true);
        if (data != null) o.put("data", data);
        return o;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- 种子数据

    /**
     * 种子文件的位置：参数给的路径；系统属性 shopserver.seed；类路径上的 /shopserver/seed.json；
     * 当前目录下的 stubs/server/seed.json；从本类所在目录往上找 stubs/server/seed.json 或 seed.json。
     */
    static String readSeed(String path) throws IOException {
        if (path == null) path = System.getProperty("shopserver.seed");
        if (path != null) return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        try (InputStream in = ShopServer.class.getResourceAsStream("/shopserver/seed.json")) {
            if (in != null) return new String(readAll(in), StandardCharsets.UTF_8);
        }
        File f = new File("stubs/server/seed.json");
        if (f.isFile()) return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        try {
            File dir = new File(ShopServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParentFile()) {
                for (String name : new String[]{"stubs/server/seed.json", "server/seed.json", "seed.json"}) {
                    File c = new File(dir, name);
                    if (c.isFile()) return new String(Files.readAllBytes(c.toPath()), StandardCharsets.UTF_8);
                }
            }
        } catch (Exception ignored) {
        }
        throw new IOException("找不到种子数据 seed.json（可用系统属性 shopserver.seed 指定）");
    }
}
