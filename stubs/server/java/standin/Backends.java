// Stand-in for the app's backends (runs and tests on this machine only): the users, widgets,
// notifications, advertisements, keys, HID, payments, service-desk and analytics paths that the
// app's Retrofit interfaces call, answered from StandInData. Not the real services.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import standin.StandInServer.Access;
import standin.StandInServer.Call;
import standin.StandInServer.Fail;
import standin.StandInServer.Reply;

final class Backends {

    private static final String USERS = "/campuspack-users/v3/api";
    private static final String LITE = "/campuspack-lite-project/api";
    private static final String WALLET = "/campuspack-wallet-services/api";
    private static final String ACCESS = "/campuspack-access-control/api";
    private static final String[] PROFILE_FIELDS = {"nationality", "interests", "personalMail", "birthdate"};

    private final StandInServer server;
    private final StandInData data;
    private final JsonObject root;
    private int supportRequestCount;

    Backends(StandInServer server) {
        this.server = server;
        this.data = server.data;
        this.root = data.root;
    }

    void addRoutes() {
        StandInServer s = server;
        s.route("GET", USERS + "/app/version/check", Access.PUBLIC, this::versionCheck);
        s.route("GET", USERS + "/entities/([^/]+)/config", Access.PUBLIC, this::entityConfig);
        s.route("POST", USERS + "/entities/token", Access.TOKEN, this::entityToken);
        s.route("GET", USERS + "/users/me", Access.TOKEN, c -> StandInServer.ok(user(c)));
        s.route("PUT", USERS + "/users/me", Access.TOKEN, this::updateProfile);
        s.route("PUT", USERS + "/users/me/status", Access.TOKEN, this::updateStatus);
        s.route("PUT", USERS + "/users/me/terms", Access.TOKEN, this::updateTerms);
        s.route("POST", USERS + "/users/me/data-assignment/cancel", Access.TOKEN, this::cancelDataAssignment);
        s.route("GET", USERS + "/advertisements", Access.TOKEN, this::advertisements);
        s.route("POST", USERS + "/advertisements/([^/]+)/metrics", Access.TOKEN, this::bannerMetrics);
        s.route("GET", USERS + "/qr/keys", Access.TOKEN, this::qrKeys);
        s.route("POST", USERS + "/keys", Access.TOKEN, this::createKey);
        s.route("POST", USERS + "/logout", Access.TOKEN, this::logout);
        s.route("GET", USERS + "/widgets/credential", Access.TOKEN, this::credentialWidget);
        s.route("GET", WALLET + "/widgets/debts", Access.TOKEN, this::debtsWidget);
        s.route("GET", ACCESS + "/widgets/hid", Access.TOKEN, this::hidWidget);
        s.route("GET", ACCESS + "/hid/configuration", Access.TOKEN, this::hidConfiguration);
        s.route("POST", ACCESS + "/hid/invitations", Access.TOKEN, this::hidInvitation);
        s.route("GET", LITE + "/notifications", Access.TOKEN, this::notifications);
        s.route("PUT", LITE + "/notifications/([^/]+)", Access.TOKEN, this::markAsViewed);
        s.route("PUT", "/campuspack-notifications/api", Access.TOKEN, this::fcmToken);
        s.route("GET", LITE + "/widgets", Access.TOKEN, c -> StandInServer.ok(widgets(c.user)));
        s.route("PUT", LITE + "/widgets", Access.TOKEN, this::putWidgets);
        s.route("GET", LITE + "/widgets/web/([^/]+)", Access.TOKEN, c -> StandInServer.ok(webWidget(c)));
        s.route("GET", LITE + "/widgets/web/([^/]+)/auth-data", Access.TOKEN, this::webAuthData);
        s.route("GET", WALLET + "/payments", Access.TOKEN, this::payments);
        s.route("POST", WALLET + "/payments/url", Access.TOKEN, this::paymentUrl);
        s.route("GET", WALLET + "/payments/([^/]+)", Access.TOKEN, c -> StandInServer.okCode(paymentDetail(payment(c.user, c.param(1)))));
        // The app's own code sends no Authorization on the service-desk calls (CreateCustomerRequestApi
        // has a body only); the request is guarded by its reCAPTCHA field instead.
        s.route("GET", "/coreplatform-servicedesk/campusapp/groupsRequestTypes", Access.PUBLIC, c -> StandInServer.json(200, root.get("serviceDesk")));
        s.route("POST", "/coreplatform-servicedesk/customer-request", Access.PUBLIC, this::customerRequest);
        // Pre-login screens send their events without a token; a token that is sent must be live.
        s.route("POST", "/campusdigital-metrics/api/analytics/event", Access.TOKEN_IF_SENT, this::analyticsEvent);
        s.route("GET", "/_standin/events", Access.PUBLIC, c -> StandInServer.json(200, data.events));
        s.route("GET", "/_standin/state", Access.PUBLIC, c -> StandInServer.json(200, data.state()));
    }

