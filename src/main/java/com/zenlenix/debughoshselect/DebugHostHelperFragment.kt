/*
 * Headless fragment that starts the selection activity and turns its OK result into a call on the
 * stored listener.
 */
package com.zenlenix.debughoshselect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 *  描述：自定义的api选择弹窗Fragment
 */
class DebugHostHelperFragment : Fragment() {
    /**
     * 选择完成后在这个 listener 中触发回调
     */
    private var onSelectedListener: DebugHostHelper.OnSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained instance keeps the stored listener across configuration changes while the
        // selection activity is open.
        retainInstance = true
    }

    /**
     * 启动地址选择页
     */
    fun startDebugHostActivity(onSelectedListener: DebugHostHelper.OnSelectedListener) {
        this.onSelectedListener = onSelectedListener
        startActivityForResult(
            Intent(context, DebugHostSelectActivity::class.java),
            DebugHostHelper.REQUEST_CODE_DEBUG_HOST_SELECT_ACTIVITY
        );
        activity?.overridePendingTransition(0,0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelling the sheet finishes without setResult, so the result is not OK and the
        // listener is not called. The URL passed on is null if the extra is missing.
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == DebugHostHelper.REQUEST_CODE_DEBUG_HOST_SELECT_ACTIVITY) {
                onSelectedListener?.onSelected(data?.getStringExtra(DebugHostHelper.INTENT_KEY_URL))
            }
        }
    }
}
