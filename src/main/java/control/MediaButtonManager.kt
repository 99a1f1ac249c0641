package control

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.support.v4.media.session.MediaSessionCompat

/**
 * The media session shared by the video detail screen. PlayerActivity keeps one [instance],
 * points it at its current [player], and registers [receiver] for ACTION_AUDIO_BECOMING_NOISY and
 * ACTION_HEADSET_PLUG while it is resumed ([isRegistered]). Media buttons reach the player through
 * [Callback] (videoplayer.MediaSessionCallback).
 */
class MediaButtonManager(var player: Callback) {

    /** The commands a media-button session hands to its player. */
    interface Callback {
        fun onPlay()
        fun onPause()
        fun onPlayPause()
        fun onStop()
        fun onNext()
        fun onPrevious()
    }

    var isRegistered = false

    var mediaSession: MediaSessionCompat? = null

    /** True while the session is active, i.e. media buttons and volume keys go to the player. */
    val isActive: Boolean
        get() = mediaSession?.isActive == true

    /** Pauses playback when the audio output goes away (headphones pulled out). */
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                AudioManager.ACTION_AUDIO_BECOMING_NOISY -> player.onPause()
                // state 0 is an unplugged headset; plugging one in leaves playback as it is.
                Intent.ACTION_HEADSET_PLUG -> if (intent.getIntExtra("state", -1) == 0) player.onPause()
            }
        }
    }

    companion object {
        @JvmStatic
        var instance: MediaButtonManager? = null
    }
}
