package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.unit.Dp
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdEnvironment
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Creates the ad view for [webView] through [viewFactory].
 *
 * @param viewId The view id passed on to [viewFactory].
 * @param webView The webview to render.
 * @param canClose Shared state that tells whether the ad can be closed.
 */
internal class WebViewFactory(
    val viewId: Int,
    val webView: WebView,
    val viewFactory: ComposeViewFactory,
    val renderOptions: AdEnvironment,
    val canClose: MutableStateFlow<Boolean>,
    val onCloseOrSkipButtonShown: () -> Unit,
    val dispatch: () -> Unit,
    val onButtonRendered: (Context) -> View,
) : (Context) -> View {
    /**
     * Arguments are positional in ComposeViewFactory's order. The sixth becomes onClose and the
     * seventh onCloseOrSkipButtonShown, so swapping them swaps the callbacks. false leaves the
     * close action off.
     */
    override fun invoke(context: Context): View {
        return viewFactory(
            context,
            webView,
            viewId,
            canClose,
            onButtonRendered,
            androidx.room.coroutines.b_2(5, canClose, dispatch),
            onCloseOrSkipButtonShown,
            renderOptions,
            Dp(StoragePaths.defaultSize),
            false,
        )
    }
}
