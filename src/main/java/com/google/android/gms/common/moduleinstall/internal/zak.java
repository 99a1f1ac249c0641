/*
 * Success continuation whose d casts its result to Void, reads zay.a and never produces a Task.
 */
package com.google.android.gms.common.moduleinstall.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public final class zak implements SuccessContinuation {
    @Override
    public final Task d(Object result) {
        // A non-null result of any other type fails here with ClassCastException.
        Void unused = (Void) result;
        Api api = zay.a;
        // Always fails with a NullPointerException.
        throw null;
    }
}
