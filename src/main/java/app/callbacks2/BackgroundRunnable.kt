/*
 * Wraps a deferred action in a Runnable whose behaviour is picked by an integer kind, with the
 * untyped target and argument cast inside each branch. The handled kinds build a progress dialog
 * into a captured reference, size a bottom sheet from measured view heights, add a property row,
 * update database entries, and open a callback dialog. Others post a form to an endpoint read from
 * an asset and relay the decrypted result to a model, run a task under a thread priority, or hand
 * paths to the system media scanner. Any other kind does nothing.
 */
package app.callbacks2

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.StrictMode
import app.cache.util.ColorResolver
import app.deferred.MediaDatabase
import app.dispatch.ActionLambda
import app.intent.MediaUtils
import app.io.AssetReader
import gallery.hidepictures.photovault.lockgallery.notification.ReminderCipher
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import com.google.android.material.bottomsheet.BottomSheetBehavior
import executors.PriorityThreadFactory
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager as ContentPager
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPropertyHelper
import gallery.hidepictures.photovault.lockgallery.data.SortHelper
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityDeepCleanScanBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.CallbackDialog
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.HttpConnectionModel
import gallery.hidepictures.photovault.lockgallery.common.utils.MediaScanCompletionListener
import gallery.hidepictures.photovault.lockgallery.common.utils.MediaScanHelper
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject
import state.AppState

