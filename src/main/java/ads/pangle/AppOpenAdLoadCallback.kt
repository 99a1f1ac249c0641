/*
 * Handles the result of an app-open ad load. A loaded ad is stored on the session, given an
 * interaction listener, logged and reported to the session's listener. An error is handed to the
 * activity's UI thread.
 */
package ads.pangle

import ads.AdInfo
import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener
import launcher.CoroutineLauncher
import logging.LogRecorder

class AppOpenAdLoadCallback(
    val manager: AppOpenAdSession,
    val context: Context,
    val activity: Activity
) : PAGAppOpenAdLoadListener {
    override fun onAdLoaded(appOpenAd: PAGAppOpenAd) {
        // The ad is stored on the session before the listener is attached and before the session
        // listener is notified.
        manager.appOpenAd = appOpenAd
        appOpenAd.setAdInteractionListener(AppOpenAdListener(context, manager))
        LogRecorder.appendLogAndRecord(StringBuilder(), manager.tag, ":onAdLoaded", CoroutineLauncher.getInstance())
        manager.interactionListener?.onAdLoaded(context, null, AdInfo("PG", "O", manager.adId))
    }

    override fun onError(code: Int, message: String) {
        // The error is not handled inline: a DispatchRunnable carrying the session, code and
        // message is posted to run on the activity's UI thread.
        activity.runOnUiThread(DispatchRunnable(manager, context, code, message, 0))
    }
}
