package net.cyritro.campusdigital.view.extensions

import android.view.View

/**
 * Unlike invisible(), GONE also frees the view's layout space.
 */
fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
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
