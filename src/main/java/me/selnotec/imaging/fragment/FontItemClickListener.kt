/*
 * Handles a tap on one font cell in the font picker. A tap makes the tapped font the only selected
 * one in its list. If the font is already loaded, it is applied at once through the fragment's
 * view model. Otherwise, when the device is online, an HttpManager is attached to the font the
 * first time, with the fragment's FontDownloadCallback bound to this cell's views, and a
 * confirmation dialog shows the font's icon, name and size; offline, a network toast is shown
 * instead. Debouncing uses the fragment's lastClickTime, so all listeners made by one fragment
 * share the same half-second window.
 */
package me.selnotec.imaging.fragment

import app.list.ItemAdapter
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import androidx.core.view.ViewCompat
import com.ga.editor.basecommon.AppType
import com.ga.editor.basecommon.remote.HttpManager
import app.handler.AppConfig
import gallery.hidepictures.photovault.lockgallery.biz.OpenWithTask
import gallery.hidepictures.photovault.lockgallery.screens.activities.ActivityClickListener
import insets.InsetsCallback
import me.selnotec.imaging.EditAnalytics
import me.selnotec.imaging.Gallery2TextEditHelper
import me.selnotec.imaging.databinding.DialogDownloadBinding
import me.selnotec.imaging.databinding.ItemImgFontBinding
import me.selnotec.imaging.di.ToastLocation
import me.selnotec.imaging.di.ToastType
import me.selnotec.imaging.dialog.DownloadDialog
import me.selnotec.imaging.utils.FontItem as Font
import app.res.ResourceStrings

/**
 * Built per font cell; it carries the category name, the tapped font, the whole list that font
 * belongs to, and the cell's bindings so a later download can drive this cell's progress views.
 */
class FontItemClickListener(
    val fragment: SubFontFragment,
    val fontName: String?,
    val fontItem: Font,
    val fontList: List<Font>,
    val parentView: ItemAdapter.AdapterBinding,
    val binding: ItemImgFontBinding
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore taps that come within half a second of the previous one
        if (currentTime - fragment.lastClickTime < 500) return

        fragment.lastClickTime = System.currentTimeMillis()
        // Category and font name joined by an underscore, e.g. "Serif" and "Bold" give
        // "Serif_Bold"; a null fontName yields "null_Bold". The same label is passed on to the
        // download task.
        val label = "${fontName}_${fontItem.name}"
        EditAnalytics.AnalyticsTracker.logEvent("edit_text__font_click", arrayListOf(label))
        Gallery2TextEditHelper.fontChanged = true

        // Clearing every flag first leaves exactly one selected font in this list;
        // FontDownloadCallback later checks selected to decide whether a finished download is
        // applied.
        fontList.forEach { it.selected = false }
        fontItem.selected = true

        if (fontItem.loaded) {
            // Raises loading before handing the font to the shared view model, the same two steps
            // FontDownloadCallback.onCompleted runs once a download finishes.
            fontItem.loading = true
            fragment.viewModel.setFont(fontItem)
        } else {
            val context = parentView.context
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // Needs an active network that reports connected on both checks; otherwise the else
            // branch shows the network toast and nothing is downloaded.
            if (networkInfo != null && networkInfo.isConnected && networkInfo.state == NetworkInfo.State.CONNECTED) {
                // The HttpManager is created once per font and kept on it, so repeated taps reuse
                // the registered callback; fontName must be non-null here or the !! throws.
                if (fontItem.httpManager == null) {
                    val httpManager = HttpManager()
                    httpManager.addDownloadCallBack(
                        fontName!!, fragment.FontDownloadCallback(
                            fontName,
                            fontItem,
                            binding.cardView,
                            binding.progressIndicator,
                            binding.fontImage
                        )
                    )
                    fontItem.httpManager = httpManager
                }

                // Ask the user to confirm the download of this font
                val dialogContext = parentView.context
                // The download task gets the cell bindings and label; the dialog's download button
                // runs it through ActivityClickListener.
                val onDownload = OpenWithTask(fragment, binding, fontItem, parentView, label, 1)
                val size = fontItem.size
                val dialog = DownloadDialog(dialogContext, 2131951908)
                val dialogBinding = DialogDownloadBinding.inflate(dialog.layoutInflater)
                dialog.binding = dialogBinding
                // Content is set only if inflation gave a binding; the casts below assume it did.
                if (dialogBinding != null) {
                    dialog.setContentView(dialogBinding.root)
                }
                dialog.context = dialogContext
                dialog.setCanceledOnTouchOutside(true)
                val sizeText = String.format(ResourceStrings.get(2131886425), size)
                // Finds the preview icon by drawable name at runtime; an unknown name yields 0.
                val iconId = dialogContext.resources.getIdentifier(fontItem.iconName, "drawable", dialogContext.packageName)
                (dialog.binding as DialogDownloadBinding).iconPreview.setImageResource(iconId)
                (dialog.binding as DialogDownloadBinding).tvFontName.text = fontItem.name
                (dialog.binding as DialogDownloadBinding).downloadButton.text = sizeText
                (dialog.binding as DialogDownloadBinding).downloadButton.setOnClickListener(
                    ActivityClickListener(4, dialog, onDownload)
                )
                (dialog.binding as DialogDownloadBinding).ivClose.setOnClickListener { dialog.dismiss() }
                // Insets handling is attached only for the GALLERY1 app type.
                if (AppConfig.appType == AppType.GALLERY1) {
                    ViewCompat.setOnApplyWindowInsetsListener(
                        (dialog.binding as DialogDownloadBinding).root,
                        InsetsCallback(dialog, 7)
                    )
                }
                dialog.show()
            } else {
                fragment.appFunctionProvider.showToast(
                    ToastLocation.BOTTOM_Y,
                    ToastType.CHECK_YOUR_NETWORK
                )
            }
        }
    }
}
