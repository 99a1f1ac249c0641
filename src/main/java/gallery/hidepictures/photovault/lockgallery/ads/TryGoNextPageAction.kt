/*
 * Submits a fixed list of sixteen story-music resources to RemoteS3ResourceManager, sending video
 * URLs through submitVideo and the rest through submit with a callback per resource. It then adds
 * a NetworkCallbackStub to ListenerRegistry's listener list. The shared downloading flag guards
 * that step, so only a call that switches the flag from false to true adds the listener.
 */
package gallery.hidepictures.photovault.lockgallery.ads

import app.intent.PathUtils
import com.ga.editor.basecommon.baseUtil.NetworkMonitor as ListenerRegistry
import com.ga.editor.basecommon.remote.RemoteS3ResourceManager
import gallery.hidepictures.photovault.lockgallery.biz.story.music.StoryMusicCatalog
import gallery.hidepictures.photovault.lockgallery.media.utils.NetworkCallbackStub
import gallery.hidepictures.photovault.lockgallery.media.utils.PreloadShared
import gallery.hidepictures.photovault.lockgallery.media.utils.RemoteS3ResourceCallback

suspend fun tryGoNextPageAction() {
    val scope = PreloadShared.scope
    val resources = listOf(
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
    resources.forEach {
        // Each call resubmits all sixteen resources; the route for each item depends only on
        // PathUtils.isVideoUrl for its url.
        if (PathUtils.isVideoUrl(it.url)) {
            RemoteS3ResourceManager.submitVideo(it)
        } else {
            RemoteS3ResourceManager.submit(it, RemoteS3ResourceCallback(it))
        }
    }
    // compareAndSet lets only one caller win even when calls race. Later calls skip registration
    // while the flag stays true, and this function never resets it.
    if (PreloadShared.downloading.compareAndSet(false, true)) {
        val callback = NetworkCallbackStub()
        val listeners = ListenerRegistry.listeners
        if (!listeners.contains(callback)) {
            listeners.add(callback)
        }
    }
}
