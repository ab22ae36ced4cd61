/*
 * Stand-in for the app's own backend server (the API under base/Url.java's baseUrl, which can't be had).
 * A small HTTP server on 127.0.0.1 that keeps what the app sends in memory and answers the endpoints the
 * app calls, in the envelope base/ResponseParser and base/ParserConverter read: {code, msg, data}, code 0
 * for success, the codes of base/BaseException for a refused request, and "data" sealed the way
 * util/AesDecryptor opens it (AES/ECB/PKCS5Padding under the app's key, then the app's text codec). The key
 * and the codec are given by whoever starts it (a test, or main below with the app's own), not written here.
 * Accounts sign in with what they registered; SMS codes are only logged and kept for tests (smsCode);
 * VIP is never granted and every payment stays unpaid.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The stand-in server. Start it with a port (0 = a free one) and the cipher of the app's answers. */
public final class BackendServer implements AutoCloseable {

    /** Seals the "data" of an answer and opens encrypted request "params" (the inverse of AesDecryptor). */
    public interface DataCipher {
        String seal(String plain);

        String open(String sealed);
    }

    /** AES/ECB/PKCS5Padding under {@code key} (UTF-8 bytes); {@code toText}/{@code fromText} is the app's codec. */
    public static DataCipher aes(String key, Function<byte[], String> toText, Function<String, byte[]> fromText) {
        SecretKeySpec spec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        return new DataCipher() {
            @Override
            public String seal(String plain) {
                return toText.apply(run(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8)));
            }

            @Override
            public String open(String sealed) {
                return new String(run(Cipher.DECRYPT_MODE, fromText.apply(sealed)), StandardCharsets.UTF_8);
            }

            private byte[] run(int mode, byte[] input) {
                try {
                    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                    cipher.init(mode, spec);
                    return cipher.doFinal(input);
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    // Codes and texts of base/BaseException.
    static final int ERROR_SERVER = -1;
    static final int PHONE_NOT_EXISTS = 1000;
    static final int USER_EXISTS = 1001;
    static final int VERIFICATION = 1002;
    static final int WRONG_PARAM = 1003;
    static final int PASSWORD = 1004;
    static final int NO_TIMESTAMP = 1006;
    static final int NO_SIGN = 1007;
    static final int NO_NONCE = 1008;
    static final int WRONG_TOKEN = 1012;
    static final int CAPTCHA_INVALID = 1013;
    static final int OVER_TIMES = 1014;
    static final int QR_EXPIRED = 1102;

    /** A refused request: its code and message go into the envelope. */
    static final class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One endpoint: returns the answer's data (a String, a JsonElement or null) or refuses. */
    interface Endpoint {
        Object answer(Call call) throws Refusal;
    }

    /** A file the app uploaded, served back under /files/. */
    static final class Upload {
        final String name;
        final String type;
        final byte[] bytes;

        Upload(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** One registered account and what it has sent. */
    static final class Account {
        final long id;
        String mobile;
        String password = "";
        String secret = "";
        boolean secretSet;
        int secretChanges = 2;
        /** The WeChat QR ticket last handed out for binding, and whether WeChat has bound the official account. */
        String weChatTicket;
        boolean weChatBound;
        String backupState = "F";
        /** The backups of the account's data, oldest first (one a day while backupState is "T"). */
        final List<Backup> backups = new ArrayList<>();
        /** The backed-up record that the last checkRollback was asked about, which rollback puts back. */
        String rollbackModule;
        SyncStore.Record rollbackRecord;
        final Map<String, String> tips = new HashMap<>();
        final List<JsonObject> feedback = new ArrayList<>();
        final List<JsonObject> statistics = new ArrayList<>();
        /** The auto-renew agreements the account asked Alipay to sign (PayRecordBean's fields), signed or not. */
        final List<JsonObject> agreements = new ArrayList<>();
        final SyncStore store;

        Account(long id, String mobile, AtomicLong ids) {
            this.id = id;
            this.mobile = mobile;
            this.store = new SyncStore(ids);
            store.defaultTemplate();
        }
    }

    /** One backup: when it was made and a copy of every record then. */
    static final class Backup {
        final long id;
        final long time;
        final Map<String, Map<Long, SyncStore.Record>> records;

        Backup(long id, long time, Map<String, Map<Long, SyncStore.Record>> records) {
            this.id = id;
            this.time = time;
            this.records = records;
        }
    }

    /** A request as the endpoints see it: its path, headers, every parameter (with "params" opened) and files. */
    static final class Call {
        final String path;
        final Map<String, String> headers;
        final JsonObject params = new JsonObject();
        final Map<String, Upload> files = new LinkedHashMap<>();
        Account account;

        Call(String path, Map<String, String> headers) {
            this.path = path;
            this.headers = headers;
        }

        String str(String key) {
            return SyncStore.str(params.get(key));
        }

        long num(String key) {
            return SyncStore.number(params.get(key));
        }

        int num(String key, int fallback) {
            return params.has(key) ? (int) num(key) : fallback;
        }

        /** A header or a parameter of that name. */
        String field(String name) {
            String header = headers.get(name.toLowerCase(Locale.ROOT));
            return header != null && !header.isEmpty() ? header : str(name);
        }
    }

    private static final String[] TIPS = {"tipTodoLeftSideLongPress", "tipCalendar", "tipTodoComplete",
            "tipClientAddress", "tipGuide", "tipConnectionDetailMore", "tipConnectionAnalysisHand",
            "tipConnectionCondition", "tipConnectionCard", "tipAssociateEvent", "tipCommemoration", "tipReview",
            "tipContact"};

    /** Paths answered without a token (before sign-in, or reports that may come before it). */
    private static final Set<String> OPEN = new HashSet<>(List.of(
            "api/user/sendCaptcha", "api/user/sendCaptchaForgot", "api/user/checkCaptcha",
            "api/user/checkCaptchaForgot", "api/user/register", "api/user/login/password", "api/user/login/code",
            "api/user/oneLogin", "api/user/forgot", "api/version/getLatestVersion",
            "api/privacyPolicy/reminderContent", "api/user/not/login/initData", "api/user/crash",
            "api/user/error/report", "api/user/startTimes", "api/user/launch", "api/statistic/add",
            "api/statistic/functionCollect/add", "api/event/holidays", "api/region/list"));

    private final DataCipher cipher;
    private final HttpServer http;
    private final ExecutorService pool;
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(10000);
    final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> forgotCodes = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Set<String> scannedQr = new HashSet<>();
    private final Map<String, String> qrLogins = new HashMap<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    /** The account that shared each summary share record (its id is the link's "sId"). */
    private final Map<Long, Account> shares = new HashMap<>();
    private JsonObject protocolUpdate;
    private JsonObject release;
    private JsonObject survey;
    private volatile boolean reachable = true;

    public BackendServer(int port, DataCipher cipher) throws IOException {
        this.cipher = cipher;
        account();
        sync();
        payments();
        others();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Whether requests reach the server; off stands for a device without a network: each connection closes unanswered. */
    public void reachable(boolean on) {
        reachable = on;
    }

    /** The base URL to give the app (its connect.baseUrl setting). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The agreement update (ProtocolUpdateBean's fields) that the version answer reports from now on; null for none. */
    public synchronized void protocolUpdate(JsonObject update) {
        protocolUpdate = update;
    }

    /**
     * The release that the version answer reports from now on, in place of the app's own (versionCode 86, the
     * default): its version code, name and notes, and its APK, which this server serves under /files/.
     */
    public synchronized void latestVersion(int versionCode, String version, String content, byte[] apk) {
        String key = "files/" + ids.incrementAndGet() + "/connect-" + version + ".apk";
        uploads.put(key, new Upload("connect-" + version + ".apk", "application/vnd.android.package-archive", apk));
        release = new JsonObject();
        release.addProperty("version", version);
        release.addProperty("versionCode", versionCode);
        release.addProperty("content", content);
        release.addProperty("url", url() + "/" + key);
    }

    /** The questionnaire (TipQuestionSurveyBean's fields) that the wake-up answer offers from now on, until an account closes it; null for none. */
    public synchronized void survey(JsonObject offer) {
        survey = offer;
    }

    /**
     * Alipay's notice that the account of {@code mobile} signed the auto-renew agreements it asked for (only tests
     * send it). Signing deducts nothing: the records show them as signed and not yet charged, and VIP stays unpaid.
     */
    public synchronized void agreementsSigned(String mobile) {
        for (JsonObject a : accounts.get(mobile).agreements) {
            if (!a.get("agreementNo").getAsString().isEmpty()) continue;
            a.addProperty("agreementNo", "A" + ids.incrementAndGet());
            a.addProperty("signTime", SyncStore.time(System.currentTimeMillis()));
        }
    }

    /** The auto-renew agreements of the account of {@code mobile} (PayRecordBean's fields), signed or not, in order. */
    public synchronized List<JsonObject> agreements(String mobile) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : accounts.get(mobile).agreements) out.add(a.deepCopy());
        return out;
    }

    /** The last SMS code sent to {@code mobile} (also logged); null when none was sent. */
    public synchronized String smsCode(String mobile) {
        String code = smsCodes.get(mobile);
        return code != null ? code : forgotCodes.get(mobile);
    }

    /** The phone number of the account that confirmed the PC login of QR code {@code uuid}; null when none did. */
    public synchronized String qrLogin(String uuid) {
        return qrLogins.get(uuid);
    }

    /**
     * WeChat's part of binding: the user of {@code mobile} scanned the QR code last handed out to the account
     * and followed the official account, so the account is bound. False when no code was handed out.
     */
    public synchronized boolean weChatFollow(String mobile) {
        Account a = accounts.get(mobile);
        if (a == null || a.weChatTicket == null) return false;
        a.weChatBound = true;
        return true;
    }

    /** Whether the account of {@code mobile} has the WeChat official account bound. */
    public synchronized boolean weChatBound(String mobile) {
        Account a = accounts.get(mobile);
        return a != null && a.weChatBound;
    }

    /** The data key the account of {@code mobile} holds ("" for none). */
    public synchronized String secret(String mobile) {
        Account a = accounts.get(mobile);
        return a == null ? "" : a.secret;
    }

    /**
     * The account of {@code mobile} is signed out on the server's side (its session ended elsewhere): the tokens it was
     * given are forgotten, so a request with one is answered 1012 (token参数错误).
     */
    public synchronized void forgetSessions(String mobile) {
        Account a = accounts.get(mobile);
        tokens.values().removeIf(t -> t == a);
    }

    /** Every operation log the account of {@code mobile} has reported, in order. */
    public synchronized List<JsonObject> operations(String mobile) {
        Account a = accounts.get(mobile);
        return a == null ? new ArrayList<>() : new ArrayList<>(a.store.operations);
    }

    /** What the account of {@code mobile} sent to the crash and usage endpoints (their params), in order. */
    public synchronized List<JsonObject> reports(String mobile) {
        Account a = accounts.get(mobile);
        return a == null ? new ArrayList<>() : new ArrayList<>(a.statistics);
    }

    @Override
    public void close() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ------------------------------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            if (!reachable) return;
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            if (path.startsWith("files/")) {
                serveFile(ex, path);
                return;
            }
            Map<String, String> headers = new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
            Call call = new Call(path, headers);
            readParams(call, ex);
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(ex, 404, envelope(ERROR_SERVER, "接口不存在：/" + path + "（替身服务器没有这个接口）", null));
                return;
            }
            Object data;
            synchronized (this) {
                check(call);
                if (call.account != null) dailyBackup(call.account);
                data = endpoint.answer(call);
            }
            send(ex, 200, envelope(0, "success", data == null ? "" : data));
        } catch (Refusal r) {
            send(ex, 200, envelope(r.code, r.getMessage(), null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, envelope(ERROR_SERVER, "服务器错误：" + e, null));
        } finally {
            ex.close();
        }
    }

    /** A request must carry timestamp, sign and nonce, and (off the open paths) a token the server gave. */
    private void check(Call call) throws Refusal {
        if (call.field("timestamp").isEmpty()) throw new Refusal(NO_TIMESTAMP, "timestamp不能为空");
        if (call.field("sign").isEmpty()) throw new Refusal(NO_SIGN, "sign不能为空");
        if (call.field("nonce").isEmpty()) throw new Refusal(NO_NONCE, "nonce不能为空");
        String token = call.field("token");
        String auth = call.headers.getOrDefault("authorization", "");
        if (token.isEmpty() && !auth.isEmpty()) token = auth.replaceFirst("(?i)^bearer\\s+", "");
        call.account = tokens.get(token);
        if (call.account == null && !OPEN.contains(call.path)) throw new Refusal(WRONG_TOKEN, "token参数错误");
    }

    private String envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.addProperty("data", cipher.seal(data instanceof String ? (String) data : data.toString()));
        return o.toString();
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        Upload file;
        synchronized (this) {
            file = uploads.get(path);
        }
        if (file == null) {
            send(ex, 404, envelope(ERROR_SERVER, "文件不存在", null));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", file.type);
        ex.sendResponseHeaders(200, file.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(file.bytes);
        }
    }

    /** Query, JSON, form or multipart parameters; an escaped (or sealed) JSON "params" adds its fields. */
    private void readParams(Call call, HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(call.params, query);
        byte[] body = readAll(ex.getRequestBody());
        String type = call.headers.getOrDefault("content-type", "").toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/")) {
            multipart(call, body, call.headers.get("content-type"));
        } else if (type.contains("x-www-form-urlencoded")) {
            form(call.params, new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0) {
            try {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) json.getAsJsonObject().entrySet().forEach(e -> call.params.add(e.getKey(), e.getValue()));
            } catch (RuntimeException ignored) {
                // not JSON: no parameters
            }
        }
        JsonElement raw = call.params.get("params");
        JsonElement inner = null;
        if (raw != null && raw.isJsonObject()) {
            inner = raw;
        } else if (raw != null && raw.isJsonPrimitive()) {
            String text = raw.getAsString().trim();
            try {
                inner = JsonParser.parseString(text.startsWith("{") ? text : cipher.open(text));
            } catch (RuntimeException e) {
                inner = null;
            }
        }
        if (inner != null && inner.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : inner.getAsJsonObject().entrySet()) {
                if (!call.params.has(e.getKey()) || e.getKey().equals("params")) call.params.add(e.getKey(), e.getValue());
            }
        }
    }

