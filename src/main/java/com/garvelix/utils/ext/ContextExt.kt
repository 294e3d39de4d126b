/*
 * Hands an APK file to the system installer through an ACTION_VIEW intent with the package archive
 * type. NEW_TASK lets it start from a non-activity context such as the application.
 */
package com.garvelix.utils.ext

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

/**
 * 调起系统安装器安装apk（7.0起经 FileProvider "包名.fileprovider" 授权）
 */
fun Context.installApk(apkPath: String) {
    val file = File(apkPath)
    val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for that provider.
        FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    } else {
        Uri.fromFile(file)
    }
    intent.setDataAndType(uri, "application/vnd.android.package-archive")
    startActivity(intent)
}
