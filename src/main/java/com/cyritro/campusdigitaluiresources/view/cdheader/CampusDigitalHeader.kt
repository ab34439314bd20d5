/*
 * A header bar view that inflates its own layout into itself, reads three styling attributes once
 * at construction and applies them only when configure runs. configure binds the back icon and
 * title views, so hideTitle, showTitle, setTitleTextColor and addListener need configure to have
 * run first. setButtonBackColor and addBottomSeparator look their views up directly and do not
 * need it. Back clicks go to a CampusDigitalHeaderListener.
 */
package com.cyritro.campusdigitaluiresources.view.cdheader

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyritro.campusdigitaluiresources.R
import com.cyritro.campusdigitaluiresources.clickWithTrigger

class CampusDigitalHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Read from the isVisibleTitle attribute with a default of true; configure shows or hides the
     * title based on it.
     */
    private var isVisibleTitle = true
    /**
     * Holds 0 when the colorTitle attribute is absent; configure treats 0 as unset and keeps the
     * layout's own color.
     */
    private var titleTextColor = 0
    private var buttonBackColor = 0

    /**
     * Bound in configure; reading them before that throws UninitializedPropertyAccessException.
     */
    private lateinit var iconBack: ImageView
    private lateinit var headerTitle: TextView

    init {
        val styledAttrs = context.obtainStyledAttributes(
            attrs,
            R.styleable.CampusDigitalHeaderAttributeView
        )

        this.isVisibleTitle =
            styledAttrs.getBoolean(R.styleable.CampusDigitalHeaderAttributeView_isVisibleTitle, true)
        this.titleTextColor =
            styledAttrs.getColor(R.styleable.CampusDigitalHeaderAttributeView_colorTitle, 0)
        this.buttonBackColor =
            styledAttrs.getColor(R.styleable.CampusDigitalHeaderAttributeView_colorButtonBack, 0)

        // Recycled right after the three reads, so it must not be read from again.
        styledAttrs.recycle()

        // Attaches the inflated views to this header, which lets the findViewById calls below find
        // them.
        LayoutInflater
            .from(context)
            .inflate(R.layout.campus_digital_header, this, true)

    }

    /**
     * Sets up the header.
     * @param text The title of the header.
     * @param listener A [CampusDigitalHeaderListener] with the behavior when buttons are clicked.
     * @param backgroundColor Optional tint for the header background.
     */
    fun configure(
        text: String,
        listener: CampusDigitalHeaderListener,
        @ColorInt backgroundColor: Int? = null
    ) {

        iconBack = findViewById(R.id.imageNavigationBack)
        headerTitle = findViewById(R.id.txtTitle)

        headerTitle.text = text
        // A null color leaves the layout's background tint unchanged.
        backgroundColor?.let {
            this@CampusDigitalHeader.findViewById<FrameLayout>(R.id.campus_digital_header_content)
                    .backgroundTintList = ColorStateList.valueOf(it)
        }

        if (isVisibleTitle) {
            showTitle()
        } else {
            hideTitle()
        }

        if (titleTextColor != 0) {
            setTitleTextColor(titleTextColor)
        }

        if (buttonBackColor != 0) {
            setButtonBackColor(buttonBackColor)
        }
        addListener(listener)
    }

    /**
     * Adds a listener to the header
     * @param listener A [CampusDigitalHeaderListener] with the behavior when buttons are clicked.
     */
    fun addListener(listener: CampusDigitalHeaderListener) {
        iconBack.clickWithTrigger {
            listener.onClickBack()
        }
    }

    fun addBottomSeparator() {
        this@CampusDigitalHeader.findViewById<View>(R.id.layout_navigation_separation_view).visibility = VISIBLE
    }

    fun hideTitle() {
        // INVISIBLE rather than GONE keeps the title's space, so views laid out around it stay in
        // place.
        headerTitle.visibility = INVISIBLE
    }

    fun showTitle() {
        headerTitle.visibility = VISIBLE
    }

    fun setTitleTextColor(@ColorInt colorInt: Int) {
        headerTitle.setTextColor(colorInt)
    }

    fun setButtonBackColor(@ColorInt colorInt: Int) {
        // Finds the icon by id instead of using iconBack, so this works before configure has run.
        findViewById<ImageView>(R.id.imageNavigationBack).setColorFilter(colorInt)
    }
}
