/*
 * Wraps an inflated Button and keeps four color state lists, background and text for the primary
 * and secondary looks, loaded from resources at construction. configure must run first: it binds
 * the lateinit button, and every other method that touches the button throws
 * UninitializedPropertyAccessException before then. Color setters store their value in the slot
 * for the current look and also apply it, so a later setStyle(true) restores the custom color
 * instead of the resource one. setStyle(false) swaps in the disabled colors without touching those
 * slots.
 */
package com.cyritro.campusdigitaluiresources.view.cdbutton

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cyritro.campusdigitaluiresources.R
import com.cyritro.campusdigitaluiresources.clickWithTrigger
import com.cyritro.campusdigitaluiresources.utils.ViewPosition

class CampusDigitalButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.style.CampusDigitalButtonStyle
) : ConstraintLayout(context, attrs, 0, defStyle) {

    /**
     * Runs before the properties below are initialized, so the layout already exists when
     * configure looks up its views.
     */
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.campus_digital_button, this, true)
    }

    private lateinit var button: Button
    /**
     * Chooses which pair of color slots the setters write and setStyle(true) applies; only
     * configure sets it.
     */
    private var isSecondaryButton: Boolean = false

    private var colorPrimary: ColorStateList? = null
    private var colorTextPrimary: ColorStateList? = null

    private var colorSecondary: ColorStateList? = null
    private var colorTextSecondary: ColorStateList? = null

    init {
        colorPrimary =
            ContextCompat.getColorStateList(context, R.color.campus_digital_button_color)
        colorTextPrimary =
            ContextCompat.getColorStateList(context, R.color.campus_digital_button_color_text)
        colorSecondary =
            ContextCompat.getColorStateList(context, R.color.campus_digital_button_color_secondary)
        colorTextSecondary =
            ContextCompat.getColorStateList(
                context,
                R.color.campus_digital_button_color_secondary_text
            )
    }

    fun configure(
        text: String,
        @ColorInt backgroundColor: Int?,
        listener: CampusDigitalButtonListener,
        isSecondary: Boolean,
        withSeparator: Boolean
    ) {

        button = findViewById(R.id.cd_button)
        button.text = text

        // Must be set before setStyle so that the matching colors are applied.
        this.isSecondaryButton = isSecondary

        setStyle(true)

        // Applied after setStyle, so it overrides the resource tint that was just set.
        backgroundColor?.let {
            if (isSecondary)
                colorSecondary = ColorStateList.valueOf(backgroundColor)
            else colorPrimary = ColorStateList.valueOf(backgroundColor)

            button.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        }

        addListener(listener)

        // The separator is only ever hidden here; passing true leaves it as the layout defines it.
        if (!withSeparator) {
            findViewById<View>(R.id.layout_navigation_separation_view).visibility = View.GONE
        }
    }


    fun addIcon(
        @DrawableRes resource: Int,
        position: ViewPosition
    ) {
        // Each branch clears the other three sides, so only one icon shows at a time and a second
        // call replaces the first.
        when (position){
            ViewPosition.LEFT ->
                button.setCompoundDrawablesWithIntrinsicBounds(resource, 0,
                    0, 0)
            ViewPosition.RIGHT ->
                button.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    resource, 0)
            ViewPosition.BOTTOM ->
                button.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    0, resource)
            ViewPosition.TOP ->
                button.setCompoundDrawablesWithIntrinsicBounds(0, resource,
                    0, 0)
        }
    }

    fun addListener(listener: CampusDigitalButtonListener) {
        // Clicks are forwarded to listener.onClick through clickWithTrigger; configure already
        // calls this once.
        button.clickWithTrigger {
            listener.onClick()
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unrecognized color string, before
     * any slot is changed.
     */
    fun setColorBackground(backgroundColor: String) {
        if (isSecondaryButton) {
            colorSecondary = ColorStateList.valueOf(Color.parseColor(backgroundColor))
        } else
            colorPrimary = ColorStateList.valueOf(Color.parseColor(backgroundColor))

        button.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(backgroundColor))
    }

    fun setColorBackground(@ColorInt backgroundColor: Int) {
        if (isSecondaryButton) {
            colorSecondary = ColorStateList.valueOf(backgroundColor)
        } else
            colorPrimary = ColorStateList.valueOf(backgroundColor)

        button.backgroundTintList =
            ColorStateList.valueOf(backgroundColor)
    }


    fun setTextColor(textColor: String) {
        if (isSecondaryButton) {
            colorTextSecondary =
                ColorStateList.valueOf(Color.parseColor(textColor))
        } else
            colorTextPrimary = ColorStateList.valueOf(Color.parseColor(textColor))

        // A single color replaces any state-dependent text color until setStyle applies a stored
        // list again.
        button.setTextColor(Color.parseColor(textColor))
    }

    fun setTextColor(@ColorInt textColor: Int) {
        if (isSecondaryButton) {
            colorTextSecondary = ColorStateList.valueOf(textColor)
        } else
            colorTextPrimary = ColorStateList.valueOf(textColor)

        button.setTextColor(ColorStateList.valueOf(textColor))
    }

    override fun isEnabled(): Boolean {
        return button.isEnabled
    }

    /**
     * Enabling and restyling go together here; setStyle(true) alone does not re-enable the button.
     */
    fun isEnabled(isEnabled: Boolean) {
        button.isEnabled = isEnabled
        setStyle(isEnabled)
    }

    fun setStyle(isEnabled: Boolean) {
        if (!isEnabled) {
            // Disabling also turns the button off, so setStyle(false) blocks clicks even when
            // called directly.
            button.isEnabled = isEnabled
            button.backgroundTintList = ContextCompat.getColorStateList(
                context,
                R.color.campus_digital_button_color_disabled
            )
            button.setTextColor(
                ContextCompat.getColorStateList(
                    context,
                    R.color.campus_digital_button_color_disabled_text
                )
            )
        } else {
            if (isSecondaryButton) {
                button.backgroundTintList = colorSecondary
                button.setTextColor(colorTextSecondary)
                // Elevation is zeroed only for the secondary look; the primary branch leaves it as
                // it is.
                button.elevation = 0f
            } else {
                button.backgroundTintList = colorPrimary
                button.setTextColor(colorTextPrimary)
            }
        }

    }

    fun setMargins(
        left: Int?,
        right: Int?,
        top: Int?,
        bottom: Int?
    ) {
        // Assumes the button's layout params are MarginLayoutParams, otherwise the cast throws
        // ClassCastException. A null side keeps its current margin.
        val marginParams = button.layoutParams as MarginLayoutParams

        if (left != null)
            marginParams.leftMargin = left

        if (right != null)
            marginParams.rightMargin = right

        if (top != null)
            marginParams.topMargin = top

        if (bottom != null)
            marginParams.bottomMargin = bottom

        // Reassigning the params is what makes the view pick up the new margins.
        button.layoutParams = marginParams

    }

    fun getButton(): Button {
        return this.button
    }
}
