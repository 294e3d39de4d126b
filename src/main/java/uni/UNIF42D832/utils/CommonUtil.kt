/*
 * Groups stateless Android helpers for pixel conversion, QR rendering, saving images to the
 * gallery, JSON checks, the Wi-Fi BSSID, number formatting and opening QQ. No method keeps state,
 * so they can be called in any order. Failures mostly become null, false or a toast; only
 * encodeAsBitmap declares an exception.
 */
package uni.UNIF42D832.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.zenlenix.utils.Utils
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object CommonUtil {

    fun getScreenWidth(activity: Activity): Int = Utils.getScreenWidth(activity)

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at density
     * 2.75 is 27.5 + 0.5 = 28 px.
     */
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    /** QR code of [content], [width] x [height] pixels, black on white. */
    @Throws(WriterException::class)
    fun encodeAsBitmap(content: String, width: Int, height: Int): Bitmap? {
        // MARGIN 1 keeps a one-module quiet border instead of the writer's wider default, and
        // UTF-8 lets non-ASCII content be encoded.
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        // The sizes come from the matrix, not the arguments, because the writer can return a
        // larger matrix when the requested size is too small for the code.
        val w = matrix.width
        val h = matrix.height
        val pixels = IntArray(w * h)
        for (y in 0 until h) {
            val offset = y * w
            for (x in 0 until w) pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }

    /** Saves [bitmap] as Pictures/[fileName].jpg through MediaStore; true when written. */
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap?, fileName: String): Boolean {
        if (bitmap == null) return false
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$fileName.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                // IS_PENDING hides the entry from other apps until the JPEG is fully written; it
                // is cleared afterwards.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }
        val uri = try {
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: Exception) {
            null
        } ?: return false
        return try {
            val written = resolver.openOutputStream(uri)?.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            } ?: false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                resolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
            }
            // A failed write still clears IS_PENDING first, then deletes the half-made entry so no
            // empty image stays in the gallery.
            if (!written) resolver.delete(uri, null, null)
            written
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            false
        }
    }

    /** A device id made from Build fields; the same on every call on one device. */
    fun getUniquePsuedoID(): String = Utils.getUUID()

    fun isJson(text: String): Boolean {
        val s = text.trim()
        return try {
            when {
                // Only an object or an array counts, so valid JSON scalars such as 42 or "a"
                // return false.
                s.startsWith("{") -> { JSONObject(s); true }
                s.startsWith("[") -> { JSONArray(s); true }
                else -> false
            }
        } catch (e: Exception) {
            false
        }
    }

    /** BSSID (MAC address of the access point) of the current Wi-Fi, or null. */
    @Suppress("DEPRECATION")
    fun getBSSID(context: Context): String? = try {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        wifi?.connectionInfo?.bssid
    } catch (e: Exception) {
        null
    }

    /** At most two decimals, trailing zeros dropped, cut rather than rounded up: 1.5 -> "1.5", 2.999 -> "2.99". */
    fun getFloatNoMoreThanTwoDigits(number: Float): String {
        // Locale.US fixes the decimal point as '.' whatever the device locale, and the '#' digits
        // drop trailing zeros, so 1.0 gives "1".
        val format = DecimalFormat("0.##", DecimalFormatSymbols(Locale.US))
        format.roundingMode = RoundingMode.DOWN
        // Going through the float's shortest decimal text keeps 2.999 as 2.999; the exact binary
        // value of a float can lie just below its text, and DOWN would then cut one more cent.
        return format.format(BigDecimal(number.toString()))
    }

    /**
     * Opens QQ: type 1 starts QQ, type 2 opens a chat with QQ number [key],
     * any other type (3) joins the QQ group whose join key is [key].
     */
    fun openQQ(context: Context, type: Int, key: String): Boolean {
        val intent = when (type) {
            1 -> context.packageManager.getLaunchIntentForPackage("com.tencent.mobileqq")
            2 -> Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=$key"))
            else -> Intent(Intent.ACTION_VIEW, Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key))
        }
        if (intent != null) {
            // Starting an activity from a non-Activity context needs NEW_TASK, otherwise
            // startActivity throws.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
                return true
            } catch (e: ActivityNotFoundException) {
            }
        }
        // Reached when QQ has no launch intent or no activity handles the URI.
        Toast.makeText(context, "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show()
        return false
    }
}
