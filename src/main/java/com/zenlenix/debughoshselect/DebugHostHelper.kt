/*
 * Opens a URL selection screen from an activity and returns the chosen URL through a listener. The
 * constructor stores the URL list and the current URL in companion fields, which the selection
 * activity reads directly. It also attaches a headless fragment under TAG. startHostActivity hands
 * the listener to that fragment, which starts the activity for a result.
 */
package com.zenlenix.debughoshselect

import androidx.appcompat.app.AppCompatActivity
import java.util.regex.Pattern

/**
 *  描述：自定义的api选择弹窗Activity启动类
 */
class DebugHostHelper(activity: AppCompatActivity, urlList: Array<String>, curUrl: String) {
    private val mDebugHostHelperFragment: DebugHostHelperFragment = getDebugHostHelperFragment(activity)
    private val mActivity: AppCompatActivity = activity

    /**
     * Every construction overwrites these shared values, so the most recently created helper
     * decides what the screen lists and pre-fills.
     */
    init {
        sUrlList = urlList
        sCurUrl = curUrl
    }

    companion object {
        const val TAG = "DebugHostHelper"
        var REQUEST_CODE_DEBUG_HOST_SELECT_ACTIVITY = 10000
        var INTENT_KEY_URL = "API_URL"
        var sUrlList:Array<String> = arrayOf<String>()
        var sCurUrl:String = ""

        /**
         * Both the pattern and the input are trimmed, and matches() requires the whole input to
         * match, case-insensitively, so surrounding spaces are ignored but any other extra text
         * fails.
         */
        fun isHttpUrl(urls: String): Boolean {
            val regex =
                "(((https|http)?://)?([a-z0-9]+[.])|(www.))\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+(:[0-9]{1,5})?((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)"
            val p: Pattern = Pattern.compile(regex.trim(), Pattern.CASE_INSENSITIVE)
            val m = p.matcher(urls.trim())
            return m.matches()
        }
    }

    /**
     * An already attached fragment is reused, so building a helper twice on one activity adds no
     * duplicate. executePendingTransactions attaches a new fragment at once, before
     * startHostActivity can call it.
     */
    private fun getDebugHostHelperFragment(activity: AppCompatActivity): DebugHostHelperFragment {
        var debugHostHelperFragment = findDebugHostHelperFragment(activity)
        if (debugHostHelperFragment == null) {
            debugHostHelperFragment = DebugHostHelperFragment()
            val fragmentManager = activity.supportFragmentManager
            fragmentManager.beginTransaction()
                .add(debugHostHelperFragment, TAG)
                .commitAllowingStateLoss()
            fragmentManager.executePendingTransactions()
        }
        return debugHostHelperFragment
    }

    private fun findDebugHostHelperFragment(activity: AppCompatActivity): DebugHostHelperFragment? {
        return activity.supportFragmentManager.findFragmentByTag(TAG) as DebugHostHelperFragment?
    }

    fun startHostActivity(onSelectedListener: OnSelectedListener) {
        mDebugHostHelperFragment.startDebugHostActivity(onSelectedListener)
    }

    interface OnSelectedListener  {
        fun onSelected(url: String?)
    }

}
