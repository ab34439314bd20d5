/*
 * Throttles pull-to-refresh so the caller's listener runs at most once per delay window. Both the
 * last trigger time and the delay live in view tags. When a swipe comes too soon, a countdown
 * timer shows the spinner for a short fixed time and then hides it. The listener is never called
 * in that case.
 */
package net.cyritro.campusdigital.view.customview

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import net.cyritro.campusdigital.R

class HomeSwipeRefreshLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null): SwipeRefreshLayout(context, attributeSet) {

    companion object {
        private const val DEFAULT_REFRESH_LOADING_TIME = 3000L
        private const val COUNT_DOWN_INTERVAL = 1000L
        private const val DEFAULT_REFRESH_DELAY_TIME = 10000L
    }

    override fun setOnRefreshListener(listener: OnRefreshListener?) {

        // Each time a listener is set, the window is reset to 10 seconds; before any listener is
        // set, the tag is absent and the delay reads as -1.
        triggerRefreshDelay = DEFAULT_REFRESH_DELAY_TIME

        super.setOnRefreshListener {

            if (refreshEnable()) {

                listener?.onRefresh()

            } else {

                // A rejected swipe still shows the spinner briefly, so the gesture gets feedback
                // without doing any work.
                isRefreshing = true

                refreshLoadingCountDownTimer.start()
            }

        }
    }

    /**
     * Runs for 3000 ms and only acts in onFinish, ending the fake refresh started above.
     */
    private val refreshLoadingCountDownTimer = object: CountDownTimer(DEFAULT_REFRESH_LOADING_TIME, COUNT_DOWN_INTERVAL){
        override fun onTick(millisUntilFinished: Long) {/*NO-OP*/}

        override fun onFinish() {
            isRefreshing = false
        }

    }

    private var triggerRefreshLastTime: Long
        get() {
        return  if (getTag(R.id.triggerLastRefreshTimeKye) != null) {
                getTag(R.id.triggerLastRefreshTimeKye) as Long
            } else {
                // With no stored time, the first swipe compares against 0, so it passes whenever
                // the delay is below the current epoch time.
                0
            }
        }

    set(value) {
            setTag(R.id.triggerLastRefreshTimeKye, value)
        }

    private var <T: View> T.triggerRefreshDelay: Long
        get() {
            return if (getTag(R.id.triggerRefreshDelayKey) != null) {
                getTag(R.id.triggerRefreshDelayKey) as Long
            } else {
                -1
            }
        }
        set(value) {
            setTag(R.id.triggerRefreshDelayKey, value)
        }

    /**
     * The last time is updated on every swipe, accepted or not. For example, swipes at 0 s and 8 s
     * leave the next allowed swipe at 18 s, not 10 s.
     */
    private fun refreshEnable(): Boolean {
        val now = System.currentTimeMillis()
        val enable = now - triggerRefreshLastTime >= triggerRefreshDelay
        triggerRefreshLastTime = now
        return enable
    }

}
