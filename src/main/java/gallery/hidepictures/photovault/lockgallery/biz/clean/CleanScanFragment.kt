/*
 * Shows scan progress as a number in titleText, fed by a LiveEventBus event,
 * LoveBrush2.progressFlow and the shared model's progressLiveData. The flow and LiveData paths
 * parse the shown text into preNum and only write larger values. When loadingLiveData turns false,
 * CleanScanFragmentInitDataClosure4x1 counts the text through 0..99 and then sets doneLiveData.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentCleanScanBinding
import gallery.hidepictures.photovault.lockgallery.mvi.BaseFragment
import gallery.hidepictures.photovault.lockgallery.ss.views.CLeanModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import screen.ScreenUtils

class CleanScanFragment : BaseFragment<FragmentCleanScanBinding>() {

    /**
     * Scoped to the activity, not the fragment, so this is the same CLeanModel instance
     * CleanResultActivity holds.
     */
    val modelLazy: Lazy<CLeanModel> = lazy {
        // requireActivity throws IllegalStateException if the fragment isn't attached, so the
        // first read of modelLazy must happen while attached.
        ViewModelProvider(requireActivity())[CLeanModel::class.java]
    }

    override fun createViewBinding(container: ViewGroup?): FragmentCleanScanBinding {
        return FragmentCleanScanBinding.inflate(layoutInflater, container, false)
    }

    override fun initViews() {
        arguments?.getInt("titleResId", 0)
        // One mutable Int shared by CleanScanCountObserver and the two listeners below, which
        // store the parsed titleText number in it before comparing.
        val preNum = Ref.IntRef()
        LiveEventBus.get().with("event_similar_photo_scan_progress")
            .observe(this, CleanScanCountObserver(this, preNum))
        lifecycleScope.launch {
            LoveBrush2.progressFlow.collect {
                // Empty text skips parsing, so preNum keeps its last value (0 at first). Example:
                // text "40", it = 35 leaves "40"; it = 52 writes "52". parseInt throws
                // NumberFormatException on non-integer text.
                if (!TextUtils.isEmpty((requireViewBinding() as FragmentCleanScanBinding).titleText.text.toString())) {
                    preNum.element = Integer.parseInt((requireViewBinding() as FragmentCleanScanBinding).titleText.text.toString())
                    if (preNum.element >= it) return@collect
                }

                (requireViewBinding() as FragmentCleanScanBinding).titleText.text = it.toString()
            }
        }
        // Same guard as the flow: progress 30 while "45" is shown leaves the text unchanged.
        modelLazy.value.progressLiveData.observe(this, Observer { num ->
            if (!TextUtils.isEmpty((requireViewBinding() as FragmentCleanScanBinding).titleText.text.toString()))
                preNum.element = Integer.parseInt((requireViewBinding() as FragmentCleanScanBinding).titleText.text.toString())
            if (preNum.element < num)
                (requireViewBinding() as FragmentCleanScanBinding).titleText.text = num.toString()

        })
        // Each false emission launches another counting coroutine.
        modelLazy.value.loadingLiveData.observe(this, Observer {
            if (!it) {
                // count up to 100 before reporting the scan as done
                lifecycleScope.launch(block = CleanScanFragmentInitDataClosure4x1(this))
            }
        })
    }

    /** Counts the shown progress up to 99 and then reports the scan as done. */
    suspend fun initDataStep() {
        // coroutineScope returns only after the count and the doneLiveData write finish.
        kotlinx.coroutines.coroutineScope { CleanScanFragmentInitDataClosure4x1(this@CleanScanFragment).invoke(this) }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        (requireViewBinding() as FragmentCleanScanBinding).titleText.text = "0"
        (requireViewBinding() as FragmentCleanScanBinding).toolbar.setNavigationIcon(2131231656)
        (requireViewBinding() as FragmentCleanScanBinding).toolbar.title = ""
        (requireViewBinding() as FragmentCleanScanBinding).toolbar.setNavigationOnClickListener {

        }
        // The cast assumes a FrameLayout parent; any other parent throws ClassCastException. The
        // margin equals the status-bar height.
        val layoutParams =
            (requireViewBinding() as FragmentCleanScanBinding).toolbar.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(requireContext())
    }


}
