package com.cyritro.campusdigitaluiresources

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores clicks coming sooner than delayMillis after the last one it ran,
 * so a double tap does not run the action twice.
 */
fun View.clickWithTrigger(delayMillis: Long = 600L, action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= delayMillis) {
            lastClick = now
            action(it)
        }
    }
}
