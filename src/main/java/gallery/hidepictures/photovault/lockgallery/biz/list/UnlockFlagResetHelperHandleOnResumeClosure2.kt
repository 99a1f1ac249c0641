/*
 * Clears unlock flags through the media DAO for an UnlockFlagResetHelper and reports whether any
 * were reset. A positive count sets helper.isReset. It then switches to the main dispatcher, posts
 * an enabled ConfigEvent and calls the helper's onReset.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import events.ConfigEvent
import app.deferred.MediaDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import bus.EventHub as EventDispatcher

internal class UnlockFlagResetHelperHandleOnResumeClosure2(
    private val helper: UnlockFlagResetHelper
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        var result = false
        try {
            val count = MediaDatabase.getMediaDao(helper.context).resetUnlockFlags(System.currentTimeMillis())
            val reset = count > 0
            helper.isReset = reset
            if (reset) {
                // Notify listeners and reload on the main thread
                withContext(Dispatchers.Main) {
                    val event = ConfigEvent()
                    event.enabled = true
                    EventDispatcher.getInstance().post(event)
                    helper.onReset.invoke()
                }
            }
            result = helper.isReset
        } catch (e: Exception) {
            // Any failure, including one thrown inside onReset, leaves isReset false and the
            // result false.
            helper.isReset = false
        }
        return result
    }
}
