/*
 * Gathers a media file's resolution, duration in seconds and MIME type with
 * MediaMetadataRetriever, then posts the three values to a PropertiesUpdater on the UI thread.
 * When one source gives nothing, the next one is tried. Each lookup has its own catch, so a single
 * failure leaves only that value null.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.graphics.Point
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import app.io.StreamUtils
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import java.io.File
import java.io.FileInputStream
import crash.CrashReporter as ErrorReporter

internal class StoryPlayerPropertiesDialogClosure7(
    val dialog: StoryPlayerPropertiesDialog,
    val activity: StoryPlayerActivity,
    val path: String,
    val viewBindingDelegate: Lazy<DialogPropertiesBinding>,
) : () -> Unit {
    override fun invoke() {
        val retriever = MediaMetadataRetriever()
        val (resolution, duration, mimeType) = try {
            // If the file can't be opened, fis stays null and the retriever gets no data source.
            // Later metadata reads then end in their catch blocks.
            val fis = try {
                FileInputStream(File(path).absolutePath)
            } catch (e: Exception) {
                null
            }
            try {
                if (fis != null) retriever.setDataSource(fis.fd)
            } catch (e: Exception) {
                ErrorReporter.getInstance().recordException(e)
            }
            val wrapperResolutionResult = StoryPlayerPropertiesDialog.getVideoInfo(activity, path)
            val fileSize = wrapperResolutionResult.first
            val size = wrapperResolutionResult.second

            // A positive first value from getVideoInfo is used as is. Otherwise the metadata under
            // key 9 is read as milliseconds, raised to at least 1000 and divided by 1000, so 450
            // gives 1 and 65400 gives 65.
            val lengthInSeconds = try {
                if (fileSize <= 0) {
                    val duration =
                        java.lang.Long.parseLong(retriever.extractMetadata(9))
                    val durationMs = if (duration < 1000) 1000L else duration
                    (durationMs / 1000).toInt()
                } else fileSize
            } catch (e: Exception) {
                null
            }
            val type = try {
                retriever.extractMetadata(12)
            } catch (e: Exception) {
                null
            }

            // The elvis chain stops at the first non-null value: first the size from getVideoInfo,
            // then width and height from this retriever, then a read through a content URI.
            val finalResolution = size ?: try {
                val width = retriever.extractMetadata(18)?.toIntOrNull()
                val height = retriever.extractMetadata(19)?.toIntOrNull()
                if (width != null && height != null) {
                    Point(width, height)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            } finally {
                StreamUtils.closeQuietly(fis)
            } ?: try {
                // Only content URIs get a second retriever, opened through the content resolver.
                // Plain paths end with no resolution.
                if (path.startsWith("content://", ignoreCase = true)) {
                    val descriptor =
                        activity.contentResolver
                            .openFileDescriptor(Uri.parse(path), "r")
                    val r = MediaMetadataRetriever()
                    try {
                        r.setDataSource(descriptor?.fileDescriptor)
                        val width = r.extractMetadata(18)?.toIntOrNull()
                        val height = r.extractMetadata(19)?.toIntOrNull()
                        if (width != null && height != null) {
                            Point(width, height)
                        } else {
                            null
                        }
                    } finally {
                        // The descriptor is closed and the second retriever released whether or
                        // not the size read succeeds.
                        descriptor?.close()
                        r.release()
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
            // A size from the first query skips the finally above, so the stream is closed here.
            StreamUtils.closeQuietly(fis)

            Triple(finalResolution, lengthInSeconds, type)
        } catch (e: Exception) {
            ErrorReporter.getInstance().recordException(e)
            Triple(null, null, null)
        } finally {
            // Release is attempted after every outcome, and a failure here is only logged.
            try {
                retriever.release()
            } catch (e: Exception) {
                Log.d(e.message, e.message ?: "")
            }
        }

        val updater =
            PropertiesUpdater(resolution, duration, mimeType, viewBindingDelegate)
        activity.runOnUiThread(updater)
    }
}
