package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposeSingletons {
    /**
     * Always 0, assigned once in the static block.
     */
    public static final int stable;

    static {
        stable = 0;
        // Reading the field makes sure the lambda holder is initialized.
        ComposableLambdaImpl lambda = CacheFileFilter.defaultLambda;
    }
}
