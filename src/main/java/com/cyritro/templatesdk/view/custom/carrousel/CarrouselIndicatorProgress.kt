/*
 * Draws a horizontal bar whose filled part grows with progress, for a carousel indicator.
 * onSizeChanged derives the bar height and corner radius from the view height, and the progress
 * setter schedules a redraw. onDraw then builds two rounded rectangles: the full-width background,
 * and the filled part up to progress percent of the width. The filled rectangle is painted on top
 * of the background.
 */
package com.cyritro.templatesdk.view.custom.carrousel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.cyritro.templatesdk.R

class CarrouselIndicatorProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    companion object {
        const val MIN_PROGRESS = 0f
        const val MAX_PROGRESS = 100f
    }

    /**
     * Stays -1 until onSizeChanged sets it to half the view height.
     */
    private var radius = -1f
    /**
     * Expected to range from MIN_PROGRESS to MAX_PROGRESS, but it is not clamped, so 150 on a
     * 200px-wide view fills to 300px, past the right edge. postInvalidate lets the value be set
     * from a non-UI thread.
     */
    var progress = 0f
        set(value) {
            field = value
            postInvalidate()
        }

    private var progressBgPaint = Paint()
    private var progressPaint = Paint()

    private var pathIn = Path()
    private var pathOut = Path()
    private var progressWidth = 0
    private var progressHeight = 0
    private var progressSize = 0
    /**
     * Never reassigned, so both rectangles start at the left edge.
     */
    private var boxWidth = 0f
    private var boxHeight = 0
    private var boxRadius = 0

    init {
        postInvalidate()
        initAttributeSet()
    }

    private fun initAttributeSet() {
        val progressColor =
            context.getColor(R.color.carousel_banner_indicator_in_progress);
        val backgroundProgressColor =
            context.getColor(R.color.carousel_banner_indicator_deactivated);


        progressBgPaint.isAntiAlias = true
        progressBgPaint.color = backgroundProgressColor
        progressPaint.isAntiAlias = true
        progressPaint.color = progressColor
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        progressHeight = h
        progressWidth = w
        radius = h / 2f

        // Divides before multiplying, with integer division: h = 25 gives 5 * 2 = 10, and h = 12
        // gives 2 * 2 = 4.
        progressSize = (h / 5) * 2

        boxHeight = progressSize
        boxRadius = dpToPx(5f)
    }

    override fun onDraw(canvas: Canvas) {
        pathIn.reset()
        pathOut.reset()


        // Scales the percentage to pixels: progress 50 on a 200px-wide view gives 100. toInt drops
        // any fraction.
        val targetProgress: Int = (progress / MAX_PROGRESS * progressWidth).toInt();
        val positionY = progressHeight - progressSize;
        // Must run before addRoundRect, which reads the lateinit radius arrays.
        refreshRadius()
        pathIn.addRoundRect(
            RectF(boxWidth, positionY.toFloat(), progressWidth.toFloat(), boxHeight / 2f),
            floatsIn,
            Path.Direction.CW
        )
        pathOut.addRoundRect(
            RectF(boxWidth, positionY.toFloat(), targetProgress.toFloat(), boxHeight / 2f),
            floatsOut,
            Path.Direction.CW
        )

        // The background is drawn first so that the filled path paints over it.
        canvas.drawPath(pathIn, progressBgPaint)
        canvas.drawPath(pathOut, progressPaint)
    }

    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }

    private lateinit var floatsIn: FloatArray
    private lateinit var floatsOut: FloatArray

    private fun refreshRadius() {
        // The eight values are x/y radius pairs for the four corners, all set to half the view
        // height.
        floatsIn = floatArrayOf(
            radius, radius, radius, radius,
            radius, radius, radius, radius

        )
        floatsOut = floatArrayOf(
            radius, radius, radius, radius,
            radius, radius, radius, radius

        )
    }


}
