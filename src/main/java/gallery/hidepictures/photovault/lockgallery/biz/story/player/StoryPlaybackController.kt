/*
 * Drives story playback with two media3 players: one steps through a concatenation of still
 * images, the other plays a separate audio track. prepare() pauses both players and detaches the
 * listeners it added last time. It then swaps in new sources, prepares both players and attaches
 * fresh listeners that react to the players' state. release() and seekTo() act on these same two
 * player instances.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryTransitionConfig as TransitionConfig

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.ExternallyLoadedMediaSource
import app.dispatch.ConfigThunk
import app.dispatch.PanelLayoutFactory
import com.bramerel.edit.collage.collage.PlayerFactory
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerStarter
import kotlinx.coroutines.CoroutineScope as A_2
import kotlinx.coroutines.Job as m0_2

class StoryPlaybackController(
    val context: Context,
    val scope: A_2,
    val story: StoryPlayerStarter,
    val dataSourceFactory: () -> Any?
) {
    val imagePlayer = PlayerFactory.createPlayer(context, null)
    val audioPlayer = PlayerFactory.createPlayer(context, null)
    val mediaItems = ArrayList<TransitionConfig>()
    val playerListener = ArtworkBitmapLoader(this)
    var stateA: m0_2? = null
    var stateB: m0_2? = null
    val defaultDurationMs = 1000L
    private var lastAudioListener: StoryReadyListener? = null
    private var lastImageListener: StoryFadeListener? = null
    /**
     * Only pauses; the players remain usable for a later prepare().
     */
    fun release() {
        audioPlayer.pause()
        imagePlayer.pause()
    }

    /**
     * Seeks only the image player; the audio position is left unchanged.
     */
    fun seekTo(posMs: Long) {
        imagePlayer.seekTo(posMs)
    }

    fun prepare(
        mediaItemList: List<TransitionConfig>, audioPath: String, timeLine: StoryTimeline
    ) {
        imagePlayer.pause()
        audioPlayer.pause()
        // Listeners from the previous prepare are removed, so they do not fire for the new
        // sources.
        lastAudioListener?.let { audioPlayer.removeListener(it) }
        lastImageListener?.let { imagePlayer.removeListener(it) }
        mediaItems.clear()
        mediaItems.addAll(mediaItemList)
        val stubSources = mediaItemList.map { config ->
            val mediaUri = Uri.parse(config.label)
            val duration = config.startTimeMs
            // The image length is startTimeMs minus durationMs. For example, 3000 − 500 gives 2500
            // ms.
            val effectiveDuration = duration - config.durationMs
            // The length must be positive or equal to the media3 "time unset" value; any other
            // value fails setImageDurationMs's check.
            val mediaItem = MediaItem.Builder().setUri(mediaUri).setMimeType("image/*").setImageDurationMs(effectiveDuration).build()
            // The factory takes microseconds, so 2500 ms becomes 2,500,000.
            ExternallyLoadedMediaSource.Factory(effectiveDuration * 1000, playerListener).createMediaSource(mediaItem)
        }
        val composite = ConcatenatingMediaSource2.Builder().apply {
            stubSources.forEach { stub ->
                add(stub, 10000L)
            }
        }
        val mediaUri = Uri.parse(audioPath)
        val audioFactory = DefaultMediaSourceFactory(DefaultDataSource.Factory(context)).createMediaSource(MediaItem.fromUri(mediaUri))
        // An empty item list fails in build() ("Must add at least one source to the
        // concatenation."), before anything is set on either player.
        imagePlayer.setMediaSource(composite.build())
        audioPlayer.setMediaSource(audioFactory)
        // Both players are prepared here. The listeners added below start the story once both are
        // ready.
        imagePlayer.prepare()
        audioPlayer.prepare()
        // The image listener is handed this action and the audio listener is not.
        val nextAction = PanelLayoutFactory(this, 18)
        val audioListener = StoryReadyListener(this)
        audioPlayer.addListener(audioListener)
        lastAudioListener = audioListener
        val imageListener = StoryFadeListener(this, nextAction)
        imagePlayer.addListener(imageListener)
        lastImageListener = imageListener
    }
}
