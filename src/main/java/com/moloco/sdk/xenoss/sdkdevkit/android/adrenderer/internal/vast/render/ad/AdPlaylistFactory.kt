/*
 * Builds an AdPlaylist for one VAST ad. A linear item is always created, a companion item only
 * when the ad has a companion, and a DEC item only when the ad has markup. The three items go into
 * the list in a fixed order: linear, companion, DEC. A missing part leaves null in its slot. The
 * ad's start, fallback and end URL lists are wrapped in a CacheFileFilter, which is passed
 * alongside the items.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.UrlHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.InlineInstallListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastRenderAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionControllerImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.DecViewModel
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearRenderViewModel
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService

internal fun createAdPlaylist(
    ad: VastRenderAd,
    externalLinkHandler: UrlHandler,
    context: Context,
    customUserEventBuilderService: UserEventBuilderService,
    isMuted: Boolean,
    isSkippable: Boolean?,
    skipOffset: Int,
    companionViewSize: Int,
    decViewSize: Int,
    showProgress: Boolean,
    showControls: Boolean,
    inlineInstallListener: InlineInstallListener,
): AdPlaylist {
    val ad1 = ad.vastAd
    val linear =
        LinearRenderViewModel(
            vastAd = ad1,
            isMuted = isMuted,
            isSkippable = isSkippable,
            skipOffset = skipOffset,
            showProgress = showProgress,
            showControls = showControls,
            context = context,
            customUserEventBuilderService = customUserEventBuilderService,
            externalLinkHandler = externalLinkHandler,
            inlineInstallListener = inlineInstallListener,
        )
    val linearItem = PrivateFolder.LinearItem(linear)

    // A negative companion size is clamped to 0, so -5 becomes 0 while 320 passes through
    // unchanged. When ad.companion is null, no controller is built and the companion slot stays
    // null.
    val companionController =
        ad.companion?.let { companion ->
            CompanionControllerImpl(
                companion,
                companionViewSize.coerceAtLeast(0),
                context,
                customUserEventBuilderService,
                externalLinkHandler,
                isMuted,
                inlineInstallListener,
            )
        }
    val companionItem =
        companionController?.let {
            PrivateFolder.CompanionItem(it)
        }

    // The DEC view model combines the raw ad markup with the decRenderConfig of the VAST ad. Its
    // size is clamped the same way as the companion's.
    val decController =
        ad.adMarkup?.let { adm ->
            DecViewModel(
                adm,
                ad1.decRenderConfig,
                decViewSize.coerceAtLeast(0),
                context,
                customUserEventBuilderService,
                externalLinkHandler,
                inlineInstallListener,
            )
        }
    val decItem = decController?.let { PrivateFolder.DecItem(it) }

    // The order here decides which item counts as the final ad part. PlaylistItemStateFlow
    // compares each item against the last element, which is always the DEC slot, whatever it
    // holds.
    val items: Iterable<PrivateFolder?> =
        arrayListOf(linearItem, companionItem, decItem)

    // ad.startUrls become trackUrls. CacheFileFilter.trackPending sends them once and then clears
    // them.
    val fallbacks =
        CacheFileFilter(ad.startUrls, ad1.trackingInfo.fallbackUrls, ad.endUrls)

    return AdPlaylist(items, fallbacks)
}
