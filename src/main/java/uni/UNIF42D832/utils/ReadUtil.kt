package uni.UNIF42D832.utils

import android.content.Context
import androidx.annotation.RawRes

object ReadUtil {

    /** The whole raw resource [id] as UTF-8 text. */
    fun getRaw(context: Context, @RawRes id: Int): String =
        context.resources.openRawResource(id).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
