/*
 * Routes a video launch either through PinCodeActivity or directly to PlayerActivity, then
 * finishes at once with no transition animation. Launcher stores the VideoParams in a companion
 * field and always sets "need_pin_code", so every launch through it takes the PIN route. That
 * route passes the same params object to PinCodeActivity as its listener.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import app.evronex.VideoParams as EmailVerifyConfig
class PlayerLoadingActivity : SimpleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra("need_pin_code", false)) {
            PinCodeActivity.pinCodeListener = videoParams
            val intent = Intent(this, PinCodeActivity::class.java)
            intent.putExtra("from_background", true)
            startActivity(intent)
        } else {
            PlayerActivity.Launcher.start(this, videoParams)
        }
        finish()
        overridePendingTransition(0, 0)
    }

    object Launcher {
        fun start(
            context: Context,
            videoParams: EmailVerifyConfig,
        ) {
            context.startActivity(
                Intent(context, PlayerLoadingActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("need_pin_code", true)
                    // The params live in a static field, so a second launch before this activity
                    // runs replaces the first one's params.
                    PlayerLoadingActivity.videoParams = videoParams

                },
            )
        }
    }

    companion object {
        var videoParams: EmailVerifyConfig = EmailVerifyConfig()
    }
}
