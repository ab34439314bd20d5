/*
 * Shows a banner with text, an icon, an optional background and an optional tint. configureScreen
 * and configureScreenWithCharSequence take the same steps and differ only in how they set the
 * text: the first converts its String from HTML through Utils.textHtmlToSpanned, and the second
 * sets the CharSequence as given. The nullable ints are resource ids, not color values:
 * backgroundColor is loaded as a drawable and textTintColor as a color resource. The icon takes
 * the text tint only when both an icon and a tint are passed, and a fixed default tint is used
 * otherwise.
 */
package com.cyritro.templatesdk.view.custom

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.view.utils.Utils

class InformativeBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.template_informative_banner, this, true)
    }

    fun configureScreen(
        text: String,
        iconResId: Int?,
        backgroundColor: Int?,
        textTintColor: Int?
    ) {
        // HTML markup in the text is turned into spans before it is shown.
        findViewById<AppCompatTextView>(R.id.tv_text).text =
            Utils.textHtmlToSpanned(text)

        // A null tint keeps the text color from the layout.
        if (textTintColor != null) {
            findViewById<AppCompatTextView>(R.id.tv_text).setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(context, textTintColor)
                )
            )
        }

        if (backgroundColor != null) {
            // backgroundColor is read as a drawable resource id; null keeps the layout background.
            findViewById<ConstraintLayout>(R.id.cl_banner_container).background =
                context.getDrawable(backgroundColor)
        }

        // The flag records whether the icon got the text tint; with an icon but no tint, or with
        // no icon at all, it stays false.
        var updated = false
        iconResId?.let {
            findViewById<AppCompatImageView>(R.id.iv_icon).setImageDrawable(
                context.getDrawable(it)
            )

            if (textTintColor != null) {
                ImageViewCompat.setImageTintList(
                    findViewById(R.id.iv_icon),
                    ColorStateList.valueOf(
                        ContextCompat.getColor(context, textTintColor)
                    )
                )
                updated = true
            }
        }

        // With no new icon, the default tint still recolors whatever icon the layout already
        // shows.
        if (!updated) {
            // Default icon tint when no icon/tint pair was applied
            val customColor = ContextCompat.getColor(context, R.color.informativeIconBannerColorCampus)
            ImageViewCompat.setImageTintList(
                findViewById(R.id.iv_icon),
                ColorStateList.valueOf(customColor)
            )
        }
    }

    fun configureScreenWithCharSequence(
        text: CharSequence,
        iconResId: Int?,
        backgroundColor: Int?,
        textTintColor: Int?
    ) {
        // The text is set unchanged, so spans built by the caller are kept.
        findViewById<AppCompatTextView>(R.id.tv_text).text = text

        if (textTintColor != null) {
            findViewById<AppCompatTextView>(R.id.tv_text).setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(context, textTintColor)
                )
            )
        }

        if (backgroundColor != null) {
            findViewById<ConstraintLayout>(R.id.cl_banner_container).background =
                context.getDrawable(backgroundColor)
        }

        // The icon tint works the same way as in configureScreen.
        var updated = false
        iconResId?.let {
            findViewById<AppCompatImageView>(R.id.iv_icon).setImageDrawable(
                context.getDrawable(it)
            )

            if (textTintColor != null) {
                ImageViewCompat.setImageTintList(
                    findViewById(R.id.iv_icon),
                    ColorStateList.valueOf(
                        ContextCompat.getColor(context, textTintColor)
                    )
                )
                updated = true
            }
        }

        if (!updated) {
            // Default icon tint when no icon/tint pair was applied
            val customColor = ContextCompat.getColor(context, R.color.informativeIconBannerColorCampus)
            ImageViewCompat.setImageTintList(
                findViewById(R.id.iv_icon),
                ColorStateList.valueOf(customColor)
            )
        }
    }

    /**
     * Passes the banner's text view and the string to Utils.underline and then to Utils.bold; a
     * null string changes nothing, and a later configure call replaces the text.
     */
    fun boldAndUnderline(textBoldUnderline: String?) {
        textBoldUnderline?.let { text ->
            Utils.underline(findViewById<AppCompatTextView>(R.id.tv_text), text, null)
            Utils.bold(findViewById<AppCompatTextView>(R.id.tv_text), text)
        }
    }
}