    // --- start, entity, session --------------------------------------------------------------

    /** data says FORCE_UPDATE below the rule's minimum version, else UP_TO_DATE. */
    private Reply versionCheck(Call c) {
        String app = c.query.get("applicationId"), platform = c.query.get("platform"), version = c.query.get("version");
        if (app == null || platform == null || version == null) throw new Fail(400, "applicationId, platform and version are required");
        for (JsonElement e : root.getAsJsonArray("versionRules")) {
            JsonObject rule = e.getAsJsonObject();
            if (rule.get("applicationId").getAsString().equals(app) && rule.get("platform").getAsString().equals(platform)) {
                JsonObject result = new JsonObject();
                result.addProperty("code", "200");
                result.addProperty("message", "OK");
                String verdict = compareVersions(version, rule.get("minimum").getAsString()) < 0 ? "FORCE_UPDATE" : "UP_TO_DATE";
                return StandInServer.envelope(result, new JsonPrimitive(verdict));
            }
        }
        throw new Fail(404, "No version rule for " + app + " on " + platform);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        if (i >= parts.length) return 0;
        String digits = parts[i].replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private Reply entityConfig(Call c) {
        JsonObject entity = data.entity(c.param(1));
        if (entity == null) throw new Fail(404, "Entity not found: " + c.param(1));
        return StandInServer.ok(entity);
    }

    /** EntityTokenResponse, not enveloped: a JWT-shaped entity token in the caller's session. */
    private Reply entityToken(Call c) {
        SignIn signIn = server.signIn;
        long ttl = signIn.seconds("entityExpiresIn");
        SignIn.Token access = signIn.issue("entity", c.token.username(), c.token.session(), ttl);
        SignIn.Token refresh = signIn.issue("entity-refresh", c.token.username(), c.token.session(), signIn.seconds("refreshExpiresIn"));
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access.value());
        o.addProperty("refresh_token", refresh.value());
        o.addProperty("expires_in", ttl);
        o.addProperty("refresh_expires_in", signIn.seconds("refreshExpiresIn"));
        o.addProperty("token_type", "Bearer");
        o.addProperty("not-before-policy", 0);
        o.addProperty("scope", root.getAsJsonObject("tokens").get("scope").getAsString());
        o.addProperty("accessTokenExpiration", access.expiresAt());
        return StandInServer.json(200, o);
    }

    /** Ends the caller's session and the one of the refresh token sent, so their tokens stop working. */
    private Reply logout(Call c) {
        server.signIn.endSession(c.token.session());
        JsonElement sent = c.body.length == 0 ? null : c.jsonObject().get("refreshToken");
        if (sent != null && sent.isJsonPrimitive()) {
            SignIn.Token refresh = server.signIn.refreshToken(sent.getAsString());
            if (refresh != null) server.signIn.endSession(refresh.session());
        }
        return StandInServer.ok(JsonNull.INSTANCE);
    }

    // --- user --------------------------------------------------------------------------------

    private static JsonObject user(Call c) {
        return c.user.getAsJsonObject("user");
    }

    private Reply updateProfile(Call c) {
        JsonObject body = c.jsonObject();
        boolean any = false;
        for (String field : PROFILE_FIELDS) {
            if (body.has(field)) {
                user(c).add(field, body.get(field));
                any = true;
            }
        }
        if (!any) throw new Fail(400, "No profile field sent (" + String.join(", ", PROFILE_FIELDS) + ")");
        return StandInServer.ok(user(c));
    }

