/*
 * Runs one of three unrelated jobs picked by kind, casting target and arg1–arg4 to the types that
 * job needs, so a kind that does not match its arguments fails with a ClassCastException when
 * invoked. Kind 0 forwards to DeleteHelper.launchDeleteFolders. Kind 1 starts a font download from
 * a SubFontFragment row and refreshes that row. Any other kind opens a file path in an outside app
 * through a VIEW intent.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import app.list.ItemAdapter
import android.app.Activity
import android.content.Intent
import app.intent.ActivityHelper
import app.intent.ToastUtils
import gallery.hidepictures.photovault.lockgallery.R
import me.selnotec.imaging.EditAnalytics
import me.selnotec.imaging.databinding.ItemImgFontBinding
import me.selnotec.imaging.fragment.FontFragment
import me.selnotec.imaging.fragment.SubFontFragment
import me.selnotec.imaging.utils.FontItem as Font
import np.NPFog
import views.ImageViewUtils
import app.gallery.model.FolderItem

class OpenWithTask(
    val target: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                (target as DeleteHelper).launchDeleteFolders(
                    true,
                    arg1 as List<FolderItem>,
                    arg2 as ArrayList<String>,
                    arg3 as ArrayList<String>,
                    arg4 as () -> Unit
                )
            }
            1 -> {
                val subFontFragment = target as SubFontFragment
                // When the low-memory tip is shown, the task stops before the fragment, the row or
                // the download is touched.
                if (subFontFragment.appFunctionProvider.showLowMemoryTip())
                    return

                val parent = subFontFragment.parentFragment
                // Only a parent that is a FontFragment is reset; any other parent, or none, is
                // left as it is.
                val fontFragment = if (parent is FontFragment) parent else null
                fontFragment?.initialized = false

                val binding = arg1 as ItemImgFontBinding
                ImageViewUtils.hide(binding.fontImage)
                ImageViewUtils.show(binding.cardView)

                // httpManager must be non-null here. The !! throws before isDownloading is
                // reached.
                subFontFragment.viewModel.downloadFont(
                    (arg2 as Font).httpManager!!,
                    arg2 as Font,
                    (arg3 as ItemAdapter.AdapterBinding).context
                )

                val ref = arg2 as Font
                // The flag is set after downloadFont is called, and the adapter then rebinds only
                // the row at modelPosition so that row shows the new state.
                ref.httpManager?.isDownloading = true

                (arg3 as ItemAdapter.AdapterBinding).adapter.notifyItemChanged(
                    (arg3 as ItemAdapter.AdapterBinding).modelPosition
                )
                EditAnalytics.AnalyticsTracker.sendEvent(
                    "edit_text__font_download",
                    arrayListOf(arg4 as String)
                )
            }
            else -> {
                // Any kind other than 0 and 1, such as 2 or -1, lands here; target must be the
                // absolute path String and arg2 an Activity.
                val fileAbsolutePath = target as String
                val activity = arg2 as Activity
                // A null content URI ends the task quietly, with no toast.
                val contentUri = ActivityHelper.getFileUri(
                    activity,
                    fileAbsolutePath,
                    "gallery.hidepictures.photovault.lockgallery"
                ) ?: return

                var mimeType = arg3 as String
                // An empty arg3 means the MIME type is looked up from the URI and arg1; a
                // non-empty arg3 is used as it is.
                if (mimeType.isEmpty()) {
                    mimeType = ToastUtils.getMimeTypeForUri(
                        activity,
                        contentUri,
                        arg1 as String
                    )
                }

                val openIntent = Intent()
                openIntent.setAction("android.intent.action.VIEW")
                openIntent.setDataAndType(contentUri, mimeType)
                openIntent.addFlags(1)
                openIntent.putExtra("is_from_gallery", true)
                // The arg4 entries are added after is_from_gallery, so an entry with that key
                // replaces it.
                for ((key, value) in arg4 as HashMap<String, Boolean>) {
                    openIntent.putExtra(key, value)
                }
                // This extra is put last, so it wins over any arg4 entry with the same key.
                openIntent.putExtra("real_file_path_2", fileAbsolutePath)
                // With a matching activity a chooser opens. Otherwise tryOpenWithFallback is
                // tried, and only a false result from it shows no_app_found.
                if (openIntent.resolveActivity(activity.packageManager) != null) {
                    val chooser = Intent.createChooser(
                        openIntent,
                        activity.getString(NPFog.d(2126240746))
                    )
                    try {
                        activity.startActivity(chooser)
                    } catch (ex: NullPointerException) {
                        // Only a NullPointerException from startActivity is caught; any other
                        // exception reaches the caller of invoke.
                        ToastUtils.showError(activity, ex, 14)
                    }
                } else if (!ActivityHelper.tryOpenWithFallback(
                        activity,
                        openIntent,
                        mimeType,
                        contentUri
                    )
                ) {
                    ToastUtils.toast(
                        activity,
                        R.string.no_app_found,
                        0,
                        true,
                        14
                    )
                }
            }
        }
    }
}
