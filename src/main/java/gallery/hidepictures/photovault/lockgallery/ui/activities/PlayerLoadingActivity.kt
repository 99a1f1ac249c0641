/*
 * Starts playback, with a PIN prompt first when the launching intent asks for one, and then
 * finishes at once without a transition. The parameters are passed through the companion's static
 * videoParams rather than the intent, so each Launcher.start replaces the values a previous launch
 * stored.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.evronex.VideoParams

import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity

class PlayerLoadingActivity : SimpleActivity() {
    companion object {
        /**
         * Set by Launcher before the activity starts; an intent without need_pin_code plays
         * whatever was stored last, or a default VideoParams.
         */
        var videoParams: VideoParams = VideoParams()
    }

    object Launcher {
        fun start(context: Context, videoParams: VideoParams) {
            val intent = Intent(context, PlayerLoadingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // need_pin_code is always set true here, so launches through Launcher always go
            // through the PIN screen.
            intent.putExtra("need_pin_code", true)
            PlayerLoadingActivity.videoParams = videoParams
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent.getBooleanExtra("need_pin_code", false)) {
            // The parameters become the PIN screen's listener, so PinCodeActivity gets them
            // instead of playback starting here.
            PinCodeActivity.pinCodeListener = videoParams
            val intent = Intent(this, PinCodeActivity::class.java)
            intent.putExtra("from_background", true)
            startActivity(intent)
        } else {
            PlayerActivity.Launcher.start(this, videoParams)
        }

        finish()
        // no transition animation
        overridePendingTransition(0, 0)
    }

}
