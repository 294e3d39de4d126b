package uni.UNIF42D832.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import java.io.ByteArrayOutputStream

class ViewBitmapUtil private constructor() {

    /** A picture of a view: [pngBytes] is the PNG bytes. */
    class Shot(val pngBytes: ByteArray?)

    /**
     * Draws [view] on a white bitmap. A view that has not been laid out yet is measured
     * first at the screen width and its own height (at least 1 x 1 pixel).
     */
    fun shotView(view: View): Shot {
        if (view.width <= 0 || view.height <= 0) {
            val screenWidth = view.resources.displayMetrics.widthPixels
            view.measure(
                View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        bitmap.recycle()
        return Shot(out.toByteArray())
    }

    companion object {
        val instance: ViewBitmapUtil by lazy { ViewBitmapUtil() }
    }
}
