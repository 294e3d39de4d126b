package uni.UNIF42D832.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {

    /** Today as "yyyy-MM-dd". */
    fun getDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    fun getDateTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

    /** [time] is epoch milliseconds as text; returned as it came when it is not a number. */
    fun timestampToFormat(time: String?, pattern: String): String {
        val millis = time?.trim()?.toLongOrNull() ?: return time ?: ""
        return SimpleDateFormat(pattern, Locale.CHINA).format(Date(millis))
    }
}
