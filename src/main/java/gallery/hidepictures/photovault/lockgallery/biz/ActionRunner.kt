/*
 * Runs one of two deferred actions as a no-argument function, picked by kind, casting the five
 * untyped slots to the types that branch needs, so a slot of the wrong type fails with
 * ClassCastException only when invoked. Kind 0 restarts folder deletion; any other kind starts a
 * font download for one adapter row.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import app.gallery.model.FolderItem
import me.selnotec.imaging.EventTracking
import me.selnotec.imaging.databinding.ItemImgFontBinding
import me.selnotec.imaging.fragment.FontFragment
import me.selnotec.imaging.fragment.SubFontFragment
import me.selnotec.imaging.utils.FontItem as Font
import app.list.ItemAdapter as BindingAdapter
import views.hide
import views.show

class ActionRunner(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // Kind 0 passes true as the first argument of launchDeleteFolders, where
            // OnPermissionResult passes false.
            0 -> {
                (first as DeleteHelper).launchDeleteFolders(
                    true, (second as List<FolderItem>), (third as ArrayList<String>), (fourth as ArrayList<String>), (fifth as () -> Unit)
                )
            }
            else -> {
                val fontFragment = first as SubFontFragment
                // When showLowMemoryTip returns true the action stops here, before the row or any
                // download is touched.
                if (fontFragment.appFunctionProvider.showLowMemoryTip()) return
                (fontFragment.parentFragment as? FontFragment)?.initialized = false
                val binding = second as ItemImgFontBinding
                binding.fontImage.hide()
                binding.cardView.show()
                // The !! throws if the font has no httpManager; after this cast third is
                // smart-cast to Font on the following lines.
                val httpManager = (third as Font).httpManager!!
                fontFragment.viewModel.downloadFont(httpManager, third, (fourth as BindingAdapter.AdapterBinding).context)
                third.httpManager?.isDownloading = true
                // Notified after isDownloading is set, so the row at modelPosition is rebound with
                // the download flag already true.
                fourth.adapter.notifyItemChanged(fourth.modelPosition)
                EventTracking.Logger2.logWithExtras(
                    "edit_text__font_download", mutableListOf(fifth as String)
                )
            }
        }
    }

}
