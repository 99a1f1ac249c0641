/*
 * Shares download state across the app: a main-thread coroutine scope, an event flow of any type
 * exposed read-only as eventFlow, and an init flag.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils

import com.ga.editor.basecommon.remote.HttpManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.util.concurrent.atomic.AtomicBoolean

object DownloadState {
    @JvmField
    val scope = kotlinx.coroutines.MainScope()
    @JvmField
    val events =
        MutableSharedFlow<Any>()
    val eventFlow = events.asSharedFlow()
    @JvmField
    val initialized = AtomicBoolean(false)

    /**
     * Progress and errors are ignored and can't be overridden, so subclasses handle only the
     * remaining callbacks.
     */
    abstract class DownloadCallbackAdapter : HttpManager.DownloadCallBack {
        final override fun onProgress(progress: Int) {}
        final override fun onError(msg: Exception) {}
    }
}
