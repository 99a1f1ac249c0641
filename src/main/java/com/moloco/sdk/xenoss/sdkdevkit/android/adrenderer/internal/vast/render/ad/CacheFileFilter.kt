/*
 * Holds an ad's tracking URL lists and sends trackUrls through its own VastTracker at most once.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastTrackerProvider

internal class CacheFileFilter(
    var trackUrls: List<String>?,
    var fallbackUrls: List<String>?,
    val finalUrls: List<String>?,
) {
    private val vastTracker: VastTracker = VastTrackerProvider.create()

    /**
     * After a send, trackUrls is set to null, so repeated calls do nothing. A list that is already
     * null is never sent.
     */
    fun trackPending() {
        trackUrls?.let {
            vastTracker.trackDefault(it)
            trackUrls = null
        }
    }
}
