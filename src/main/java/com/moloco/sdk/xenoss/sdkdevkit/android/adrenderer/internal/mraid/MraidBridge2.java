/*
 * Contract for an MRAID bridge that is a render surface, an event source and destroyable. It
 * exposes its WebView, a stream of MraidEvent values, a state holder and a close action, and
 * accepts an inline install listener.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.Destroyable;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.InlineInstallListener;

import kotlinx.coroutines.flow.u_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MraidBridge2 extends com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.AdRenderSurface, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.AdRenderEvents, Destroyable {
    void close();

    @NotNull
    kotlinx.coroutines.flow.d_2<MraidEvent> getEvents();

    @NotNull
    WebView getWebView();

    @NotNull
    u_2 getState();

    void setInlineInstallListener(@Nullable InlineInstallListener inlineInstallListener);
}
