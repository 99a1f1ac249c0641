package listener

import ads.AdError
import ads.AdInfo
import android.content.Context

/** Hears a full-screen ad's load: loaded, failed, clicked, and closed after it was shown. */
interface AdLoadListener {
    fun onAdLoad(context: Context, adInfo: AdInfo?)

    fun onAdLoadFailed(adError: AdError?)

    fun onAdClick(context: Context, adInfo: AdInfo?)

    fun onAdClosed(context: Context)
}
