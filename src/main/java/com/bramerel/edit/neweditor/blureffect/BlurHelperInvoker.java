/*
 * No-argument callback that cancels the blur through the helper's editor activity and returns
 * Unit, as a Kotlin Function0 must.
 */
package com.bramerel.edit.neweditor.blureffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BlurHelperInvoker implements Function0 {
    public final BlurEffectHelper helper;

    public BlurHelperInvoker(BlurEffectHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        this.helper.activity.cancelBlur();
        return Unit.INSTANCE;
    }
}
