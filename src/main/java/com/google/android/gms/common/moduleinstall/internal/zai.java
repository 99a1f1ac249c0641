/*
 * Remote call that wraps the task source in a StatusTaskCallback and sends it through zaf.m1 with
 * no request and no feature callback, so the task is reachable only through that callback.
 */
package com.google.android.gms.common.moduleinstall.internal;

import callbacks.StatusTaskCallback;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zai implements RemoteCall {
    @Override
    public final void accept(Object clientObject, Object sourceObject) {
        BaseGmsClient client = (zaz) clientObject;
        TaskCompletionSource source = (TaskCompletionSource) sourceObject;
        StatusTaskCallback callback = new StatusTaskCallback(null, null, source);
        ((zaf) client.getService()).m1(callback, null, null);
    }
}
