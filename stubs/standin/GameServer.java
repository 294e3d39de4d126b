// Stand-in of the app's game server for tests and local runs: speaks the app's protocol (AES envelopes, see OkGoUtil/JsonCallback) on loopback, state in memory.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenlenix.network.Encrypt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class GameServer {
    public static final int REWARD_BALANCE = 100, REWARD_INGOT = 50, DAILY_REWARD_CAP = 500, REFERRAL_PERCENT = 10;
    // Withdraw options {cash, count}. cash is in fen (shown as cash/100 元); it costs cash*100 balance or ingot units,
    // because the client checks balance/100.0 >= cash and shows balance/100/100 元 (WithdrawDepositTwoActivity.kt).
    static final int[][] BALANCE_OPTIONS = {{1, 1}, {30, 3}, {100, 2}, {500, 1}}, INGOT_OPTIONS = {{1, 1}, {50, 1}, {100, 1}};
    public static final String AGENT_ID = "1";

    public volatile String checkAnswer = "YES";
    public volatile int rewardWaitTime = 30;
    public volatile boolean balanceCashOpen = true; // false: no balance amounts are offered, only ingot ones

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();
    static final byte[] APK = tinyZip();
    // Web pages behind UserModel's default URLs. The share page (the QR code's target) copies {"refereeId":...}, which SplashActivity reads from the clipboard at login.
    static final Map<String, String> PAGES = Map.of("h5/service.html", "用户协议", "h5/privacy.html", "隐私政策", "h5/strategy.html", "活动规则", "h5/share.html", "邀请好友");
    static final String COPY_REFEREE = "<button onclick=\"navigator.clipboard.writeText(JSON.stringify({refereeId:new URLSearchParams(location.search).get('refereeId')}))\">复制邀请码</button>";

    static class User {
        String id, loginName = rnd(16), name = rnd(16);
        User referrer;
        List<User> friends = new ArrayList<>();
        int balance, totalBalance, consumeBalance, ingot, totalIngot, consumeIngot, earnedForReferrer;
        int refBalance, refTotal, refConsumed, rewardsToday, adInits;
        LocalDate day = LocalDate.now();
        Map<Integer, Integer> balanceCounts = counts(BALANCE_OPTIONS), ingotCounts = counts(INGOT_OPTIONS);
        List<Map<String, Object>> records = new ArrayList<>();

        void today() {
            if (!LocalDate.now().equals(day)) { day = LocalDate.now(); rewardsToday = 0; balanceCounts = counts(BALANCE_OPTIONS); }
        }
    }

    final Map<String, User> byUuid = new HashMap<>(), byCode = new HashMap<>(), byId = new HashMap<>();
    final Map<String, User> sessions = new HashMap<>(), expired = new HashMap<>();
    int nextId = 10001;
    HttpServer http;
    ExecutorService pool;

    public static GameServer start() {
        GameServer s = new GameServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        s.pool = Executors.newFixedThreadPool(4);
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public synchronized void expireSessions() { expired.putAll(sessions); sessions.clear(); }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (ex.getRequestMethod().equals("GET") && PAGES.containsKey(path)) {
                send(ex, 200, page(path), "text/html; charset=utf-8");
                return;
            }
            if (ex.getRequestMethod().equals("GET")) {
                boolean apk = path.matches("game/[^/]+/[^/]+\\.apk");
                send(ex, apk ? 200 : 404, apk ? APK : new byte[0], "application/vnd.android.package-archive");
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            send(ex, 200, answer(path, body, auth == null ? "" : auth, ex.getRemoteAddress().getAddress().getHostAddress())
                    .getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        } catch (Exception e) {
            send(ex, 500, new byte[0], "text/plain");
        }
    }

    static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    synchronized String answer(String path, String body, String token, String ip) throws Exception {
        boolean login = path.equals("ad/user/unAuth/uuidLogin") || path.equals("ad/user/unAuth/openidLogin");
        User u = login ? null : sessions.get(token);
        if (!login && u == null) {
            User old = expired.get(token);
            if (old == null) return GSON.toJson(envelope("NO_LOGIN", "登录超时", ""));
            return seal(envelope("NO_LOGIN", "登录超时", ""), old);
        }
        Map<String, Object> env;
        try {
            JsonObject req = body.isEmpty() ? new JsonObject()
                    : GSON.fromJson(Encrypt.decodeFromBase64String(body, key(u), iv(u)), JsonObject.class);
            env = dispatch(path, req == null ? new JsonObject() : req, u, token, ip);
        } catch (Exception e) {
            env = envelope("FAIL", "参数错误", "");
        }
        return seal(env, u);
    }

    static byte[] key(User u) { return (u == null ? Encrypt.KEY : u.loginName).getBytes(StandardCharsets.UTF_8); }

    static byte[] iv(User u) { return (u == null ? Encrypt.IV : u.name).getBytes(StandardCharsets.UTF_8); }

    static String seal(Map<String, Object> env, User u) throws Exception {
        return Encrypt.encodeToBase64String(GSON.toJson(env), key(u), iv(u));
    }

    static Map<String, Object> envelope(String state, String msg, Object data) {
        return mapOf("code", 200, "state", state, "msg", msg, "data", data);
    }

    static Map<String, Object> ok(Object data) { return envelope("SUCCESS", "ok", data); }

    Map<String, Object> dispatch(String path, JsonObject req, User u, String token, String ip) {
        if (u != null) u.today();
        switch (path) {
            case "ad/user/unAuth/uuidLogin":
            case "ad/user/unAuth/openidLogin": {
                boolean byUuidLogin = path.endsWith("uuidLogin");
                String k = str(req, byUuidLogin ? "uuid" : "code");
                Map<String, User> users = byUuidLogin ? byUuid : byCode;
                u = users.get(k);
                if (u == null) {
                    u = new User();
                    u.id = String.valueOf(nextId++);
                    u.referrer = byId.get(str(req, "refereeId"));
                    if (u.referrer != null) u.referrer.friends.add(u);
                    byId.put(u.id, u);
                    users.put(k, u);
                }
                String t = UUID.randomUUID().toString().replace("-", "");
                sessions.put(t, u);
                Map<String, Object> user = userBean(u);
                user.putAll(mapOf("agentId", AGENT_ID, "sex", 0, "loginName", u.loginName, "name", u.name));
                return ok(mapOf("token", t, "user", user));
            }
            case "ad/user/getIp":
                return ok(ip);
            case "ad/user/check": {
                String a = checkAnswer;
                if (a.equals("YES")) return ok("YES");
                if (a.equals("BLACKLIST")) return envelope("SUCCESS", "账号异常", "BLACKLIST");
                return envelope("SUCCESS", a, "NO");
            }
            case "ad/account/findFromApp":
                return ok(account(u));
            case "ad/toBidInit/add":
                u.adInits++;
                return ok("");
            case "ad/toBid/findReward": {
                boolean capped = u.rewardsToday >= DAILY_REWARD_CAP;
                int cb = capped ? 0 : REWARD_BALANCE, ci = capped ? 0 : REWARD_INGOT;
                String msg = capped ? "今日奖励已达上限" : "ok";
                long now = System.currentTimeMillis();
                Map<String, Object> r = mapOf("id", rnd(12), "createBy", "", "createById", 0, "createTime", now,
                        "lastUpdateBy", "", "lastUpdateById", 0, "lastUpdateTime", now, "userId", Integer.parseInt(u.id),
                        "appUniqueId", str(req, "appUniqueId"), "transId", str(req, "transId"),
                        "changeBalance", cb, "oldBalance", u.balance, "newBalance", u.balance + cb,
                        "changeIngot", ci, "oldIngot", u.ingot, "newIngot", u.ingot + ci, "changeType", "REWARD",
                        "isContinue", capped ? "NO" : "YES", "msg", msg, "receiveWaitTime", rewardWaitTime, "getWaitTime", 0);
                if (!capped) {
                    u.rewardsToday++;
                    u.balance += cb; u.totalBalance += cb; u.ingot += ci; u.totalIngot += ci;
                    record(u, "REWARD", cb, ci, "SUCCESS");
                    if (u.referrer != null) {
                        int share = cb * REFERRAL_PERCENT / 100;
                        u.earnedForReferrer += share; u.referrer.refBalance += share; u.referrer.refTotal += share;
                    }
                }
                return envelope("SUCCESS", msg, r);
            }
            case "ad/account/findRecordFromApp": {
                List<String> types = new ArrayList<>();
                if (req.has("changeTypes")) for (JsonElement e : req.getAsJsonArray("changeTypes")) types.add(e.getAsString());
                return ok(page(req, u.records, types));
            }
            case "ad/account/findAlreadyCash":
                return ok(mapOf("balance", balanceCashOpen ? options(BALANCE_OPTIONS, u.balanceCounts, true) : new ArrayList<>(),
                        "ingot", options(INGOT_OPTIONS, u.ingotCounts, false),
                        "qqGroup", "123456789", "groupCaption", "提现问题请加QQ群：123456789"));
            case "ad/account/balanceCash":
            case "ad/account/ingotCash": {
                boolean bal = path.endsWith("balanceCash");
                int cash = num(req, bal ? "balance" : "ingot");
                Map<Integer, Integer> counts = bal ? u.balanceCounts : u.ingotCounts;
                if (counts.getOrDefault(cash, 0) <= 0) return envelope("FAIL", "无法提现该金额", "");
                int cost = cash * 100;
                if ((bal ? u.balance : u.ingot) < cost) return envelope("FAIL", "余额不足", "");
                counts.put(cash, counts.get(cash) - 1);
                if (bal) { u.balance -= cost; u.consumeBalance += cost; record(u, "BALANCE_CASH", cost, 0, "PENDING"); }
                else { u.ingot -= cost; u.consumeIngot += cost; record(u, "INGOT_CASH", 0, cost, "PENDING"); }
                return ok(account(u));
            }
            case "ad/basic/logout":
                sessions.remove(token);
                return ok(account(u));
            case "ad/refereeReward/findFromApp": {
                Map<String, Object> a = account(u);
                a.putAll(mapOf("balance", u.refBalance, "totalBalance", u.refTotal, "consumeBalance", u.refConsumed,
                        "ingot", 0, "totalIngot", 0, "consumeIngot", 0));
                return ok(a);
            }
            case "ad/refereeReward/findSubFromApp": {
                List<Map<String, Object>> all = new ArrayList<>();
                for (User f : u.friends) all.add(account(f));
                return ok(page(req, all, null));
            }
            case "ad/refereeReward/findRefereeFromApp":
                return ok(u.referrer == null ? mapOf("id", "", "nickName", "", "headImgUrl", "") : userBean(u.referrer));
            case "ad/refereeReward/findRecordFromApp":
                return ok(page(req, u.records, Collections.singletonList("CASH")));
            case "ad/refereeReward/balanceCash": {
                // The client sends amount/100 (ShareWithdrawRecordActivity.kt), so one unit sent = 100 referral units.
                int cost = num(req, "balance") * 100;
                if (cost <= 0 || u.refBalance < cost) return envelope("FAIL", "余额不足", "");
                u.refBalance -= cost; u.refConsumed += cost;
                record(u, "CASH", cost, 0, "PENDING");
                return ok(account(u));
            }
            case "ad/app/findByAgentId": {
                List<Map<String, Object>> games = new ArrayList<>();
                String[][] g = {{"1", "成语大闯关", "uni.UNIF42D832"}, {"2", "答题赢红包", "uni.game.quiz"}, {"3", "数独达人", "uni.game.sudoku"}};
                for (String[] x : g) {
                    games.add(mapOf("id", Integer.parseInt(x[0]), "enable", "YES", "releaseId", "", "channelId", "", "agentId", AGENT_ID,
                            "appUniqueId", "", "type", "APP", "name", x[1], "icon", "game/icon/" + x[0] + ".png", "gameType", "",
                            "packageName", x[2], "packStatus", "", "version", "1.0.0", "url", "", "appId", "",
                            "downloadText", "下载", "downloadFilePath", ""));
                }
                return ok(games);
            }
            default:
                return envelope("FAIL", "未知接口", "");
        }
    }

    static byte[] page(String path) {
        String t = PAGES.get(path);
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>" + t + "</h1>"
                + (path.equals("h5/share.html") ? COPY_REFEREE : "") + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    static Map<String, Object> userBean(User u) {
        return mapOf("id", u.id, "nickName", "用户" + u.id, "headImgUrl", "");
    }

    static Map<String, Object> account(User u) {
        return mapOf("balance", u.balance, "totalBalance", u.totalBalance, "consumeBalance", u.consumeBalance,
                "ingot", u.ingot, "totalIngot", u.totalIngot, "consumeIngot", u.consumeIngot, "showRatio", 100,
                "share", "YES", "referenceReward", u.earnedForReferrer, "user", userBean(u));
    }

    static void record(User u, String type, int balance, int ingot, String status) {
        u.records.add(mapOf("changeType", type, "changeBalance", balance, "changeIngot", ingot, "status", status,
                "createTime", System.currentTimeMillis()));
    }

    /** A Spring-like page; records are filtered by changeType (when types != null) and served newest first. */
    static Map<String, Object> page(JsonObject req, List<Map<String, Object>> items, List<String> types) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> r : items) if (types == null || types.contains(r.get("changeType"))) all.add(r);
        Collections.reverse(all);
        int page = Math.max(1, req.has("page") ? num(req, "page") : 1), size = Math.max(1, req.has("records") ? num(req, "records") : 10);
        int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
        return mapOf("content", new ArrayList<>(all.subList(from, to)), "last", to >= all.size(), "totalElements", all.size(),
                "number", page, "size", size);
    }

    static List<Map<String, Object>> options(int[][] opts, Map<Integer, Integer> counts, boolean isBalance) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (int[] o : opts) l.add(mapOf("count", counts.get(o[0]), "cash", o[0], "checked", false, "isBalance", isBalance));
        return l;
    }

    static Map<Integer, Integer> counts(int[][] opts) {
        Map<Integer, Integer> c = new HashMap<>();
        for (int[] o : opts) c.put(o[0], o[1]);
        return c;
    }

    static String str(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static int num(JsonObject json, String key) {
        try { return json.get(key).getAsInt(); } catch (Exception e) { return 0; }
    }

    static Map<String, Object> mapOf(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String rnd(int length) {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(abc.charAt(RND.nextInt(abc.length())));
        return b.toString();
    }

    static byte[] tinyZip() {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(bo)) {
                z.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                z.write("<manifest package=\"uni.game.standin\"/>".getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
                z.putNextEntry(new ZipEntry("assets/readme.txt"));
                z.write("Placeholder package served by the stand-in game server.".getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
            return bo.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
