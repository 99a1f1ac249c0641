/*
 * Fetches upgrade data into an update directory under filesDir, treating a downloaded file as
 * fresh for one day by a timestamp kept in UpgradePrefs. getUpdateInfoFromS3 obtains update.json,
 * parses it into UpdateInfo and falls back to the bundled asset of the same name, while
 * prepareUpdate downloads a per-version file and reports only whether it arrived non-empty. Both
 * send their network reads through the synchronized downloadFile. Both clear the whole shared
 * directory before a fresh download, so each removes the other's cached file.
 */
package com.zaldadex.upgradelib.data

import android.content.Context

import com.zaldadex.upgradelib.AppUpgrade
import com.zaldadex.upgradelib.helper.UpgradeHelper

import com.zaldadex.upgradelib.helper.UpgradePrefs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONObject

object UpdateInfoFetcher {
    /**
     * 24 × 3600 × 1000 = 86,400,000 ms; a stored time of 0 gives a difference as large as the
     * current epoch time, so a missing timestamp never counts as fresh.
     */
    private const val TIME_ONE_DAY = 24 * 3600 * 1000L
    /**
     * Returns the parsed cached file when it is non-empty and under a day old; otherwise it
     * downloads. It reads the bundled asset only when no non-empty download was read, and returns
     * null when the chosen source fails to parse.
     */
    suspend fun getUpdateInfoFromS3(context: Context, url: String): UpdateInfo? {
        return withContext(Dispatchers.IO) {
            var result : UpdateInfo? = null

            // The url argument is appended as a path segment under the fixed base without any
            // encoding.
            val downloadUrl = "https://resource.example/appself/$url"

            val file = File(context.filesDir, "update")
            val targetFile = File(file, "update.json")

            val currentTime = System.currentTimeMillis()
            val helper = UpgradeHelper.getInstance(context)
            // The upgrade library's own preferences hold the download timestamps.
            val tracker = UpgradePrefs.getInstance(context)
            val lastReadTime = tracker.prefs.getLong(Keys.PLAN_L_UPLOAD_CONFIG_TIME, 0)
            // On a cache hit the parse result is returned even when it is null, without trying the
            // network or the asset.
            if (targetFile.exists() && (targetFile.length() > 0) &&
                (currentTime - lastReadTime < TIME_ONE_DAY)) {
                result = parseUpdateInfo(targetFile.readText())
                return@withContext result
            }

            if (file.exists()) {
                // Deletes every file in the directory, including a ver_ file left by
                // prepareUpdate, before the new download is written.
                clearDirectory(file)
            } else {
                file.mkdirs()
            }

            // Set as soon as a non-empty download is read and before parsing, so a download that
            // fails to parse returns null instead of falling back to the asset.
            var parse = false

            targetFile.apply {
                // Download failures are only logged and remove the file, so it may be missing or empty;
                // the length check below is the only guard.
                downloadFile(this, downloadUrl)
                if (exists() && (length() > 0)) {
                    val content = readText()
                    parse = true
                    // The timestamp is stored only when parsing succeeds, so a bad download is
                    // fetched again on the next call.
                    result = parseUpdateInfo(content)
                    // 记录下
                    if (result != null) {
                        tracker.prefs.edit()
                            .putLong(Keys.PLAN_L_UPLOAD_CONFIG_TIME, currentTime)
                            .apply()
                    }
                }
            }

            if (!parse) {
                try {
                    // The asset content is parsed but no timestamp is stored, so the next call
                    // tries the network again.
                    val content = context.readAppLocalJson("update.json")
                    result = parseUpdateInfo(content)
                } catch (e: Throwable) {
                    val delegate = AppUpgrade.getInstance().upgradeDialogHelper.customDelegate
                    delegate.logError(e)
                }
            }

            return@withContext result
        }
    }

    /**
     * Uses opt lookups, so missing keys become empty strings, zero ids or empty collections, and
     * planA and planB are created even when absent from the JSON. Any exception, such as malformed
     * JSON, is logged through the custom delegate and yields null.
     */
    private fun parseUpdateInfo(content: String): UpdateInfo? {
        var result: UpdateInfo? = null
        try {
            val json = JSONObject(content)
            val name = json.optString("name")
            val plan = json.optString("plan")

            val planAJson = json.optJSONObject("planA")
            val title = planAJson?.optString("title") ?: ""
            val listJson = planAJson?.optJSONArray("list")
            val arrays = arrayListOf<UpdateItemA>()
            listJson?.let {
                // For "list":[{"id":3,"content":"x"}] this adds one UpdateItemA(id = 3, content =
                // "x").
                for (i in 0 until it.length()) {
                    val jsonObject = it.optJSONObject(i)
                    val item = UpdateItemA(
                        id = jsonObject.optInt("id"),
                        content = jsonObject.optString("content")
                    )
                    arrays.add(item)
                }
            }

            val planBJson = json.optJSONObject("planB")
            val langJson = planBJson?.optJSONObject("lan")

            val languageData = hashMapOf<String, ArrayList<String>>()
            langJson?.let { root ->
                val langIter = root.keys()
                // Each key of lan maps to its array's elements converted to strings; a key whose
                // value is not an array still gets an empty list.
                while (langIter.hasNext()) {
                    val key = langIter.next()
                    val value = root.optJSONArray(key)
                    val tickArray = arrayListOf<String>()
                    value?.let {
                        for (i in 0 until it.length()) {
                            val item = it.optString(i)
                            tickArray.add(item)
                        }
                    }
                    languageData[key] = tickArray
                }
            }

            val language = Language(languageData)

            result = UpdateInfo(
                name = name,
                plan = plan,
                planA = PlanA(
                    title = title,
                    list = arrays
                ),
                planB = PlanB(
                    lan = language
                )
            )
        } catch (e: Throwable) {
            val delegate = AppUpgrade.getInstance().upgradeDialogHelper.customDelegate
            delegate.logError(e)
        }


        return result
    }

