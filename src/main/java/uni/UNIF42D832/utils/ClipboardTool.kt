/*
 * Reads and writes plain text on the system clipboard, returning null or doing nothing when the
 * clipboard service is missing.
 */
package uni.UNIF42D832.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardTool {

    /** Text of the first clipboard item, or null when the clipboard is empty. */
    fun getText(context: Context): CharSequence? {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return null
        val clip = manager.primaryClip ?: return null
        if (clip.itemCount == 0) return null
        // coerceToText also turns an item that holds a URI or an intent rather than text into
        // text.
        return clip.getItemAt(0).coerceToText(context)
    }

    fun copyText(context: Context, text: String) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        manager.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
