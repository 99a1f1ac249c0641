package videoplayer

import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import control.MediaButtonManager

/** Media buttons and system controls of [helper]'s session, handed to its current player. */
class MediaSessionCallback(private val helper: MediaButtonManager) : MediaSessionCompat.Callback() {

    override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
        @Suppress("DEPRECATION")
        val event = mediaButtonEvent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
        // The session sets no playback state, so play/pause toggles are handled here.
        if (event != null && event.action == KeyEvent.ACTION_DOWN &&
            (event.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || event.keyCode == KeyEvent.KEYCODE_HEADSETHOOK)
        ) {
            helper.player.onPlayPause()
            return true
        }
        return super.onMediaButtonEvent(mediaButtonEvent)
    }

    override fun onPlay() = helper.player.onPlay()

    override fun onPause() = helper.player.onPause()

    override fun onStop() = helper.player.onStop()

    override fun onSkipToNext() = helper.player.onNext()

    override fun onSkipToPrevious() = helper.player.onPrevious()
}
