package gallery.hidepictures.photovault.lockgallery

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.Flow

suspend fun judgeFoldableDevice(infoFlow: Flow<WindowLayoutInfo>, callback: ((Boolean) -> Unit)? = null) {
    // Runs until the flow ends or is cancelled; every layout emission reposts the foldable flag.
    infoFlow.collect {
        val isFoldable = it.displayFeatures.any { feature -> feature is FoldingFeature }
        callback?.invoke(isFoldable)
        FoldableManager.foldableLiveData.postValue(isFoldable)
    }
}

/**
 * Holds whether the device shows a folding feature; [judgeFoldableDevice] posts to it on every
 * window layout change, and screens observe it to switch layouts.
 */
object FoldableManager {

    @JvmField
    val foldableLiveData = androidx.lifecycle.MutableLiveData<Boolean>(false)

    /** The last posted value, false until the first layout arrives. */
    val isFoldable: Boolean get() = foldableLiveData.value == true
}
