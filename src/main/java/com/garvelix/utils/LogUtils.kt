/*
 * Shared lazy instance whose e logs at error level, writing the text null for a null message.
 */
package com.garvelix.utils

import android.util.Log

class LogUtils private constructor() {

    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg ?: "null")
    }

    companion object {
        val instance: LogUtils by lazy { LogUtils() }
    }
}
