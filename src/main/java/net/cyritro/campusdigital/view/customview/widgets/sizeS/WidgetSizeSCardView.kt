/*
 * Fills a small widget card whose layout is inflated into this FrameLayout. Each setter looks its
 * child view up by id on every call and only switches visibility or content, so callers can reuse
 * one card for different data in any order. The count badge is the only state kept between calls:
 * it is built and attached on the first positive count, then reused. hideView clears title, icon
 * and spinner without touching label or badges.
 */
package net.cyritro.campusdigital.view.customview.widgets.sizeS

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.cyritro.campusdigitaluiresources.utils.ColorUtils

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsLabel
import net.cyritro.campusdigital.view.extensions.addBorder
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.invisible
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.utils.ColorParse

/**
 * The opt-in is needed because BadgeUtils.attachBadgeDrawable is marked with the experimental
 * badge annotation.
 */
@androidx.annotation.OptIn(com.google.android.material.badge.ExperimentalBadgeUtils::class)
class WidgetSizeSCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Stays null until the first positive count. After that it stays attached to the container,
     * and later calls only change its number and visibility.
     */
    private var badgeDrawable: BadgeDrawable? = null

    init {
        // attachToRoot is true, so the inflated children hang directly under this view, and
        // findViewById on this finds them.
        LayoutInflater.from(context)
            .inflate(R.layout.widget_size_s_card_view, this, true)
    }

    /**
     * Only a positive count is shown; zero or a negative count hides any existing badge.
     */
    fun setWidgetBadge(numberBadge: Int) {
        // For example, counts 3, then 0, then 5 create the badge showing 3, hide it, then reuse
        // the same drawable to show 5.
        if (numberBadge > 0) {
            if (badgeDrawable != null) {
                badgeDrawable!!.number = numberBadge
                badgeDrawable!!.isVisible = true
            } else {
                badgeDrawable = BadgeDrawable.createFromResource(context, R.xml.widget_badge_style)
                // The text appearance setter is not public, so it is reached through reflection
                val method =
                    BadgeDrawable::class.java.getDeclaredMethod(
                        "setTextAppearanceResource",
                        Int::class.javaPrimitiveType
                    )
                // getDeclaredMethod throws NoSuchMethodException if the badge library has no
                // method of that name and signature. That would stop the first badge from being
                // created.
                method.isAccessible = true
                method.invoke(badgeDrawable, R.style.widgetCarView_size_m_badge)
                val container =
                    this.findViewById<FrameLayout>(R.id.widget_card_size_s_frameLayout)
                // The offsets below are pixel sizes from dimension resources, measured from the
                // container's top-start corner.
                badgeDrawable!!.badgeGravity = Gravity.TOP or Gravity.START
                badgeDrawable!!.number = numberBadge
                badgeDrawable!!.isVisible = true
                badgeDrawable!!.verticalOffset =
                    context.resources.getDimensionPixelOffset(R.dimen._13sdp)
                badgeDrawable!!.horizontalOffset =
                    context.resources.getDimensionPixelOffset(R.dimen._22sdp)
                container.foreground = badgeDrawable
                BadgeUtils.attachBadgeDrawable(badgeDrawable!!, container)
            }
        } else {
            badgeDrawable?.isVisible = false
        }
    }

    /**
     * gone removes the error label from layout entirely rather than keeping its space.
     */
    fun setWidgetBadgeHid(showErrorBadgeHid: Boolean){
        val label = this.findViewById<TextView>(R.id.widget_size_s_label_badge_hid)
        if(showErrorBadgeHid){
            label.visible()
        }else{
            label.gone()
        }
    }

    /**
     * A null label makes both text views invisible rather than gone, so they still take up their
     * space and the layout does not shift.
     */
    fun setWidgetLabel(widgetLabel: WidgetsLabel?){
        val label = this.findViewById<TextView>(R.id.widget_size_s_label_TextView)
        val labelBack = this.findViewById<TextView>(R.id.widget_size_s_label_TextViewBack)
        if(widgetLabel != null){
            label.visible()
            labelBack.visible()
            label.text = widgetLabel.text
            val hexColorInt = ColorParse.safeColorParse(widgetLabel.hexColor)
            // The border uses the parsed colour and the fill uses the same colour at 20% alpha.
            // The white copy behind it keeps the tint from mixing with whatever lies underneath.
            label.addBorder(hexColorInt, 10f, ColorUtils.getColorWithAlpha(hexColorInt , 0.20f))
            labelBack.addBorder(Color.WHITE, 10f, Color.WHITE)
            labelBack.text = widgetLabel.text
        }else{
            label.invisible()
            labelBack.invisible()
        }
    }

    fun setTitle(text:String){
        val title = this.findViewById<TextView>(R.id.widget_size_s_title)
        title.visible()
        title.text = text
    }

    /**
     * The icon is made visible before loading, so it reappears after hideView has set it to gone.
     * The Glide request is tied to this view's context.
     */
    fun setIcon(iconUrl:String){
        val icon = this.findViewById<ImageView>(R.id.widget_size_s_icon)
        icon.visible()
        Glide.with(context)
            .load(iconUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .into(icon)
    }

    /**
     * Hiding uses gone, so the spinner frees its layout space.
     */
    fun setVisibleProgress(isVisible:Boolean){
        val progressBar = this.findViewById<ProgressBar>(R.id.widget_size_s_progress)
        if(isVisible){
            progressBar.visible()
        }else{
            progressBar.gone()
        }
    }

    /**
     * The title is only made invisible, so the card keeps its height, while the icon is removed
     * from layout. The label and both badges keep their current state.
     */
    fun hideView(){
        val title = this.findViewById<TextView>(R.id.widget_size_s_title)
        val icon = this.findViewById<ImageView>(R.id.widget_size_s_icon)
        title.invisible()
        icon.gone()
        setVisibleProgress(false)
    }

}
