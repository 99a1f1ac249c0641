/*
 * Function1 bound to one filter helper and one index; each invoke casts its argument to Context,
 * then asks the LookupBinderAdapter to select that filter.
 */
package com.bramerel.edit.neweditor;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToolSelectListener implements Function1 {
    public final LookupBinderAdapter host;
    public final LookupResourceState helper;
    public final int index;

    public ToolSelectListener(LookupBinderAdapter host, LookupResourceState helper, int index) {
        this.host = host;
        this.helper = helper;
        this.index = index;
    }

    @Override
    public final Object invoke(Object arg) {
        // A non-Context argument throws ClassCastException before any filter is selected.
        Context context = (Context) arg;
        host.selectFilter(helper, index);
        return Unit.INSTANCE;
    }
}
