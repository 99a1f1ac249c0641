/*
 * Sends VAST tracking URLs. The trackUrls default hands click URLs to launchTracking, which fills
 * each URL's macros in a fixed order (click event, ad code, playhead, asset URI, cache buster,
 * then the leftover sweep). It then passes the URL to the request sender. All URLs from one call
 * are handled one after another in a single coroutine.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.MediationParser
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ScanTask
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ScanTask.Events.ButtonState
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ScanTask.Events.OffsetPosition
import java.net.URLEncoder
import kotlin.random.Random
import kotlinx.coroutines.launch

interface VastTracker {
    /**
     * Tracks a list of URLs with optional macro replacement.
     */
    fun track(urls: List<String>, adModel: MediationParser? = null, playheadPosition: Int? = null, assetUri: String? = null)

    /**
     * Tracks a list of URLs as a click, passing each one through the user event builder first.
     */
    fun trackUrls(urls: List<String>,
                    renderedButtons: List<ButtonState>,
                    customUserEventBuilderService: ScanTask,
                    lastClickPosition: OffsetPosition) {
        val tracker = this as VastTrackerImpl
        // An empty list launches no coroutine.
        if (urls.isNotEmpty()) {
            // Ad model, playhead and asset URI are passed as null, so click URLs go only through
            // the event builder, cache-buster and leftover-macro steps.
            tracker.launchTracking(urls, customUserEventBuilderService, lastClickPosition, renderedButtons, null, null, null)
        }
    }
}

// Fills in the macros of each URL and sends it.
private fun VastTrackerImpl.launchTracking(
    urls: List<String>,
    customUserEventBuilderService: ScanTask?,
    lastClickPosition: OffsetPosition?,
    renderedButtons: List<ButtonState>,
    adModel: MediationParser?,
    playheadPosition: Int?,
    assetUri: String?
) {
    scope.launch {
        for (url in urls) {
            var trackingUrl = url
            // The event builder runs only when both a builder and a click position are given;
            // otherwise the raw URL is used.
            if (customUserEventBuilderService != null && lastClickPosition != null) {
                trackingUrl = customUserEventBuilderService.buildEventUrl(
                    System.currentTimeMillis(),
                    ScanTask.Events.Click(lastClickPosition, null, null, renderedButtons),
                    url
                )
            }
            val code = adModel?.code()
            // A fresh value is made for each URL, from 1 to 99999998, zero-padded to eight digits;
            // for example, 4521 becomes 00004521.
            val cacheBuster = String.format("%08d", Random.nextInt(1, 99999999))
            if (code != null) {
                trackingUrl = VastMacros.codeMacro.replace(trackingUrl, code.toString())
            }
            if (playheadPosition != null) {
                trackingUrl = VastMacros.contentPlayheadMacro.replace(trackingUrl, VastMacros.formatOffset(playheadPosition))
                trackingUrl = VastMacros.mediaPlayheadMacro.replace(trackingUrl, VastMacros.formatOffset(playheadPosition))
                // The unavailable macro is set to -1 only on this playhead branch.
                trackingUrl = VastMacros.unavailableMacro.replace(trackingUrl, "-1")
            }
            if (assetUri != null) {
                var encodedUri = ""
                try {
                    // For example, "a b/c" is inserted as "a+b%2Fc".
                    encodedUri = URLEncoder.encode(assetUri, "UTF-8")
                } catch (e: Exception) {
                    // An unencodable value leaves the macro empty.
                }
                trackingUrl = VastMacros.assetUriMacro.replace(trackingUrl, encodedUri)
            }
            trackingUrl = VastMacros.cacheBusterMacro.replace(trackingUrl, cacheBuster)
            // This runs after every specific replacement, so those macros get their values first,
            // and anything this pattern still matches is removed.
            trackingUrl = VastMacros.remainingMacros.replace(trackingUrl, "")
            requestSender.send(trackingUrl)
        }
    }
}
