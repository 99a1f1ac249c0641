/*
 * Turns a VAST resource into a RenderResult that holds either an image UI state or an HTML UI
 * state with a handle. A Static Image resource returns at once with no handle. Any other resource
 * is first passed to resolveElement. With no element, a StaticAdRenderer is built with its own
 * scope, its click-through events are forwarded to clickCallback, and generated markup is loaded
 * into it. With an element, an MraidController is built and its content awaited. The content is
 * registered in ActiveAdRegistry, and the id, controller, renderer and scope are bundled into a
 * RenderHandle.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

import android.app.Activity
import android.content.Context
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.ClickthroughService
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ActiveAdRegistry
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.HtmlContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.HtmlLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.UrlHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidBridge
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ViewHelper
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.InlineInstallListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.ResourceType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastResource
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventBuilderService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.U_2
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import render.RenderHandle

/**
 * Returns null when no HtmlContent is produced or the registry yields no id.
 */
internal suspend fun renderVast(
    vastResource: VastResource,
    context: Context,
    customUserEventBuilderService: EventBuilderService,
    externalLinkHandler: UrlHandler,
    width: Int,
    height: Int,
    clickCallback: () -> Unit,
    errorCallback: (AdError) -> Unit,
    isMraid: Boolean,
    inlineInstallListener: InlineInstallListener?
): RenderResult? {
    var mResult: VastUiState.ImageResource? = null

    // Only Static with type Image returns early; a Static HtmlResource falls through to the HTML
    // path together with Html and IFrame.
    when (vastResource) {
        is VastResource.Static -> if (vastResource.resource.type == ResourceType.Image) {
            mResult = VastUiState.ImageResource(
                vastResource.resource.url,
                width,
                height
            )
            return RenderResult(mResult, null)
        }

        is VastResource.Html, is VastResource.IFrame -> {}
    }

    var element: String? = null
    // The function suspends here until resolveElement returns in the switched context.
    withContext(U_2.a) {
        element = resolveElement(vastResource)
    }

    var mraidController: MraidController? = null
    var renderer: StaticAdRenderer? = null
    var renderScope: CoroutineScope? = null

    val adContent: HtmlContent?

    if (element == null) {
        val appContext = context.applicationContext
        val urlHandler = ClickthroughService(externalLinkHandler, customUserEventBuilderService)
        val viewHelper = ViewHelper()
        val staticRenderer = StaticAdRenderer(appContext, urlHandler, viewHelper)
        adContent = staticRenderer
        renderer = staticRenderer
        // The scope is kept in renderScope and passed into the handle, so it stays reachable after
        // this function returns.
        val staticScope = CoroutineScope(yf.p_2.a)
        renderScope = staticScope

        staticRenderer.clickthroughEvent
            .onEach { clickCallback() }
            .launchIn(staticScope)

        // runRenderer is launched rather than awaited, so the markup below loads while the
        // renderer runs; its errors are reported through errorCallback.
        staticScope.launch {
            runRenderer(staticRenderer, errorCallback)
        }

        // Static Image markup is a full page whose img fills 100% width. Static HtmlResource
        // markup is a script tag. IFrame markup is a borderless full-size iframe. Html uses
        // resource.url itself as the markup.
        val html = when (vastResource) {
            is VastResource.Static -> when (vastResource.resource.type) {
                ResourceType.Image ->
                    "<html><head></head><body style=\"margin:0;padding:0\"><img " +
                            "src=\"${vastResource.resource.url}\" width=\"100%\" " +
                            "style=\"max-width:100%;max-height:100%;\" />" +
                            "</body></html>"

                ResourceType.HtmlResource ->
                    "<script src=\"${vastResource.resource.url}\"></script>"
            }

            is VastResource.IFrame ->
                "<iframe frameborder=\"0\" scrolling=\"no\" marginheight=\"0\" " +
                        "marginwidth=\"0\" style=\"border: 0px; margin: 0px;\" width=100% " +
                        "height=100% src=\"${vastResource.resource.url}\"></iframe>"

            is VastResource.Html -> vastResource.resource.url
        }

        // The viewport meta tag and body style are prepended, so the ad markup cannot scale or
        // scroll the page.
        try {
            // Fixed viewport and body styles go in front of the ad markup
            HtmlLoader.load(
                staticRenderer,
                "\n        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> \n        <style> body { margin:0; padding:0; overflow:hidden; } </style>\n        " +
                        html
            )
        } catch (e: Exception) {
            // A load failure is only logged: adContent is already set, so the content is still
            // registered and a result is returned.
            MolocoLogger.error("BaseWebView", e.toString(), e)
        }
    } else {
        // The MRAID path requires context to be an Activity; any other Context makes this cast
        // throw.
        val mraidContext = context as Activity

        val hostViewModel = HostViewModel()
        val webviewPool = WebviewPool()
        val mraidScope = CoroutineScope(yf.p_2.a)

        val stateHandler = MraidBridge(context, mraidScope, isMraid)

        val controller = MraidController(
            mraidContext = mraidContext,
            adm = element,
            renderHelper = hostViewModel,
            rendererPool = webviewPool,
            clickCallback = clickCallback,
            errorCallback = errorCallback,
            urlHandler = externalLinkHandler,
            state = stateHandler,
            inlineInstallListener = inlineInstallListener
        )
        mraidController = controller

        // Content that is not HtmlContent leaves adContent null, which leads to a null return.
        adContent = controller.awaitContent() as? HtmlContent
    }

    // The id returned by the registry is the key the HtmlResource state carries.
    val adId = adContent?.let {
        ActiveAdRegistry.put(it)
    }

    // Each of controller, renderer and scope is non-null only for the branch that created it.
    val handle = RenderHandle(
        adId = adId,
        controller = mraidController,
        renderer = renderer,
        scope = renderScope
    )

    // Without an id, null is returned and the handle built above is not passed on.
    return adId?.let {
        RenderResult(
            VastUiState.HtmlResource(it), handle
        )
    }
}
