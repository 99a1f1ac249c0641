package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

import org.jetbrains.annotations.NotNull;

/**
 * Request to render an ad, made of render options and the options of a primary and a secondary view.
 */
public final class RenderRequest implements AdParams {

    /**
     * Options of the ad.
     */
    @NotNull
    public final RenderOptions options;

    /**
     * Options of the primary view.
     */
    @NotNull
    public final FullscreenAdOptions primary;

    /**
     * Options of the secondary view.
     */
    @NotNull
    public final FullscreenAdOptions secondary;

    /**
     * Constructor for `RenderRequest`.
     *
     * @param options The render options.
     * @param primary The options of the primary view.
     * @param secondary The options of the secondary view.
     */
    public RenderRequest(@NotNull RenderOptions options, @NotNull FullscreenAdOptions primary, @NotNull FullscreenAdOptions secondary) {
        // The three references are stored as given, with no copying or checks; primary and
        // secondary may be the same object.
        this.options = options;
        this.primary = primary;
        this.secondary = secondary;
    }
}
