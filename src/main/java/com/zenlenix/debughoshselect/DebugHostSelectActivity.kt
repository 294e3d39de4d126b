/*
 * Shows a bottom sheet where the user picks a URL from the shared list or types one, then finishes
 * with that URL as the result. Both ways end in confirmUrl. Any dismissal of the sheet finishes
 * the activity.
 */
package com.zenlenix.debughoshselect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.zenlenix.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText

/**
 * 列表选择和用户自定义url
 */
class DebugHostSelectActivity : AppCompatActivity() {
    private lateinit var listView: ListView
    private lateinit var editHost: TextInputEditText
    private lateinit var bottomSheetDialog: BottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_debug_host_select)

        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val layout:View = layoutInflater.inflate(R.layout.dialog_debug_host_select_bottom_sheet,null)
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setCanceledOnTouchOutside(true)

        listView = layout.findViewById(R.id.list_view)
        editHost = layout.findViewById(R.id.edit_host)

        val adapter:ArrayAdapter<String> = ArrayAdapter(this, android.R.layout.simple_expandable_list_item_1, DebugHostHelper.sUrlList)

        listView.adapter = adapter
        // Taking the touch stream from the parent on press and giving it back on lift lets the
        // list scroll inside the sheet. Returning true marks the event consumed after the list
        // handles it.
        listView.setOnTouchListener { v, event ->

            when(event?.action){
                MotionEvent.ACTION_DOWN -> {
                    v?.parent?.requestDisallowInterceptTouchEvent(true);
                }

                MotionEvent.ACTION_UP -> {
                    v?.parent?.requestDisallowInterceptTouchEvent(false);
                }
            }
            //处理ListView 的滑动事件
            v?.onTouchEvent(event);
            true
        }
        // The position indexes sUrlList directly because the adapter was built from that same
        // array.
        listView.setOnItemClickListener { parent, view, position, id ->
            confirmUrl(DebugHostHelper.sUrlList[position])
        }

        editHost.setText(DebugHostHelper.sCurUrl)
        //键盘done选择事件
        editHost.setOnEditorActionListener { v, actionId, event ->
            var isActionDone = false
            // Only the Done action is consumed. Invalid text shows an error on the field and
            // leaves the sheet open.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (DebugHostHelper.isHttpUrl(editHost.text.toString())) confirmUrl(editHost.text.toString())
                else editHost.error = "地址格式不正确"
                isActionDone = true
            }

            isActionDone
        }

        // Back press or an outside touch also ends here, so the activity never stays open without
        // its sheet.
        bottomSheetDialog.setOnDismissListener {
            finish()
        }
        bottomSheetDialog.setContentView(layout)

        bottomSheetDialog.show()
    }

    private fun confirmUrl(url:String){
        val intent:Intent = Intent()
        intent.putExtra(DebugHostHelper.INTENT_KEY_URL, url)
        // The result is set before dismiss, which runs the dismiss listener and so finish.
        setResult(Activity.RESULT_OK, intent)
        bottomSheetDialog.dismiss()
        finish()
    }

    override fun finish() {
        super.finish()
        // Zero animations here match the launch in the fragment, so closing is instant too.
        overridePendingTransition(0,0);
    }
}
