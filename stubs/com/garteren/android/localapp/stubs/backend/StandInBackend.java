// Stand-in for the app's loyalty HTTP backend, which can't be had here: a small in-memory server
// written from what the app sends and reads. Every answer is HTTP 200 with the envelope
// {errorCode, msg, validationMessages, fieldValidationMessages, response}; no message leaves this machine.
package com.garteren.android.localapp.stubs.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * {@code StandInBackend s = StandInBackend.start(0)} serves on 127.0.0.1 (0 = a free port) at
 * {@link #baseUrl()}. Codes a user would get by SMS or e-mail: {@link #lastCodeSentTo(String)}.
 * All state is in memory; requests are handled one at a time (synchronized on this object).
 */
public final class StandInBackend {

    /** Points credited for each receipt QR token taken by common/addRemoteToken. */
    public static final double RECEIPT_POINTS = 25;
    static final long ACCESS_TTL = 3600_000L, REFRESH_TTL = 30 * 86400_000L, CODE_TTL = 600_000L, DAY = 86400_000L;

    /** A refusal, answered as errorCode {@code code} with msg {@code getMessage()}. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        Refusal(String code, String msg) { super(msg); this.code = code; }
    }

    static final class Token {
        final String access, refresh, card; // card null = anonymous (signature grant)
        long expires = now() + ACCESS_TTL, refreshExpires = now() + REFRESH_TTL;
        Token(String access, String refresh, String card) { this.access = access; this.refresh = refresh; this.card = card; }
    }

    static final class Grant {
        final String card; final long expires = now() + CODE_TTL;
        Grant(String card) { this.card = card; }
    }

    static final class Person {
        String cardNo, pass; // pass = lowercase hex SHA-256 of the PIN
        double balance;
        boolean deviceKey;
        JsonObject p = new JsonObject(); // the customer/me person, without cards
        final List<Tx> txs = new ArrayList<>();
    }

    static final class Tx {
        String id, type, label, gross, relatedUrl; long time; double earned, burned;
        JsonObject place, partner; JsonArray basket = new JsonArray();
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Person> cards = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new HashMap<>(), refreshTokens = new HashMap<>();
    private final Map<String, Grant> oauthCodes = new HashMap<>(), cardAuthCodes = new HashMap<>();
    private final Map<String, String> otp = new HashMap<>();          // mobile digits -> code
    private final Map<String, String> pendingReset = new HashMap<>(); // card -> reset code (the new PIN)
    private final Map<String, String> lastSent = new HashMap<>();     // mobile digits / e-mail / card -> code
    private final Set<String> receiptTokens = new HashSet<>(), finishedSurveys = new HashSet<>();
    private final Map<String, Map<String, JsonElement>> answers = new HashMap<>(); // owner|survey -> code -> value
    private final List<Map<String, String>> formPosts = new ArrayList<>();
    private JsonArray offers, partners, awards, surveys;
    private int nextCard = 100, nextPerson = 100, nextTx = 1, nextOrder = 1;

    private StandInBackend(int port) throws IOException {
        loadSeed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stand-in-backend"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free one. */
    public static StandInBackend start(int port) {
        try {
            return new StandInBackend(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend could not start: " + e, e);
        }
    }

    /** e.g. "http://127.0.0.1:41234/" */
    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    // ---- test-side helpers ----

    /** The last code sent to a mobile (any format), an e-mail or a card number (PIN reset); null if none. */
    public synchronized String lastCodeSentTo(String mobileOrEmailOrCard) {
        if (mobileOrEmailOrCard == null) return null;
        String c = lastSent.get(mobileOrEmailOrCard.trim().toLowerCase(Locale.ROOT));
        return c != null ? c : lastSent.get(digits(mobileOrEmailOrCard));
    }

    /** Makes every access token expired (refresh tokens stay valid). */
    public synchronized void expireAllTokens() { for (Token t : tokens.values()) t.expires = now() - 1; }

    /** Forgets every access and refresh token, so a refresh fails too. */
    public synchronized void revokeAllTokens() { tokens.clear(); refreshTokens.clear(); }

    /** This card's person declines offers by e-mail and SMS. */
    public synchronized void declineOffers(String cardNo) {
        JsonObject consents = obj(cards.get(cardNo).p, "permissions");
        consents.addProperty("email", false);
        consents.addProperty("sms", false);
    }

    /** Adds (or replaces) a person with a card, PIN, mobile and e-mail (either may be null) and balance. */
    public synchronized void addPerson(String cardNo, String pin, String mobile, String email, double balance) {
        Person p = new Person();
        p.cardNo = cardNo; p.pass = sha256(pin); p.balance = balance;
        p.p = o("personId", "PRS-" + nextPerson++, "firstName", "Test", "lastName", "Person", "birthDate", "1985-01-01T12:00:00.000+0000",
                "mobile", digits(mobile), "email", email == null ? "" : email);
        completePerson(p.p);
        cards.put(cardNo, p);
    }

    /** A new card number is an EAN-13, as the app's header draws it: the last digit checks the twelve. */
    static int ean13Check(String twelve) {
        int sum = 0;
        for (int i = 0; i < 12; i++) sum += (twelve.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        return (10 - sum % 10) % 10;
    }

    public synchronized double balanceOf(String cardNo) { Person p = cards.get(cardNo); return p == null ? Double.NaN : p.balance; }

    /** The Google Forms posts received: decoded fields plus "_path". */
    public synchronized List<Map<String, String>> formPosts() { return new ArrayList<>(formPosts); }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(b)) > 0; ) buf.write(b, 0, n);
            String body = new String(buf.toByteArray(), StandardCharsets.UTF_8), type = "application/json; charset=utf-8", out;
            if (path.contains("forms/")) {
                recordForm(path, body);
                type = "text/html; charset=utf-8";
                out = "<html><body>Response recorded</body></html>";
            } else {
                JsonObject req = null, res;
                try { req = body.trim().isEmpty() ? new JsonObject() : gson.fromJson(body, JsonObject.class); } catch (RuntimeException ignored) { }
                if (req == null) res = envelope("BAD_REQUEST", "Request body is not a JSON object", null);
                else synchronized (this) {
                    try {
                        res = route(path, req);
                    } catch (Refusal r) {
                        res = envelope(r.code, r.getMessage(), null);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        res = envelope("INTERNAL_ERROR", String.valueOf(e), null);
                    }
                }
                out = gson.toJson(res);
            }
            byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
        } finally {
            ex.close();
        }
    }

    private synchronized void recordForm(String path, String body) throws UnsupportedEncodingException {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("_path", path);
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (!pair.isEmpty()) m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        formPosts.add(m);
    }

    private JsonObject route(String path, JsonObject q) {
        switch (path) {
            case "api/oauth/token": return token(q);
            case "api/oauth/login": return login(q);
            case "api/oauth/logout": case "api/oauth/revoke":
                Token k = tokens.get(String.valueOf(str(obj(q, "context"), "oauthToken")));
                if (k != null) dropToken(k);
                return ok(null);
            case "api/oauth/cardsByMobile": return cardsByMobile(q);
            case "api/cwp/customer/requestOTP": return requestOtp(q);
            case "api/cwp/customer/checkOTP": return checkOtp(q);
            case "api/cwp/customer/register": return register(q);
            case "api/cwp/customer/me": return me(q);
            case "api/cwp/customer/myWallet": return ok(o("wallet", wallet(person(q))));
            case "api/cwp/customer/modify": applyModify(person(q), obj(q, "person")); return ok(null);
            case "api/cwp/customer/setMobileDeviceKey": person(q).deviceKey = bool(q, "key"); return ok(null);
            case "api/cwp/customer/setSocialKey": return setSocialKey(q);
            case "api/cwp/customer/signout": return signout(q);
            case "api/cwp/customer/resetPassRequest": return resetPass(q);
            case "api/cwp/common/checkAuthCode": return checkAuthCode(q);
            case "api/cwp/common/addRemoteToken": return addRemoteToken(q);
            case "api/cwp/offer/find": auth(q); return ok(offers.deepCopy());
            case "api/cwp/place/partners": return partners(q);
            case "api/cwp/award/find": auth(q); return ok(awards.deepCopy());
            case "api/cwp/award/get":
                auth(q);
                JsonObject res = ok(null);
                res.add("award", findAward(str(q, "id")).deepCopy());
                return res;
            case "api/cwp/order/create": return createOrder(q);
            case "api/cwp/tx/find": return txFind(q);
            case "api/cwp/tx/get":
                Person p = person(q);
                for (Tx t : p.txs) if (t.id.equals(str(q, "id"))) return ok(txJson(t, p, true));
                throw new Refusal("TX_NOT_FOUND", "Transaction not found");
            case "api/cwp/survey/find": return surveyFind(q);
            case "api/cwp/survey/placeSurvey": return placeSurvey(q);
            case "api/cwp/survey/get": return surveyGet(q);
            case "api/cwp/survey/question": return surveyQuestion(q);
            case "api/cwp/message/markPushMessageAsRead": return ok(null);
            default: return envelope("NOT_FOUND", "Unknown path: " + path, null);
        }
    }

    // ---- envelope and tokens ----

    private static JsonObject envelope(String code, String msg, JsonElement response) {
        // fieldValidationMessages is a String in the app's models, so it stays null
        return o("errorCode", code, "msg", msg, "validationMessages", new JsonArray(), "fieldValidationMessages", null, "response", response);
    }

    private static JsonObject ok(JsonElement response) { return envelope("0", "OK", response); }

    /** The token in the request's context.oauthToken; anonymous tokens pass. */
    private Token auth(JsonObject q) {
        Token k = tokens.get(String.valueOf(str(obj(q, "context"), "oauthToken")));
        if (k == null) throw new Refusal("NOT_AUTHORIZED", "Not authorized for operation");
        if (k.expires <= now()) throw new Refusal("TOKEN_EXPIRED", "Token expired");
        return k;
    }

    /** The person owning the request's token; anonymous tokens are refused. */
    private Person person(JsonObject q) {
        Token k = auth(q);
        Person p = k.card == null ? null : cards.get(k.card);
        if (p == null) throw new Refusal("NOT_AUTHORIZED", "Not authorized for operation");
        return p;
    }

    private JsonObject issue(String card) {
        Token t = new Token(randomHex(16), randomHex(16), card);
        tokens.put(t.access, t);
        refreshTokens.put(t.refresh, t);
        return ok(o("accessToken", t.access, "refreshToken", t.refresh, "expires", t.expires));
    }

    private void dropToken(Token t) { tokens.remove(t.access); refreshTokens.remove(t.refresh); }

    private JsonObject token(JsonObject q) {
        String grant = str(q, "grantType");
        if ("authorization_code".equals(grant)) {
            Grant g = oauthCodes.remove(String.valueOf(str(q, "oauthCode")));
            if (g == null || g.expires < now() || !cards.containsKey(g.card))
                throw new Refusal("INVALID_GRANT", "Invalid or expired authorization code");
            return issue(g.card);
        }
        if (!"signature".equals(grant) && !"refresh_token".equals(grant))
            throw new Refusal("UNSUPPORTED_GRANT_TYPE", "Unsupported grant type: " + grant);
        String user = str(q, "apiUser"), key = str(q, "apiToken"), date = str(q, "date"), rt = str(q, "refreshToken");
        if (user == null || key == null || date == null || !sha256(user + date + key).equalsIgnoreCase(String.valueOf(str(q, "signature"))))
            throw new Refusal("INVALID_SIGNATURE", "Invalid signature");
        if ("signature".equals(grant) || isEmpty(rt)) return issue(null); // no stored session: an anonymous token
        Token old = refreshTokens.get(rt);
        if (old == null || old.refreshExpires < now() || (old.card != null && !cards.containsKey(old.card)))
            throw new Refusal("NOT_AUTHORIZED", "Invalid refresh token");
        dropToken(old);
        return issue(old.card);
    }

    private JsonObject login(JsonObject q) {
        String card = String.valueOf(str(q, "login")), pw = str(q, "password");
        Person p = cards.get(card);
        boolean good = false;
        if (p != null && !isEmpty(pw)) {
            if ("OTP".equalsIgnoreCase(str(q, "method"))) {
                Grant g = cardAuthCodes.get(pw);
                if (g != null && g.card.equals(card) && g.expires >= now()) { cardAuthCodes.remove(pw); good = true; }
            } else if (pw.equalsIgnoreCase(p.pass)) {
                good = true;
            } else if (pendingReset.containsKey(card) && sha256(pendingReset.get(card)).equalsIgnoreCase(pw)) {
                p.pass = pw.toLowerCase(Locale.ROOT); // the reset code becomes the PIN
                pendingReset.remove(card);
                good = true;
            }
        }
        if (!good) throw new Refusal("AUTHENTICATION_FAILED", "Authentication failed");
        String code = randomHex(12);
        oauthCodes.put(code, new Grant(card));
        return ok(o("oauthCode", code));
    }

    // ---- codes, registration, reset ----

    private String sendCode(String to, String... alsoKnownAs) {
        String code;
        do { code = String.format(Locale.ROOT, "%04d", random.nextInt(10000)); } while ("1234".equals(code));
        lastSent.put(to.toLowerCase(Locale.ROOT), code);
        for (String k : alsoKnownAs) lastSent.put(k, code);
        return code;
    }

    private List<Person> byMobile(String digits) {
        List<Person> r = new ArrayList<>();
        for (Person p : cards.values()) if (!digits.isEmpty() && digits.equals(digits(str(p.p, "mobile")))) r.add(p);
        return r;
    }

    private void checkCode(String mobile, String code) {
        if (isEmpty(code) || !code.equals(otp.get(mobile))) throw new Refusal("INVALID_AUTH_CODE", "Invalid verification code");
    }

    private JsonObject cardsByMobile(JsonObject q) {
        auth(q);
        String m = digits(str(q, "mobile")), code = str(q, "authCode");
        List<Person> owned = byMobile(m);
        if (owned.isEmpty()) return ok(o("cards", new JsonArray())); // unknown phone: no cards
        if (isEmpty(code)) { // no cards yet: the code goes out by SMS
            String c = sendCode(m);
            otp.put(m, c);
            return ok(o("debugCode", c));
        }
        checkCode(m, code);
        otp.remove(m);
        JsonArray list = new JsonArray();
        for (Person p : owned) {
            String one = randomHex(8); // one-time, for api/oauth/login method OTP
            cardAuthCodes.put(one, new Grant(p.cardNo));
            list.add(o("cardNo", p.cardNo, "authCode", one));
        }
        String oauth = randomHex(12);
        oauthCodes.put(oauth, new Grant(owned.get(0).cardNo));
        return ok(o("authCode", oauth, "cards", list));
    }

    private JsonObject requestOtp(JsonObject q) {
        auth(q);
        String m = digits(str(q, "mobile"));
        if (m.isEmpty()) throw new Refusal("MISSING_MOBILE", "Mobile number is missing");
        if (bool(q, "checkMobileUniqueness"))
            for (Person p : byMobile(m))
                if (!bool(p.p, "undefined")) throw new Refusal("MOBILE_NOT_UNIQUE", "Mobile number is already registered");
        String c = sendCode(m);
        otp.put(m, c);
        JsonObject res = ok(null);
        res.addProperty("debugCode", c);
        return res;
    }

    private JsonObject checkOtp(JsonObject q) {
        auth(q);
        checkCode(digits(str(obj(q, "person"), "mobile")), str(q, "authCode"));
        return ok(null);
    }

    private JsonObject register(JsonObject q) {
        auth(q);
        JsonObject pm = obj(q, "person");
        String m = digits(str(pm, "mobile")), code = str(q, "authCode"), cardNo = str(q, "cardNo");
        if (m.isEmpty()) throw new Refusal("MISSING_MOBILE", "Mobile number is missing");
        checkCode(m, code);
        Person p = cardNo == null ? null : cards.get(cardNo); // a known cardNo: complete that card's person
        if (p == null) {
            for (Person other : byMobile(m))
                if (!bool(other.p, "undefined")) throw new Refusal("MOBILE_NOT_UNIQUE", "Mobile number is already registered");
            p = new Person();
            String base = String.format(Locale.ROOT, "7000000001%02d", nextCard++ % 100);
            p.cardNo = base + ean13Check(base);
            p.p.addProperty("personId", "PRS-" + nextPerson++);
            cards.put(p.cardNo, p);
        }
        applyModify(p, pm);
        p.p.addProperty("undefined", false);
        if (isEmpty(p.pass)) p.pass = sha256(code);
        completePerson(p.p);
        otp.remove(m);
        return ok(o("cardNo", p.cardNo));
    }

    private JsonObject resetPass(JsonObject q) {
        auth(q);
        String card = String.valueOf(str(q, "login"));
        Person p = cards.get(card);
        if (p == null) throw new Refusal("PERSON_NOT_FOUND", "Person not found");
        boolean mail = "E".equalsIgnoreCase(str(q, "channel"));
        String to = mail ? str(p.p, "email") : digits(str(p.p, "mobile"));
        if (isEmpty(to)) throw mail ? new Refusal("MISSING_EMAIL", "Person has no e-mail") : new Refusal("MISSING_MOBILE", "Person has no mobile number");
        String c = sendCode(to, card);
        pendingReset.put(card, c);
        return ok(o("debugCode", c));
    }

    private JsonObject checkAuthCode(JsonObject q) {
        auth(q);
        String code = str(q, "authCode");
        for (Map.Entry<String, String> e : pendingReset.entrySet())
            if (e.getValue().equals(code) && cards.containsKey(e.getKey())) {
                cards.get(e.getKey()).pass = sha256(code); // the code is the new PIN
                pendingReset.remove(e.getKey());
                return ok(o("returned", o("text", "OK")));
            }
        throw new Refusal("INVALID_AUTH_CODE", "Not authorized for operation");
    }

    // ---- customer ----

    /** Copies a PersonModify (register / modify) onto the stored person. */
    private void applyModify(Person p, JsonObject pm) {
        for (String k : new String[]{"firstName", "lastName", "middleName", "gender", "email", "marital", "codeWord", "mobileCountry"})
            if (str(pm, k) != null) p.p.addProperty(k, str(pm, k));
        if (!digits(str(pm, "mobile")).isEmpty()) p.p.addProperty("mobile", digits(str(pm, "mobile"))); // kept without its plus, as the app keeps it
        if (lng(pm, "birthDate") != 0) // epoch ms -> the server's date form that customer/me gives
            p.p.addProperty("birthDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZ", Locale.ROOT).format(new Date(lng(pm, "birthDate"))));
        for (String part : new String[]{"permissions", "address"}) {
            JsonObject mine = obj(p.p, part);
            for (Map.Entry<String, JsonElement> e : obj(pm, part).entrySet()) if (!e.getValue().isJsonNull()) mine.add(e.getKey(), e.getValue());
            p.p.add(part, mine);
        }
        if (pm.has("addons") && pm.get("addons").isJsonArray()) p.p.add("addonsList", pm.get("addons"));
        if (pm.has("social") && pm.get("social").isJsonArray()) p.p.add("social", pm.get("social"));
        if (!isEmpty(str(pm, "pass"))) p.pass = str(pm, "pass").toLowerCase(Locale.ROOT);
    }

    /** Fills the fields customer/me must always carry (permissions non-null); a missing birthDate stays missing. */
    private static void completePerson(JsonObject o) {
        for (String k : new String[]{"firstName", "lastName", "middleName", "email", "mobile", "phone", "gender", "marital", "codeWord", "nameDay", "mobileCountry"})
            if (str(o, k) == null) o.addProperty(k, "");
        if (!o.has("undefined")) o.addProperty("undefined", false);
        JsonObject perm = obj(o, "permissions");
        for (String k : new String[]{"post", "email", "processData", "sms"}) if (!perm.has(k)) perm.addProperty(k, !"post".equals(k));
        o.add("permissions", perm);
        o.add("address", obj(o, "address"));
        for (String k : new String[]{"social", "addonsList"}) if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
    }

    private static JsonArray cardsOf(Person p) {
        return arr(o("cardType", o("id", "LOYALTY", "idAsDictLabel", "Loyalty card"), "no", p.cardNo, "status", "ACTIVE",
                "statusAsDictLabel", "Active", "depositBurnDisabled", "false", "burnEnabled", true));
    }

    private static JsonObject wallet(Person p) {
        long first = Long.MAX_VALUE;
        for (Tx t : p.txs) first = Math.min(first, t.time);
        return o("primaryBalance", p.balance, "balances", arr(o("type", "PRIMARY", "typeAsDictLabel", "Points", "balance", p.balance, "nbBalance", 0)),
                "toBeExpired", new JsonObject(), "firstTx", o("date", first == Long.MAX_VALUE ? null : iso(first)));
    }

    private JsonObject me(JsonObject q) {
        Person p = person(q);
        JsonObject person = p.p.deepCopy();
        person.add("cards", cardsOf(p));
        return ok(o("person", person, "cards", cardsOf(p), "wallet", wallet(p), "badges", new JsonArray()));
    }

    private JsonObject setSocialKey(JsonObject q) {
        Person p = person(q);
        String code = String.valueOf(str(q, "code"));
        JsonArray list = new JsonArray();
        for (JsonElement e : p.p.getAsJsonArray("social")) if (!code.equals(str(e.getAsJsonObject(), "code"))) list.add(e);
        list.add(o("code", code, "key", str(q, "key") == null ? "" : str(q, "key")));
        p.p.add("social", list);
        return ok(null);
    }

    private JsonObject signout(JsonObject q) { // deletes the account and ends its tokens
        Person p = person(q);
        cards.remove(p.cardNo);
        pendingReset.remove(p.cardNo);
        for (Token t : new ArrayList<>(tokens.values())) if (p.cardNo.equals(t.card)) dropToken(t);
        return ok(null);
    }

    // ---- places, awards, orders, transactions, receipts ----

    private JsonObject partners(JsonObject q) {
        auth(q);
        Set<String> wanted = new HashSet<>();
        if (q.has("partners") && q.get("partners").isJsonArray())
            for (JsonElement e : q.getAsJsonArray("partners")) if (!e.isJsonNull()) wanted.add(e.getAsString());
        JsonArray r = new JsonArray();
        for (JsonElement e : partners) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (!wanted.isEmpty() && !wanted.contains(str(p, "id")) && !wanted.contains(str(p, "code"))) continue;
            if (!bool(q, "withPlaces")) p.add("places", new JsonArray());
            r.add(p);
        }
        return ok(r);
    }

    /** The award with this code, id or variant code. */
    private JsonObject findAward(String code) {
        for (JsonElement e : awards) {
            JsonObject a = e.getAsJsonObject();
            if (String.valueOf(code).equals(str(a, "code")) || String.valueOf(code).equals(str(a, "id"))) return a;
            for (JsonElement v : a.getAsJsonArray("variants")) if (String.valueOf(code).equals(str(v.getAsJsonObject(), "code"))) return a;
        }
        throw new Refusal("AWARD_NOT_FOUND", "Award not found: " + code);
    }

    /** {id, idAsDictLabel} of a place (by id, else the partner's first) and of its partner (by id or code). */
    private JsonObject[] placeAndPartner(String placeId, String partnerId) {
        JsonObject place = null, partner = null;
        for (JsonElement e : partners) {
            JsonObject pr = e.getAsJsonObject();
            boolean isPartner = partnerId != null && (partnerId.equals(str(pr, "id")) || partnerId.equals(str(pr, "code")));
            for (JsonElement pe : pr.getAsJsonArray("places")) {
                JsonObject pl = pe.getAsJsonObject();
                if (placeId != null ? placeId.equals(str(pl, "id")) : place == null && isPartner) {
                    place = o("id", str(pl, "id"), "idAsDictLabel", str(pl, "name"));
                    partner = o("id", str(pr, "id"), "idAsDictLabel", str(pr, "name"));
                }
            }
            if (partner == null && isPartner) partner = o("id", str(pr, "id"), "idAsDictLabel", str(pr, "name"));
        }
        String id = placeId != null ? placeId : partnerId;
        return new JsonObject[]{place != null ? place : o("id", id, "idAsDictLabel", id), partner != null ? partner : o("id", partnerId, "idAsDictLabel", partnerId)};
    }

    private Tx addTx(Person p, long time, String type, String label, String placeId, String partnerId, String gross, double earned, double burned) {
        Tx t = new Tx();
        t.id = "TX-" + nextTx++; t.time = time; t.type = type; t.label = label; t.gross = gross; t.earned = earned; t.burned = burned;
        JsonObject[] pp = placeAndPartner(placeId, partnerId);
        t.place = pp[0]; t.partner = pp[1];
        p.txs.add(t);
        p.balance += earned - burned;
        return t;
    }

    private JsonObject createOrder(JsonObject q) {
        Person p = person(q);
        JsonArray basket = q.has("basket") && q.get("basket").isJsonArray() ? q.getAsJsonArray("basket") : new JsonArray(), lines = new JsonArray();
        if (basket.size() == 0) throw new Refusal("EMPTY_BASKET", "The basket is empty");
        double total = 0;
        Map<JsonObject, Long> donations = new IdentityHashMap<>();
        for (JsonElement e : basket) {
            JsonObject a = findAward(str(e.getAsJsonObject(), "productCode"));
            long qty = lng(e.getAsJsonObject(), "quantity");
            if (qty < 1) throw new Refusal("INVALID_QUANTITY", "Quantity must be at least 1");
            double price = a.getAsJsonArray("variants").get(0).getAsJsonObject().getAsJsonArray("prices").get(0).getAsJsonObject().get("amount").getAsDouble();
            total += price * qty;
            lines.add(o("name", str(a, "name"), "quantity", String.valueOf(qty), "amountGross", num(price * qty), "productCode", str(a, "code")));
            if (bool(a, "charity")) donations.merge(a, Math.round(price * qty), Long::sum);
        }
        if (total > p.balance + 1e-9) throw new Refusal("INSUFFICIENT_FUNDS", "Not enough points on the balance");
        donations.forEach((a, d) -> a.addProperty("charityTotalSpent", lng(a, "charityTotalSpent") + d)); // charity totals grow
        String orderNo = String.format(Locale.ROOT, "ORD-%06d", nextOrder++), place = str(obj(q, "order"), "deliveryPlace");
        String partnerId = str(obj(findAward(str(lines.get(0).getAsJsonObject(), "productCode")), "partner"), "id");
        Tx t = addTx(p, now(), "ORDER", "Замовлення", null, isEmpty(place) ? partnerId : place, "0", 0, total);
        t.basket = lines;
        t.relatedUrl = orderNo;
        return ok(o("orderNo", orderNo));
    }

    private JsonObject addRemoteToken(JsonObject q) {
        Person p = person(q);
        String token = str(q, "token");
        if (isEmpty(token)) throw new Refusal("INVALID_TOKEN", "The receipt code is empty");
        if (!receiptTokens.add(token)) throw new Refusal("TOKEN_ALREADY_USED", "This receipt has already been registered");
        Tx t = addTx(p, now(), "RECEIPT", "Нарахування", str(q, "placeCode"), str(q, "partnerCode"), "0", RECEIPT_POINTS, 0);
        t.relatedUrl = str(q, "txNo");
        return ok(o("txId", t.id, "points", RECEIPT_POINTS));
    }

    private static JsonObject txJson(Tx t, Person p, boolean details) {
        // numeric strings; burned is negative, as the app adds burned and earned for the sign
        JsonObject o = o("id", t.id, "date", iso(t.time), "type", t.type, "typeAsDictLabel", t.label, "status", "COMPLETED",
                "statusAsDictLabel", "Completed", "totalGross", t.gross, "totalDiscountGross", "0", "totalBeforeGross", t.gross,
                "primaryBalanceBurned", num(-t.burned), "primaryBalanceEarned", num(t.earned), "cardNo", p.cardNo,
                "personId", str(p.p, "personId"), "prepaid", false, "relatedUrl", t.relatedUrl, "place", t.place.deepCopy(), "partner", t.partner.deepCopy());
        if (details) o.add("basket", t.basket.deepCopy());
        return o;
    }

    private JsonObject txFind(JsonObject q) {
        Person p = person(q);
        long from = lng(q, "dateFrom"), to = lng(q, "dateTo"); // 0 = unset; whole days, dateTo to the end of its day
        if (from > 0) from = dayStart(from);
        if (to > 0) to = dayStart(to) + DAY - 1;
        List<Tx> list = new ArrayList<>();
        for (Tx t : p.txs) if ((from <= 0 || t.time >= from) && (to <= 0 || t.time <= to)) list.add(t);
        list.sort((a, b) -> Long.compare(b.time, a.time));
        JsonArray r = new JsonArray();
        for (Tx t : list) r.add(txJson(t, p, false));
        return ok(r);
    }

    // ---- surveys (answers are kept per card, or per token when anonymous) ----

    private JsonObject survey(String id) {
        for (JsonElement e : surveys) if (String.valueOf(id).equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        throw new Refusal("SURVEY_NOT_FOUND", "Survey not found");
    }

    private String owner(JsonObject q) { Token k = auth(q); return k.card != null ? k.card : "anonymous:" + k.access; }

    private JsonObject surveyFind(JsonObject q) {
        String owner = owner(q);
        JsonArray r = new JsonArray();
        for (JsonElement e : surveys) {
            JsonObject s = e.getAsJsonObject();
            if (!finishedSurveys.contains(owner + "|" + str(s, "id"))) r.add(o("id", str(s, "id"), "name", str(s, "name"), "welcomeText", str(s, "welcomeText")));
        }
        return ok(r);
    }

    private JsonObject placeSurvey(JsonObject q) {
        String owner = owner(q);
        for (JsonElement e : surveys) {
            JsonObject s = e.getAsJsonObject();
            if (s.getAsJsonArray("placeCodes").contains(new JsonPrimitive(String.valueOf(str(q, "placeCode"))))
                    && !finishedSurveys.contains(owner + "|" + str(s, "id"))) return ok(o("surveyId", str(s, "id")));
        }
        return ok(null); // no survey for this place
    }

    private JsonObject surveyGet(JsonObject q) {
        String owner = owner(q);
        JsonObject s = survey(str(q, "id"));
        Map<String, JsonElement> given = answers.getOrDefault(owner + "|" + str(s, "id"), Collections.emptyMap());
        JsonArray qs = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("questions")) {
            JsonObject qq = e.getAsJsonObject().deepCopy();
            JsonElement v = given.get(str(qq, "code"));
            qq.add("answer", o("questionCode", str(qq, "code"), "question", str(qq, "text"), "missing", v == null, "answerValue", v));
            qq.addProperty("surveyId", str(s, "id"));
            if (!qq.has("images")) qq.add("images", new JsonArray());
            if (!qq.has("visibilityDependsOn")) qq.addProperty("visibilityDependsOn", false);
            qs.add(qq);
        }
        return ok(o("questions", qs, "finishText", str(s, "finishText"), "finished", finishedSurveys.contains(owner + "|" + str(s, "id")),
                "surveyVersion", str(s, "version")));
    }

    /** Stores each answer (SurveyQuestionRequest or NewSurveyRequest); the last question (or finish) ends the survey. */
    private JsonObject surveyQuestion(JsonObject q) {
        String key = owner(q) + "|" + str(survey(str(q, "id")), "id");
        JsonArray all = survey(str(q, "id")).getAsJsonArray("questions");
        String last = str(all.get(all.size() - 1).getAsJsonObject(), "code");
        Map<String, JsonElement> given = answers.computeIfAbsent(key, k -> new LinkedHashMap<>());
        boolean finish = bool(q, "finish");
        if (q.has("questions") && q.get("questions").isJsonArray())
            for (JsonElement e : q.getAsJsonArray("questions")) {
                String code = str(e.getAsJsonObject(), "code");
                if (code == null) continue;
                JsonElement v = JsonNull.INSTANCE;
                JsonObject a = obj(e.getAsJsonObject(), "answer");
                for (String k : new String[]{"answers", "answerValueDate", "answerValueList", "answerValueBoolean", "answerValueNumber", "answerValueText", "answerValue"}) {
                    JsonElement x = a.get(k);
                    if (x != null && !x.isJsonNull() && !(x.isJsonArray() && x.getAsJsonArray().size() == 0)) v = x;
                }
                given.put(code, v);
                finish |= code.equals(last);
            }
        if (finish) finishedSurveys.add(key);
        return ok(o("questions", new JsonArray())); // no dependent questions
    }

    // ---- seed: a class-path resource next to this class ----

    private void loadSeed() throws IOException {
        InputStream in = StandInBackend.class.getResourceAsStream("seed.json");
        if (in == null) in = new FileInputStream("stubs/com/garteren/android/localapp/stubs/backend/seed.json");
        JsonObject seed;
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) { seed = relativeDates(gson.fromJson(r, JsonObject.class)).getAsJsonObject(); }
        offers = seed.getAsJsonArray("offers");
        partners = seed.getAsJsonArray("partners");
        surveys = seed.getAsJsonArray("surveys");
        awards = seed.getAsJsonArray("awards");
        for (JsonElement e : awards) { // "price" and "delivery" make the one variant the app reads
            JsonObject a = e.getAsJsonObject();
            if (a.has("variants")) continue;
            a.add("variants", arr(o("code", str(a, "code") + "-1", "name", str(a, "name"), "dateFrom", iso(now() - 30 * DAY), "dateTo", iso(now() + 365 * DAY),
                    "prices", arr(o("type", "POINTS", "typeAsDictLabel", "Points", "amount", a.remove("price"))),
                    "deliveryChannels", arr(o("code", a.remove("delivery"))), "orderChannels", new JsonArray())));
        }
        for (JsonElement e : partners) // "hours": "1-5 08:00-20:00, 6 09:00-22:00" -> openHours[{dayOfWeek, openTime, closeTime}]
            for (JsonElement pe : e.getAsJsonObject().getAsJsonArray("places")) {
                JsonObject pl = pe.getAsJsonObject();
                JsonArray hours = new JsonArray();
                for (String part : String.valueOf(str(pl, "hours")).split(",\\s*")) {
                    String[] dt = part.trim().split("[ -]");
                    if (dt.length < 3) continue;
                    int lastDay = dt.length == 4 ? Integer.parseInt(dt[1]) : Integer.parseInt(dt[0]);
                    for (int d = Integer.parseInt(dt[0]); d <= lastDay; d++) hours.add(o("dayOfWeek", d, "openTime", dt[dt.length - 2], "closeTime", dt[dt.length - 1]));
                }
                pl.remove("hours");
                pl.add("openHours", hours);
            }
        for (JsonElement e : seed.getAsJsonArray("persons")) {
            JsonObject o = e.getAsJsonObject();
            Person p = new Person();
            p.cardNo = str(o, "cardNo");
            p.pass = sha256(str(o, "pin"));
            p.p = obj(o, "person");
            completePerson(p.p);
            cards.put(p.cardNo, p);
            for (JsonElement te : o.getAsJsonArray("transactions")) {
                JsonObject t = te.getAsJsonObject();
                addTx(p, now() + lng(t, "dateDays") * DAY, str(t, "type"), str(t, "typeAsDictLabel"), str(t, "placeId"), null,
                        str(t, "totalGross"), lng(t, "earned"), lng(t, "burned")).basket = t.getAsJsonArray("basket");
            }
        }
    }

    /** Turns each "xxxDays": n (except a transaction's dateDays) into "xxx": the ISO date n days from now. */
    private static JsonElement relativeDates(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(relativeDates(x));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            String k = en.getKey();
            if (k.endsWith("Days") && !k.equals("dateDays")) o.addProperty(k.substring(0, k.length() - 4), iso(now() + en.getValue().getAsLong() * DAY));
            else o.add(k, relativeDates(en.getValue()));
        }
        return o;
    }

    // ---- small helpers ----

    static long now() { return System.currentTimeMillis(); }

    /** ISO-8601 in UTC, which the app's Gson reads into java.util.Date. */
    private static String iso(long t) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(t));
    }

    private static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String num(double d) { return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString(); }

    /** A JSON object from key, value pairs (String, Number, Boolean, JsonElement or null). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Object... xs) {
        JsonArray a = new JsonArray();
        for (Object x : xs) a.add(json(x));
        return a;
    }

    private static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean bool(JsonObject o, String k) { return "true".equalsIgnoreCase(str(o, k)); }

    private static long lng(JsonObject o, String k) {
        try { return str(o, k) == null ? 0 : new BigDecimal(str(o, k).trim()).longValue(); } catch (NumberFormatException e) { return 0; }
    }

    private static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static boolean isEmpty(String s) { return s == null || s.isEmpty(); }

    private static String digits(String s) { return s == null ? "" : s.replaceAll("[^0-9]", ""); }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Lowercase hex SHA-256 of the UTF-8 bytes: PIN hashes, and the token signature of apiUser + date + apiToken. */
    public static String sha256(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(String.valueOf(s).getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
