/*
 * Converts images between Bitmap, Drawable and byte arrays; the Drawable and byte-array paths go
 * through Bitmap, so every conversion to bytes compresses a Bitmap and every conversion from bytes
 * decodes one.
 */
package com.garvelix.utils.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.io.ByteArrayOutputStream

fun Bitmap.toByteArray(format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG): ByteArray {
    // Quality 100 is ignored by lossless PNG and is the top setting for lossy formats.
    ByteArrayOutputStream().use { outputStream ->
        compress(format, 100, outputStream)
        return outputStream.toByteArray()
    }
}

fun ByteArray.toBitmap(): Bitmap = BitmapFactory.decodeByteArray(this, 0, size)

fun Drawable.toBitmap(): Bitmap {
    if (this is BitmapDrawable) {
        return bitmap
    }
    // A drawable without a positive intrinsic size, such as a ColorDrawable reporting -1, is drawn
    // into a 1x1 bitmap; non-opaque drawables get ARGB_8888 so alpha survives.
    val bitmap = if (intrinsicHeight > 0 && intrinsicWidth > 0) {
        Bitmap.createBitmap(
            intrinsicWidth,
            intrinsicHeight,
            if (opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )
    } else {
        Bitmap.createBitmap(
            1,
            1,
            if (opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )
    }
    val canvas = Canvas(bitmap)
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}

fun Bitmap.toDrawable(context: Context): Drawable {
    return BitmapDrawable(context.resources, this)
}

fun Drawable.toByteArray(format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG): ByteArray {
    return toBitmap().toByteArray(format)
}

fun ByteArray.toDrawable(context: Context): Drawable {
    return toBitmap().toDrawable(context)
}
