/*
 * Remote call that writes an AvailabilityTaskCallback around the task source, then a null, and
 * passes the parcel to zac with code 1. Unlike zaj, the second value goes through zac.zac, the
 * writer zaf.m1 uses for its ApiFeatureRequest.
 */
package com.google.android.gms.common.moduleinstall.internal;

import callbacks.AvailabilityTaskCallback;

import android.os.Parcel;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zal implements RemoteCall {
    @Override
    public final void accept(Object clientObject, Object sourceObject) {
        BaseGmsClient client = (zaz) clientObject;
        TaskCompletionSource source = (TaskCompletionSource) sourceObject;
        AvailabilityTaskCallback callback = new AvailabilityTaskCallback(source);
        com.google.android.gms.internal.base.zaa service = (zaf) client.getService();
        Parcel data = service.zaa();
        com.google.android.gms.internal.base.zac.zad(data, callback);
        com.google.android.gms.internal.base.zac.zac(data, null);
        service.zac(1, data);
    }
}
