/*
 * Banner view that inflates its template into itself at construction and is filled by
 * configureScreen. configureScreen sets the text, and it sets a background color resource and an
 * icon only when they are given. A null argument leaves that part as the template defined it.
 */
package com.cyritro.campusdigitaluiresources.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyritro.campusdigitaluiresources.R

class InformativeBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.template_informative_banner, this, true)
    }


    fun configureScreen(
        text: String,
        iconResId: Int?,
        @ColorRes backgroundColor: Int?
    ) {
        val tvText = findViewById<TextView>(R.id.tv_text)
        val clContainer: ConstraintLayout = findViewById(R.id.cl_banner_container)

        tvText.text = text

        if (backgroundColor != null) {
            // backgroundColor is a resource id, resolved without a theme before it is applied.
            clContainer.setBackgroundColor(context.resources.getColor(backgroundColor, null))
        }

        iconResId?.let {
            findViewById<ImageView>(R.id.iv_icon).setImageResource(it)
        }

    }
}
