/*
 * Plays a story as two synchronized ExoPlayers: the primary player runs a concatenated playlist of
 * still images, each held for its item's own duration, while the secondary player plays the
 * background audio file. preparePlayback pauses both players, replaces the stored items and
 * timeline, builds both sources and prepares only the audio player. It then swaps in fresh
 * listeners, keeping references so the next call can detach them. pause stops both players, while
 * seekTo repositions only the image player.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.ExternallyLoadedMediaSource
import com.bramerel.edit.collage.collage.createPlayer
import app.factory.ProviderSwitch
import app.factory.SwitchTask
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryLazyProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class StoryMediaPlayer(
    private val context: Context,
    private val scope: CoroutineScope?,
    private val story: StoryLazyProvider,
    private val handler: ProviderSwitch,
) {
    /**
     * Both players are created once with the object and reused by every preparePlayback call; only
     * their sources and listeners change.
     */
    val primaryPlayer: ExoPlayer = createPlayer(context, null)
    val secondaryPlayer: ExoPlayer = createPlayer(context, null)
    private val mediaItems = arrayListOf<EditDataHolder>()
    private var startJob: Job? = null
    private var endJob: Job? = null
    private val sourceListener: ArtworkBitmapLoader = ArtworkBitmapLoader(this)
    val transitionMs = 1000L
    var playTimeLine: StoryTimeline? = null
    private var preLoadListener: KeyboardLayoutListener? = null
    private var fadeListener: StoryFadeListener? = null

    fun pause() {
        secondaryPlayer.pause()
        primaryPlayer.pause()
    }

    /**
     * The audio player is not moved here, so it keeps its own position.
     */
    fun seekTo(positionMs: Long) {
        primaryPlayer.seekTo(positionMs)
    }

    /**
     * The order of mediaItemList is the playback order of the images.
     */
    fun preparePlayback(mediaItemList: List<EditDataHolder>, audioPath: String, timeLine: StoryTimeline) {
        primaryPlayer.pause()
        secondaryPlayer.pause()
        this.mediaItems.clear()
        this.mediaItems.addAll(mediaItemList)
        this.playTimeLine = timeLine
        // 每张照片按其持续时间生成一个图片媒体源
        val mediaSources = mediaItemList.map { item ->
            val uri = Uri.parse(item.filterPhotoPath)
            // Each image is shown for its item's span, e.g. overStartTimeMs 2000 and overEndTimeMs
            // 5000 give 3000 ms.
            val oldDuration = item.overEndTimeMs - item.overStartTimeMs
            val fakeMediaItem = MediaItem.Builder()
                .setUri(uri)
                .setMimeType("image/*")
                .setImageDurationMs(oldDuration)
                .build()
            // The factory takes the timeline duration in microseconds, so 3000 ms becomes
            // 3_000_000; one sourceListener instance is shared by every image source.
            ExternallyLoadedMediaSource.Factory((oldDuration * 1_000).toLong(), sourceListener).createMediaSource(fakeMediaItem)
        }
        // ConcatenatingMediaSource2 joins the image sources back to back; the second argument to
        // add is each child's placeholder duration in milliseconds, here 10 s for every image.
        val playlistBuilder = ConcatenatingMediaSource2.Builder()
        mediaSources.forEach { mediaSource ->
            playlistBuilder.add(mediaSource, 10_000L)
        }
        val musicSource = DefaultMediaSourceFactory(DefaultDataSource.Factory(context))
            .createMediaSource(MediaItem.fromUri(Uri.parse(audioPath)))
        // The image player receives its playlist without a prepare call in this method, while the
        // audio player is prepared immediately.
        primaryPlayer.setMediaSource(playlistBuilder.build())
        secondaryPlayer.setMediaSource(musicSource)
        secondaryPlayer.prepare()

        //设置加载监听
        val finalJob = SwitchTask(this, 24)
        val preLoadFrames = KeyboardLayoutListener(this)
        // Each call removes the listeners added by the previous call before adding new ones.
        preLoadListener?.let { secondaryPlayer.removeListener(it) }
        fadeListener?.let { primaryPlayer.removeListener(it) }
        // These stored references are what the next call uses to detach the listeners it replaces.
        preLoadListener = preLoadFrames
        secondaryPlayer.addListener(preLoadFrames)
        // finalJob reaches only the listener attached to the image player.
        val fadeEndJob = StoryFadeListener(this, finalJob)
        fadeListener = fadeEndJob
        primaryPlayer.addListener(fadeEndJob)
    }
}
