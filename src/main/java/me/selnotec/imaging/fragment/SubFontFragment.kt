/*
 * Shows one font category as a three-column grid, chosen by the "position" argument as an index
 * into PresetCatalog. The view is built only on the first onCreateView; later calls detach and
 * return the same root. On that first build each font's loaded flag is set from whether it is
 * local or cached, and two coroutines watch the activity-scoped IMGViewModel flows to redraw the
 * grid when a font of this category changes. Cell taps read and write lastClickTime, and each
 * download reports through a FontDownloadCallback, which drives the cell's progress views, marks
 * the font loaded or failed, and either applies it if it is still selected or redraws the list.
 */
package me.selnotec.imaging.fragment

import app.list.ItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ga.editor.basecommon.remote.HttpManager
import com.google.android.material.progressindicator.CircularProgressIndicator
import gallery.hidepictures.photovault.lockgallery.biz.ListSetupCallback
import kotlinx.coroutines.launch
import me.selnotec.imaging.EditAnalytics
import me.selnotec.imaging.databinding.FragmentImgSubfontBinding
import me.selnotec.imaging.di.ToastLocation
import me.selnotec.imaging.di.ToastType
import me.selnotec.imaging.utils.FontItem as Font
import me.selnotec.imaging.utils.PresetCatalog
import me.selnotec.imaging.viewmodel.IMGViewModel
import app.toastholder.ToastHolder
import app.toastbridge.ToastManager
import recycler.RecyclerUtils
import viewext.hide
import viewext.show
import java.io.File
import java.net.SocketException
import java.net.UnknownHostException

class SubFontFragment : Fragment() {
    /**
     * Kept across view recreations; whether it is initialized decides in onCreateView between
     * building the view and reusing it.
     */
    lateinit var viewBinding: FragmentImgSubfontBinding
    private var position: Int = 0
    var fontAdapter: ItemAdapter? = null
    /**
     * Shared by every FontItemClickListener of this fragment to drop taps less than 500 ms apart.
     */
    var lastClickTime = 0L
    lateinit var appFunctionProvider: ToastManager
    /**
     * Set from setUserVisibleHint; gates the download-success analytics event.
     */
    private var isUserVisible = false
    /**
     * Scoped to the activity, so fragments and listeners in the same activity share one view model
     * instance.
     */
    val viewModel: IMGViewModel by lazy { ViewModelProvider(requireActivity())[IMGViewModel::class.java] }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get position argument
        arguments?.let {
            // Stays 0 without arguments; an index past the catalog's end throws in onCreateView.
            position = it.getInt("position")
        }
        this.appFunctionProvider = ToastHolder.toastManager.value
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        if(!::viewBinding.isInitialized){
            // Everything in this branch runs only once per fragment instance.
            viewBinding = FragmentImgSubfontBinding.inflate(inflater, container, false)
            val fontType = PresetCatalog.getList()[position].name
            val fontList = PresetCatalog.getList()[position].fonts
            // Flags are set only while a context is attached: a local font is always loaded, and a
            // remote one is loaded only if the view model finds it cached.
            if(context != null) {
                for( font in fontList){
                    if(font.local) {
                        font.loaded = true
                    }else {
                        font.loaded = IMGViewModel.isFontCached(font)
                    }
                }
            }

            // Refresh the list when a font's download state changes
            lifecycleScope.launch {
                // Both collectors start once, with the first view, in the fragment's
                // lifecycleScope; any match in fontList redraws the whole grid.
                viewModel.fontNotifyFlow.collect { font ->
                    if (font in fontList) fontAdapter?.notifyDataSetChanged()
                }
            }
            // Refresh the list when the font in use changes
            lifecycleScope.launch {
                viewModel.fontFlow.collect { font ->
                    if (font in fontList) fontAdapter?.notifyDataSetChanged()
                }
            }

            val recyclerView = viewBinding.recyclerView
            RecyclerUtils.setupLayout(recyclerView, 3, 14)
            RecyclerUtils.setup(
                recyclerView,
                ListSetupCallback(fontType, fontList, this@SubFontFragment)
            ).setItems(fontList)

        }else{
            (viewBinding.root.parent as ViewGroup?)?.removeView(viewBinding.root)
        }
        // On a repeat call the saved root was first removed from its old parent, since a view can
        // have only one parent when the container attaches it again.
        return viewBinding.root
    }


    /**
     * One instance per font download, made by FontItemClickListener with the tapped cell's card,
     * progress indicator and image; being inner, it reaches the fragment's view model, adapter and
     * visibility flag.
     */
    inner class FontDownloadCallback(
        val fontName: String?,
        var fontItem: Font?,
        var cardView: View?,
        var progressIndicator: CircularProgressIndicator?,
        var imageView: View?
    ) : HttpManager.DownloadCallBack {

        override fun onCompleted(file: File) {
            try {
                // Work happens only while the host activity exists and is not finishing; any
                // exception is printed and swallowed.
                if (activity?.isDestroyed == false && activity?.isFinishing==false) {
                    val font = fontItem ?: return
                    val card = cardView ?: return
                    progressIndicator ?: return
                    // The font is marked loaded and its progress card hidden before the
                    // parent-destroyed check, so that state holds even when the rest is skipped.
                    font.loaded = true
                    font.failed = false

                    card.hide()

                    if((parentFragment as FontFragment).destroyed)
                        return

                    if(isUserVisible) {
                        EditAnalytics.AnalyticsTracker.logEvent("edit_text__font_download_ok", arrayListOf("${fontName}_${font.name}"))
                    }

                    // Applied at once only if the user still has it selected; otherwise the grid
                    // redraws to show it as downloaded.
                    if (font.selected) {
                        font.loading = true
                        viewModel.setFont(font)
                    } else {
                        fontAdapter?.notifyDataSetChanged()
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Each update shows the progress card, hides the font image and sets the indicator without
         * animation.
         */
        override fun onProgress(progress: Int) {
            (cardView)?.show()
            (imageView)?.hide()
            (progressIndicator)?.setProgressCompat(progress, false)
        }

        override fun onError(exception: Exception) {
            // Only an UnknownHostException shows the network toast; every error marks the font
            // failed and passes it to setFontNotify.
            if (exception !is SocketException && exception is UnknownHostException) {
                appFunctionProvider.showToast(ToastLocation.BOTTOM_Y,
                    ToastType.CHECK_YOUR_NETWORK
                )
            }
            val font = fontItem ?: return
            font.failed = true
            viewModel.setFontNotify(font)
        }
    }
}
