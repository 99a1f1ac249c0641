/*
 * Builds the result intents that hand gallery files back to a requesting app, and applies results
 * from detail and cover screens to a list adapter. buildFileIntent takes one of three routes: copy
 * into a caller-supplied EXTRA_OUTPUT uri through prepareOutputUri, a multi-file ClipData through
 * attachClipData, or a single data uri with its mime type. handleSelectToDetail reads two path
 * lists from the shared memory cache on the IO dispatcher and toggles MediaItem2.enabled. It then
 * notifies the adapter and runs the callback on the main thread, and only after that clears both
 * cache entries. handleSetCover updates a matching directory thumbnail before its callback.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity as ActivityBase
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils.log as logd
import app.events.ErrorLogger
import extensions.getFileUri
import extensions.getMimeType
import extensions.toast
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryModel
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache as MemoryCache
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.tasks3.CharUtils

/**
 * The receiver is the incoming request and is read only for its extras and flags; the returned
 * intent is always a new one. It stays empty when path is empty or when any exception is thrown,
 * which is logged.
 */
fun Intent.buildFileIntent(path: ArrayList<String>): Intent {
     val intent = Intent()
     try {
          if (path.isEmpty()) {
               return intent
          }

          var output: Uri? = null

          // This route needs both an EXTRA_OUTPUT extra and a granted write permission, and it
          // uses only the first path. When the copy succeeds, prepareOutputUri returns null, so
          // the returned intent carries no data or flags.
          if (extras?.containsKey(MediaStore.EXTRA_OUTPUT) == true && (this.flags and Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0) {
               output = prepareOutputUri(path.first())
          } else if (path.size > 1) {
               attachClipData(intent, path)
          } else {
               val filePath = path.first()

               val uri = App.AppContextProvider.getAppContext()
                    .getFileUri("gallery.hidepictures.photovault.lockgallery", File(filePath))
               val type = filePath.getMimeType()

               intent.setDataAndTypeAndNormalize(uri, type)
               intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
          }

          if (output != null) {
               intent.data = output
               intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
          }

          return intent
     } catch (e: Exception) {
          ErrorLogger.log(e)
          return intent
     }
}

fun Intent.prepareOutputUri(path: String): Uri? {
     val context = App.AppContextProvider.getAppContext()
     var outputUri: Uri? = null

     var outputStream: OutputStream? = null
     val file = File(path)
     var inputStream: InputStream? = null

     try {
          // The extras!! is backed by buildFileIntent's containsKey check. Exceptions other than
          // the two caught here propagate to buildFileIntent's catch.
          val uri = extras!!.get(MediaStore.EXTRA_OUTPUT) as Uri
          inputStream = FileInputStream(file)

          outputStream = context.contentResolver.openOutputStream(uri)!!
          CharUtils.copyStream(inputStream, outputStream)
     } catch (ex: FileNotFoundException) {
          // A FileNotFoundException, from opening either the source file or the output uri, makes
          // the result the app's own uri for the file instead. A SecurityException shows a toast
          // and the function returns null.
          outputUri = context.getFileUri("gallery.hidepictures.photovault.lockgallery", file)
     } catch (ex: SecurityException) {
          context.toast(ex)
     } finally {
          // Either stream is still null if the exception happened before it was opened.
          inputStream?.close()
          outputStream?.close()
     }
     return outputUri
}

fun attachClipData(intent: Intent, share: ArrayList<String>) {
     val context: Context = App.AppContextProvider.getAppContext()

     val uriList = ArrayList<Uri>(share.size)

     share.forEach {
          val uri = context.getFileUri("gallery.hidepictures.photovault.lockgallery", File(it))
          uriList.add(uri)
     }

     // ClipData must start with an item, so the first uri seeds it and the rest are added in
     // order. For example, with three paths, item 0 goes to the constructor and items 1 and 2 go
     // through addItem. The share list must not be empty.
     val clipData = ClipData(
          "Attachment",
          arrayOf("image/*", "video/*"),
          ClipData.Item(uriList.removeAt(0))
     )
     uriList.forEach { clipData.addItem(ClipData.Item(it)) }

     intent.apply {
          this.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
          this.clipData = clipData
     }
}

@SuppressLint("NotifyDataSetChanged")
fun ActivityBase.handleSelectToDetail(
     adapter: MediaBindingAdapter,
     reSelect: Boolean,
     refreshSelectFinished: suspend () -> Unit
) {
     lifecycleScope.launch(Dispatchers.IO) {
          try {
               // Re-selection is also forced when the system setting that always finishes
               // activities equals 1.
               val needReSelect = if (reSelect) true else Settings.Global.getInt(contentResolver, Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) == 1
               logd("handleSelectToDetail needReSelect = $needReSelect")

               // If either cache entry is missing or has another type, the coroutine returns
               // without changes, and both entries stay cached.
               val selectIdList = (MemoryCache.getInstance().cache["select_item_detail"] as? ArrayList<String>) ?: return@launch
               val originList = (MemoryCache.getInstance().cache["select_detail_back"] as? ArrayList<String>) ?: return@launch

               val tempSelectIdList = ArrayList(selectIdList)
               val tempOriginList = ArrayList(originList)

               // Paths only in the item list get deselected, paths only in the back list get selected
               val newCancelSelectIdList = (tempSelectIdList.filterNot { originList.contains(it) }).toMutableSet()
               // For an item list [a, b] and a back list [b, c], the cancel set is {a} and the
               // select set is {c}.
               val newSelectIdList = (tempOriginList.filterNot { selectIdList.contains(it) }).toMutableSet()

               adapter.items?.forEach {
                    // return@forEach only skips the current item, so once nothing is left to
                    // apply, the loop still runs but changes nothing.
                    if (newCancelSelectIdList.isEmpty() && newSelectIdList.isEmpty() && (if (needReSelect) tempSelectIdList.isEmpty() else true)) {
                         return@forEach
                    }
                    val media = (it as? MediaItem2)?.media ?: return@forEach

                    // The steps run in order: re-enable, then cancel, then select. A path that is
                    // in both the item list and the cancel set therefore ends up disabled.
                    if (needReSelect && tempSelectIdList.contains(media.path)) {
                         (it as? MediaItem2)?.apply {
                              enabled = true
                         }
                         // Removing matched paths keeps the emptiness check above accurate. A path
                         // repeated in the adapter is applied only to its first matching item for
                         // the cancel and select sets.
                         tempSelectIdList.remove(media.path)
                    }

                    if (newCancelSelectIdList.contains(media.path)) {
                         (it as? MediaItem2)?.apply {
                              enabled = false
                         }
                         newCancelSelectIdList.remove(media.path)
                    }
                    if (newSelectIdList.contains(media.path)) {
                         (it as? MediaItem2)?.apply {
                              enabled = true
                         }
                         newSelectIdList.remove(media.path)
                    }
               }
               // An exception anywhere above is logged, and the cache entries are left in place.
               withContext(Dispatchers.Main) {
                    adapter.notifyDataSetChanged()
                    refreshSelectFinished()
               }
               MemoryCache.getInstance().remove("select_item_detail")
               MemoryCache.getInstance().remove("select_detail_back")
          } catch (e: Exception) {
               ErrorLogger.log(e)
          }
     }
}

@SuppressLint("NotifyDataSetChanged")
fun BaseActivity<*>.handleSetCover(
     resultData: Intent?, adapter: MediaBindingAdapter?, refreshSelectFinished: suspend () -> Unit
) {
     lifecycleScope.launch(Dispatchers.IO) {
          // A result missing either extra still reaches the callback below.
          if (resultData != null && resultData.extras?.containsKey("directory") == true && resultData.extras?.containsKey("directory_tmb") == true) {
               val path = resultData.getStringExtra("directory")
               val thumb = resultData.getStringExtra("directory_tmb")

               if (path != null && thumb != null) {
                    adapter?.items?.let { items ->
                         for (item in items) {
                              // Only the first directory with a matching path gets the new
                              // thumbnail.
                              if (item is DirectoryModel && item.directory.path == path) {
                                   item.directory.tmb = thumb
                                   break
                              }
                         }
                    }
               }
          }

          withContext(Dispatchers.Main) {
               refreshSelectFinished()
          }
     }
}

/**
 * The activity-result helper a private file list keeps for its request 52131:
 * PrivateListFileFragment creates it lazily when that result arrives. It holds the fragment whose
 * result it handles; no reader of it says more.
 */
class ActivityResultHelper(val fragment: androidx.fragment.app.Fragment)
