package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ActiveAdRegistry
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.HtmlContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastUiState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.AdWebView

/**
 * HTML companion creative, looked up in the registry; renders nothing when it is absent.
 */
@Composable
internal fun HtmlResourceContent(
    htmlResource: VastUiState.HtmlResource,
    modifier: Modifier,
) {
    // The remember is keyed on htmlResource.key and its current registry entry, so the lookup is
    // redone when either changes.
    val htmlContent =
        remember(htmlResource.key, ActiveAdRegistry.entries[htmlResource.key]) {
            // Null for a missing key or a non-HtmlContent entry.
            ActiveAdRegistry.entries[htmlResource.key] as? HtmlContent
        } ?: return
    AdWebView(htmlContent, modifier, null)
}
