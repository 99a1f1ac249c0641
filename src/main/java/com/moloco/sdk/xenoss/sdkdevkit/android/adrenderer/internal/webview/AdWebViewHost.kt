/*
 * Embeds an existing WebView in Compose. It detaches the view from its parent on dispose or when
 * webView changes, because a view that has a parent can't be added elsewhere.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdViewRenderer

@Composable
internal fun AdWebView(
    webView: WebView,
    modifier: Modifier,
    mraidRenderer: AdViewRenderer?,
) {
    AndroidView(factory = { webView }, modifier = modifier)

    // A renderer, when given, gets an empty full-size Box as content.
    mraidRenderer?.renderContent { Box(Modifier.fillMaxSize()) }

    DisposableEffect(webView) {
        onDispose { (webView.parent as? ViewGroup)?.removeView(webView) }
    }
}
