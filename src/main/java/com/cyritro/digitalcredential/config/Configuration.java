/*
 * Loads the settings once per application context into a weakly held shared instance; the
 * constructor parses the file straight away. A reading or validation failure is recorded rather
 * than thrown, and isValid reports it. Sign-in values are parsed into fields up front, while the
 * benefits getters re-read the parsed JSON on each call. hasConfigurationChanged compares a hash
 * of the file with the one saved by acceptConfiguration, so a caller checks the first and calls
 * the second to record the current settings as accepted.
 */
package com.cyritro.digitalcredential.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyritro.digitalcredential.api.data.Banner;
import com.cyritro.digitalcredential.api.data.SanInterest;
import com.cyritro.digitalcredential.api.data.termiscondition.FeedTable;

import net.openid.appauth.connectivity.ConnectionBuilder;
import net.openid.appauth.connectivity.DefaultConnectionBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.Okio;

/**
 * The sign-in settings and the benefits programme's settings, read from res/raw/auth_config.json:
 * "oauth" (endpoints, redirect URI, scope), "client" (id and secret), "santanderAdvantages"
 * (benefit banners, interests, terms, terms screen, thank-you page) and "externalApiThings"
 * (reCAPTCHA key).
 * With the system property standin.url set, the sign-in endpoints point at that host and plain
 * http connections are allowed; unset, the file's values are used as they are.
 */
public final class Configuration {

    private static final String TAG = "Configuration";

    /**
     * The preferences file holds the last accepted hash under lastHash.
     */
    private static final String PREFS_NAME = "auth_config";
    private static final String KEY_LAST_HASH = "lastHash";
    /**
     * Name and type passed to getIdentifier; together they resolve to res/raw/auth_config.
     */
    private static final String CONFIG_NAME = "auth_config";
    private static final String CONFIG_DIR = "raw";
    /**
     * System property read on every use through standInUrl, never cached.
     */
    private static final String STAND_IN_URL = "standin.url";

    /**
     * Top-level sections of the file; node() returns an empty object for any missing one.
     */
    private static final String OAUTH = "oauth";
    private static final String CLIENT = "client";
    private static final String SAN_ADVANTAGES = "santanderAdvantages";
    private static final String EXT_API_THINGS = "externalApiThings";

    /**
     * The reference is weak, so once no one holds the instance it can be collected, and the next
     * getInstance reads the file again.
     */
    private static WeakReference<Configuration> sInstance = new WeakReference<>(null);

    private final Context mContext;
    private final SharedPreferences mPrefs;

    /**
     * Stays null when the file cannot be read or parsed; the getters then see empty sections
     * through node().
     */
    private JSONObject mConfigJson;
    /**
     * Hex SHA-256 of the file text plus any standin.url value, or null when reading failed before
     * hashing.
     */
    private String mConfigHash;
    /**
     * Null means valid; the constructor sets it from the exception message.
     */
    private String mConfigError;

    /**
     * These are null when absent or blank; the endpoint URIs may also be null when discovery is
     * used.
     */
    private String mClientId;
    private String mClientSecret;
    private String mScope;
    private Uri mRedirectUri;
    private Uri mDiscoveryUri;
    private Uri mAuthEndpointUri;
    private Uri mTokenEndpointUri;
    private Uri mRegistrationEndpointUri;
    /**
     * Taken from oauth.https_required, defaulting to true; false lets getConnectionBuilder return
     * the plain builder.
     */
    private boolean mHttpsRequired;

    /**
     * Opens http connections as well as https, for the stand-in server on this machine.
     */
    private static final ConnectionBuilder PLAIN_CONNECTION_BUILDER = uri -> {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        // Allows 15 s to connect and 10 s per read, converted to the 15000 and 10000 milliseconds
        // HttpURLConnection takes.
        connection.setConnectTimeout((int) TimeUnit.SECONDS.toMillis(15));
        connection.setReadTimeout((int) TimeUnit.SECONDS.toMillis(10));
        // Redirects are not followed, so a redirect answer reaches the caller as it is.
        connection.setInstanceFollowRedirects(false);
        return connection;
    };

    public static synchronized Configuration getInstance(Context context) {
        Configuration config = sInstance.get();
        // A new application (a restart in the same process) reads the file again.
        if (config == null || config.mContext != context.getApplicationContext()) {
            // The application context is stored, so the comparison above with
            // context.getApplicationContext() matches for any context from the same application.
            config = new Configuration(context.getApplicationContext());
            sInstance = new WeakReference<>(config);
        }
        return config;
    }

