/*
 * Starts the Pangle SDK at most once and guards the start with two flags. init answers true at
 * once if the SDK is already up, and false if another start is still in progress. Otherwise it
 * builds a PAGConfig and posts an ActionRunnable of kind 0, which calls PAGSdk.init with an
 * InitCallback. That callback clears initializing, sets initialized on success and passes the
 * result to the caller's listener. The name fields only copy ad-type strings from PangleAdTypes.
 */
package ads

import ads.pangle.LoadCallback as Listener
import android.app.Activity
import app.ads.pangle.PangleAdTypes
import app.util2.JunkScanner
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk

/**
 * Class for initializing Pangle ad network SDK.
 */
internal object PangleInitializer {
    /**
     * Set only by InitCallback.success.
     */
    @JvmField
    var initialized = false
    /**
     * True from the posted init until its callback fires or setup throws.
     */
    @JvmField
    var initializing = false

    /**
     * Class names of the ad classes in this package.
     */
    @JvmField
    public val adActivityName: String = PangleAdTypes.splash

    @JvmField
    public val splashActivityName: String = PangleAdTypes.splash

    @JvmField
    public val interstitialName: String = PangleAdTypes.interstitial

    @JvmField
    public val bannerName: String = PangleAdTypes.banner

    @JvmField
    public val rewardName: String = PangleAdTypes.video

    @JvmField
    public val nativeName: String = PangleAdTypes.nativeAd

    /**
     * Initializes Pangle. Returns immediately, the SDK init call is posted to the UI thread.
     *
     * @param appId App ID for Pangle.
     */
    @JvmStatic
    public fun init(activity: Activity, appId: String, icon: Int, callback: Listener) {
        // Counts an SDK already started elsewhere as success, though initialized is not set in
        // that case.
        if (initialized || PAGSdk.isInitSuccess()) {
            callback.onResult(true)
            return
        }
        // A second caller during a pending init gets false at once and does not wait for the
        // result.
        if (initializing) {
            callback.onResult(false)
            return
        } else {
            initializing = true
            try {
                var appIcon = icon
                // An icon of 0 means the app's own icon from its package info is used.
                if (icon == 0) {
                    appIcon = activity.applicationContext.packageManager.getPackageInfo(
                        activity.packageName,
                        0
                    ).applicationInfo!!.icon
                }
                val pAGInitConfig =
                    PAGConfig.Builder().appId(appId).appIcon(appIcon).debugLog(false)
                        .build()
                // initializing stays true until InitCallback runs.
                activity.runOnUiThread(
                    ActionRunnable(
                        activity,
                        0,
                        pAGInitConfig,
                        callback
                    )
                )
            } catch (t: Throwable) {
                t.printStackTrace()
                // Clearing the flag lets a later call try again.
                initializing = false
                callback.onResult(false)
            }
        }
    }

    /**
     * Inner class to listen for Pangle init results.
     */
    class InitCallback(
        private val callback: Listener,
        val activity: Activity
    ) : PAGSdk.PAGInitCallback {
        /**
         * The flags are updated before the listener runs, so the listener already sees initialized
         * as true.
         */
        override fun success() {
            initializing = false
            initialized = true
            callback.onResult(true)
            JunkScanner.getInstance()
            JunkScanner.logMessage("Pangle Init Successful")
        }

        /**
         * initialized stays false, so the next init call starts over.
         */
        override fun fail(code: Int, message: String?) {
            initializing = false
            callback.onResult(false)
            JunkScanner.getInstance()
            JunkScanner.logMessage(
                "Pangle Init failed:" + code + " " + message
            )
        }
    }
}