    /**
     * Deletes only direct children and ignores each delete result, so a subdirectory that is not
     * empty stays; a path that is not a directory is left alone.
     */
    private fun clearDirectory(file: File) {
        try {
            if (file.isDirectory) {
                file.listFiles()?.forEach { childFile ->
                    childFile.delete()
                }
            }
        } catch (e: Throwable) {
            val delegate = AppUpgrade.getInstance().upgradeDialogHelper.customDelegate
            delegate.logError(e)
        }
    }

    /**
     * Synchronized on the UpdateInfoFetcher object, so downloads started from both fetch paths run
     * one at a time. Errors are never rethrown; callers can tell success only by a non-empty
     * target file.
     */
    @Synchronized
    private fun downloadFile(targetFile: File, url: String) {
        var conn: HttpURLConnection? = null
        try {
            val urlB = URL(url)
            conn = urlB.openConnection() as HttpURLConnection
            // Each timeout is 5 seconds; a timeout removes the partial file.
            conn.connectTimeout = 5000
            conn.readTimeout = 5000
            conn.connect()

            conn.inputStream.use { inputStream ->
                FileOutputStream(targetFile).use { fileOutputStream ->
                    val byteArray = ByteArray(1024)
                    var len = 0
                    // Copies in 1024-byte chunks until read returns -1 at end of stream; an HTTP
                    // error status makes inputStream throw, which sends control to the catch.
                    while (true) {
                        len = inputStream.read(byteArray)
                        if (len == -1) {
                            break
                        }
                        fileOutputStream.write(byteArray, 0, len)
                    }
                    fileOutputStream.flush()
                }
            }
        } catch (e: Throwable) {
            targetFile.delete()
            val delegate = AppUpgrade.getInstance().upgradeDialogHelper.customDelegate
            delegate.logError(e)
        } finally {
            conn?.disconnect()
        }
    }

    /**
     * Joins the asset's lines with no separator, dropping line breaks; if opening or reading fails
     * the error is logged and the initial empty value is returned.
     */
    private fun Context.readAppLocalJson(fileName: String): String {
        var result = ""
        try {
            val stream = assets.open(fileName)
            stream?.let{
                val reader = BufferedReader(InputStreamReader(it))
                val datas = StringBuilder()

                reader.readLines().forEach { line ->
                    datas.append(line)
                }

                result = datas.toString()
            }
        } catch (e: Throwable) {
            val delegate = AppUpgrade.getInstance().upgradeDialogHelper.customDelegate
            delegate.logError(e)
        }

        return result
    }

    /**
     * Runs prepareUpdate on Dispatchers.IO so suspend callers such as checkUpgradeStep do not
     * block on its file and network work.
     */
    suspend fun assertS3FileExist(context: Context, fileName: String): Boolean {
        return withContext(Dispatchers.IO) {
            return@withContext prepareUpdate(context, fileName)
        }
    }

    /**
     * Returns true when update/ver_<version> is present and non-empty, either downloaded under a
     * day ago or fetched now; the file's contents are never read. For version "42" the file is
     * update/ver_42.
     */
    fun prepareUpdate(context: Context, version: String): Boolean {
        var result = false
        try {
            val fileName = "ver_$version"
            val helper = UpgradeHelper.getInstance(context)
            val downloadUrl = "https://resource.example/appself/gallery.hidepictures.photovault.lockgallery/" + fileName
            val file = File(context.filesDir, "update")

            val targetFile = File(file, fileName)

            val currentTime = System.currentTimeMillis()
            val tracker = UpgradePrefs.getInstance(context)
            // One timestamp serves every version, so a new version misses the cache through the
            // file-name check rather than the time.
            val lastReadTime = tracker.prefs.getLong("pl_lusct", 0)
            // 在判断文件下载是否成功后再记录时间

            if (targetFile.exists() && (targetFile.length() > 0) &&
                (currentTime - lastReadTime < TIME_ONE_DAY)) {
                result = true
                return@prepareUpdate result
            }

            // Clearing also removes update.json, so the next getUpdateInfoFromS3 call downloads
            // again even within the day.
            if (file.exists()) {
                clearDirectory(file)
            } else {
                file.mkdirs()
            }

            // 下载文件
            downloadFile(targetFile, downloadUrl)
            // The stored time is taken after the download finishes, whereas getUpdateInfoFromS3
            // stores the time read before its download.
            if (targetFile.exists() && (targetFile.length() > 0)) {
                // 记录
                tracker.prefs.edit()
                    .putLong("pl_lusct", System.currentTimeMillis())
                    .apply()
                result = true
            }
        } catch (e: Throwable) {
            // Download errors are already handled inside downloadFile; failures that reach this
            // catch leave result false.
            val delegate = AppUpgrade.getInstance().upgradeDialogHelper.customDelegate
            delegate.logError(e)
        }


        return result
    }
}
