package extensions

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.helpers.ActivityStack
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper

/**
 * The (context, ...) form of showToastOrAd for a text [message]: while the splash ad is up over the
 * top screen the toast waits on the ad (as app.util5's showToastOrAd does for a string resource),
 * otherwise it is shown now, on the main thread from any thread. [onShown], when given, runs on the
 * main thread once the toast has had its time on screen ([length] SHORT 2 s, LONG 3.5 s).
 */
fun showToastOrAd(context: Context, message: String, length: Int, showIcon: Boolean, onShown: (() -> Unit)?) {
    val show = Runnable {
        context.showToast(message, length, true, showIcon)
        if (onShown != null) {
            Handler(Looper.getMainLooper()).postDelayed({ onShown() }, if (length == Toast.LENGTH_LONG) 3500L else 2000L)
        }
    }
    val ad = SplashFullAdHelper
    if (ad.isAdReady(ActivityStack.getTopActivity())) {
        ad.pendingTasks?.add(show)
    } else {
        Handler(Looper.getMainLooper()).post(show)
    }
}