/** Runs one of several deferred actions, chosen by [kind], on [target] with [argument]. */
class BackgroundRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * Each kind expects its own concrete types for target and argument; a mismatch fails with
     * ClassCastException at the cast.
     * Left out, as no app code passes them (callers pass 9 to 16): kinds 0 (media3
     * DefaultVideoFrameProcessor internals), 1, 2 and 6 (media3 audio/video renderer dispatch via
     * a_2, c_2.b_2 and this$0), 3 (DefaultAudioSink's private release executor), 5 (media3 HLS
     * playlist tracker a_2.b_2), 7 (androidx.activity's internal back-invoker hookup), 4 (an image
     * loader's decoded-bitmap delivery, ImageDecodeTask) and the old else branch (an int
     * source-to-sink relay, IntSource/IntSink).
     */
    override fun run() {
        when (kind) {
            // Stores a new progress dialog for the pager's activity in the caller's ObjectRef, so
            // any lambda that captured that reference sees the dialog after this runs.
            8 -> {
                val sheetDialog = argument as ContentPager

                (target as Ref.ObjectRef<ProgressDialog2?>).element = ProgressDialog2(sheetDialog.activity)
            }
            9 -> {
                val activity = target as DCScanActivity
                // The sheet comes from the activity's own binding, while the sizes come from the
                // argument binding, so those views must already be laid out for the heights to
                // mean anything.
                val behavior = BottomSheetBehavior.from<android.view.View>(activity.binding.bottomSheet)
                val binding = argument as ActivityDeepCleanScanBinding
                // Example: a root of 1000 and a left panel of 600 give an offset of 400; with an
                // overlay of 200 and a retryCount of 50, the peek height is 200 + 400 - 50 = 550.
                val offset = binding.rootLayout.height - binding.leftPanel.height
                behavior.peekHeight = binding.overlayView.height + offset - activity.retryCount
                // expandedOffset only takes effect in BottomSheetBehavior when the sheet does not
                // fit its contents, so this must be false.
                behavior.isFitToContents = false
                val height = binding.toolbar.height
                val expandedOffset = binding.bottomDivider.height + height
                // Mirrors BottomSheetBehavior's own precondition on expandedOffset, so a negative
                // sum fails here with the same message.
                if (expandedOffset < 0) {
                    throw IllegalArgumentException("offset must be greater than or equal to 0")
                }
                behavior.expandedOffset = expandedOffset
                // 4 is BottomSheetBehavior.STATE_COLLAPSED, so the sheet rests at the peek height
                // set above.
                behavior.state = 4
            }
            10 -> {
                // The template prints null as text, so a null argument yields "nullm"; 2.5 yields
                // "2.5m".
                val text = "${argument as Double?}m"
                (target as StoryPropertyHelper).addPropertyRow(2131886153, 0, text)
            }
            11 -> {
                // Generic types are erased, so only HashMap itself is checked here; a map with the
                // wrong key or value types fails later, inside updateEntries.
                @Suppress("UNCHECKED_CAST") val map = argument as HashMap<String, Long>

                MediaDatabase.updateEntries((target as SortHelper).source, map)
            }
            12 -> {
                val callback = argument as Function2<Boolean, Uri?, Unit>
                val activity = target as BaseActivity
                // The callback goes into ActionLambda kind 9 together with the activity, and that
                // becomes the dialog's action.
                val action = ActionLambda(9, activity, callback)
                CallbackDialog(activity, null, action).show()
            }
            13 -> {
                val map = argument as HashMap<String, String>
                val model = target as HttpConnectionModel
                var url: String

                try {
                    // The endpoint is read from a bundled JSON asset; any read or parse failure
                    // leaves url empty.
                    url = AssetReader.readAsset(App.instance.assets, "mailApi")
                    // optString returns an empty string when the key is absent.
                    url = JSONObject(url).optString("mail_api")
                } catch (e: Exception) {
                    e.message.toString()
                    url = ""
                }

                var conn: HttpURLConnection? = null

                try {
                    val realUrl = URL(url)
                    conn = realUrl.openConnection() as HttpURLConnection
                    conn.setRequestProperty("accept", "*/*")
                    conn.setRequestProperty("connection", "Keep-Alive")
                    conn.setRequestProperty("Charset", "UTF-8")
                    conn.connectTimeout = 30000
                    conn.readTimeout = 30000
                    // doOutput must be set before the output stream is requested, so that the form
                    // body can be written.
                    conn.doOutput = true
                    conn.doInput = true
                    conn.requestMethod = "POST"
                    conn.useCaches = false
                    conn.setRequestProperty(
                        "Content-Type",
                        "application/x-www-form-urlencoded"
                    )
                } catch (e: Exception) {
                    e.message.toString()
                }

                try {
                    // Requesting the output stream opens the connection, so the later connect()
                    // adds nothing.
                    val out = conn!!.outputStream
                    HttpConnectionModel.writeParams(out, map)
                    conn.connect()

                    val `in` = conn.inputStream
                    // A 4xx or 5xx status makes inputStream throw IOException, so at this point
                    // response holds a successful status.
                    val response = conn.responseCode
                    val mailContentJson = HttpConnectionModel.readStream(`in`)

                    // The response body is decrypted before JSON parsing.
                    val info = ReminderCipher.decrypt(App.instance, mailContentJson)
                    // hide the loading indicator
                    LiveEventBus.get()
                        .with("show_loading")
                        .post(false)
                    try {
                        val jsonObject = JSONObject(info)
                        jsonObject.toString()
                        // A missing "code" falls back to the HTTP status.
                        val code = jsonObject.optInt("code", response)
                        val msg = jsonObject.optString("message")
                        // Example: HTTP 200 with code 200 posts the "vcode" value, or an empty
                        // string if it is absent; HTTP 200 with code 403 posts 403 and the
                        // message.
                        if (response == HttpURLConnection.HTTP_OK) {
                            if (code == HttpURLConnection.HTTP_OK) {
                                model.postMessage(code, jsonObject.optString("vcode", ""))
                            } else {
                                model.postMessage(code, msg)
                            }
                        } else {
                            model.postMessage(code, msg)
                        }
                    } catch (e: JSONException) {
                        e.message.toString()
                        // Text that does not parse as JSON posts 500 with a string resource
                        // message.
                        model.postMessage(
                            HttpURLConnection.HTTP_INTERNAL_ERROR,
                            ColorResolver.getString(2131886459)
                        )
                    } finally {
                        // The connection is closed whether or not the JSON parses; after an earlier
                        // IOException the outer finally closes it.
                        conn.disconnect()
                    }
                } catch (e: IOException) {
                    e.message.toString()
                    // I/O failures post -1 with the same message.
                    model.postMessage(-1, ColorResolver.getString(2131886459))
                } finally {
                    conn?.disconnect()
                }
            }
            14 -> {
                // Sets the global scanning flag before the scan is handed off.
                AppState.scanning = true

                val total = MediaScanHelper.scanTarget
                val paths = target as ArrayList<String>
                // The shared counter grows by the path count; three paths add 3.
                total.addAndGet(paths.size)

                // The MIME types follow the path order, and scanFile pairs each type with the path
                // at the same index.
                val mimeTypes = MediaUtils.getMimeTypes(paths)

                MediaScannerConnection.scanFile(
                    argument as Context,
                    arrayOf<String>().toMutableList().plus(paths).toTypedArray(),
                    mimeTypes,
                    MediaScanCompletionListener(0)
                )
            }
            15 -> {
                val factory = target as PriorityThreadFactory
                // The priority and any StrictMode policy apply to the current thread, so they
                // already hold when the wrapped task runs just below.
                android.os.Process.setThreadPriority(factory.threadPriority)
                val policy = factory.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (argument as Runnable).run()
            }
            16 -> {
                AppState.scanning = true
                val successCount = MediaUtils.successCount
                val paths = target as List<String>
                successCount.addAndGet(paths.size)
                val pathArray = arrayOf<String>().toMutableList().plus(paths).toTypedArray()
                val mimeTypes = MediaUtils.getMimeTypes(paths)

                MediaScannerConnection.scanFile(
                    argument as Context,
                    pathArray,
                    mimeTypes,
                    MediaScanCompletionListener(1)
                )
            }
        }
    }

}
