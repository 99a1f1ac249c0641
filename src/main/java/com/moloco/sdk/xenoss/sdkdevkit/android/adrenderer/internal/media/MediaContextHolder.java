/*
 * Holds an Android Context for media code; the reference is stored as given and cannot be
 * reassigned.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class MediaContextHolder {
    @NotNull
    public final Context context;

    public MediaContextHolder(@NotNull Context context) {
        this.context = context;
    }
}
