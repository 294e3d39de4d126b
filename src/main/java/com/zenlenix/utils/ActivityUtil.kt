package com.zenlenix.utils

import android.app.Activity
import android.content.Intent

object ActivityUtil {

    /** Starts the activity whose fully qualified class name is [className]. */
    fun startIntentActivity(activity: Activity, className: String) {
        activity.startActivity(Intent().setClassName(activity, className))
    }
}
