/*
 * Queues the story music tracks for preloading from remote storage, then registers a network
 * listener at most once per process. Each track goes to either the video or the general submit
 * path, and a shared flag gates the listener registration.
 */
package gallery.hidepictures.photovault.lockgallery.zl.ads

import app.intent.PathUtils
import com.ga.editor.basecommon.baseUtil.NetworkMonitor
import com.ga.editor.basecommon.remote.RemoteS3ResourceManager
import gallery.hidepictures.photovault.lockgallery.biz.story.music.StoryMusicCatalog
import gallery.hidepictures.photovault.lockgallery.common.utils.DownloadState
import gallery.hidepictures.photovault.lockgallery.common.utils.NoOpNetworkListener
import gallery.hidepictures.photovault.lockgallery.common.utils.RemoteS3PreloadHelperFetchResourceInternalClosure1x1
import kotlinx.coroutines.CoroutineScope

/** Preloads the story music tracks and registers the listener only once. */
internal class SplashFullAdHelperTryGoNextPageClosure2 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The sixteen story music tracks that are queued for download ahead of time.
        val s3Resources = listOf(
            StoryMusicCatalog.chillInHoliday,
            StoryMusicCatalog.endlessLove,
            StoryMusicCatalog.memoryLane,
            StoryMusicCatalog.spiritualSpring,
            StoryMusicCatalog.icedCoffee,
            StoryMusicCatalog.funkThatFeelings,
            StoryMusicCatalog.seedsInTheSky,
            StoryMusicCatalog.fallingForYou,
            StoryMusicCatalog.happyCartoonStory,
            StoryMusicCatalog.calmLoFiLounge,
            StoryMusicCatalog.theJourneyAhead,
            StoryMusicCatalog.happyTogether,
            StoryMusicCatalog.sparklingWater,
            StoryMusicCatalog.ourSecretPlace,
            StoryMusicCatalog.christmasDayHasCome,
            StoryMusicCatalog.trickOrTreat
        )
        for (resource in s3Resources) {
            // Tracks whose URL counts as a video go through the video path. All other tracks go
            // through the general path, with a callback built from the same track.
            if (PathUtils.isVideoUrl(resource.url)) {
                RemoteS3ResourceManager.submitVideo(resource)
            } else {
                RemoteS3ResourceManager.submit(resource, RemoteS3PreloadHelperFetchResourceInternalClosure1x1(resource))
            }
        }
        // Only the call that flips the shared flag from false to true gets this far, so later runs
        // never add another listener.
        if (DownloadState.initialized.compareAndSet(false, true)) {
            val listener = NoOpNetworkListener()
            val listeners = NetworkMonitor.listeners
            // Whether this check finds an earlier instance depends on how the listener defines
            // equality; the flag above is what stops repeat registration.
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }
}
