package session

import android.app.Activity
import android.os.Handler
import android.os.Looper
import ads.AdError
import com.google.ads.ADRequestList
import listener.AdLoadListener

/**
 * Stand-in for the ad mediation SDK's full-screen (splash) ad session, which no registry serves.
 * It loads no ad: [load] reports no fill to the request list's listener, and [fullScreenAd]
 * stays null.
 */
class SplashAdSession {
    /** The loaded full-screen ad; never set by this stand-in. */
    var fullScreenAd: FullScreenAd? = null
    var adListener: AdLoadListener? = null
    var activity: Activity? = null
    var sessionListener: SplashAdSessionListener? = null

    /** Starts a load of [requests] for [activity]; the listener hears a no-fill failure on the main thread. */
    fun load(requests: ADRequestList, activity: Activity) {
        this.activity = activity
        adListener = requests.listener as? AdLoadListener
        Handler(Looper.getMainLooper()).post {
            adListener?.onAdLoadFailed(AdError("No ad: the ad SDK is not part of this build", 3))
        }
    }

    /** Hears the session's own events; holds the session it belongs to. */
    class SplashAdSessionListener(@JvmField val session: SplashAdSession)

    /** A loaded full-screen ad. */
    interface FullScreenAd {
        fun isReady(): Boolean
        fun show(activity: Activity, callback: Any?)
        fun release(activity: Activity?)
    }
}
