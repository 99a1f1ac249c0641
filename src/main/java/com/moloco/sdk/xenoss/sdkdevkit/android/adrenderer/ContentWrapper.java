/*
 * Function2 that invokes the wrapped content with a changed value of 0, unless the skip check
 * below holds.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ContentWrapper implements kotlin.jvm.functions.Function2 {
    public final ComposableLambdaImpl content;

    public ContentWrapper(ComposableLambdaImpl composableLambdaImpl) {
        this.content = composableLambdaImpl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) obj;
        // Content is skipped, after composer.z(), only when the low two bits equal 2 (for example
        // 6 & 3 = 2) and composer.g() is true; a mask of 3 always runs it.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.g()) {
            composer.z();
            return bf.o_2.a;
        }
        Integer changed = 0;
        this.content.invoke(composer, changed);
        return bf.o_2.a;
    }
}
