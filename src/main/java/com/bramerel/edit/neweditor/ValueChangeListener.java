/*
 * Forwards an Integer progress value to the LookupBinderAdapter's setProgress for the index fixed
 * at construction.
 */
package com.bramerel.edit.neweditor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueChangeListener implements Function1 {
    public final LookupBinderAdapter host;
    public final int index;

    public ValueChangeListener(LookupBinderAdapter host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public final Object invoke(Object arg) {
        // Unboxing throws NullPointerException for a null argument, and the cast fails for a
        // non-Integer.
        int value = (Integer) arg;
        host.setProgress(index, value);
        return Unit.INSTANCE;
    }
}