    /**
     * Never throws: on InvalidConfigurationException the fields read so far stay set, the rest
     * stay null, and the message is logged and kept.
     */
    private Configuration(Context context) {
        mContext = context;
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        try {
            readConfiguration(context);
        } catch (InvalidConfigurationException ex) {
            mConfigError = ex.getMessage();
            LogCat.log(LogCat.LogType.E, TAG, mConfigError);
        }
    }

    public boolean isValid() {
        return mConfigError == null;
    }

    /**
     * True when the file (or the stand-in host) differs from the one last accepted, so a session
     * made with the old settings must be dropped.
     */
    public boolean hasConfigurationChanged() {
        // A null hash always counts as changed. Otherwise the hash is compared with the one saved
        // by acceptConfiguration, which is absent at first, so the first run also reports a
        // change.
        return mConfigHash == null || !mConfigHash.equals(mPrefs.getString(KEY_LAST_HASH, null));
    }

    public void acceptConfiguration() {
        // apply() updates the in-memory preferences at once and writes to disk later, so a
        // following hasConfigurationChanged already returns false.
        mPrefs.edit().putString(KEY_LAST_HASH, mConfigHash).apply();
    }

    public String getClientId() {
        return mClientId;
    }

    public String getClientSecret() {
        return mClientSecret;
    }

    public String getScope() {
        return mScope;
    }

    public Uri getRedirectUri() {
        return mRedirectUri;
    }

    public Uri getDiscoveryUri() {
        return mDiscoveryUri;
    }

    public Uri getAuthEndpointUri() {
        return mAuthEndpointUri;
    }

    public Uri getTokenEndpointUri() {
        return mTokenEndpointUri;
    }

    public Uri getRegistrationEndpointUri() {
        return mRegistrationEndpointUri;
    }

    public ConnectionBuilder getConnectionBuilder() {
        // standInUrl is read here on every call, unlike the URIs fixed at construction, so setting
        // the property later changes the builder but not the endpoints.
        if (standInUrl() != null || !mHttpsRequired) {
            return PLAIN_CONNECTION_BUILDER;
        }
        // This is AppAuth's default builder, which opens https connections only.
        return DefaultConnectionBuilder.INSTANCE;
    }

    public List<Banner> getBenefitsBannerList() {
        // A missing array is parsed as "[]", giving an empty list rather than null; each call
        // parses again and returns a new list.
        JSONArray banners = node(SAN_ADVANTAGES).optJSONArray("benefictBanners");
        return new Gson().fromJson(banners != null ? banners.toString() : "[]",
                new TypeToken<List<Banner>>() { }.getType());
    }

    public List<SanInterest> getInterestList() {
        // Uses the same empty-list fallback as the banners.
        JSONArray interests = node(SAN_ADVANTAGES).optJSONArray("interests");
        return new Gson().fromJson(interests != null ? interests.toString() : "[]",
                new TypeToken<List<SanInterest>>() { }.getType());
    }

    /**
     * The terms screen's texts and checkboxes, or null when the file has none.
     */
    public FeedTable getFeedTable() {
        JSONObject feedTable = node(SAN_ADVANTAGES).optJSONObject("feedTable");
        return feedTable != null ? new Gson().fromJson(feedTable.toString(), FeedTable.class) : null;
    }

    public JSONObject getThankYouPageConfiguration() {
        // A missing page gives a new empty object, never null.
        JSONObject page = node(SAN_ADVANTAGES).optJSONObject("thankYouPage");
        return page != null ? page : new JSONObject();
    }

    /**
     * Both terms values fall back to an empty string when the section or the key is missing.
     */
    public String getSanTermsUrl() {
        return termsNode().optString("url", "");
    }

    public String getSanTermsUrlPlaceholder() {
        return termsNode().optString("placeholder", "");
    }

    public String getRecaptchaApiKey() {
        // Returns an empty string when externalApiThings or its key is missing.
        return node(EXT_API_THINGS).optString("captchaApikeyAndroid", "");
    }

    private JSONObject termsNode() {
        JSONObject terms = node(SAN_ADVANTAGES).optJSONObject("terms");
        return terms != null ? terms : new JSONObject();
    }

    private JSONObject node(String name) {
        // Works before parsing succeeds: if mConfigJson is null, or the section is missing or not
        // an object, an empty JSONObject comes back, so callers can chain opt calls without null
        // checks.
        JSONObject node = mConfigJson != null ? mConfigJson.optJSONObject(name) : null;
        return node != null ? node : new JSONObject();
    }

