package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Holds a shared map of entries.
 */
public final class ActiveAdRegistry {

    /**
     * A mutable map of entries.
     */
    @NotNull
    public static final LinkedHashMap entries = new LinkedHashMap<>();

}
