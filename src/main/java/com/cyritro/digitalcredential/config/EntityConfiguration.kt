/*
 * Loads an entity's JSON configuration from private shared preferences, parses it into public
 * fields and offers lookup helpers over the parsed object. The constructor runs readConfiguration,
 * which parses the stored string into mConfigJson, records a base64 SHA-256 hash of its bytes,
 * then fills idps, theme, identity fields and feature flags. A failure to read or parse the
 * top-level JSON is kept in configurationError, while a missing or mistyped field is only logged.
 * The URI helpers stack their checks: getRequiredConfigWebUri relies on getRequiredConfigUri,
 * which relies on getRequiredConfigString and getConfigString, and any of them can throw
 * InvalidConfigurationException. getInstance builds a new instance on every call.
 */
package com.cyritro.digitalcredential.config

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.preference.PreferenceManager
import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.cyritro.digitalcredential.api.data.IdpKey
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import okio.Buffer
import okio.buffer
import okio.source
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Construction reads the stored configuration at once; callers should check configurationError
 * first, because reading a lateinit field that was never assigned throws
 * UninitializedPropertyAccessException.
 */
class EntityConfiguration(mContext: Context) {
  private val mPrefs: SharedPreferences
  /**
   * Holds the message of the InvalidConfigurationException raised while reading; it stays null
   * when the top-level JSON was read and parsed.
   */
  var configurationError: String? = null

  private var mConfigJson: JSONObject? = null
  private var mConfigHash: String? = null

  /**
   * Starts empty, so getIdp returns null when the idps array is never parsed.
   */
  private var idps: List<IdpKey> = ArrayList()

  var themeJSON: JSONObject = JSONObject()
  lateinit var country: String
  lateinit var id: String
  lateinit var name: String
  var ble = false
  var nfc: Boolean = false
  var qr: Boolean = false
  var campusAppEnabled: Boolean = false
  private var santanderAdvantages = false
  lateinit var idp: IdpKey
  var entityType: String = "individual"

  private val preferencesConfig: SharedPreferences

