package gallery.hidepictures.photovault.lockgallery.biz

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The app-wide scope of the business layer, for work that must outlive the screen that starts it
 * (cleanup from onDestroy, for example). It runs on the IO dispatcher under a supervisor job, so
 * a failing task is logged and never cancels the others.
 */
object BizScope : CoroutineScope {

    private const val TAG = "BizScope"

    private val errorHandler = CoroutineExceptionHandler { _, error ->
        Log.e(TAG, "task failed", error)
    }

    override val coroutineContext = SupervisorJob() + Dispatchers.IO + errorHandler

    /** Starts [block] in this scope and returns its job. */
    @JvmStatic
    fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)
}
