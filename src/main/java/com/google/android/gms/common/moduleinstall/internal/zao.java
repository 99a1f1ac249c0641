/*
 * Remote call that forwards its stored ApiFeatureRequest to zaf.m1 with an ApiFeatureTaskCallback
 * around the task source and no feature callback. Of the shown calls to m1, only this one passes a
 * stored request rather than null.
 */
package com.google.android.gms.common.moduleinstall.internal;

import callbacks.ApiFeatureTaskCallback;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zao implements RemoteCall {
    public final ApiFeatureRequest a;

    public zao(zay instance, ApiFeatureRequest request) {
        this.a = request;
    }

    @Override
    public final void accept(Object clientObject, Object sourceObject) {
        BaseGmsClient client = (zaz) clientObject;
        TaskCompletionSource source = (TaskCompletionSource) sourceObject;
        ApiFeatureTaskCallback callback = new ApiFeatureTaskCallback(source);
        ((zaf) client.getService()).m1(callback, this.a, null);
    }
}
