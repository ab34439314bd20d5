package net.cyritro.campusdigital.view.customview.message

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.view.utils.MainColor

object CustomRippleDrawable {

    /**
     * Builds the background for a notification entry. Pressed, focused and activated states show
     * the message_click ripple over a content layer of the color from
     * MainColor.getMainColorIntWithAlpha(0.1f), clipped by the mask drawable.
     */
    fun getRippleNotViewNotification(context: Context): Drawable {
        val rippleColor = context.getColor(R.color.message_click)
        val backgroundColor = MainColor.getMainColorIntWithAlpha(0.1f)
        // The mask gives the ripple the shape of the notification background drawable.
        val mask = ContextCompat.getDrawable(context, R.drawable.message_view_notification_background)
        return RippleDrawable(
            getPressedColorSelector(rippleColor),
            getColorDrawableFromColor(backgroundColor),
            mask
        )
    }

    private fun getPressedColorSelector(@ColorInt pressedColor: Int): ColorStateList {
        // The last, empty state set matches every state, so the ripple uses the same color
        // whatever the view's state. State lists are matched in order, and the first matching set
        // wins.
        return ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_activated),
                intArrayOf()
            ),
            intArrayOf(
                pressedColor,
                pressedColor,
                pressedColor,
                pressedColor
            )
        )
    }

    private fun getColorDrawableFromColor(@ColorInt color: Int): ColorDrawable {
        return ColorDrawable(color)
    }
}
