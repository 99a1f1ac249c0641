/*
 * Queries the external MediaStore files table for data paths and scans them for a WhatsApp media
 * folder that holds entries. Whether the scan succeeds or fails, it marks the check as done in the
 * prefs. It then posts the result, together with its own fields, to the UI thread as a
 * CropInterface.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import androidx.appcompat.widget.g1_2
import app.events.ErrorLogger
import crash.CrashReporter as ErrorReporter
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ss.helpers.AdConfig
import gallery.hidepictures.photovault.lockgallery.ss.helpers.MediaFetcher
import java.io.File
import java.util.concurrent.atomic.AtomicReference

class HomeDialogHelperShowWhatAppDialogClosure2(
    private val config: AdConfig,
    private val isWhatAppInstall: AtomicReference<Boolean?>,
    private val activity: MainActivity,
    private val helper: HomeDialogHelper,
    private val block: (Boolean) -> Unit
) : Function0<Unit> {
    override fun invoke(): Unit {
        App.instance
        val context: Context = App.getAppContext()
        val fetcher = MediaFetcher(context)
        var result: Boolean
        try {
            val list = ArrayList<String>()
            val contentUri = MediaStore.Files.getContentUri("external")
            val projection = arrayOf("_data")
            // The selection and its arguments are built with the same argument so that the
            // placeholders match the values.
            val selection = MediaFetcher.getSelectionQuery(15)
            val selectionArgs = MediaFetcher.getSelectionArgs(15).toTypedArray()
            var cursor: Cursor? = null
            // Query failures are printed and reported but not rethrown, so the list stays empty
            // and the result ends up false.
            try {
                cursor = fetcher.context.contentResolver.query(contentUri, projection, selection, selectionArgs, null)
                if (cursor != null) {
                    list.addAll(fetcher.parseCursor(cursor))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorReporter.getInstance().recordException(e)
            } finally {
                // Closing in finally releases the cursor even when parsing throws.
                cursor?.close()
            }
            // The result is true once any WhatsApp media folder found holds entries
            result = false
            for (path in list) {
                if (kotlin.text.l_2.N0(path, "/WhatsApp/Media/", false)) {
                    // Only paths that also match one of ErrorLogger.whatsAppFolders are examined;
                    // firstOrNull gives null when none match.
                    val folder = ErrorLogger.whatsAppFolders.firstOrNull { kotlin.text.k_2.F0(path, it, false) }
                    if (folder != null) {
                        // listFiles returns null for a non-directory or unreadable path, so such
                        // paths leave the result unchanged.
                        val files = File(path).listFiles()
                        if (files != null) {
                            val mediaFiles = ArrayList<File>()
                            for (file in files) {
                                if (file.isFile || kotlin.text.l_2.h1(file.name)) {
                                    mediaFiles.add(file)
                                }
                            }
                            // An empty directory keeps what an earlier folder found.
                            result = result || kotlin.collections.m_2.V0(mediaFiles).size > 0
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure outside the query still ends with false, so the prefs write and the UI
            // post below always run.
            g1_2.d(e, e)
            result = false
        }
        config.prefs.edit().putBoolean("isWhatAppDialogChecked", true).apply()
        ThreadUtils.runOnUiThread(
            CropInterface(
                result,
                config,
                isWhatAppInstall,
                activity,
                helper,
                block
            )
        )
        return
    }
}