    private Reply updateStatus(Call c) {
        JsonElement status = c.jsonObject().get("status");
        if (status == null || !status.isJsonPrimitive() || !(status.getAsString().equals("0") || status.getAsString().equals("1"))) {
            throw new Fail(400, "status must be 0 or 1");
        }
        user(c).addProperty("status", status.getAsInt());
        return StandInServer.ok(user(c));
    }

    /** Accepted terms (status true) are kept, replacing older versions; declined ones are dropped. */
    private Reply updateTerms(Call c) {
        JsonElement body = c.json();
        if (!body.isJsonArray()) throw new Fail(400, "Body must be a JSON array of terms");
        JsonArray terms = user(c).getAsJsonArray("termsOfService");
        for (JsonElement e : body.getAsJsonArray()) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("id")) throw new Fail(400, "Each term needs an id");
            JsonObject term = e.getAsJsonObject();
            String id = term.get("id").getAsString();
            for (int i = terms.size() - 1; i >= 0; i--) {
                if (terms.get(i).getAsJsonObject().get("id").getAsString().equals(id)) terms.remove(i);
            }
            if (term.has("status") && term.get("status").getAsBoolean()) terms.add(term);
        }
        return StandInServer.ok(user(c));
    }

    /** Withdrawing the data assignment drops the accepted terms, so the user is asked again. */
    private Reply cancelDataAssignment(Call c) {
        JsonObject entry = new JsonObject();
        entry.addProperty("reason", c.required("reason"));
        entry.addProperty("at", Instant.now().toString());
        c.user.getAsJsonArray("gdprCancellations").add(entry);
        user(c).add("termsOfService", new JsonArray());
        return StandInServer.ok(JsonNull.INSTANCE);
    }

    // --- advertisements and keys -------------------------------------------------------------

    private Reply advertisements(Call c) {
        JsonObject ads = root.getAsJsonObject("advertisements");
        JsonObject d = new JsonObject();
        d.add("entityBanners", ads.get("entity"));
        d.add("santanderBanners", data.entity().get("santanderAdvantages").getAsBoolean() ? ads.get("benefit") : new JsonArray());
        return StandInServer.ok(d);
    }

    private Reply bannerMetrics(Call c) {
        String id = c.param(1);
        JsonObject ads = root.getAsJsonObject("advertisements");
        if (find(ads.getAsJsonArray("entity"), "id", id) == null && find(ads.getAsJsonArray("benefit"), "id", id) == null) {
            throw new Fail(404, "Banner not found: " + id);
        }
        c.required("platform");
        int count = data.bannerMetrics.has(id) ? data.bannerMetrics.get(id).getAsInt() : 0;
        data.bannerMetrics.addProperty(id, count + 1);
        return StandInServer.ok(JsonNull.INSTANCE);
    }

    /** Per provider, `count` keys for consecutive windows of `seconds` from the current one: they rotate. */
    private Reply qrKeys(Call c) {
        JsonArray provided = new JsonArray();
        long now = SignIn.now();
        String sub = user(c).get("keycloakId").getAsString();
        for (JsonElement e : data.entity().get("qr").getAsBoolean() ? root.getAsJsonArray("qrProviders") : new JsonArray()) {
            JsonObject p = e.getAsJsonObject();
            long seconds = p.get("seconds").getAsLong();
            JsonArray keys = new JsonArray();
            for (int i = 0; i < p.get("count").getAsInt(); i++) {
                long start = now / seconds * seconds + i * seconds;
                JsonObject key = new JsonObject();
                key.addProperty("value", Base64.getUrlEncoder().withoutPadding()
                        .encodeToString(server.signIn.hmac(sub + "|" + p.get("provider").getAsString() + "|" + start)));
                key.addProperty("startDate", Instant.ofEpochSecond(start).toString());
                key.addProperty("expirationDate", Instant.ofEpochSecond(start + seconds).toString());
                key.addProperty("seconds", seconds);
                keys.add(key);
            }
            JsonObject entry = new JsonObject();
            entry.add("keys", keys);
            entry.add("provider", p.get("provider"));
            provided.add(entry);
        }
        JsonObject d = new JsonObject();
        d.add("providedKeys", provided);
        return StandInServer.ok(d);
    }

    /** Issues a fresh mobile key of the provider to the user. */
    private Reply createKey(Call c) {
        String provider = c.required("provider");
        JsonObject rule = root.getAsJsonObject("keyProviders").getAsJsonObject(provider);
        if (rule == null) throw new Fail(400, "Unknown key provider: " + provider);
        long now = SignIn.now();
        JsonObject key = new JsonObject();
        key.addProperty("provider", provider);
        key.addProperty("value", HexFormat.of().withUpperCase().formatHex(SignIn.random(32)));
        key.addProperty("startDate", Instant.ofEpochSecond(now).toString());
        key.addProperty("expirationDate", Instant.ofEpochSecond(now + rule.get("validSeconds").getAsLong()).toString());
        c.user.getAsJsonArray("saltoKeys").add(key);
        JsonObject d = new JsonObject();
        JsonArray keys = new JsonArray();
        keys.add(key);
        d.add("keys", keys);
        return StandInServer.ok(d);
    }

    // --- widgets -----------------------------------------------------------------------------

    private void needWidget(JsonObject user, String key) {
        if (!StandInData.has(user.getAsJsonArray("widgets"), key)) throw new Fail(404, "The user has no widget " + key);
    }

    /** The user's widgets (WidgetsData) in their current order. */
    private JsonArray widgets(JsonObject user) {
        JsonObject order = user.getAsJsonObject("widgetOrder");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray("widgets")) {
            JsonObject w = e.getAsJsonObject().deepCopy();
            String key = w.get("key").getAsString();
            if (!order.has(key)) continue;
            w.add("order", order.get(key));
            list.add(w);
        }
        list.sort(Comparator.comparingInt(w -> w.get("order").getAsInt()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private Reply putWidgets(Call c) {
        JsonElement body = c.json();
        if (!body.isJsonArray()) throw new Fail(400, "Body must be a JSON array of widgets");
        JsonObject order = c.user.getAsJsonObject("widgetOrder");
        JsonObject next = order.deepCopy();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject w = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            if (!w.has("key") || !w.has("order")) throw new Fail(400, "Each widget needs key and order");
            String key = w.get("key").getAsString();
            if (!order.has(key)) throw new Fail(400, "The user has no widget " + key);
            next.addProperty(key, w.get("order").getAsInt());
        }
        c.user.add("widgetOrder", next);
        return StandInServer.ok(widgets(c.user));
    }

    private Reply credentialWidget(Call c) {
        needWidget(c.user, "credential");
        JsonObject u = user(c);
        JsonObject entity = data.entity();
        JsonObject details = new JsonObject();
        details.add("givenName", u.get("givenName"));
        details.add("surnames", u.get("familyName"));
        details.add("photo", u.getAsJsonObject("cardInfo").get("photo"));
        JsonElement tuition = u.getAsJsonObject("extrainfo").get("tuitionNumber");
        details.add("tuitionNumber", tuition.isJsonNull() ? u.getAsJsonObject("cardInfo").get("credentialCard") : tuition);
        details.addProperty("accessControl", entity.get("qr").getAsBoolean() || entity.get("ble").getAsBoolean() || entity.get("nfc").getAsBoolean());
        JsonObject d = new JsonObject();
        d.add("details", details);
        d.add("label", root.getAsJsonObject("widgetData").getAsJsonObject("credential").get("label"));
        return StandInServer.ok(d);
    }

    /** Counts the user's pending and expired payments. */
    private Reply debtsWidget(Call c) {
        needWidget(c.user, "debts");
        JsonObject conf = root.getAsJsonObject("widgetData").getAsJsonObject("debts");
        int pending = 0, expired = 0;
        double owed = 0;
        String currency = "";
        for (JsonElement e : c.user.getAsJsonArray("payments")) {
            JsonObject p = e.getAsJsonObject();
            String status = p.get("status").getAsString();
            if (status.equals("pending") || status.equals("expired")) {
                if (status.equals("pending")) pending++; else expired++;
                owed += Double.parseDouble(p.get("amount").getAsString());
                currency = p.get("currency").getAsString();
            }
        }
        String color = conf.getAsJsonObject("colors").get(expired > 0 ? "expired" : pending > 0 ? "pending" : "none").getAsString();
        JsonObject details = new JsonObject();
        details.add("icon", icon(conf.get("icon")));
        details.addProperty("description", pending + expired == 0 ? "No pending payments"
                : (pending + expired) + " pending payments, " + expired + " expired");
        details.addProperty("status", color);
        details.addProperty("badge", pending + expired);
        JsonObject d = new JsonObject();
        d.add("details", details);
        if (pending + expired == 0) {
            d.add("label", JsonNull.INSTANCE);
        } else {
            JsonObject label = new JsonObject();
            label.addProperty("text", String.format(Locale.ROOT, "%.2f %s", owed, currency));
            label.addProperty("color", color);
            d.add("label", label);
        }
        return StandInServer.okCode(d);
    }

    /** Pending until an invitation code was issued to one of the user's devices. */
    private Reply hidWidget(Call c) {
        needWidget(hidUser(c), "hid");
        JsonObject conf = root.getAsJsonObject("widgetData").getAsJsonObject("hid");
        int devices = c.user.getAsJsonObject("hidInvitations").size();
        JsonObject details = new JsonObject();
        details.add("title", conf.get("title"));
        details.add("icon", icon(conf.get("icon")));
        details.addProperty("description", devices == 0 ? "Not activated yet" : "Activated on " + devices + " device(s)");
        details.add("status", conf.getAsJsonObject("colors").get(devices == 0 ? "pending" : "active"));
        details.addProperty("badge", devices == 0 ? 1 : 0);
        JsonObject d = new JsonObject();
        d.add("details", details);
        d.add("label", JsonNull.INSTANCE);
        return StandInServer.okCode(d);
    }

    private static JsonObject icon(JsonElement url) {
        JsonObject icon = new JsonObject();
        icon.add("default", url);
        return icon;
    }

    private JsonObject webWidget(Call c) {
        String key = c.param(1);
        needWidget(c.user, key);
        JsonElement widget = root.getAsJsonObject("webWidgets").get(key);
        if (widget == null) throw new Fail(404, "Not a web widget: " + key);
        return widget.getAsJsonObject();
    }

    /** A fresh entity token and a JWE-shaped security value for a widget with an auth method. */
    private Reply webAuthData(Call c) {
        String method = webWidget(c).getAsJsonObject("details").get("method").getAsString();
        if (!method.equals("auth") && !method.equals("auth-self-hosted")) throw new Fail(400, "The widget " + c.param(1) + " has no auth method");
        SignIn.Token token = server.signIn.issue("entity", c.token.username(), c.token.session(), server.signIn.seconds("entityExpiresIn"));
        JsonObject entityToken = new JsonObject();
        entityToken.addProperty("accessToken", token.value());
        JsonObject details = new JsonObject();
        details.add("entityToken", entityToken);
        details.addProperty("jwe", SignIn.b64("{\"alg\":\"dir\",\"enc\":\"A256GCM\"}") + ".." + SignIn.randomText(12) + "."
                + SignIn.randomText(48) + "." + SignIn.randomText(16));
        JsonObject d = new JsonObject();
        d.add("details", details);
        return StandInServer.ok(d);
    }

    // --- HID ---------------------------------------------------------------------------------

    private JsonObject hidUser(Call c) {
        if (!c.user.get("hid").getAsBoolean()) throw new Fail(404, "HID access is not enabled for this user");
        return c.user;
    }

    private Reply hidConfiguration(Call c) {
        hidUser(c);
        return StandInServer.okCode(root.getAsJsonObject("hid").get("configuration"));
    }

    /**
     * A fresh invitation code for the device, replacing any earlier one; or, where the user's record
     * holds hidInvitationCode (one the access office typed in by hand), that code.
     */
    private Reply hidInvitation(Call c) {
        String device = c.required("deviceId");
        hidUser(c);
        String hex = HexFormat.of().withUpperCase().formatHex(SignIn.random(8));
        String code = c.user.has("hidInvitationCode") ? c.user.get("hidInvitationCode").getAsString()
                : hex.substring(0, 4) + "-" + hex.substring(4, 8) + "-" + hex.substring(8, 12) + "-" + hex.substring(12);
        c.user.getAsJsonObject("hidInvitations").addProperty(device, code);
        JsonObject invitation = new JsonObject();
        invitation.addProperty("code", code);
        JsonObject hid = new JsonObject();
        hid.add("invitation", invitation);
        JsonObject d = new JsonObject();
        d.add("hid", hid);
        return StandInServer.okCode(d);
    }

    // --- notifications -----------------------------------------------------------------------

    private Reply notifications(Call c) {
        JsonObject n = root.getAsJsonObject("notifications");
        JsonObject d = new JsonObject();
        d.add("entityNotifications", messages(n.getAsJsonArray("entity"), c.user));
        d.add("santanderNotifications", messages(n.getAsJsonArray("benefit"), c.user));
        return StandInServer.ok(d);
    }

    private JsonArray messages(JsonArray source, JsonObject user) {
        long now = System.currentTimeMillis();
        JsonArray out = new JsonArray();
        for (JsonElement e : source) {
            JsonObject s = e.getAsJsonObject();
            JsonObject m = new JsonObject();
            m.add("notification", s.get("notification"));
            m.add("type", s.get("type"));
            JsonObject event = s.getAsJsonObject("event");
            if (event == null) {
                m.add("eventDate", JsonNull.INSTANCE);
            } else {
                long start = (now / 3_600_000 + event.get("startsInDays").getAsLong() * 24) * 3_600_000;
                JsonObject date = new JsonObject();
                date.add("allDay", event.get("allDay"));
                date.addProperty("dateStart", format("EEE MMM dd yyyy HH:mm:ss 'GMT'Z", start));
                date.addProperty("dateEnd", format("EEE MMM dd yyyy HH:mm:ss 'GMT'Z", start + event.get("hours").getAsLong() * 3_600_000));
                date.add("location", event.get("location"));
                m.add("eventDate", date);
            }
            m.addProperty("date", format("dd/MM/yyyy HH:mm", now - s.get("minutesAgo").getAsLong() * 60_000));
            m.addProperty("view", StandInData.has(user.getAsJsonArray("readNotifications"), s.get("id").getAsString()));
            m.add("id", s.get("id"));
            m.add("buttonConfig", s.has("buttonConfig") ? s.get("buttonConfig") : JsonNull.INSTANCE);
            out.add(m);
        }
        return out;
    }

    private Reply markAsViewed(Call c) {
        String id = c.param(1);
        JsonObject n = root.getAsJsonObject("notifications");
        if (find(n.getAsJsonArray("entity"), "id", id) == null && find(n.getAsJsonArray("benefit"), "id", id) == null) {
            throw new Fail(404, "Notification not found: " + id);
        }
        JsonArray read = c.user.getAsJsonArray("readNotifications");
        if (!StandInData.has(read, id)) read.add(id);
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("view", true);
        return StandInServer.ok(d);
    }

    // The app sends the token that Firebase last handed it, "" until Firebase has issued one
    // (StorageHelper.getFireBaseToken); there is nothing to register then.
    private Reply fcmToken(Call c) {
        JsonElement token = c.jsonObject().get("token");
        if (token == null || !token.isJsonPrimitive()) throw new Fail(400, "token is required");
        JsonArray tokens = c.user.getAsJsonArray("fcmTokens");
        if (!token.getAsString().isEmpty() && !StandInData.has(tokens, token.getAsString())) tokens.add(token);
        return StandInServer.ok(JsonNull.INSTANCE);
    }

    // --- payments ----------------------------------------------------------------------------

    private static JsonObject payment(JsonObject user, String reference) {
        JsonObject p = find(user.getAsJsonArray("payments"), "reference", reference);
        if (p == null) throw new Fail(404, "Payment not found: " + reference);
        return p;
    }

    private Reply payments(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.user.getAsJsonArray("payments")) {
            JsonObject detail = paymentDetail(e.getAsJsonObject());
            JsonObject p = new JsonObject();
            for (String f : new String[]{"amount", "concept", "currency", "expirationDate", "reference", "status", "paidAt"}) p.add(f, detail.get(f));
            list.add(p);
        }
        return StandInServer.okCode(list);
    }

    /** Dates relative to now: expirationDate dd/MM/yyyy, paidAt yyyy-MM-dd (the formats the payments screens parse). */
    private static JsonObject paymentDetail(JsonObject p) {
        long day = 86_400_000L, now = System.currentTimeMillis();
        JsonObject d = new JsonObject();
        d.add("reference", p.get("reference"));
        d.add("concept", p.get("concept"));
        d.add("amount", p.get("amount"));
        d.addProperty("expirationDate", format("dd/MM/yyyy", now + p.get("expiresInDays").getAsLong() * day));
        d.add("currency", p.get("currency"));
        d.add("status", p.get("status"));
        if (p.has("paidDaysAgo")) d.addProperty("paidAt", format("yyyy-MM-dd", now - p.get("paidDaysAgo").getAsLong() * day));
        else d.add("paidAt", JsonNull.INSTANCE);
        d.add("additionalData", p.get("additionalData"));
        return d;
    }

    /** A gateway URL with a fresh session for the payment; the request is kept. */
    private Reply paymentUrl(Call c) {
        String reference = payment(c.user, c.required("reference")).get("reference").getAsString();
        String url = root.get("paymentGateway").getAsString().replace("{reference}", reference).replace("{session}", SignIn.randomText(12));
        JsonObject entry = new JsonObject();
        entry.addProperty("reference", reference);
        entry.addProperty("url", url);
        entry.addProperty("at", Instant.now().toString());
        c.user.getAsJsonArray("paymentUrlRequests").add(entry);
        JsonObject d = new JsonObject();
        d.addProperty("url", url);
        return StandInServer.okCode(d);
    }

    // --- service desk and analytics ----------------------------------------------------------

    /** Reads the multipart form the app sends and keeps the request. */
    private Reply customerRequest(Call c) {
        String type = c.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) throw new Fail(400, "multipart/form-data body expected");
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        JsonObject fields = new JsonObject();
        for (String part : new String(c.body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) continue;
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            fields.addProperty(part.substring(name + 6, part.indexOf('"', name + 6)),
                    new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        for (String f : new String[]{"email", "message", "subject", "requestTypeId", "app", "g-recaptcha-response"}) {
            if (!fields.has(f) || fields.get(f).getAsString().isBlank()) throw new Fail(400, f + " is required");
        }
        boolean known = false;
        for (JsonElement g : root.getAsJsonArray("serviceDesk")) {
            known |= find(g.getAsJsonObject().getAsJsonArray("requestTypes"), "requestId", fields.get("requestTypeId").getAsString()) != null;
        }
        if (!known) throw new Fail(400, "Unknown requestTypeId " + fields.get("requestTypeId").getAsString());
        String id = String.format(Locale.ROOT, "SD-%04d", ++supportRequestCount);
        fields.addProperty("requestId", id);
        fields.addProperty("at", Instant.now().toString());
        data.supportRequests.add(fields);
        JsonObject d = new JsonObject();
        d.addProperty("requestId", id);
        return StandInServer.ok(d);
    }

    private Reply analyticsEvent(Call c) {
        JsonObject body = c.jsonObject();
        c.required("eventName");
        JsonObject event = new JsonObject();
        event.addProperty("receivedAt", Instant.now().toString());
        event.addProperty("username", c.token == null ? null : c.token.username());
        event.addProperty("apikey", c.header("apikey"));
        event.add("event", body);
        data.events.add(event);
        return StandInServer.ok(JsonNull.INSTANCE);
    }

    // --- helpers -----------------------------------------------------------------------------

    static JsonObject find(JsonArray array, String member, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(member) && o.get(member).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** Formats in UTC, the zone the app's date code compares against. */
    private static String format(String pattern, long millis) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }
}