  init {
    // PREFS_NAME and CONFIG are both "config", so mPrefs and preferencesConfig open the same
    // preferences file.
    mPrefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    preferencesConfig = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE)
    try {
      readConfiguration()
    } catch (ex: InvalidConfigurationException) {
      configurationError = ex.message
    }
  }

  /**
   * Reads the configuration JSON stored in the shared preferences.
   * @throws InvalidConfigurationException
   */
  @Throws(InvalidConfigurationException::class)
  private fun readConfiguration() {
    val config = preferencesConfig.getString(JSON_CONFIG, "")!!
    val configIs: InputStream = ByteArrayInputStream(config.toByteArray())

    // Declared outside the try so the hash below is computed over the bytes that were read.
    val configBuf = Buffer()
    try {
      val configSink = configIs.source().buffer()
      configSink.readAll(configBuf)
      // readString consumes what it reads, so reading from a clone leaves configBuf's bytes in
      // place for the hash.
      mConfigJson = JSONObject(configBuf.clone().readString(StandardCharsets.UTF_8))
    } catch (ex: IOException) {
      throw InvalidConfigurationException("Failed to read configuration: ${ex.message}")
    } catch (ex: JSONException) {
      throw InvalidConfigurationException("Unable to parse configuration: ${ex.message}")
    } catch (e: Exception) {
      LogCat.log(LogCat.LogType.D, TAG, e.message!!)
    }

    mConfigHash = configBuf.sha256().base64()

    try {
      // Parsing info
      val gson = GsonBuilder().create()
      // The array is turned back into a string so Gson can map each element to an IdpKey.
      idps = gson.fromJson(
              mConfigJson!!.getJSONArray("idps").toString(),
              Array<IdpKey>::class.java
      ).toList()

      // Parsing basic config variables
      themeJSON = mConfigJson!!.getJSONObject("theme")
      country = mConfigJson!!.getString("country")
      id = mConfigJson!!.getString("id")
      name = mConfigJson!!.getString("name")
      ble = mConfigJson!!.getBoolean("ble")
      nfc = mConfigJson!!.getBoolean("nfc")
      qr = mConfigJson!!.getBoolean("qr")
      campusAppEnabled = mConfigJson!!.getBoolean("campusAppEnabled")
      santanderAdvantages = mConfigJson!!.getBoolean(SAN_ADVANTAGES)
      // isNull is true both for a missing key and for an explicit JSON null, so both give
      // "individual".
      entityType = if (mConfigJson!!.isNull("entityType")) "individual" else mConfigJson!!.getString("entityType")

    } catch (ex: JSONException) {
      // Parsing stops at the first bad key: if "nfc" is missing, idps, theme, country, id, name
      // and ble are set, while nfc, qr, campusAppEnabled, the advantages flag and entityType keep
      // their earlier values.
      LogCat.log(LogCat.LogType.D, TAG, ex.message!!)
    }

  }

  private fun getConfigString(propName: String, node: String): String? {
    // An absent key comes back as an empty string, which the trim and empty check below turn into
    // null.
    val value = mConfigJson!!.optString(propName) ?: return null
    var start = 0
    var end = value.length - 1

    // Strips leading and trailing control and space characters
    while (start <= end && value[start] <= ' ') {
      start++
    }
    while (end >= start && value[end] <= ' ') {
      end--
    }

    val trimmed = value.subSequence(start, end + 1).toString()
    // A value made only of spaces or control characters also gives null.
    return if (TextUtils.isEmpty(trimmed)) null else trimmed
  }

  fun isSantanderAdvantageActivate(): Boolean = santanderAdvantages

  /**
   * Returns an empty array instead of throwing when the key is missing or not an array.
   */
  fun getConfigArray(propName: String, node: String): JSONArray {
    val jsonArray = try {
      mConfigJson!!.getJSONArray(propName)
    } catch (e: JSONException) {
      LogCat.log(LogCat.LogType.D, TAG, e.message!!)
      JSONArray()
    }
    return jsonArray
  }

  /**
   * A non-empty "idp_name" in the default preferences takes priority over the apikey. If no entry
   * has that name, the result is null and there is no fallback to the apikey match. Only the first
   * match is returned.
   */
  fun getIdp(context: Context, apikey: String): IdpKey? {
    if (idps.isEmpty()) {
      return null
    }
    val appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
    val idpSelected = appSharedPrefs.getString("idp_name", "")
    return if (idpSelected == null || idpSelected == "") {
      val items = idps.filter { it.apikey == apikey }
      items.firstOrNull()
    } else {
      val items = idps.filter { it.name == idpSelected }
      items.firstOrNull()
    }
  }

  @Throws(InvalidConfigurationException::class)
  private fun getRequiredConfigString(propName: String, node: String): String {
    val value = getConfigString(propName, node)
    if (value == null) {
      throw InvalidConfigurationException(
              "$propName is required but not specified in the configuration"
      )
    }
    return value
  }

  @Throws(InvalidConfigurationException::class)
  fun getRequiredConfigUri(propName: String, node: String): Uri {
    val uriStr = getRequiredConfigString(propName, node)
    val uri: Uri
    try {
      uri = Uri.parse(uriStr)
    } catch (ex: Exception) {
      throw InvalidConfigurationException("$propName could not be parsed", ex)
    }

    if (!(uri.isHierarchical && uri.isAbsolute)) {
      throw InvalidConfigurationException(
              "$propName must be hierarchical and absolute"
      )
    }

    if (!TextUtils.isEmpty(uri.encodedUserInfo)) {
      throw InvalidConfigurationException("$propName must not have user info")
    }

    if (!TextUtils.isEmpty(uri.encodedQuery)) {
      throw InvalidConfigurationException("$propName must not have query parameters")
    }

    if (!TextUtils.isEmpty(uri.encodedFragment)) {
      throw InvalidConfigurationException("$propName must not have a fragment")
    }

    return uri
  }

  @Throws(InvalidConfigurationException::class)
  fun getRequiredConfigWebUri(propName: String, node: String): Uri {
    val uri = getRequiredConfigUri(propName, node)
    val scheme = uri.scheme

    if (!TextUtils.isEmpty(scheme)) {
      if (scheme != "http" && scheme != "https") {
        throw InvalidConfigurationException(
                "$propName must have an http or https scheme"
        )
      }
    } else {
      throw InvalidConfigurationException(
              "$propName must have an http or https scheme"
      )
    }

    return uri
  }

  class InvalidConfigurationException : Exception {
    constructor(reason: String) : super(reason)
    constructor(reason: String, cause: Throwable) : super(reason, cause)
  }

  companion object {
    private val TAG = EntityConfiguration::class.java.simpleName

    /**
     * Weak, so the last instance can be garbage-collected; getInstance replaces it on every call.
     */
    private var sInstance = WeakReference<EntityConfiguration>(null)

    private const val PREFS_NAME = "config"
    private const val JSON_CONFIG = "JSON_UNI_CONFIG"
    private const val CONFIG = "config"
    private const val CLIENT = "client"
    private const val OAUTH = "oauth"
    private const val SAN_ADVANTAGES = "santanderAdvantages"
    private const val EXT_API_THINGS = "externalApiThings"

    fun getInstance(context: Context): EntityConfiguration {
      var config = sInstance.get()

      // A fresh instance is created on every call so the stored configuration is re-read
      config = EntityConfiguration(context)
      sInstance = WeakReference(config)
      return config
    }
  }
}
