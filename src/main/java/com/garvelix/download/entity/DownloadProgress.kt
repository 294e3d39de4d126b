package com.garvelix.download.entity

/**
 * 下载进度：已读长度 / 文件总长度
 */
data class DownloadProgress(val readLength: Long, val countLength: Long)
