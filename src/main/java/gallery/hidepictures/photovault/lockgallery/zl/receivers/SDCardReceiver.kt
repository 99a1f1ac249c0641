/*
 * Turns SD card broadcasts into two cases. Removal, bad removal and eject form one case, and
 * checking and mounted form the other. Each case launches an IO coroutine that updates the stored
 * tree URI, clears bitmap caches, sends CompareData(true) to MediaDataProvider's refresh channel
 * and posts a RefreshDataEvent. It then logs an event without waiting for that coroutine. On
 * mount, if the stored URI belongs to a different card, the old card's entries are pruned from
 * PermissionUtils.shownRationales.
 */
package gallery.hidepictures.photovault.lockgallery.zl.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import crash.CrashReporter
import app.intent.StorageUtils
import extensions.getPrefs
import gallery.hidepictures.photovault.lockgallery.biz.main.CompareData
import gallery.hidepictures.photovault.lockgallery.biz.main.RefreshDataEvent
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.media.helpers.BitmapCache
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.DebugLog
import app.util3.PermissionUtils
import state.AppState

class SDCardReceiver : BroadcastReceiver() {

    /**
     * With a SupervisorJob, one failed coroutine does not cancel the scope, so later broadcasts
     * can still launch work.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Sends uncaught coroutine failures to CrashReporter instead of letting them propagate.
     */
    val exceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, exception ->
            exception.toString()
            CrashReporter.getInstance().recordException(exception)
        }

    companion object {
        private const val TAG: String = "SDCardReceiver"
        /**
         * These are internal status keys rather than Intent action strings, and sdActionStatus
         * matches only these two values.
         */
        private const val ACTION_MEDIA_BAD_REMOVAL: String = "ACTION_MEDIA_BAD_REMOVAL"
        private const val MEDIA_MOUNTED: String = "MEDIA_MOUNTED"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        try {
            DebugLog.logMessage("Received SD card action: $action")
            when (action) {
                // A removal without a proper eject takes the same path as a bad removal.
                Intent.ACTION_MEDIA_REMOVED -> {
                    AppUtils.logEvent("SDCardReceiver SD card removed without proper eject")
                    sdActionStatus(context, ACTION_MEDIA_BAD_REMOVAL)
                }

                Intent.ACTION_MEDIA_BAD_REMOVAL -> {
                    sdActionStatus(context, ACTION_MEDIA_BAD_REMOVAL)
                }

                Intent.ACTION_MEDIA_EJECT -> {
                    AppUtils.logEvent("SDCardReceiver user clicked eject SD card")
                    sdActionStatus(context, ACTION_MEDIA_BAD_REMOVAL)
                }

                // Checking is handled as a mount, so the refresh starts before the mounted
                // broadcast arrives.
                Intent.ACTION_MEDIA_CHECKING -> {
                    AppUtils.logEvent("SDCardReceiver SD card checking (file system scan)")
                    sdActionStatus(context, MEDIA_MOUNTED)
                }

                Intent.ACTION_MEDIA_MOUNTED -> {
                    sdActionStatus(context, MEDIA_MOUNTED)
                }

                Intent.ACTION_MEDIA_UNMOUNTED -> {}
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    fun sdActionStatus(context: Context, action: String) {
        if (action == ACTION_MEDIA_BAD_REMOVAL) {
            // Clearing the stored tree URI stops later reads from pointing at the removed card.
            scope.launch(exceptionHandler) {
                context.getPrefs().setTreeUri("")

                BitmapCache.Companion.CacheControl.clearCaches()

                MediaDataProvider.refreshChannel.send(
                    CompareData(true)
                )
                MediaDataProvider.postEvent(RefreshDataEvent(124))
            }

            AppUtils.logEventWithAd("SDCardReceiver remove sd card", true)
        } else if (action == MEDIA_MOUNTED) {
            scope.launch(exceptionHandler) {
                // The cached tree URI is reset under AppState.lock so code that synchronizes on
                // that lock reads the reset value.
                synchronized(AppState.lock) {
                    AppState.cachedTreeUri = null
                }

                val sdCardPath = StorageUtils.getSdCardPath(context)
                // Read before the new card's path is stored, so the comparison sees the earlier card.
                val currentTreeUri = context.getPrefs().treeUri
                context.getPrefs().setTreeUri(sdCardPath)

                if (currentTreeUri.isNotEmpty() && sdCardPath.isNotEmpty()) {
                    // For example, "/storage/1234-ABCD/DCIM" gives "1234-ABCD". A path outside
                    // "/storage/", such as "/mnt/x", keeps its leading slash and gives an empty
                    // name, so no switch is detected.
                    val sdCardName = sdCardPath.removePrefix("/storage/").substringBefore('/')
                    // The card counts as a different one when the earlier stored URI does not
                    // contain the new card's name. In that case the path just written is cleared
                    // again.
                    if (sdCardName.isNotEmpty() && !currentTreeUri.contains(sdCardName)) {
                        context.getPrefs().setTreeUri("")

                        // Clear old SD card permissions when switching SD cards
                        var treeUriPrefix = ""
                        try {
                            // For example, ".../tree/1234-ABCD%3ADCIM" gives "1234-ABCD". If there
                            // is no "/tree/", the whole string is used up to the first "%3A" or
                            // ":".
                            treeUriPrefix = currentTreeUri.substringAfter("/tree/")
                                .substringBefore("%3A")
                                .substringBefore(":")
                        } catch (e: Exception) {
                        }

                        try {
                            if (treeUriPrefix.isNotEmpty()) {
                                val shownRationales = PermissionUtils.shownRationales
                                // An explicit iterator lets entries be removed while the set is
                                // being traversed.
                                val iterator = shownRationales.iterator()
                                while (iterator.hasNext()) {
                                    if (iterator.next().contains(treeUriPrefix)) {
                                        iterator.remove()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, "clearOldSdCardPermissions error: " + e.message)
                        }
                    }
                }

                // Both the switched-card and same-card mount paths end with the same cache clear
                // and refresh as a removal.
                BitmapCache.Companion.CacheControl.clearCaches()

                MediaDataProvider.refreshChannel.send(
                    CompareData(true)
                )
                MediaDataProvider.postEvent(RefreshDataEvent(124))
            }

            AppUtils.logEventWithAd("SDCardReceiver mounted sd card", true)
        }
    }
}
