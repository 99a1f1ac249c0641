/*
 * Suspends the calling coroutine for 20 milliseconds, then finishes the given activity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import kotlinx.coroutines.delay

suspend fun finishAfterDelay(activity: DCResultActivity) {
    delay(20)
    activity.finish()
}
