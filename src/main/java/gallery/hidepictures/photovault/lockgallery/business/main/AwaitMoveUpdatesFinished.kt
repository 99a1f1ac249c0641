package gallery.hidepictures.photovault.lockgallery.business.main

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.awaitMoveUpdatesFinished(activity: MainActivity) {
    // Polls every 100 ms until isMoveUpdating is false or the scope is cancelled.
    while (isActive && activity.isMoveUpdating.value) {
        delay(100)
    }
}
