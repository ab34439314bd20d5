/*
 * Wraps a fixed inflated layout in a reusable banner whose text, icon tint and background colour
 * are set through chained calls. The layout is inflated once at construction. Each setter then
 * looks up its child view by id and returns the banner, so calls can be chained in any order.
 */
package net.cyritro.campusdigital.view.customview

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import net.cyritro.campusdigital.R

class CustomInformativeBanner(context: Context, attrs: AttributeSet?, defStyle: Int) :
    ConstraintLayout(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflating with attachToRoot true makes the layout's views children of this ConstraintLayout,
     * which lets the setters below find them with findViewById.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.custom_informative_banner, this, true)
    }

    /**
     * One colour drives both the text and the icon, so the two always match after this call.
     */
    fun setTextColor(color: Int): CustomInformativeBanner {
        this.findViewById<TextView>(R.id.custom_informative_banner_tv_text).also {
            it.setTextColor(color)
        }
        this.findViewById<ImageView>(R.id.custom_informative_banner_iv_icon).also {
            // SRC_IN keeps the icon's alpha shape but replaces its colours with the given colour.
            it.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }

        return this
    }

    fun setContainerBackgroundColor(color: Int): CustomInformativeBanner {
        this.findViewById<ConstraintLayout>(R.id.custom_informative_banner_container).also {
            it.setBackgroundColor(color)
        }
        return this
    }

    fun setText(text: String): CustomInformativeBanner {
        this.findViewById<TextView>(R.id.custom_informative_banner_tv_text).also {
            it.text = text
        }
        return this
    }
}
