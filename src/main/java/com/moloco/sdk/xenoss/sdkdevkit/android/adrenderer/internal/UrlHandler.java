package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import org.jetbrains.annotations.NotNull;

/** Decides whether a URL can be handled. */
public interface UrlHandler {
    /**
     * Checks whether the given URL can be handled.
     *
     * @param url The URL to check.
     * @return `true` if the URL can be handled, otherwise `false`.
     */
    boolean canHandle(@NotNull String url);
}
