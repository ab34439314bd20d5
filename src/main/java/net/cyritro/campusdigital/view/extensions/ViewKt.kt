/*
 * View helpers for visibility and for dp-to-pixel conversion, which delegates to the Context
 * overloads with the same rounding.
 */
package net.cyritro.campusdigital.view.extensions

import android.view.View

/**
 * gone and visible act on the receiver by default but can be given another view.
 */
fun View.gone(view: View = this) {
    view.visibility = View.GONE
}

fun View.visible(view: View = this) {
    view.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.dp2Px(dp: Float): Float {
    return context.dp2Px(dp)
}

fun View.dp2Px(dp: Int): Int {
    return context.dp2Px(dp)
}
