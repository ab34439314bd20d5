// Plain stand-in for the sign-in service (an OpenID Connect provider as the AppAuth library talks
// to it), for runs and tests on this machine only: no login page is drawn, authorize answers at
// once. It also keeps every token the stand-in issued. Not a real identity provider.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import standin.StandInServer.Access;
import standin.StandInServer.Call;
import standin.StandInServer.Fail;
import standin.StandInServer.Reply;

/**
 * Acts as the OpenID Connect provider: authorize stores a one-time code for each request, the
 * token endpoint trades that code or a refresh token for a new access and refresh pair made by
 * issue, and check later looks a bearer token up in the tokens map instead of verifying its
 * signature, and also requires its session to still be in sessions.
 */
final class SignIn {

    /** kind: access, refresh (AppAuth's pair), entity, entity-refresh (the entity-token endpoint's pair). */
    record Token(String value, String kind, String username, String session, long expiresAt) {}

    private record Code(String username, String clientId, String redirectUri, String challenge, String method,
                        String scope, long expiresAt) {}

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Base64.Encoder B64URL = Base64.getUrlEncoder().withoutPadding();

    private final StandInServer server;
    private final JsonObject client;
    private final JsonObject times;
    private final byte[] signingKey = random(32);
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Set<String> sessions = new HashSet<>();

    SignIn(StandInServer server) {
        this.server = server;
        this.client = server.data.root.getAsJsonObject("client");
        this.times = server.data.root.getAsJsonObject("tokens");
    }

    void addRoutes() {
        server.route("GET", "/auth/\\.well-known/openid-configuration", Access.PUBLIC, c -> StandInServer.json(200, discovery()));
        server.route("GET", "/auth/authorize", Access.PUBLIC, this::authorize);
        server.route("POST", "/auth/token", Access.PUBLIC, this::token);
        server.route("GET", "/auth/logout", Access.PUBLIC, this::endSession);
        // The key set is always empty, unlike a real provider, which publishes its signing keys
        // here, so a client cannot verify the HS256 tokens itself.
        server.route("GET", "/auth/certs", Access.PUBLIC, c -> StandInServer.json(200, parse("{\"keys\":[]}")));
    }

    private JsonObject discovery() {
        String base = server.url() + "/auth";
        JsonObject d = new JsonObject();
        d.addProperty("issuer", base);
        d.addProperty("authorization_endpoint", base + "/authorize");
        d.addProperty("token_endpoint", base + "/token");
        d.addProperty("end_session_endpoint", base + "/logout");
        d.addProperty("jwks_uri", base + "/certs");
        d.add("response_types_supported", parse("[\"code\"]"));
        d.add("subject_types_supported", parse("[\"public\"]"));
        d.add("id_token_signing_alg_values_supported", parse("[\"HS256\"]"));
        d.add("grant_types_supported", parse("[\"authorization_code\",\"refresh_token\"]"));
        d.add("code_challenge_methods_supported", parse("[\"S256\",\"plain\"]"));
        d.add("token_endpoint_auth_methods_supported", parse("[\"client_secret_post\"]"));
        d.add("scopes_supported", parse("[\"openid\",\"profile\",\"email\"]"));
        return d;
    }

    /** Answers at once with a redirect carrying a fresh code; the query's username picks the user. */
    private Reply authorize(Call c) {
        String redirect = c.query.get("redirect_uri");
        // Any non-empty redirect_uri is accepted, unlike a real provider, which matches it against
        // the client's registered redirect URIs.
        if (redirect == null || redirect.isEmpty()) throw new Fail(400, "redirect_uri is required");
        if (!client.get("client_id").getAsString().equals(c.query.get("client_id"))) throw new Fail(400, "Unknown client_id");
        String state = c.query.get("state");
        if (!"code".equals(c.query.get("response_type"))) return redirect(redirect, "error", "unsupported_response_type", state);
        String username = c.query.getOrDefault("username", server.data.users.keySet().iterator().next());
        if (!server.data.users.containsKey(username)) return redirect(redirect, "error", "access_denied", state);
        String code = randomText(24);
        codes.put(code, new Code(username, c.query.get("client_id"), redirect, c.query.get("code_challenge"),
                c.query.getOrDefault("code_challenge_method", "plain"), c.query.getOrDefault("scope", times.get("scope").getAsString()),
                now() + seconds("codeExpiresIn")));
        return redirect(redirect, "code", code, state);
    }

    private static Reply redirect(String uri, String name, String value, String state) {
        String to = uri + (uri.contains("?") ? "&" : "?") + name + "=" + enc(value) + (state == null ? "" : "&state=" + enc(state));
        Reply r = new Reply(302, "text/plain; charset=utf-8", "");
        r.location = to;
        return r;
    }

