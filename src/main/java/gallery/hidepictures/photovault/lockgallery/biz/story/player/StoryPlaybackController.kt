package gallery.hidepictures.photovault.lockgallery.biz.story.player

import B0.g_2
import android.content.Context
import android.net.Uri
import androidx.media3.common.r_2
import androidx.media3.common.t_2
import androidx.media3.exoplayer.source.d_2
import androidx.media3.exoplayer.source.e_2
import androidx.media3.exoplayer.source.h_2
import app.dispatch.ConfigThunk
import app.dispatch.PanelLayoutFactory
import com.google.common.collect.ImmutableList
import com.bramerel.edit.collage.collage.PlayerFactory
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerStarter
import kotlinx.coroutines.CoroutineScope as A_2
import kotlinx.coroutines.Job as m0_2
import java.util.Collections

class StoryPlaybackController(
    val context: Context,
    val scope: A_2,
    val story: StoryPlayerStarter,
    val dataSourceFactory: PanelLayoutFactory
) {
    /**
     * Two separate players: one plays the image sequence and one plays the soundtrack, each
     * prepared and released on its own.
     */
    val imagePlayer = PlayerFactory.createPlayer(context, null)
    val audioPlayer = PlayerFactory.createPlayer(context, null)
    val mediaItems = ArrayList<TransitionConfig>()
    val playerListener = GlideBitmapLoader(this)
    var stateA: m0_2? = null
    var stateB: m0_2? = null
    val defaultDurationMs = 1000L
    fun release() {
        audioPlayer.h()
        imagePlayer.h()
    }

    fun seekTo(posMs: Long) {
        imagePlayer.i(posMs)
    }

    fun prepare(
        mediaItemList: List<TransitionConfig>, audioPath: String, timeLine: StoryTimeline
    ) {
        // Release both players before reuse so a second prepare call does not leave the previous
        // sources playing.
        imagePlayer.h()
        audioPlayer.h()
        mediaItems.clear()
        mediaItems.addAll(mediaItemList)
        val stubSources = mediaItemList.map { config ->
            val clippingBuilder = r_2.a_2.a_3()
            r_2.c_2.a_2()
            val liveBuilder = r_2.d_2.a_2()
            val mediaUri = Uri.parse(config.label)
            val duration = config.startTimeMs
            // The clip length is startTimeMs minus durationMs. For example, 5000 and 1000 give
            // 4000 ms.
            val effectiveDuration = duration - config.durationMs
            // The length must be positive or equal to the media3 "time unset" value. Any other
            // value fails this check.
            app.stats.G_2.d(effectiveDuration > 0L || effectiveDuration == -9223372036854775807L)
            val localConfiguration = if (mediaUri != null) {
                r_2.e_2(mediaUri, "image/*", null, Collections.emptyList(), ImmutableList.of(), effectiveDuration)
            } else {
                null
            }
            val mediaItem = r_2(
                "", r_2.b_2(clippingBuilder), localConfiguration, r_2.d_2(liveBuilder), t_2.y, r_2.f_2.a
            )
            // The length is multiplied by 1000 because this source takes microseconds. For
            // example, 4000 ms becomes 4,000,000 µs.
            h_2(mediaItem, effectiveDuration * 1000, playerListener)
        }
        val composite = ImmutableList.builder<d_2.b_2>().apply {
            stubSources.forEachIndexed { index, stub ->
                c(d_2.b_2(stub, index, z0.w_2.N(10000L)))
            }
        }
        val mediaUri = Uri.parse(audioPath)
        val audioFactory = e_2(g_2.a_2(context)).a(r_2.a(mediaUri))
        // An empty item list fails here, before anything is set on either player.
        app.stats.G_2.c("Must add at least one source to the concatenation.", stubSources.size > 0)
        val defaultMediaItem = r_2.a(Uri.EMPTY)
        imagePlayer.H(d_2(defaultMediaItem, composite.i()))
        audioPlayer.H(audioFactory)
        // Only the audio player is started here. The image player's listener, added below, drives
        // what follows.
        audioPlayer.c()
        val nextAction = ConfigThunk(this, 18)
        val audioListener = AudioPlayerListener(this)
        audioPlayer.l.a(audioListener)
        val imageListener = ImagePlayerListener(this, nextAction)
        imagePlayer.l.a(imageListener)
    }
}
