/*
 * Supplier that reads the seekbar from the BlurController's blur panel binding on each invoke, so
 * it returns whatever binding is current at that moment.
 */
package com.bramerel.edit.neweditor;

import kotlin.jvm.functions.Function0;

public final class ResolvedValueProvider implements Function0 {
    public final BlurController host;

    public ResolvedValueProvider(BlurController host) {
        this.host = host;
    }

    @Override
    public final Object invoke() {
        return host.getBlurPanelBinding().seekbar;
    }
}
