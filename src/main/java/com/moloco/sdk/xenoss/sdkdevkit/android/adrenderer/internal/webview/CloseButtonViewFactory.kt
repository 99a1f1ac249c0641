package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.unit.Dp
import app.admin.ClickAction
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdEnvironment
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Creates the ad view for [webView] through [viewFactory] with the close action enabled.
 *
 * @param webView The webview to render.
 * @param onButtonRendered Callback invoked when a button is rendered.
 */
internal class CloseButtonViewFactory(
    val viewId: Int,
    val webView: WebView,
    val viewFactory: ComposeViewFactory,
    val renderOptions: AdEnvironment,
    val canClose: MutableStateFlow<Boolean>,
    val dispatch: () -> Unit,
    val onSkipButtonShown: () -> Unit,
    val onButtonRendered: (Context) -> View,
) : (Context) -> View {
    /**
     * Same positional order as WebViewFactory, but true turns the close action on. The skip
     * callback is wrapped with type 0, so showing it is logged before onSkipButtonShown runs.
     */
    override fun invoke(context: Context): View {
        return viewFactory(
            context,
            webView,
            viewId,
            canClose,
            onButtonRendered,
            ClickAction(4, canClose, dispatch),
            SkipButtonCallback(0, onSkipButtonShown),
            renderOptions,
            Dp(StoragePaths.defaultSize),
            true,
        )
    }
}
