/*
 * Remote call that wraps the task source in a FeatureTaskCallback and sends it through zaf.m1 with
 * a null request and a null feature callback. It matches zai except for the callback type and that
 * callback's constructor arguments.
 */
package com.google.android.gms.common.moduleinstall.internal;

import callbacks.FeatureTaskCallback;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zap implements RemoteCall {
    @Override
    public final void accept(Object clientObject, Object sourceObject) {
        BaseGmsClient client = (zaz) clientObject;
        TaskCompletionSource source = (TaskCompletionSource) sourceObject;
        FeatureTaskCallback callback = new FeatureTaskCallback(source);
        ((zaf) client.getService()).m1(callback, null, null);
    }
}
