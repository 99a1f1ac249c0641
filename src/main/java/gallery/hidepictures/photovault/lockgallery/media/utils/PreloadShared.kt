/*
 * Shares download state app-wide: a main-thread coroutine scope, a flow that download callbacks
 * emit finished URLs into, an atomic downloading flag, and a callback base that silently drops
 * errors and progress.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils

import com.ga.editor.basecommon.remote.HttpManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object PreloadShared {
    @JvmField
    val scope = kotlinx.coroutines.MainScope()

    @JvmField
    val urlFlow = MutableSharedFlow<String>()

    init {
        urlFlow.asSharedFlow()
    }

    @JvmField
    val downloading = AtomicBoolean(false)

    // Download callback that ignores errors and progress
    abstract class SilentDownloadCallback : HttpManager.DownloadCallBack {
        final override fun onError(msg: Exception) {
        }

        final override fun onProgress(i: Int) {
        }
    }
}
