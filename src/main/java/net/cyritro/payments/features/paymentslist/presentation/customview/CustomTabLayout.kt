package net.cyritro.payments.features.paymentslist.presentation.customview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.google.android.material.tabs.TabLayout
import com.cyritro.campusdigitaluiresources.utils.ColorUtils

import net.cyritro.payments.R

/**
 * This class is used to implement a custom TabLayout taking into account the color of the entities
 *
 * @param [context][Context]: to maintain the global context within the class
 * @param [attrs][AttributeSet]: A collection of attributes, as found associated with a tag in an XML document
 * @param [defStyleAttr][Int]: An attribute in the current theme that contains a reference to a style resource that supplies default values for the view.
 *
 * @see [TabLayout]
 * */
class CustomTabLayout : TabLayout {
    /**
     * Both colours stay 0 (fully transparent) until initView runs, so the later steps depend on
     * setEntityVisibleColor running first.
     */
    private var entityVisibleColor: Int = 0
    private var entityColorOriginalColor: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     *
     * Initialize class
     *
     * @see [ColorUtils]
     *
     * @param [entityColor][String]: entity color
     * */
    fun initView(entityColor: String) {
        // Must run first: the background, indicator and text colours below all read the two
        // colours set here.
        setEntityVisibleColor(entityColor)
        setUnderLineBackground()
        setTabIndicatorColor()
        setTabTextColors()
    }

    /**
     *
     * This function modifies the background of the view
     *
     * @see [ColorUtils]
     * */
    private fun setUnderLineBackground() {
        val states = StateListDrawable()
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        // The underline is the readable colour at 20% alpha.
        val fillerColor = ColorUtils.getColorWithAlpha(entityVisibleColor, 0.2f)
        shape.setStroke(
            context.resources.getDimensionPixelSize(R.dimen.payment_list_tabLayout_under_background),
            fillerColor
        )
        shape.orientation = GradientDrawable.Orientation.BOTTOM_TOP

        // Negative left, top and right insets push those stroke edges outside the view's bounds,
        // so only the bottom edge shows, as an underline.
        val insetDrawable = InsetDrawable(shape, -10, -10, -10, 0)

        val layerDrawable = LayerDrawable(arrayOf(insetDrawable))

        // Negative attributes mean this matches only when the view is neither selected nor
        // pressed. No other state is added, so selected or pressed states get no background.
        states.addState(
            intArrayOf(
                -android.R.attr.state_selected,
                -android.R.attr.state_pressed
            ), layerDrawable
        )
        super.setBackground(states)
    }

    /**
     *
     * This function modifies the color of the tab indicator
     *
     * */
    private fun setTabIndicatorColor() {
        // The indicator uses the raw entity colour, not the readability-adjusted one.
        super.setSelectedTabIndicatorColor(entityColorOriginalColor)
    }

    /**
     *
     * This function modifies the colors of the tab texts
     *
     * @see [ContextCompat]
     * */
    private fun setTabTextColors() {
        // Unselected tabs use a fixed resource colour, and the selected tab uses the readable
        // entity colour.
        super.setTabTextColors(
            ContextCompat.getColor(
                context,
                R.color.payment_list_customTabLayout_text_color_before_clicking
            ), entityVisibleColor
        )
    }

    /**
     *
     * This function calculates the visible and the original entity colors
     *
     * @see [ColorUtils]
     *
     * @param [entityColor][String]
     * */
    private fun setEntityVisibleColor(entityColor: String) {
        // This runs before setUnderLineBackground replaces the background, so the background
        // passed in is the one the view had before initView. Color.parseColor throws
        // IllegalArgumentException for an unparseable string.
        entityVisibleColor =
            ColorUtils.getCustomTextColorDependsOnTheReadabilityOfMainColorInTheBackground(
                context,
                ColorUtils.getBackgroundIntColor(this),
                Color.parseColor(entityColor)
            )
        // Kept unadjusted for the tab indicator.
        entityColorOriginalColor = Color.parseColor(entityColor)
    }
}
