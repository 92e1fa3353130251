// Stand-in for the XY game server, the channel's login-verify server and the update server: one
// small HTTP server on this machine that computes its answers from the requests. start() sets the
// setting xy.server, which points the example hosts that the code names at it.
package com.xy.server;

import com.dorvolin.sdk.util.DigestUtil;
import com.dorvolin.template.SSWLSdkApi;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.xy.common.data.LoginUserInfo;
import com.xy.common.data.XYConfig;
import com.xy.common.network.StringUtils;
import com.xy.fusion.game.BuildConfig;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
    /** The version the update check answers; newer than the app's makes it ask for an update. */
    public volatile String latestVersion = BuildConfig.VERSION_NAME;
    /** Each report received, as "path data" with the data decrypted. */
    public final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
    private final Gson gson = new Gson();
    private HttpServer server;
    private int orders;

    public String start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange);
            } catch (Exception e) {
                send(exchange, 500, String.valueOf(e).getBytes("UTF-8"));
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("xy.server", url);
        return url;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("xy.server");
    }

    private void answer(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = params(exchange.getRequestURI().getRawQuery());
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        if (path.startsWith("/download/")) {
            StringBuilder apk = new StringBuilder();
            for (int i = 0; i < 256; i++) {
                apk.append(path).append('\n');
            }
            send(exchange, 200, apk.toString().getBytes("UTF-8"));
        } else if (path.endsWith("/Android/Version.json")) {
            String[] parts = path.split("/");
            json(exchange, map("opName", parts[1], "gameId", parts[2], "version", latestVersion));
        } else if (path.equals("/mgsdk/version/getApkUrl")) {
            json(exchange, resp(1, "ok", map("version", latestVersion, "url", base + "download/game_" + q.get("gameid") + ".apk")));
        } else if (path.equals("/mgsdk/pay/returnOrderId")) {
            json(exchange, order(q));
        } else if (path.startsWith("/fasdk/user/shangshi/")) {
            json(exchange, verify(q));
        } else if (path.equals("/h5/platformapi/sendreg")) {
            reports.add(path + " " + exchange.getRequestURI().getRawQuery());
            json(exchange, resp(1, "ok", null));
        } else if (q.containsKey("o") && q.containsKey("t")) {
            String data = StringUtils.AESdecrypt(q.get("o"), q.get("t"), XYConfig.verify_KEY);
            if (data != null) {
                reports.add(path + " " + data);
            }
            json(exchange, data == null ? resp(0, "bad data", null) : resp(1, "ok", null));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    /** Checks the channel's sign-in code and answers the user, encrypted, or code 0. */
    private Map<String, Object> verify(Map<String, String> q) throws Exception {
        String data = StringUtils.AESdecrypt(q.get("o"), q.get("t"), XYConfig.verify_KEY);
        String code = data == null ? null : params(data).get("code");
        int dot = code == null ? -1 : code.lastIndexOf('.');
        if (dot <= 0 || !SSWLSdkApi.codeFor(code.substring(0, dot)).equals(code)) {
            return resp(0, "verify refused", null);
        }
        String account = code.substring(0, dot);
        String t = String.valueOf(System.currentTimeMillis() / 1000);
        LoginUserInfo user = new LoginUserInfo();
        user.fauid = DigestUtil.hash(account).substring(0, 10);
        user.pf_uid = account;
        user.fausername = account;
        user.plat_id = params(data).get("pgid");
        user.plat_gid = XYConfig.gameId;
        user.overtime = String.valueOf(Long.parseLong(t) + 86400);
        user.token = DigestUtil.hash(account + t);
        String o = StringUtils.AESencryption(null, new StringBuilder(gson.toJson(user)), "", XYConfig.verify_KEY);
        Map<String, String> sealed = params(o.substring(1));
        return resp(1, "ok", map("o", sealed.get("o"), "t", sealed.get("t")));
    }

    /** Refuses an order without a user or with a wrong sign; the amount is the channel's to check. */
    private synchronized Map<String, Object> order(Map<String, String> q) {
        String uid = q.get("uid");
        String sign = DigestUtil.hash(q.get("app_id") + uid + q.get("money") + q.get("app_order_id") + XYConfig.verify_KEY);
        if (uid == null || uid.isEmpty() || !sign.equals(q.get("sign"))) {
            return resp(0, "order refused", null);
        }
        return resp(1, "ok", map("orderId", "XY" + q.get("app_id") + "_" + (++orders)));
    }

    private static Map<String, Object> resp(int code, String msg, Object result) {
        return map("code", code, "msg", msg, "result", result);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, String> params(String query) throws Exception {
        Map<String, String> m = new HashMap<String, String>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    m.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return m;
    }

    private void json(HttpExchange exchange, Object body) throws Exception {
        send(exchange, 200, gson.toJson(body).getBytes("UTF-8"));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws java.io.IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
