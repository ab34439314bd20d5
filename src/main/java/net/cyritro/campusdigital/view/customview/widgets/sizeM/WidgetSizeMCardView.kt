/*
 * A FrameLayout that inflates the size M widget layout and exposes setters that callers use to
 * fill in its badge, label, titles and status row. Every setter looks up its child view by id and
 * either fills it or toggles its visibility, so the card keeps no model beyond two fields. The
 * badge drawable is created on the first positive count and then reused. A main-looper Handler
 * runs the activating-dots loop. setIconAndTextStatusColorHid cancels any pending tick before it
 * applies a status, and removeRunnableActivatingDots is the only other way to stop the loop; until
 * then the Handler holds the Runnable, and through it this view.
 */
package net.cyritro.campusdigital.view.customview.widgets.sizeM

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.cyritro.campusdigitaluiresources.utils.ColorUtils

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.uin.R as UinR
import net.cyritro.campusdigital.hid.presentation.AccessStatus
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsLabel
import net.cyritro.campusdigital.view.extensions.addBorder
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.invisible
import net.cyritro.campusdigital.view.extensions.visible

class WidgetSizeMCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    private lateinit var badgeDrawable: BadgeDrawable
    /**
     * Holds the last status passed to setIconAndTextStatusColorHid; it is null until that method
     * is first called.
     */
    private var accessStatus: AccessStatus? = null

    /**
     * Bound to the main looper, so the dot ticks always run on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    // Appends a dot every tick and resets to the base text once it reaches four dots
    private val runnableActivatingDots = Runnable {
        // The description view is looked up again on each tick rather than cached.
        val text = findViewById<TextView>(UinR.id.tv_text_description)

        text.text = (text.text as String) + "."

        // Trace: after one tick the text is the base plus one dot, and then two and three. The
        // fourth tick makes four dots, which are replaced at once, so the text cycles through 0 to
        // 3 dots about every 2 seconds.
        if (text.text.toString().contains("....")) {
            text.text = context.getString(R.string.hid_main_activing)
        }
        // Re-posts itself, so the loop runs until a status change or removeRunnableActivatingDots clears it.
        animateActivatingDots()
    }

    init {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls in the setters resolve.
        LayoutInflater.from(context).inflate(R.layout.widget_size_m_card_view, this, true)
    }

    /**
     * Counts of zero or less hide a badge already shown.
     */
    fun setWidgetBadge(numberBadge: Int) {
        if (numberBadge > 0) {
            // An existing drawable is only updated and shown again, not rebuilt or reattached.
            if (::badgeDrawable.isInitialized) {
                badgeDrawable.number = numberBadge
                badgeDrawable.isVisible = true

            } else {
                badgeDrawable = BadgeDrawable.createFromResource(context, R.xml.widget_badge_style)
                // The text appearance setter is not public, so it is invoked through reflection
                val badgeDrawableClass: Class<*> = BadgeDrawable::class.java
                val method = badgeDrawableClass.getDeclaredMethod(
                    "setTextAppearanceResource",
                    Int::class.javaPrimitiveType
                )
                method.isAccessible = true
                method.invoke(badgeDrawable, R.style.widgetCarView_size_m_badge)
                val frameLayoutWidgetCard =
                    findViewById<FrameLayout>(R.id.widget_card_size_m_frameLayout)
                // TOP_START plus the two dimension offsets places the badge near the top-left
                // corner of the frame.
                badgeDrawable.badgeGravity = BadgeDrawable.TOP_START
                badgeDrawable.number = numberBadge
                badgeDrawable.isVisible = true
                badgeDrawable.verticalOffset =
                    context.resources.getDimensionPixelOffset(R.dimen._13sdp)
                badgeDrawable.horizontalOffset =
                    context.resources.getDimensionPixelOffset(R.dimen._22sdp)
                // The drawable is both set as the frame's foreground and attached through
                // BadgeUtils.
                frameLayoutWidgetCard.foreground = badgeDrawable
                BadgeUtils.attachBadgeDrawable(badgeDrawable, frameLayoutWidgetCard)
            }
        } else if (::badgeDrawable.isInitialized) {
            // The drawable is kept, so the next positive count only updates its number.
            badgeDrawable.isVisible = false
        }
    }

    fun setWidgetBadgeHid(showErrorBadgeHid: Boolean) {
        val textLabelBadge = findViewById<TextView>(UinR.id.widget_size_m_label_badge_hid)
        // gone removes the label from layout entirely, so the card reflows when it is hidden.
        if (showErrorBadgeHid)
            textLabelBadge.visible()
        else
            textLabelBadge.gone()
    }

    /**
     * Both views' visibility is set first; on null they are hidden but keep their previous text.
     */
    fun setWidgetLabel(widgetLabel: WidgetsLabel?) {
        val labelTextView = findViewById<TextView>(R.id.widget_size_m_label_TextView)
        val labelTextViewBack = findViewById<TextView>(R.id.widget_size_m_label_TextViewBack)
        if (widgetLabel != null) {
            labelTextView.visible()
            labelTextViewBack.visible()
        } else {
            labelTextView.gone()
            labelTextViewBack.gone()
        }

        // This block runs only for a non-null label. Both views get the same text. The front view
        // gets a border in the label colour and a fill of that colour at 0.2 alpha, and the back
        // view gets a white border and fill.
        widgetLabel?.apply {
            labelTextView.text = widgetLabel.text
            val labelColor = widgetLabel.hexColor
            // hexColor must be in a format Color.parseColor accepts, such as #RRGGBB or #AARRGGBB;
            // otherwise it throws IllegalArgumentException.
            val colorWithLabel = Color.parseColor(labelColor)
            labelTextView.addBorder(
                colorWithLabel,
                10f,
                ColorUtils.getColorWithAlpha(colorWithLabel, 0.2F)
            )
            labelTextViewBack.addBorder(Color.WHITE, 10f, Color.WHITE)
            labelTextViewBack.text = widgetLabel.text
        }
    }

    fun setUnderTitleName(text: String) {
        findViewById<TextView>(R.id.widget_size_m_title).text = text
    }

    fun setTitleWidgetName(titleWidget: String?) {
        val widgetSizeMWidgetTitle =
            findViewById<TextView>(UinR.id.widget_size_m_widget_title)
        if (titleWidget == null) {
            // invisible keeps the title's space in the layout, unlike the gone used elsewhere in
            // this card.
            widgetSizeMWidgetTitle.invisible()
        } else {
            widgetSizeMWidgetTitle.visible()
            widgetSizeMWidgetTitle.text = titleWidget
        }
    }


    /**
     * Exposes the inner CardView so callers can style it directly.
     */
    fun getCardView(): CardView {
        return findViewById(R.id.widget_cardView)
    }

    fun setIconStatusColor(statusHexColor: String?) {
        val imStatus = findViewById<ImageView>(R.id.iv_status)
        val viewSeparation =
            findViewById<View>(R.id.widget_size_m_description_separation8dp)

        // A null colour hides both the icon and its separator view.
        if (statusHexColor == null) {
            imStatus.gone()
            viewSeparation.gone()
        } else {
            imStatus.visible()
            viewSeparation.visible()
            // Same parse rule as the label colour; this path tints with a colour filter, not a
            // tint list.
            imStatus.setColorFilter(Color.parseColor(statusHexColor))
        }
    }

    /**
     * The icon and separator are always shown here. The tint is green for ACTIVE, red for INACTIVE
     * and orange for PAUSED and ACTIVATING, with a matching status string for each.
     */
    fun setIconAndTextStatusColorHid(accessStatus: AccessStatus) {
        val imStatus = findViewById<ImageView>(R.id.iv_status)
        val text = findViewById<TextView>(UinR.id.tv_text_description)
        val viewSeparation =
            findViewById<View>(R.id.widget_size_m_description_separation8dp)
        imStatus.visible()
        viewSeparation.visible()
        this.accessStatus = accessStatus
        // removeCallbacks drops every pending post of the Runnable. Switching away from ACTIVATING
        // therefore stops the loop, and a repeated ACTIVATING call still leaves exactly one tick
        // queued.
        mHandler.removeCallbacks(runnableActivatingDots)
        // Any other AccessStatus value leaves the tint and text unchanged, with the loop stopped.
        when (accessStatus) {
            AccessStatus.ACTIVE -> {
                ImageViewCompat.setImageTintList(
                    imStatus,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.green_circle
                        )
                    )
                )
                text.text = context.getString(R.string.hid_main_active_text)
            }
            AccessStatus.INACTIVE -> {
                ImageViewCompat.setImageTintList(
                    imStatus,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.red_circle
                        )
                    )
                )
                text.text = context.getString(R.string.hid_main_inactive_text)
            }
            AccessStatus.PAUSED -> {
                ImageViewCompat.setImageTintList(
                    imStatus,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.orange_circle
                        )
                    )
                )
                text.text = context.getString(R.string.hid_main_paused_text)
            }
            AccessStatus.ACTIVATING -> {
                ImageViewCompat.setImageTintList(
                    imStatus,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.orange_circle
                        )
                    )
                )
                // Resetting to the base text makes the dots restart from zero.
                text.text = context.getString(R.string.hid_main_activing)
                // Starts the dot loop; changing to another status or removeRunnableActivatingDots
                // stops it.
                animateActivatingDots()
            }
            else -> {
            }
        }

    }

    private fun animateActivatingDots() {
        // Each tick is 500 ms after the previous one.
        mHandler.postDelayed(runnableActivatingDots, 500)
    }

    /**
     * Cancels a pending tick only; the text keeps whatever dot count it last showed.
     */
    fun removeRunnableActivatingDots() {
        if (mHandler.hasCallbacks(runnableActivatingDots)) {
            mHandler.removeCallbacks(runnableActivatingDots)
        }
    }
}