    private static void form(JsonObject params, String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.addProperty(k, v);
        }
    }

    private static void multipart(Call call, byte[] body, String type) {
        int b = type.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headerValue(head, "name");
            if (name == null) continue;
            String filename = headerValue(head, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename != null) {
                String ctype = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) ctype = line.substring(13).trim();
                }
                call.files.put(name, new Upload(filename, ctype, bytes));
            } else {
                call.params.addProperty(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerValue(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    // ------------------------------------------------------------------------------------------ account

    private void account() {
        on("api/user/sendCaptcha", c -> sendCode(c.str("mobile"), smsCodes));
        on("api/user/sendCaptchaForgot", c -> {
            if (!accounts.containsKey(c.str("mobile"))) throw new Refusal(PHONE_NOT_EXISTS, "该手机号未注册");
            return sendCode(c.str("mobile"), forgotCodes);
        });
        on("api/user/checkCaptcha", c -> {
            checkCode(smsCodes, c.str("mobile"), c.str("content"), false);
            verified.add(c.str("mobile"));
            return "";
        });
        on("api/user/checkCaptchaForgot", c -> {
            checkCode(forgotCodes, c.str("mobile"), c.str("content"), false);
            return "";
        });
        on("api/user/register", c -> {
            String mobile = c.str("mobile");
            if (accounts.containsKey(mobile)) throw new Refusal(USER_EXISTS, "该手机号已注册，请前往登录");
            if (!verified.remove(mobile)) throw new Refusal(CAPTCHA_INVALID, "验证码失效,请重新发送验证码");
            if (c.str("password").isEmpty()) throw new Refusal(WRONG_PARAM, "密码不能为空");
            smsCodes.remove(mobile);
            Account a = new Account(ids.incrementAndGet(), mobile, ids);
            a.password = c.str("password");
            accounts.put(mobile, a);
            return "";
        });
        on("api/user/login/password", c -> {
            Account a = accounts.get(c.str("mobile"));
            if (a == null) throw new Refusal(PHONE_NOT_EXISTS, "该手机号未注册");
            if (a.password.isEmpty() || !a.password.equals(c.str("password"))) throw new Refusal(PASSWORD, "密码错误");
            return signIn(a);
        });
        on("api/user/login/code", c -> {
            String mobile = c.str("mobile");
            checkCode(smsCodes, mobile, c.str("content"), true);
            Account a = accounts.get(mobile);
            if (a == null) {
                a = new Account(ids.incrementAndGet(), mobile, ids);
                accounts.put(mobile, a);
            }
            return signIn(a);
        });
        on("api/user/oneLogin", c -> {
            throw new Refusal(ERROR_SERVER, "本机号码一键登录不可用，请使用验证码或密码登录");
        });
        on("api/user/forgot", c -> {
            Account a = accounts.get(c.str("mobile"));
            if (a == null) throw new Refusal(PHONE_NOT_EXISTS, "该手机号未注册");
            checkCode(forgotCodes, a.mobile, c.str("content"), true);
            a.password = c.str("newPassword");
            return "";
        });
        on("api/user/setPassword", c -> {
            c.account.password = c.str("newPassword");
            return "";
        });
        on("api/user/modifyPassword", c -> {
            if (!c.account.password.equals(c.str("password"))) throw new Refusal(PASSWORD, "原密码错误");
            c.account.password = c.str("newPassword");
            return "";
        });
        on("api/user/updateMobile", c -> {
            String newMobile = c.str("newMobile");
            if (accounts.containsKey(newMobile)) throw new Refusal(USER_EXISTS, "该手机号已注册");
            checkCode(smsCodes, c.account.mobile, c.str("oldContent"), true);
            checkCode(smsCodes, newMobile, c.str("newContent"), true);
            accounts.remove(c.account.mobile);
            c.account.mobile = newMobile;
            accounts.put(newMobile, c.account);
            return "";
        });
        Endpoint dynamicCheck = c -> {
            String mobile = c.str("phoneNumber").isEmpty() ? c.account.mobile : c.str("phoneNumber");
            String code = c.str("dynamic");
            if (c.path.endsWith("/pass") && !code.isEmpty() && code.equals(c.account.password)) return "";
            // The forgot-password step checks the code that sendCaptchaForgot sent, keeping it for /forgot.
            if (c.path.endsWith("/pass") && forgotCodes.containsKey(mobile)) {
                checkCode(forgotCodes, mobile, code, false);
                return "";
            }
            checkCode(smsCodes, mobile, code, false);
            return "";
        };
        on("api/user/dynamic/check", dynamicCheck);
        on("api/user/dynamic/check/pass", dynamicCheck);
        on("api/user/destroy", c -> {
            checkCode(smsCodes, c.account.mobile, c.str("content"), true);
            accounts.remove(c.account.mobile);
            tokens.values().removeIf(a -> a == c.account);
            return "";
        });
        on("api/user/loginOut", c -> {
            tokens.values().removeIf(a -> a == c.account);
            return "";
        });
        on("api/user/closeWarnPassword", c -> "");
        on("api/user/scan", c -> {
            scannedQr.add(c.str("uuid"));
            return "";
        });
        on("api/user/confirm", c -> {
            if (c.str("uuid").isEmpty()) throw new Refusal(QR_EXPIRED, "二维码已失效，请重新扫码");
            scannedQr.remove(c.str("uuid"));
            qrLogins.put(c.str("uuid"), c.account.mobile);
            return "";
        });
        on("api/user/cancel", c -> {
            scannedQr.remove(c.str("uuid"));
            return "";
        });
        Endpoint tip = c -> {
            c.account.tips.put(c.str("tipName"), c.str("status"));
            return "";
        };
        on("api/user/updateTipStatus", tip);
        on("api/user/tip/update", tip);
        on("api/user/awaken", c -> {
            JsonObject o = new JsonObject();
            for (String t : TIPS) o.addProperty(t, c.account.tips.getOrDefault(t, "T"));
            o.addProperty("tipFeedback", c.account.tips.getOrDefault("tipFeedback", "F"));
            o.addProperty("tipQuestionSurvey", c.account.tips.getOrDefault("tipQuestionSurvey", survey != null ? survey.toString() : "F"));
            o.addProperty("warnModifyPassword", "F");
            o.addProperty("privacyPolicyContent", "");
            o.addProperty("privacyPolicyTitle", "");
            o.addProperty("isWeb", "F");
            o.addProperty("vipType", "F");
            o.addProperty("birthTime", "");
            o.addProperty("connectCycleTime", "");
            o.addProperty("giftTime", "");
            o.addProperty("commemorationTime", "");
            o.addProperty("isRedemptionPage", "F");
            return o;
        });
        Endpoint accept = c -> {
            if (c.account != null) c.account.statistics.add(c.params.deepCopy());
            return "";
        };
        for (String p : new String[]{"api/user/startTimes", "api/user/launch", "api/user/crash", "api/user/error/report",
                "api/statistic/add", "api/user/statistic/add", "api/statistic/functionCollect/add",
                "api/user/protocolCheck/close", "api/privacyPolicy/closeProtocolUpdate"}) {
            on(p, accept);
        }
        // A shared summary gets a share record; its id goes into the import link as "sId".
        on("api/summaryShare/add", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", ids.incrementAndGet());
            shares.put(o.get("id").getAsLong(), c.account);
            return o;
        });
        on("api/privacyPolicy/reminderContent", c -> "<p>为了更好地保障您的个人权益，请您仔细阅读《用户使用协议》和《个人信息保护政策》。"
                + "我们会按照协议收集、使用和保护您的个人信息。</p>");
        on("api/version/getLatestVersion", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("version", c.str("currentVersion"));
            o.addProperty("versionCode", 86);
            o.addProperty("title", "");
            o.addProperty("content", "已是最新版本");
            o.addProperty("isForce", "F");
            o.addProperty("updateVersion", "");
            o.addProperty("url", "");
            o.addProperty("agreementPolicyArray", "");
            if (release != null) release.entrySet().forEach(e -> o.add(e.getKey(), e.getValue().deepCopy()));
            if (protocolUpdate != null) o.add("protocolUpdate", protocolUpdate.deepCopy());
            return o;
        });
        on("api/user/not/login/initData", c -> new JsonObject());
        on("api/secretLog/add", c -> {
            if (!c.str("secret").isEmpty()) c.account.secret = c.str("secret");
            // A generated key (isGeneration=T) is made here, as the backend makes it, once per account.
            if ("T".equals(c.str("isGeneration")) && c.account.secret.isEmpty()) c.account.secret = newSecret();
            c.account.secretSet = true;
            return "";
        });
        on("api/secretLog/view", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("secret", c.account.secret);
            return o;
        });
        on("api/secretLog/remainTimes", c -> String.valueOf(c.account.secretChanges));
        on("api/secretLog/modify", c -> {
            if (c.account.secretChanges <= 0) throw new Refusal(OVER_TIMES, "秘钥超过修改次数");
            if (!c.account.secret.equals(c.str("oldSecret"))) throw new Refusal(PASSWORD, "原密钥错误");
            c.account.secretChanges--;
            if (!c.str("secret").isEmpty()) c.account.secret = c.str("secret");
            return String.valueOf(c.account.secretChanges);
        });
        on("api/gesture/forget", c -> {
            c.account.store.gesture = null;
            c.account.store.gestureUpdated = System.currentTimeMillis();
            return "";
        });
        on("api/gesture/offline/detail", c -> gesture(c.account));
        on("api/weChat/officialAccount/getBindState", c -> c.account.weChatBound ? "T" : "F");
        on("api/weChat/officialAccount/unbind", c -> {
            c.account.weChatBound = false;
            c.account.weChatTicket = null;
            return "";
        });
        // A QR code (a PNG served under files/) whose text carries a new ticket of the account; WeChat binds it (weChatFollow).
        on("api/weChat/officialAccount/getQrUrl", c -> {
            c.account.weChatTicket = UUID.randomUUID().toString().replace("-", "");
            String key = "files/wechat/" + c.account.weChatTicket + ".png";
            uploads.put(key, new Upload(c.account.weChatTicket + ".png", "image/png", QrPng.of("wolb-bind:" + c.account.weChatTicket)));
            return url() + "/" + key;
        });
    }

    /** A data key of 16 letters and digits. */
    private String newSecret() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) key.append(chars.charAt(random.nextInt(chars.length())));
        return key.toString();
    }

    private String sendCode(String mobile, Map<String, String> codes) throws Refusal {
        if (!mobile.matches("1\\d{10}")) throw new Refusal(WRONG_PARAM, "手机号格式错误");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(mobile, code);
        System.out.println("backend: SMS code for " + mobile + " is " + code);
        return "";
    }

    private static void checkCode(Map<String, String> codes, String mobile, String content, boolean use) throws Refusal {
        String code = codes.get(mobile);
        if (code == null) throw new Refusal(CAPTCHA_INVALID, "验证码失效,请重新发送验证码");
        if (!code.equals(content)) throw new Refusal(VERIFICATION, "验证码错误");
        if (use) codes.remove(mobile);
    }

    /** A new token for the account, answered as the app's UserInfo. */
    private JsonObject signIn(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("mobile", a.mobile);
        o.addProperty("token", token);
        o.addProperty("isSecret", a.secretSet ? "T" : "F");
        o.addProperty("isPwd", a.password.isEmpty() ? "F" : "T");
        o.addProperty("timestamp", SyncStore.time(System.currentTimeMillis()));
        o.add("settings", a.store.settings.deepCopy());
        for (String t : TIPS) o.addProperty(t, a.tips.getOrDefault(t, "T"));
        return o;
    }

    private static JsonObject gesture(Account a) {
        return a.store.gesture == null ? new JsonObject() : a.store.gesture.deepCopy();
    }

    // ------------------------------------------------------------------------------------------ sync

    private void sync() {
        Endpoint report = c -> {
            JsonArray confirmed = new JsonArray();
            for (JsonElement op : SyncStore.array(c.params.get("operationLogArray"))) {
                JsonObject sent = SyncStore.object(op);
                sent.addProperty("token", c.field("token"));
                confirmed.add(c.account.store.apply(sent));
            }
            return confirmed;
        };
        on("api/operationLog/report", report);
        on("api/operationLog/sync", report);
        on("api/operationLog/lost/restore", report);
        on("api/operationLog/lost/getCondition", c -> new JsonObject());
        on("api/operationLog/lost/close", c -> "");
        on("api/operationLog/backup/upload", this::upload);

        on("api/connection/offline/page/list", c -> {
            JsonObject page = c.account.store.page("connection", c.num("current", 1), c.num("rows", 300), 0, false);
            page.addProperty("watchLocalIds", c.account.store.watchLocalIds);
            page.addProperty("connectionOrderType", orderType(c.account));
            return page;
        });
        on("api/event/offline/page/list", c -> c.account.store.page("event", c.num("current", 1), c.num("rows", 1000), 0, false));
        on("api/todo/offline/page/list", c -> c.account.store.page("todo", c.num("current", 1), c.num("rows", 2000), 0, false));
        on("api/summary/offline/page/list", c -> c.account.store.page("summary", c.num("current", 1), c.num("rows", 2000), 0,
                "T".equals(c.str("isDel"))));
        on("api/todo/page/completeList", c -> {
            JsonObject page = c.account.store.page("todo", c.num("current", 1), c.num("rows", 20), 0, false);
            JsonArray done = new JsonArray();
            for (JsonElement e : page.getAsJsonArray("rows")) {
                if ("T".equals(SyncStore.str(e.getAsJsonObject().get("isDone")))) done.add(e);
            }
            page.add("rows", done);
            return page;
        });
        on("api/trunk/offline/page/list", c -> trunk(c.account, SyncStore.millis(c.params.get("time")), c.field("token")));
        on("api/trunk/limitDataOffline/list", c -> {
            SyncStore s = c.account.store;
            JsonObject o = new JsonObject();
            o.add("summaryArranger", s.rows("summaryArranger", 0, false, true));
            o.add("smsList", s.rows("sms", 0, false, true));
            o.add("connectionConditionList", s.rows("connectionCondition", 0, false, true));
            o.add("eventColorArray", s.rows("eventColor", 0, false, true));
            return o;
        });
        for (String module : new String[]{"commemoration", "connectionGroup", "connectionLabel", "connectionCompany",
                "connectionPost", "connectionGiftOccasion", "connectionGift", "connectionInteractionRecord",
                "eventLabel", "category", "connectionTemplate"}) {
            on("api/" + module + "/list", c -> c.account.store.rows(module, 0, false, true));
        }
        // The full load stores relation rows: those of every contact's relation list.
        on("api/relationship/list", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement r : c.account.store.rows("relationship", 0, false, false)) {
                out.addAll(SyncStore.array(r.getAsJsonObject().get("relationshipArray")));
            }
            return out;
        });
        on("api/connectionTemplate/offline/list", c -> {
            JsonObject o = new JsonObject();
            JsonArray templates = c.account.store.rows("connectionTemplate", 0, false, true);
            JsonArray order = new JsonArray();
            for (JsonElement t : templates) order.add(t.getAsJsonObject().get("localId"));
            o.add("templateArray", templates);
            o.add("orderArray", order);
            return o;
        });
        on("api/connectionTemplateField/fieldList", c -> {
            SyncStore.Record t = c.account.store.byId("connectionTemplate", c.num("templateId"));
            if (t == null) t = c.account.store.get("connectionTemplate", c.num("templateId"));
            return t == null ? "[]" : SyncStore.str(t.data.get("fieldArray")).isEmpty() ? "[]" : SyncStore.str(t.data.get("fieldArray"));
        });
        on("api/region/list", c -> regions());
        on("api/event/holidays", c -> holidays(c.num("year", Calendar.getInstance().get(Calendar.YEAR))));
        on("api/event/detail", c -> detail(c.account, "event", c.num("id")));
        // A shared summary (sId of a share record) is read from the account that shared it.
        on("api/summary/detail", c -> detail(shares.getOrDefault(c.num("sId"), c.account), "summary", c.num("id")));
        on("api/todo/detail", c -> detail(c.account, "todo", c.num("id")));
        on("api/connection/detail", c -> detail(c.account, "connection", c.num("id")));
        on("api/event/listByDates", c -> {
            String from = c.str("startTime");
            String to = c.str("endTime");
            if (to.length() == 10) to += " 23:59:59";
            JsonArray out = new JsonArray();
            for (JsonElement e : c.account.store.rows("event", 0, false, true)) {
                JsonObject ev = e.getAsJsonObject();
                if (SyncStore.str(ev.get("startTime")).compareTo(to) <= 0 && SyncStore.str(ev.get("endTime")).compareTo(from) >= 0) {
                    out.add(ev);
                }
            }
            return out;
        });
        on("api/event/connection/list", c -> eventsOf(c.account, c.num("connectionId")));
        on("api/event/connection/lastOne", c -> {
            JsonArray events = eventsOf(c.account, c.num("connectionId"));
            return events.size() == 0 ? new JsonObject() : events.get(events.size() - 1);
        });
        on("api/event/es/list", c -> {
            String word = c.str("keyword");
            JsonArray out = new JsonArray();
            for (JsonElement e : c.account.store.rows("event", 0, false, true)) {
                if (SyncStore.str(e.getAsJsonObject().get("title")).contains(word)) out.add(e);
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", out.size());
            page.addProperty("current", 1);
            page.addProperty("pages", 1);
            page.add("rows", out);
            return page;
        });
        for (String p : new String[]{"api/feedback/uploadImg", "api/connection/uploadHeadImg", "api/event/uploadImg",
                "api/summary/uploadImg", "api/connectionGift/uploadImg", "api/connectionInteractionRecord/uploadImg"}) {
            on(p, this::upload);
        }
        on("api/connection/scanBusinessCard", c -> {
            throw new Refusal(ERROR_SERVER, "名片识别不可用");
        });
        // The ticket is the plain data text: ContactAnalysisPopupView appends it to the analysis page's URL.
        on("api/connection/getTicket", c -> UUID.randomUUID().toString().replace("-", ""));
    }

    private static String orderType(Account a) {
        String type = SyncStore.str(a.store.settings.get("connectionOrderType"));
        return type.isEmpty() ? "1" : type;
    }

    /** Everything changed since {@code since}, under the names of the app's AllUpdateData. */
    private JsonObject trunk(Account a, long since, String token) {
        SyncStore s = a.store;
        JsonObject o = new JsonObject();
        o.add("summaryData", s.page("summary", 1, Integer.MAX_VALUE, since, null));
        o.add("companies", s.rows("connectionCompany", since, false, true));
        o.add("posts", s.rows("connectionPost", since, false, true));
        o.add("toDoData", s.page("todo", 1, Integer.MAX_VALUE, since, null));
        o.add("contactLabels", s.rows("connectionLabel", since, false, true));
        o.add("contactGroups", s.rows("connectionGroup", since, false, true));
        o.add("eventLabels", s.rows("eventLabel", since, false, true));
        JsonObject templates = new JsonObject();
        templates.add("list", s.rows("connectionTemplate", since, false, true));
        o.add("templateConnection", templates);
        o.add("templateCategories", s.rows("category", since, false, false));
        o.add("interactionRecords", s.rows("connectionInteractionRecord", since, false, true));
        o.add("memorialDays", s.rows("commemoration", since, false, true));
        // Deleted contacts (and the flat rows above and below, whose beans hold no isDel) are left out: the app stores every
        // such row as a live one and takes deletions made elsewhere from offLines.
        JsonObject people = s.page("connection", 1, Integer.MAX_VALUE, since, false);
        people.addProperty("watchLocalIds", s.watchLocalIds);
        people.addProperty("connectionOrderType", orderType(a));
        o.add("personData", people);
        o.add("connectionRelations", s.rows("relationship", since, false, false));
        o.add("contactGifts", s.rows("connectionGift", since, false, true));
        o.add("eventData", s.page("event", 1, Integer.MAX_VALUE, since, null));
        o.add("contactFilters", s.rows("connectionCondition", since, false, true));
        if (s.gesture != null && s.gestureUpdated >= since) o.add("gesture", gesture(a));
        // The deletions made since the pull's time (optTime) under another token (report keeps each operation's sender), as the
        // app sent them: the pulling install has applied its own. OffLineBean reads interfaceParam as text.
        JsonArray offLines = new JsonArray();
        for (JsonObject op : s.operations) {
            if (!SyncStore.str(op.get("interfaceName")).toLowerCase().contains("delete") || SyncStore.number(op.get("optTime")) < since
                    || token.equals(SyncStore.str(op.get("token")))) continue;
            JsonObject off = new JsonObject();
            for (String key : new String[]{"interfaceName", "module", "optType", "localId"}) off.add(key, op.get(key));
            off.addProperty("interfaceParam", SyncStore.object(op.get("interfaceParam")).toString());
            offLines.add(off);
        }
        o.add("offLines", offLines);
        if (s.settingsUpdated >= since && s.settingsUpdated > 0) o.add("settings", s.settings.deepCopy());
        o.add("arrangers", s.rows("summaryArranger", since, null, true));
        o.add("massList", s.rows("sms", since, null, true));
        o.add("eventColors", s.rows("eventColor", since, null, true));
        return o;
    }

    private static JsonObject detail(Account a, String module, long id) throws Refusal {
        SyncStore.Record r = a.store.byId(module, id);
        if (r == null) r = a.store.get(module, id);
        if (r == null) throw new Refusal(WRONG_PARAM, "数据不存在或已删除");
        JsonObject o = a.store.row(module, r, false);
        // A summary's detail also gives its event's times (its row already names the event; the summary keeps only its ids).
        SyncStore.Record event = module.equals("summary") ? a.store.eventOf(o) : null;
        if (event != null) {
            for (String field : new String[]{"startTime", "endTime", "isAllDay", "repeatType"}) if (event.data.has(field)) o.add(field, event.data.get(field));
        }
        return o;
    }

    private static JsonArray eventsOf(Account a, long connectionId) {
        JsonArray out = new JsonArray();
        for (SyncStore.Record r : a.store.records("event", 0, false)) {
            JsonObject row = a.store.row("event", r, false);
            for (JsonElement p : SyncStore.array(row.get("eventConnectionItems"))) {
                if (p.isJsonObject() && SyncStore.number(p.getAsJsonObject().get("connectionId")) == connectionId) {
                    out.add(a.store.row("event", r, true));
                    break;
                }
            }
        }
        return out;
    }

    /** Keeps the uploaded file and answers {url} pointing back at this server. */
    private Object upload(Call c) throws Refusal {
        if (c.files.isEmpty()) throw new Refusal(WRONG_PARAM, "没有上传文件");
        Upload file = c.files.values().iterator().next();
        String key = "files/" + ids.incrementAndGet() + "/" + file.name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(key, file);
        JsonObject o = new JsonObject();
        o.addProperty("url", url() + "/" + key);
        return o;
    }

    /** A few provinces, cities and districts in the shape of the app's region list. */
    private static JsonArray regions() {
        Object[][] data = {
                {110000L, "北京市", new Object[][]{{110100L, "北京市", "39.904", "116.407", new Object[][]{{110101L, "东城区"}, {110102L, "西城区"}, {110105L, "朝阳区"}, {110108L, "海淀区"}}}}},
                {310000L, "上海市", new Object[][]{{310100L, "上海市", "31.230", "121.473", new Object[][]{{310101L, "黄浦区"}, {310104L, "徐汇区"}, {310115L, "浦东新区"}}}}},
                {440000L, "广东省", new Object[][]{
                        {440100L, "广州市", "23.129", "113.264", new Object[][]{{440103L, "荔湾区"}, {440104L, "越秀区"}, {440106L, "天河区"}}},
                        {440300L, "深圳市", "22.543", "114.057", new Object[][]{{440303L, "罗湖区"}, {440304L, "福田区"}, {440305L, "南山区"}}}}},
        };
        JsonArray provinces = new JsonArray();
        for (Object[] p : data) {
            JsonObject province = area((Long) p[0], (String) p[1], 0, "1");
            JsonArray cities = new JsonArray();
            for (Object[] c : (Object[][]) p[2]) {
                JsonObject city = area((Long) c[0], (String) c[1], (Long) p[0], "2");
                city.addProperty("lat", (String) c[2]);
                city.addProperty("lon", (String) c[3]);
                JsonArray districts = new JsonArray();
                for (Object[] d : (Object[][]) c[4]) districts.add(area((Long) d[0], (String) d[1], (Long) c[0], "3"));
                city.add("countryArray", districts);
                cities.add(city);
            }
            province.add("cityArray", cities);
            provinces.add(province);
        }
        return provinces;
    }

    private static JsonObject area(long id, String name, long pid, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("pid", pid);
        o.addProperty("type", type);
        return o;
    }

    /** The public holidays of a year (lunar ones through the lunar calendar), each {date, name}. */
    private static JsonArray holidays(long year) {
        int y = (int) year;
        Map<String, String> days = new LinkedHashMap<>();
        days.put(String.format(Locale.ROOT, "%d-01-01", y), "元旦");
        days.put(Lunar.fromYmd(y, 1, 1).getSolar().toYmd(), "春节");
        Solar qingming = Lunar.fromYmd(y, 1, 1).getJieQiTable().get("清明");
        if (qingming != null) days.put(qingming.toYmd(), "清明节");
        days.put(String.format(Locale.ROOT, "%d-05-01", y), "劳动节");
        days.put(Lunar.fromYmd(y, 5, 5).getSolar().toYmd(), "端午节");
        days.put(Lunar.fromYmd(y, 8, 15).getSolar().toYmd(), "中秋节");
        days.put(String.format(Locale.ROOT, "%d-10-01", y), "国庆节");
        JsonArray out = new JsonArray();
        days.forEach((date, name) -> {
            JsonObject o = new JsonObject();
            o.addProperty("date", date);
            o.addProperty("name", name);
            o.addProperty("isOffDay", "T");
            out.add(o);
        });
        return out;
    }

    // ------------------------------------------------------------------------------------------ VIP and payments

    private void payments() {
        on("api/user/vip/detail", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("vipType", "F");
            o.addProperty("validStatusType", "1"); // 1 never a member, 2 expired, 3 active (LeftDrawerPopupView)
            o.addProperty("productType", 0);
            o.addProperty("agreementPaymentType", "");
            o.addProperty("externalAgreementNo", "");
            o.addProperty("rescindAgreement", "F");
            o.addProperty("firstMonthPrice", "");
            return o;
        });
        on("api/priceList/list", c -> {
            JsonArray prices = new JsonArray();
            prices.add(price(1, "连续包月", "12", 1, "1", "每月自动续费，可随时取消"));
            prices.add(price(2, "年度会员", "98", 2, "12", "一次购买一年"));
            JsonObject o = new JsonObject();
            o.add("priceArray", prices);
            o.add("vipPrivilegeArray", new JsonArray());
            o.add("vipPrivilegeComparisonArray", new JsonArray());
            return o;
        });
        on("api/user/vip/records", c -> {
            JsonArray signed = new JsonArray();
            for (JsonObject a : c.account.agreements) {
                if (!a.get("agreementNo").getAsString().isEmpty()) signed.add(a.deepCopy());
            }
            JsonObject o = new JsonObject();
            o.add("agreementSignArray", signed);
            o.add("buyRecordArray", new JsonArray());
            return o;
        });
        on("api/user/vip/redemption", c -> {
            throw new Refusal(WRONG_PARAM, "兑换码无效");
        });
        Endpoint order = c -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", ids.incrementAndGet());
            o.addProperty("userId", c.account.id);
            o.addProperty("state", 0);
            o.addProperty("paymentType", (int) c.num("payType"));
            o.addProperty("totalAmount", "0");
            o.addProperty("orderCode", "T" + ids.get());
            o.addProperty("createTime", SyncStore.time(System.currentTimeMillis()));
            o.addProperty("paymentInfo", "");
            o.addProperty("result", "");
            return o;
        };
        on("api/pay/createPayOrder", order);
        on("api/pay/createAgreementSign", c -> {
            JsonObject o = (JsonObject) order.answer(c);
            // the monthly auto-renew (productType 4), waiting for the user to sign it in Alipay
            String now = SyncStore.time(System.currentTimeMillis());
            JsonObject a = new JsonObject();
            a.addProperty("name", "连续包月");
            a.addProperty("productType", 4);
            a.addProperty("paymentType", String.valueOf(c.num("payType")));
            a.addProperty("price", "12");
            a.addProperty("totalAmount", "0");
            a.addProperty("externalAgreementNo", "E" + o.get("orderCode").getAsString());
            a.addProperty("agreementNo", "");
            a.addProperty("orderCode", o.get("orderCode").getAsString());
            a.addProperty("paymentCode", "");
            a.addProperty("validStatusType", "1");
            a.addProperty("rescindAgreement", "F");
            a.addProperty("rescindTime", "");
            a.addProperty("signTime", "");
            a.addProperty("payTime", "");
            a.addProperty("createTime", now);
            a.addProperty("vipExpireTime", now);
            a.addProperty("startValidTime", now);
            a.addProperty("endValidTime", now);
            a.addProperty("attribute1", "");
            a.addProperty("attribute2", "");
            c.account.agreements.add(a);
            return o;
        });
        on("api/pay/getPayResult", c -> {
            boolean wx = c.str("payType").equals("2") || c.str("payType").toLowerCase(Locale.ROOT).contains("wx");
            JsonObject o = new JsonObject();
            o.addProperty("payNo", c.str("orderNo"));
            o.addProperty("payType", wx ? "WxPay" : "AliPay");
            o.addProperty("tradeStatus", wx ? "NOTPAY" : "WAIT_BUYER_PAY");
            return o;
        });
        on("api/pay/getAgreementResult", c -> {
            JsonObject result = new JsonObject();
            result.addProperty("code", "10000");
            result.addProperty("status", "TEMP");
            JsonObject o = new JsonObject();
            o.addProperty("payType", "AliPay");
            o.add("result", result);
            return o;
        });
        on("api/pay/unSign", c -> {
            for (JsonObject a : c.account.agreements) {
                if (a.get("agreementNo").getAsString().isEmpty() || !a.get("externalAgreementNo").getAsString().equals(c.str("externalAgreementNo"))) continue;
                a.addProperty("rescindAgreement", "T");
                a.addProperty("rescindTime", SyncStore.time(System.currentTimeMillis()));
                return "";
            }
            throw new Refusal(WRONG_PARAM, "没有这个自动续费协议");
        });
        on("api/invite/list", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("inviterGetDay", "7");
            o.addProperty("inviteeGetDay", "7");
            o.addProperty("getTotalDays", "0");
            o.add("inviteArray", new JsonArray());
            return o;
        });
    }

    /** The day's backup, made once a day while the account's backup is on (the server backs up after midnight). */
    private void dailyBackup(Account a) {
        if (!"T".equals(a.backupState)) return;
        long now = System.currentTimeMillis();
        if (!a.backups.isEmpty() && SyncStore.time(a.backups.get(a.backups.size() - 1).time).startsWith(SyncStore.time(now).substring(0, 10))) return;
        a.backups.add(new Backup(ids.incrementAndGet(), now, a.store.copy()));
    }

    /** The module of a backup request's type (1 event, 2 summary, 3 to-do, 4 contact). */
    private static String backupModule(Call c) {
        switch (c.num("type", 0)) {
            case 1: return "event";
            case 2: return "summary";
            case 3: return "todo";
            default: return "connection";
        }
    }

    /** The record (dataId) as the backup made at the request's time held it; null when that backup lacks it. */
    private static SyncStore.Record backedUp(Call c) {
        for (Backup b : c.account.backups) {
            if (!SyncStore.time(b.time).equals(c.str("time"))) continue;
            Map<Long, SyncStore.Record> records = b.records.get(backupModule(c));
            return records == null ? null : records.get(c.num("dataId"));
        }
        return null;
    }

    private static JsonObject price(long id, String name, String price, int type, String months, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("price", price);
        o.addProperty("type", type);
        o.addProperty("floorMonth", months);
        o.addProperty("description", description);
        return o;
    }

    // ------------------------------------------------------------------------------------------ backup, export, feedback

    private void others() {
        on("api/backup/getState", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("isBackup", c.account.backupState);
            return o;
        });
        on("api/backup/setState", c -> {
            c.account.backupState = "T".equals(c.str("isBackup")) ? "T" : "F";
            dailyBackup(c.account);
            JsonObject o = new JsonObject();
            o.addProperty("isBackup", c.account.backupState);
            return o;
        });
        on("api/backup/list", c -> {
            JsonArray out = new JsonArray();
            for (Backup b : c.account.backups) {
                JsonObject o = new JsonObject();
                o.addProperty("id", b.id);
                o.addProperty("type", 1);
                o.addProperty("createTime", SyncStore.time(b.time));
                out.add(o);
            }
            return out;
        });
        on("api/backup/getData", c -> {
            SyncStore.Record r = backedUp(c);
            return r == null ? new JsonObject() : c.account.store.row(backupModule(c), r, true);
        });
        on("api/backup/checkRollback", c -> {
            SyncStore.Record r = backedUp(c);
            if (r == null) throw new Refusal(WRONG_PARAM, "没有可回滚的备份");
            c.account.rollbackModule = backupModule(c);
            c.account.rollbackRecord = r;
            // the stand-in keeps one shape of data, so every backup fits the app as it is
            JsonObject o = new JsonObject();
            o.addProperty("isCompatible", "T");
            return o;
        });
        on("api/backup/rollback", c -> {
            Account a = c.account;
            if (a.rollbackRecord == null || !a.rollbackModule.equals(backupModule(c)) || a.rollbackRecord.id != c.num("dataId")) {
                throw new Refusal(WRONG_PARAM, "没有可回滚的备份");
            }
            SyncStore.Record now = a.store.restore(a.rollbackModule, a.rollbackRecord);
            a.rollbackRecord = null;
            return a.store.row(a.rollbackModule, now, true);
        });
        on("api/exportLog/export", c -> {
            JsonObject all = trunk(c.account, 0, "");
            byte[] bytes = all.toString().getBytes(StandardCharsets.UTF_8);
            String key = "files/" + ids.incrementAndGet() + "/export.json";
            uploads.put(key, new Upload("export.json", "application/json; charset=UTF-8", bytes));
            JsonObject o = new JsonObject();
            o.addProperty("downloadCode", String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000)));
            o.addProperty("fileUrl", url() + "/" + key);
            return o;
        });
        on("api/feedback/add", c -> {
            JsonObject f = new JsonObject();
            f.addProperty("id", ids.incrementAndGet());
            for (String k : new String[]{"contact", "content", "imgUrl", "isAcceptContact"}) f.addProperty(k, c.str(k));
            f.addProperty("createTime", SyncStore.time(System.currentTimeMillis()));
            f.add("feedBackReplyList", new JsonArray());
            c.account.feedback.add(f);
            return "";
        });
        on("api/feedback/list", c -> {
            JsonArray out = new JsonArray();
            for (int i = c.account.feedback.size() - 1; i >= 0; i--) out.add(c.account.feedback.get(i).deepCopy());
            return out;
        });
        on("api/feedback/setReplyRead", c -> "");
        on("api/modifyRecord/list", c -> {
            String module = c.str("module");
            return c.account.store.history(module.equals("connect") ? "connection" : module, c.num("moduleLocalId"));
        });
    }

    // ------------------------------------------------------------------------------------------ main

    /**
     * Starts the server on the port given as the first argument (default 0: a free port) and prints its
     * URL. The cipher is the app's own: the key of FunctionExtKt.getDefaultKey() and the app's text codec
     * (u.StringCodec when present, else Base64), read from the class path.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Class<?> ext = Class.forName("com.syrodex.innovation.connect.base.FunctionExtKt");
        String key = (String) ext.getMethod("getDefaultKey").invoke(null);
        Function<String, byte[]> fromText = s -> Base64.getDecoder().decode(s);
        try {
            Method decode = Class.forName("u.StringCodec").getMethod("decode", String.class);
            fromText = s -> {
                try {
                    return (byte[]) decode.invoke(null, s);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            };
        } catch (ClassNotFoundException e) {
            // the app's codec is plain Base64
        }
        DataCipher cipher = aes(key, bytes -> Base64.getEncoder().encodeToString(bytes), fromText);
        if (!"{}".equals(cipher.open(cipher.seal("{}")))) throw new IllegalStateException("the app's text codec is not Base64");
        BackendServer server = new BackendServer(port, cipher);
        System.out.println(server.url());
        new CountDownLatch(1).await();
    }
}
