/*
 * Builds a ComposeView whose content is WebViewHost. It passes on each call's arguments together
 * with the timeout and content renderer fixed at construction, so every view from one factory
 * shares those two.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp
import com.moloco.sdk.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdViewRenderer
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Creates a [ComposeView] that hosts [webView] together with its close and skip button overlay.
 *
 * @param webView The webview to render.
 */
internal class ComposeViewFactory(
    val timeoutMillis: Long,
    val onContentRender: (Any, Any) -> Unit,
) : (Context, WebView, Int, MutableStateFlow<Boolean>, (Context) -> View, () -> Unit, () -> Unit, AdViewRenderer?, Dp, Boolean) -> View {
    override fun invoke(
        context: Context,
        webView: WebView,
        id: Int,
        canClose: MutableStateFlow<Boolean>,
        onButtonRendered: (Context) -> View,
        onClose: () -> Unit,
        onCloseOrSkipButtonShown: () -> Unit,
        renderOptions: AdViewRenderer?,
        size: Dp,
        isCloseAction: Boolean,
    ): View {
        val composeView = ComposeView(context)
        // Every created view gets this same resource id; the id argument is only handed on to
        // WebViewHost.
        composeView.id = R.id.mraid_close_button_view

        // setContent only stores the content; composition runs once the view is attached to a
        // window.
        composeView.setContent {
            // Note the mapping: onClose becomes onAction, onCloseOrSkipButtonShown becomes
            // onClose, and onButtonRendered becomes onMediaAction.
            WebViewHost(
                webView = webView,
                onMediaAction = onButtonRendered,
                contentRenderer = onContentRender,
                canClose = canClose,
                onAction = onClose,
                onClose = onCloseOrSkipButtonShown,
                timeoutMillis = timeoutMillis,
                isCloseAction = isCloseAction,
                renderOptions = renderOptions,
                size = size,
                id = id,
            )
        }

        return composeView
    }
}