    private void readConfiguration(Context context) throws InvalidConfigurationException {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no such resource exists.
        int id = resources.getIdentifier(CONFIG_NAME, CONFIG_DIR, context.getPackageName());
        if (id == 0) {
            throw new InvalidConfigurationException("res/raw/auth_config.json is missing");
        }
        String text;
        try (InputStream in = resources.openRawResource(id)) {
            Buffer buffer = new Buffer();
            // Reads the whole stream into memory, then decodes it as UTF-8.
            Okio.buffer(Okio.source(in)).readAll(buffer);
            text = buffer.readString(StandardCharsets.UTF_8);
        } catch (IOException ex) {
            throw new InvalidConfigurationException("Failed to read configuration: " + ex.getMessage());
        }
        try {
            // Set before any check below, so the benefits getters still read the file even if a
            // later check fails.
            mConfigJson = new JSONObject(text);
        } catch (JSONException ex) {
            throw new InvalidConfigurationException("Unable to parse configuration: " + ex.getMessage());
        }
        String standIn = standInUrl();
        // Adding standin.url to the hash means the same file with a different or newly set
        // property gives a new hash, and hasConfigurationChanged reports it.
        mConfigHash = sha256(standIn == null ? text : text + standIn);

        JSONObject oauth = node(OAUTH);
        JSONObject client = node(CLIENT);
        // Client id and secret are optional and become null when missing or blank, whereas scope
        // and redirect URI throw.
        mClientId = optString(client, "client_id");
        mClientSecret = optString(client, "client_secret");
        mScope = requiredString(oauth, "authorization_scope");
        mRedirectUri = requiredUri(oauth, "redirect_uri");
        mHttpsRequired = oauth.optBoolean("https_required", true);

        // Each endpoint is optional on its own; they are checked together below.
        mDiscoveryUri = signInUri(oauth, "discovery_uri");
        mAuthEndpointUri = signInUri(oauth, "authorization_endpoint_uri");
        mTokenEndpointUri = signInUri(oauth, "token_endpoint_uri");
        mRegistrationEndpointUri = signInUri(oauth, "registration_endpoint_uri");
        // Discovery alone is enough; without it both authorization and token endpoints are needed.
        // For example, authorization_endpoint_uri alone throws, adding token_endpoint_uri passes,
        // and registration stays optional either way.
        if (mDiscoveryUri == null && (mAuthEndpointUri == null || mTokenEndpointUri == null)) {
            throw new InvalidConfigurationException(
                    "authorization_endpoint_uri and token_endpoint_uri are required without discovery_uri");
        }
    }

    private static String optString(JSONObject node, String name) {
        // Trims first, so a value of only spaces gives null, just as a missing key does.
        String value = node.optString(name, "").trim();
        return TextUtils.isEmpty(value) ? null : value;
    }

    private static String requiredString(JSONObject node, String name) throws InvalidConfigurationException {
        String value = optString(node, name);
        if (value == null) {
            throw new InvalidConfigurationException(name + " is required but not specified in the configuration");
        }
        return value;
    }

    private static Uri requiredUri(JSONObject node, String name) throws InvalidConfigurationException {
        // For example, "app:/callback" passes, while "app:callback" (opaque) and "/callback" (no
        // scheme) are rejected.
        Uri uri = Uri.parse(requiredString(node, name));
        if (!uri.isHierarchical() || !uri.isAbsolute()) {
            throw new InvalidConfigurationException(name + " must be hierarchical and absolute");
        }
        return uri;
    }

    /**
     * An optional http(s) endpoint of the sign-in service, with the stand-in host in place of its
     * own when standin.url is set.
     */
    private static Uri signInUri(JSONObject node, String name) throws InvalidConfigurationException {
        String value = optString(node, name);
        if (value == null) {
            return null;
        }
        Uri uri = Uri.parse(value);
        // Checked before the swap, so a non-http scheme fails even when standin.url is set.
        if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
            throw new InvalidConfigurationException(name + " must have an http or https scheme");
        }
        String standIn = standInUrl();
        if (standIn == null) {
            return uri;
        }
        Uri host = Uri.parse(standIn);
        // Only the scheme and authority change: an https endpoint keeps its path and query but
        // takes the property's scheme and host:port.
        return uri.buildUpon().scheme(host.getScheme()).encodedAuthority(host.getEncodedAuthority()).build();
    }

    private static String standInUrl() {
        // Returns null when the property is unset.
        return System.getProperty(STAND_IN_URL);
    }

    private static String sha256(String text) {
        try {
            // SHA-256 gives 32 bytes; at two hex digits each, that is a 64-character string.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // %02x on a Byte prints its unsigned value, so -1 becomes ff with no sign.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException ex) {
            // A null hash makes hasConfigurationChanged always true.
            return null;
        }
    }

    public static final class InvalidConfigurationException extends Exception {
        /**
         * Package-private, so only this package creates it; the message ends up in mConfigError
         * and the log.
         */
        InvalidConfigurationException(String reason) {
            super(reason);
        }
    }
}
