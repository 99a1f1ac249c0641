package gallery.hidepictures.photovault.lockgallery.biz.clean

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Progress (0..99) of the similar-photo scan. The scan (CLeanModel's find-similar closure) writes
 * [state]; the scan screen (CleanScanFragment) collects the read-only [progressFlow].
 */
object LoveBrush2 {
    @JvmField
    val state = MutableStateFlow(0)

    @JvmField
    val progressFlow: StateFlow<Int> = state.asStateFlow()
}
