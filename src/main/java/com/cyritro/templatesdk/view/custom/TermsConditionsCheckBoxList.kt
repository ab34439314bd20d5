/*
 * Shows one checkbox per Checkbox model in a vertical list, keeps each box paired with its model,
 * and tells a listener whether all required boxes are checked. addCheckBox rebuilds the tint and
 * layout params, then creates and adds the boxes. A click on any box reruns the required check and
 * passes the result to the StatusButtonListener. setStatusButtonListener must be called before any
 * box is clicked, because the listener is lateinit. getAllTermsOfServiceChecked reads the current
 * checked state to build the accepted terms.
 */
package com.cyritro.templatesdk.view.custom

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.CompoundButtonCompat
import com.cyritro.digitalcredential.api.data.TermsOfService
import com.cyritro.digitalcredential.api.data.termiscondition.Checkbox
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.view.utils.Utils

class TermsConditionsCheckBoxList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {


    private lateinit var colorStateList: ColorStateList
    /**
     * Pairs each shown CheckBox with the model it was built from, in the order they were added;
     * both checkButton and getAllTermsOfServiceChecked iterate it.
     */
    private val checkBoxList = arrayListOf<CheckBoxWithDaTaModel>()
    private lateinit var statusButtonListener: StatusButtonListener
    private lateinit var checkBoxLayoutParams: LayoutParams

    init {
        orientation = VERTICAL
    }


    /**
     * Returns this so the call can be chained right after construction.
     */
    fun setStatusButtonListener(statusButtonListener: StatusButtonListener): TermsConditionsCheckBoxList {
        this.statusButtonListener = statusButtonListener
        return this
    }
    fun addCheckBox(checkboxModelList: List<Checkbox>) {
        // Runs first because createCheckBox reads colorStateList and checkBoxLayoutParams, which
        // are lateinit and are only assigned here.
        intAttribute()
        // The tracked models and the shown boxes are reset together, so checkButton and
        // getAllTermsOfServiceChecked consider just the list passed to this call.
        this.checkBoxList.clear()
        removeAllViews()
        checkboxModelList.forEach {
            val checkBox = createCheckBox(it.description)
            val checkBoxWithDaTaModel = CheckBoxWithDaTaModel(checkBox = checkBox, checkBoxData = it)
            checkBoxList.add(checkBoxWithDaTaModel)
            this.addView(checkBox)
        }
    }

    private fun intAttribute() {
        val checkedColor = Utils.getCustomColor(context)
        // Both the unchecked and checked states map to the same color, so the box tint looks the
        // same whether it is checked or not.
        colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ), intArrayOf(checkedColor, checkedColor)
        )
        // One LayoutParams instance, with a top margin of spacing_xs, is assigned to every box
        // created in this call.
        checkBoxLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        checkBoxLayoutParams.setMargins(0, context.resources.getDimensionPixelOffset(R.dimen.spacing_xs), 0, 0);
    }

    private fun createCheckBox(description: String): CheckBox {
        val checkBox = CheckBox(context)
        CompoundButtonCompat.setButtonTintList(checkBox, colorStateList)
        checkBox.apply {
            gravity = Gravity.START
            text = Utils.textHtmlToSpanned(description)
            typeface = ResourcesCompat.getFont(context, R.font.sourcesanspro_regular)
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.tvSizeRegularText_xl)
            )
            layoutParams = checkBoxLayoutParams
            this.setTextColor(context.getColor(R.color.textPrimaryColorCampus))
            // Only a click triggers checkButton, so the listener gets no status until the user
            // clicks a box.
            this.setOnClickListener {
                checkButton();

            }
        }


        return checkBox
    }

    // Enables the status button only when every required checkbox is checked
    private fun checkButton() {
        var isOkay = true;
        checkBoxList.forEach {
            val terms = it.checkBoxData
            val checkBox = it.checkBox

            // Optional boxes never block the result. For example, with one required box unchecked
            // and two optional boxes checked, isOkay ends false. return@forEach only moves on to
            // the next item, and nothing sets isOkay back to true.
            if (terms.required && !checkBox.isChecked) {
                isOkay = false
                return@forEach
            }
        }

        statusButtonListener.setStatusButton(isOkay)
    }
    /**
     * Adds only checked boxes, required or not, in list order. The result is empty before
     * addCheckBox runs or when nothing is checked.
     */
    fun getAllTermsOfServiceChecked(): ArrayList<TermsOfService> {
        val termsArray = ArrayList<TermsOfService>()
        this.checkBoxList.forEach {
            val terms = it.checkBoxData
            val checkBox = it.checkBox

            if (checkBox.isChecked) {
                termsArray.add(
                    TermsOfService(
                        terms.id, 1, true, terms.type
                    )
                )
            }

        }
        return termsArray
    }

    private data class CheckBoxWithDaTaModel(val checkBox: CheckBox, val checkBoxData: Checkbox)

    interface StatusButtonListener {
        fun setStatusButton(allIsChecked: Boolean)
    }

}
