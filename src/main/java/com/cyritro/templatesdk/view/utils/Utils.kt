package com.cyritro.templatesdk.view.utils

import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.nfc.NfcAdapter
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.skyfishjy.library.RippleBackground
import com.cyritro.campusdigitaluiresources.utils.ColorUtils
import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.config.EntityConfiguration
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.models.Banner
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.sqrt

object Utils {

    /** Marks the benefit banners from the configuration; a tap on one goes through the terms flow. */
    const val BENEFITS_ENTITY_ID = "santander_benefits_entity_id"
    private const val NOT_PROVIDED = "notProvided"
    private const val ENTITY_NAME_PLACEHOLDER = "{entity}"
    private const val ADULT_AGE = 18

    /**
     * The entity's main colour: the one set through DigitalCredentialTemplate.setMainColor, else
     * the stored entity theme's, else the app's main_color resource.
     */
    fun getMainColor(context: Context): Int {
        val color = DigitalCredentialApi.mainColor.ifEmpty {
            EntityConfiguration.getInstance(context).themeJSON.optString("mainColor")
        }
        return if (color.isEmpty()) ContextCompat.getColor(context, R.color.main_color) else Color.parseColor(color)
    }

    /** The main colour when it reads on white, else a dark text colour. */
    fun getCustomColor(context: Context): Int =
        ColorUtils.getCustomTextColorDependsOnTheReadabilityOfMainColorInTheBackground(
            context, Color.WHITE, getMainColor(context)
        )

    /** White or a dark colour, whichever reads on the given background (the main colour by default). */
    fun getCustomColorForMainColorInBackground(context: Context, color: Int = getMainColor(context)): Int =
        ColorUtils.getCustomColorForMainColorInBackground(context, color)

    fun getColorWithAlpha(color: Int, ratio: Float): Int = ColorUtils.getColorWithAlpha(color, ratio)

    /**
     * The theme's default logo URL, or "notProvided" when the theme has none.
     */
    fun getEntityIconURL(themeJSON: JSONObject, context: Context): String =
        themeJSON.optJSONObject("logos")?.optString("default").takeUnless { it.isNullOrEmpty() } ?: NOT_PROVIDED

    /** The ripple's own paint, so its colour can follow the main colour. */
    fun getPaint(view: View): Paint? = (view as? RippleBackground)?.let {
        RippleBackground::class.java.getDeclaredField("paint").apply { isAccessible = true }.get(it) as Paint?
    }

    fun getPlaceholderLocale(context: Context): String =
        context.resources.configuration.locales[0].language

    fun isBLEAvailableInDevice(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) &&
                (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter != null

    fun isNFCAvailableinDevice(context: Context): Boolean = NfcAdapter.getDefaultAdapter(context) != null

    fun isNFCEnabled(context: Context): Boolean = NfcAdapter.getDefaultAdapter(context)?.isEnabled == true

    /**
     * True when the birth date (yyyy-MM-dd, a time part is ignored) is less than 18 years ago. An
     * unreadable date counts as a minor.
     */
    fun isUserMinor(birthDate: String): Boolean {
        val date = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthDate.take(10)) }.getOrNull()
            ?: return true
        val adultFrom = Calendar.getInstance().apply { time = date; add(Calendar.YEAR, ADULT_AGE) }
        return adultFrom.after(Calendar.getInstance())
    }

    /** The screen diagonal in inches. */
    fun getInchesScreen(activity: Activity): Float {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getRealMetrics(metrics)
        val width = metrics.widthPixels / metrics.xdpi
        val height = metrics.heightPixels / metrics.ydpi
        return sqrt(width * width + height * height)
    }

    fun replaceTextToEntityName(text: String, context: Context): String =
        text.replace(ENTITY_NAME_PLACEHOLDER, EntityConfiguration.getInstance(context).themeJSON.optString("name"))

    /**
     * The configuration's benefit banners as carousel banners, marked with BENEFITS_ENTITY_ID.
     */
    fun getBenefitsList(benefits: List<com.cyritro.digitalcredential.api.data.Banner>): List<Banner> =
        benefits.map { Banner(it.id, it.name, it.image, it.position, it.url, BENEFITS_ENTITY_ID, it.urlType) }

    fun textHtmlToSpanned(text: String): Spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)

    /** Underlines the first occurrence of text in the view's text, in color when one is given. */
    fun underline(textView: TextView, text: String, color: Int?) {
        color?.let { setSpan(textView, text, ForegroundColorSpan(it)) }
        setSpan(textView, text, UnderlineSpan())
    }

    fun bold(textView: TextView, text: String) = setSpan(textView, text, StyleSpan(Typeface.BOLD))

    private fun setSpan(textView: TextView, text: String, span: Any) {
        val start = textView.text.indexOf(text)
        if (start < 0) return
        val spannable = textView.text as? Spannable ?: SpannableString(textView.text)
        spannable.setSpan(span, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannable
    }

    /** Converts a map (a JSON object as read by the API) to T through a Gson round trip. */
    inline fun <reified T> Map<String, Any>.toDataClass(): T =
        Gson().let { it.fromJson(it.toJson(this), object : TypeToken<T>() {}.type) }
}
