/*
 * Downloads a URL into a download folder under the app cache and reports back through lambdas.
 * download reads the stream on the IO dispatcher in chunks of up to 8 KB, and after each chunk it
 * switches to the main dispatcher to pass progress. When the read finishes it calls callback with
 * the file path, in the caller's coroutine context. Any failure deletes the partial file;
 * cancellation is rethrown, and other exceptions are logged and passed to failure.
 */
package com.garvelix.download.manager

import android.util.Log
import com.garvelix.download.entity.DownloadProgress
import com.zenlenix.base.BaseLibApp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

/**
 * 协程下载：文件存入缓存目录 download/，回调在主线程；失败时删去未下完的文件并回调 failure
 */
class CoroutinesDownloadManager private constructor() {

    /**
     * Computed on each read, so it follows the current cache directory; clearFiles and download
     * both go through it.
     */
    private val dir: File get() = File(BaseLibApp.getInstances().cacheDir, "download")

    fun clearFiles() {
        dir.deleteRecursively()
    }

    suspend fun download(
        url: String, callback: (String) -> Unit, progress: ((DownloadProgress) -> Unit)? = null,
        failure: ((Exception) -> Unit)? = null
    ) {
        // The file name is the text after the last slash, so two URLs ending in the same name
        // share one file and the later download overwrites it.
        val file = File(dir.apply { mkdirs() }, url.substringAfterLast('/'))
        try {
            withContext(Dispatchers.IO) {
                val conn = URL(url).openConnection()
                // contentLength is -1 when the server sends no length, so countLength in progress
                // can be -1.
                val count = conn.contentLength.toLong()
                conn.getInputStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var read = 0L
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            read += n
                            // Runs once per chunk, and each read returns at most 8192 bytes. A
                            // 20000-byte body therefore gives at least three calls, e.g. with
                            // readLength 8192, 16384 and 20000.
                            withContext(Dispatchers.Main) { progress?.invoke(DownloadProgress(read, count)) }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            file.delete()
            // The partial file is already deleted; cancellation must propagate so the coroutine
            // ends as cancelled instead of reporting failure.
            if (e is CancellationException) throw e
            Log.e(TAG, "download $url: $e")
            failure?.invoke(e)
            return
        }
        callback(file.absolutePath)
    }

    companion object {
        private const val TAG = "CoroutinesDownloadManager"
        private val sInstance by lazy { CoroutinesDownloadManager() }

        fun getInstance() = sInstance
    }
}
