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
