/*
 * Wraps one interest in a Material Chip that shows the interest text and switches colors by
 * selection state. Setting isSelected restyles the chip through customizeChip. A selected chip
 * gets a 25% alpha tint of the main color with a matching text color. An unselected chip uses
 * fixed resource colors.
 */
package com.cyritro.templatesdk.view.utils

import android.content.Context
import android.content.res.ColorStateList
import android.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.cyritro.digitalcredential.api.data.SanInterest
import com.cyritro.templatesdk.R

class CustomTag(val context: Context, val interest: SanInterest, val position: Int) {
    /**
     * The chip gets a MaterialComponents theme wrapper, since Chip needs that theme to inflate its
     * attributes.
     */
    val chip: Chip = Chip(ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light))

    /**
     * No colors are applied here; the initial false value of isSelected does not run the setter,
     * so the chip keeps its theme defaults until isSelected is first assigned.
     */
    init {
        chip.textSize = 14f
        chip.chipCornerRadius = 20f
        chip.text = interest.interest
    }

    var isSelected: Boolean = false
        set(value) {
            field = value
            customizeChip(value)
        }

    fun customizeChip(isSelected: Boolean) {
        chip.apply {
            if (isSelected) {
                // The selected background is the main color at 0.25 alpha.
                setChipBackgroundColor(ColorStateList.valueOf(Utils.getColorWithAlpha(Utils.getMainColor(context), 0.25f)))
                setTextColor(ColorStateList.valueOf(Utils.getCustomColorForMainColorInBackground(context)))
            } else {
                setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(chip.context, R.color.unselectedInterestTagColorCampus)))
                setTextColor(ColorStateList.valueOf(ContextCompat.getColor(chip.context, R.color.unselectedInterestTagTextColorCampus)))
            }
        }
    }
}
