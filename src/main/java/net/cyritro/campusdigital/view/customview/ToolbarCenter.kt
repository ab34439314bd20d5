/*
 * Replaces the Toolbar's own title with a single-line TextView it adds as a centred child. In
 * init, the title, text appearance and colour are read from the Toolbar styleable attributes and
 * routed through the overridden setters. setTitle creates the view lazily for non-empty text and
 * removes it for empty text. The last title is kept in a field, and getTitle returns that field.
 */
package net.cyritro.campusdigital.view.customview

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.TextViewCompat

class ToolbarCenter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : Toolbar(context, attrs, defStyleAttr) {

    private var mTitleTextView: TextView?= null
    private var mTitleText: CharSequence?= null
    private var mTitleTextColor: ColorStateList?= null
    private var mTitleTextAppearance = 0

    init {
        val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.Toolbar, defStyleAttr, 0)

        // The appearance is read before setTitle is called below, so the first title view already
        // gets it.
        mTitleTextAppearance = typedArray.getResourceId(R.styleable.Toolbar_titleTextAppearance, 0)
        mTitleText = typedArray.getText(R.styleable.Toolbar_title)

        if (!TextUtils.isEmpty(mTitleText)) setTitle(mTitleText)

        // Colour is applied after the title, so setTitleTextColor finds the created view and
        // styles it.
        if (typedArray.hasValue(R.styleable.Toolbar_titleTextColor)) {
            setTitleTextColor(typedArray.getColorStateList(R.styleable.Toolbar_titleTextColor)!!)
        }
        typedArray.recycle()
    }

    override fun setTitle(title: CharSequence?) {
        if (!TextUtils.isEmpty(title)) {
            if (mTitleTextView == null) {
                val context = context
                mTitleTextView = AppCompatTextView(context).apply {
                    isSingleLine = true
                    ellipsize = TextUtils.TruncateAt.END
                    // TextView's float textSize setter uses scaled pixels, so this is 20sp unless
                    // a text appearance set after it overrides the size.
                    textSize = 20f
                }
                addView(mTitleTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }
            // Appearance is applied before the colour, so an explicit title colour wins over the
            // appearance's colour.
            if (mTitleTextAppearance != 0 && mTitleTextView != null) mTitleTextView?.let { TextViewCompat.setTextAppearance(it, mTitleTextAppearance) }

            if (mTitleTextColor != null && mTitleTextView != null) mTitleTextView?.setTextColor(mTitleTextColor)
        } else {
            // An empty or null title drops the child view entirely; the next non-empty title
            // builds a fresh one and restyles it.
            if (mTitleTextView != null) {
                removeView(mTitleTextView)
                mTitleTextView = null
            }
        }
        if (mTitleTextView != null) mTitleTextView?.text= title

        mTitleText = title
    }

    override fun getTitle(): CharSequence? {
        return mTitleText
    }
    override fun setTitleTextColor(color: ColorStateList) {
        // The colour is stored even when no title view exists yet, so a title view created later
        // still picks it up.
        mTitleTextColor = color
        if (mTitleTextView != null) {
            mTitleTextView?.setTextColor(color)
        }
    }

}
