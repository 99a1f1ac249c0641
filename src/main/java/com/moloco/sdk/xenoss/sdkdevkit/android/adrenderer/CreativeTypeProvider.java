package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

import org.jetbrains.annotations.Nullable;

/**
 * Provides the type of the creative content.
 */
public interface CreativeTypeProvider {

    /**
     * Retrieves the type of the creative content.
     *
     * @return The type of the creative content, or null if it is not known.
     */
    @Nullable
    PrivateFolder getCreativeType();
}
