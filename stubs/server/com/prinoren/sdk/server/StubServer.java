// Stand-in for the SDK's server, which can't be had here: a small in-memory server on the JDK's
// com.sun.net.httpserver, bound to 127.0.0.1 on a free port, answering every path in ApiPaths
// with {code, message, data} from what it holds and what it is sent.
package com.prinoren.sdk.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prinoren.sdk.ApiPaths;
import com.prinoren.sdk.utils.RequestUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {
    public static final String APP_ID = "1001";
    private static final int PAGE_SIZE = 10;

    public final String baseUrl;
    /** The game's config, as the init fetches it; a test may change it first. */
    public final JsonObject config = new JsonObject();
    /** Stand-in SMS inbox: the last code sent to each phone. */
    public final Map<String, String> inbox = new ConcurrentHashMap<>();

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, JsonObject> smallTokens = new HashMap<>();
    private final Map<String, String> verifies = new HashMap<>();
    private final List<JsonObject> notices = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, String> balances = new HashMap<>();
    private int nextMember = 1;

    private static class Account {
        String username;
        String password;
        String phone;
        boolean verified;
        final JsonArray smallAccounts = new JsonArray();
    }

    public StubServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        JsonObject login = new JsonObject();
        login.addProperty("app", true);
        login.addProperty("mobile", true);
        login.addProperty("username", true);
        JsonObject ks = new JsonObject();
        ks.addProperty("is_ks", true);
        ks.addProperty("ks_appid", "ks" + APP_ID);
        ks.addProperty("ks_appname", "game");
        JsonObject yl = new JsonObject();
        yl.addProperty("yl_appid", "yl" + APP_ID);
        yl.addProperty("yl_token", "yltoken" + APP_ID);
        config.add("login", login);
        config.add("ks", ks);
        config.add("yl", yl);
        config.addProperty("is_yl", false);
        config.addProperty("is_juliang", false);
        config.addProperty("juliang_appid", "jl" + APP_ID);
        config.addProperty("appicon", baseUrl + "/icon.png");
        config.addProperty("appdown", baseUrl + "/app.apk");
        config.addProperty("xieyi", baseUrl + "/xieyi");
        config.addProperty("zhengce", baseUrl + "/zhengce");
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The platform app's session for an account, as its login would give it. */
    public synchronized String appToken(String username) {
        return issueToken(accounts.get(username));
    }

    public synchronized void addNotice(String title, String content) {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", String.valueOf(notices.size() + 1));
        notice.addProperty("title", title);
        notice.addProperty("content", content);
        notice.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        notices.add(notice);
    }

    public synchronized void setBalance(String memberId, String balance) {
        balances.put(memberId, balance);
    }

    private synchronized void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/icon.png")) {
                send(exchange, "image/png", Files.readAllBytes(Paths.get("stubs/server/icon.png")));
                return;
            }
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            send(exchange, "application/json", new Gson().toJson(answer(path, form)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            exchange.close();
        }
    }

    private void send(HttpExchange exchange, String type, byte[] bytes) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String path, Map<String, String> form) throws Exception {
        if (!APP_ID.equals(form.get("appid"))) {
            return result(0, "游戏不存在", null);
        }
        switch (path) {
            case ApiPaths.configPath:
                return result(1, "成功", config);
            case ApiPaths.loginByTokenPath: {
                Account account = tokens.get(form.get("token"));
                return account == null ? result(0, "登录已过期, 请重新登录", null) : login(account, form.get("token"));
            }
            case ApiPaths.loginPath: {
                Account account = accounts.get(form.get("username"));
                if (account == null || !account.password.equals(form.get("password"))) {
                    return result(0, "账号或密码错误", null);
                }
                return login(account, issueToken(account));
            }
            case ApiPaths.registerPath: {
                String username = form.get("username");
                if (username == null || username.isEmpty() || accounts.containsKey(username)) {
                    return result(0, "账号已存在", null);
                }
                Account account = newAccount(username, form.get("password"));
                return login(account, issueToken(account));
            }
            case ApiPaths.phoneLoginPath: {
                String phone = form.get("mobile");
                if (!checkCode(phone, form)) {
                    return result(0, "验证码错误", null);
                }
                Account account = null;
                for (Account each : accounts.values()) {
                    if (phone.equals(each.phone)) account = each;
                }
                if (account == null) {
                    account = newAccount(phone, "");
                    account.phone = phone;
                }
                return login(account, issueToken(account));
            }
            case ApiPaths.appLoginPath: {
                Account account = tokens.get(form.get("token"));
                if (account == null || !account.username.equals(form.get("uid"))) {
                    return result(0, "授权失败", null);
                }
                return login(account, issueToken(account));
            }
            case ApiPaths.sendCodePath: {
                String phone = form.get("mobile");
                if (phone == null || !phone.matches("1\\d{10}")) {
                    return result(0, "手机号格式错误", null);
                }
                inbox.put(phone, String.format("%06d", random.nextInt(1000000)));
                String verify = UUID.randomUUID().toString();
                verifies.put(phone, verify);
                return result(1, "发送成功", verify);
            }
        }
        if (path.startsWith("/sdk/user/")) {
            Account account = tokens.get(form.get("token"));
            if (account == null) {
                return result(100, "登录已过期", null);
            }
            switch (path) {
                case ApiPaths.bindPhonePath:
                    if (!checkCode(form.get("mobile"), form)) {
                        return result(0, "验证码错误", null);
                    }
                    account.phone = form.get("mobile");
                    return result(1, "绑定成功", "");
                case ApiPaths.realNamePath:
                    String idCard = form.get("idcard");
                    if (form.get("name").isEmpty() || !idCard.matches("\\d{17}[\\dXx]")) {
                        return result(0, "身份证号格式错误", null);
                    }
                    account.verified = true;
                    return result(1, "认证成功", "");
                case ApiPaths.smallAccountPath:
                    return result(1, "成功", account.smallAccounts);
            }
        }
        JsonObject small = smallTokens.get(form.get("token"));
        if (small == null) {
            return result(100, "登录已过期", null);
        }
        String memberId = small.get("member_id").getAsString();
        switch (path) {
            case ApiPaths.noticeListPath:
                return result(1, "成功", page(notices, form));
            case ApiPaths.noticeInfoPath:
                for (JsonObject notice : notices) {
                    if (notice.get("id").getAsString().equals(form.get("id"))) return result(1, "成功", notice);
                }
                return result(0, "公告不存在", null);
            case ApiPaths.payConfigPath: {
                JsonObject channels = new JsonObject();
                channels.addProperty("alipay", true);
                channels.addProperty("wxpay", true);
                return result(1, "成功", channels);
            }
            case ApiPaths.payOrderPath: {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(RequestUtils.KEY.getBytes(StandardCharsets.UTF_8), "AES"));
                JsonObject value = new Gson().fromJson(new String(cipher.doFinal(Base64.getDecoder().decode(form.get("value"))), StandardCharsets.UTF_8), JsonObject.class);
                if (value.get("money").getAsDouble() <= 0) {
                    return result(0, "金额错误", null);
                }
                JsonObject order = new JsonObject();
                order.addProperty("order_id", "o" + (orders.size() + 1));
                order.addProperty("member_id", memberId);
                order.add("money", value.get("money"));
                order.add("type", value.get("type"));
                order.addProperty("status", 0);
                order.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
                orders.add(order);
                return result(1, "下单成功", order.get("order_id").getAsString());
            }
            case ApiPaths.payRecordsPath: {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject order : orders) {
                    if (order.get("member_id").getAsString().equals(memberId)) mine.add(order);
                }
                return result(1, "成功", page(mine, form));
            }
            case ApiPaths.payUserInfoPath: {
                JsonObject info = new JsonObject();
                info.addProperty("balance", balances.getOrDefault(memberId, "0"));
                return result(1, "成功", info);
            }
        }
        return result(0, "接口不存在", null);
    }

    private Account newAccount(String username, String password) {
        Account account = new Account();
        account.username = username;
        account.password = password;
        JsonObject small = new JsonObject();
        small.addProperty("member_id", String.valueOf(nextMember++));
        small.addProperty("nickname", username + "-小号1");
        small.addProperty("token", UUID.randomUUID().toString());
        smallTokens.put(small.get("token").getAsString(), small);
        account.smallAccounts.add(small);
        accounts.put(username, account);
        return account;
    }

    private String issueToken(Account account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return token;
    }

    private boolean checkCode(String phone, Map<String, String> form) {
        String code = inbox.get(String.valueOf(phone));
        return code != null && code.equals(form.get("code")) && form.get("verify").equals(verifies.get(phone));
    }

    private JsonObject login(Account account, String token) {
        JsonObject data = new JsonObject();
        data.addProperty("sdk_token", token);
        data.addProperty("idcard_verify", account.verified ? 1 : 0);
        data.addProperty("is_mobile", account.phone != null);
        return result(1, "登录成功", data);
    }

    private JsonArray page(List<JsonObject> all, Map<String, String> form) {
        int p = Math.max(1, Integer.parseInt(form.getOrDefault("p", "1")));
        JsonArray page = new JsonArray();
        for (int i = (p - 1) * PAGE_SIZE; i < Math.min(all.size(), p * PAGE_SIZE); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static JsonObject result(int code, String message, Object data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        result.add("data", new Gson().toJsonTree(data));
        return result;
    }
}
