package gallery.hidepictures.photovault.lockgallery.biz.list

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Clears the "just unlocked" marks of media that were taken out of the private vault, once the
 * user has looked at them (the list resumed, or the user left it). When marks were cleared,
 * listeners are told to refresh and [onReset] runs on the main thread.
 */
class UnlockFlagResetHelper(
    val context: Context,
    val onReset: () -> Any? = {}
) {
    /** Whether the last run cleared any mark. */
    @Volatile
    var isReset = false

    /** Clears the marks now; returns whether any were cleared. */
    suspend fun handleOnResume(): Boolean =
        withContext(Dispatchers.IO) { UnlockFlagResetHelperHandleOnResumeClosure2(this@UnlockFlagResetHelper).invoke(this) }

    /** Clears the marks in the background, e.g. when the user leaves the list. */
    fun reset() {
        SCOPE.launch { handleOnResume() }
    }

    private companion object {
        val SCOPE = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
