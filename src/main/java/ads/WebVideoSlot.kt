package ads

import android.app.Activity

/**
 * The load state of the web video page that PlayVideoActivity builds for a WebVideoHelper
 * (WebVideoHelper.adSlot): [STATE_LOADING] from creation, [STATE_FAILED] once building or
 * reloading the page threw, [STATE_ERROR] once the WebView reported an error for the main frame.
 * The first commit imported it as ads.AdSlot, the name the ad request slot has here.
 */
class WebVideoSlot(@JvmField val activity: Activity) {
    @JvmField
    var state: Int = STATE_LOADING

    /** Building or reloading the page failed. */
    fun onLoadFailed() {
        state = STATE_FAILED
    }

    /** The WebView could not load the main frame. */
    fun onLoadError() {
        state = STATE_ERROR
    }

    companion object {
        const val STATE_LOADING = 0
        const val STATE_FAILED = 1
        const val STATE_ERROR = 2
    }
}
