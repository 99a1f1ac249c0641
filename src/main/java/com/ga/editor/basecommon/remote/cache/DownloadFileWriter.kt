/*
 * Fills a disk-cache file by downloading the URL through a new HttpManager, with the callback
 * registered for that URL only while the download runs.
 */
package com.ga.editor.basecommon.remote.cache

import com.ga.editor.basecommon.remote.HttpManager

import java.io.File

class DownloadFileWriter(val url: String, val downloadCallBack: HttpManager.DownloadCallBack) : DiskCache.Writer {

    override fun write(file: File): Boolean {
        val httpManager = HttpManager()
        httpManager.addDownloadCallBack(url, downloadCallBack)
        val downloadResult = httpManager.downloadS3File(url, file)
        httpManager.removeDownloadCallBack(url)
        return downloadResult
    }
}