    /** The token endpoint: authorization_code (with PKCE when a challenge was sent) and refresh_token grants. */
    private Reply token(Call c) throws Exception {
        Map<String, String> form = StandInServer.form(c.text());
        if (!client.get("client_id").getAsString().equals(form.get("client_id"))
                || !client.get("client_secret").getAsString().equals(form.get("client_secret"))) {
            return oauthError(401, "invalid_client", "Unknown client or wrong secret");
        }
        String grant = form.getOrDefault("grant_type", "");
        if (grant.equals("authorization_code")) {
            Code code = codes.remove(form.getOrDefault("code", ""));
            if (code == null || code.expiresAt < now()) return oauthError(400, "invalid_grant", "Unknown, used or expired code");
            if (!code.clientId.equals(form.get("client_id"))) return oauthError(400, "invalid_grant", "Code issued to another client");
            if (form.containsKey("redirect_uri") && !code.redirectUri.equals(form.get("redirect_uri"))) {
                return oauthError(400, "invalid_grant", "redirect_uri differs from the authorization request");
            }
            if (code.challenge != null && !verifierMatches(code, form.get("code_verifier"))) {
                return oauthError(400, "invalid_grant", "code_verifier does not match code_challenge");
            }
            String session = randomText(12);
            sessions.add(session);
            return StandInServer.json(200, pair(code.username, session, code.scope));
        }
        if (grant.equals("refresh_token")) {
            Token old = tokens.get(form.getOrDefault("refresh_token", ""));
            if (old == null || !old.kind.equals("refresh") || old.expiresAt < now() || !sessions.contains(old.session)) {
                return oauthError(400, "invalid_grant", "Unknown, expired or revoked refresh token");
            }
            // The old refresh token stays valid until it expires or the session ends, so parallel
            // refreshes of one session all succeed.
            return StandInServer.json(200, pair(old.username, old.session, times.get("scope").getAsString()));
        }
        return oauthError(400, "unsupported_grant_type", "Unsupported grant_type " + grant);
    }

    private static boolean verifierMatches(Code code, String verifier) throws Exception {
        if (verifier == null) return false;
        if (code.method.equals("S256")) {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return B64URL.encodeToString(hash).equals(code.challenge);
        }
        return verifier.equals(code.challenge);
    }

    /** The token response AppAuth reads: token_type, access_token, expires_in, refresh_token (no id_token). */
    private JsonObject pair(String username, String session, String scope) {
        Token access = issue("access", username, session, seconds("accessExpiresIn"));
        Token refresh = issue("refresh", username, session, seconds("refreshExpiresIn"));
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access.value);
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", seconds("accessExpiresIn"));
        o.addProperty("refresh_token", refresh.value);
        o.addProperty("scope", scope);
        return o;
    }

    private static Reply oauthError(int status, String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return StandInServer.json(status, o);
    }

    /** End session: back to post_logout_redirect_uri when given. */
    private Reply endSession(Call c) {
        // Unlike a real provider's end-session endpoint, this ends no session: issued tokens stay
        // usable until they expire or endSession(String) removes their session.
        String to = c.query.get("post_logout_redirect_uri");
        if (to == null) return new Reply(200, "text/plain; charset=utf-8", "Signed out");
        Reply r = new Reply(302, "text/plain; charset=utf-8", "");
        String state = c.query.get("state");
        r.location = state == null ? to : to + (to.contains("?") ? "&" : "?") + "state=" + enc(state);
        return r;
    }

    // --- tokens ------------------------------------------------------------------------------

    /** Issues a token of the kind for the user in the session: JWT-shaped for access kinds, opaque for refresh kinds. */
    Token issue(String kind, String username, String session, long ttl) {
        long exp = now() + ttl;
        String value;
        if (kind.endsWith("refresh")) {
            value = randomText(32);
        } else {
            // The payload stays ASCII without '>', '?' or '~', so its base64url text is also plain
            // base64: the app's SessionUtils decodes it with the basic decoder.
            JsonObject claims = new JsonObject();
            claims.addProperty("iss", server.url() + "/auth");
            claims.addProperty("sub", server.data.users.get(username).getAsJsonObject("user").get("keycloakId").getAsString());
            claims.addProperty("preferred_username", username);
            claims.addProperty("azp", client.get("client_id").getAsString());
            claims.addProperty("typ", kind.equals("entity") ? "Entity" : "Bearer");
            claims.addProperty("sid", session);
            claims.addProperty("iat", now());
            claims.addProperty("exp", exp);
            claims.addProperty("jti", randomText(12));
            String signed = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "." + b64(claims.toString());
            value = signed + "." + B64URL.encodeToString(hmac(signed));
        }
        Token t = new Token(value, kind, username, session, exp);
        tokens.put(value, t);
        return t;
    }

    /** The live access or entity token named by an "Authorization: Bearer ..." header, or a 401. */
    Token check(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
            throw new Fail(401, "Authorization: Bearer <token> is required");
        }
        Token t = tokens.get(authorization.substring(7).trim());
        if (t == null || t.kind.endsWith("refresh")) throw new Fail(401, "Unknown token");
        if (t.expiresAt < now()) throw new Fail(401, "Token expired");
        if (!sessions.contains(t.session)) throw new Fail(401, "Session ended");
        return t;
    }

    /** Lets every token issued so far run out, as their lifetime passing does. */
    void expireAll() {
        tokens.replaceAll((value, t) -> new Token(t.value, t.kind, t.username, t.session, now() - 1));
    }

    Token refreshToken(String value) {
        Token t = tokens.get(value);
        return t != null && t.kind.endsWith("refresh") ? t : null;
    }

    void endSession(String session) {
        sessions.remove(session);
    }

    long seconds(String name) {
        return times.get(name).getAsLong();
    }

    byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static byte[] random(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    static String randomText(int bytes) {
        return B64URL.encodeToString(random(bytes));
    }

    static String b64(String text) {
        return B64URL.encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static JsonElement parse(String s) {
        return JsonParser.parseString(s);
    }
}
