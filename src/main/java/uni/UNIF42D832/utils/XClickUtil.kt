package uni.UNIF42D832.utils

import android.os.SystemClock
import android.view.View

object XClickUtil {

    const val DEFAULT_INTERVAL_MILLIS = 1000L

    private var lastClickTime = 0L
    private var lastClickView = 0

    /** True when this very [view] was already clicked less than [intervalMillis] ago. */
    fun isFastDoubleClick(view: View, intervalMillis: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        val id = System.identityHashCode(view)
        if (id == lastClickView && now - lastClickTime < intervalMillis) return true
        lastClickTime = now
        lastClickView = id
        return false
    }
}
