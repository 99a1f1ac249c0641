/*
 * Remote call that builds the parcel by hand instead of using zaf.m1: it writes a
 * ResponseTaskCallback around the task source, then a null, and passes both to zac with code 6.
 */
package com.google.android.gms.common.moduleinstall.internal;

import callbacks.ResponseTaskCallback;

import android.os.Parcel;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zaj implements RemoteCall {
    @Override
    public final void accept(Object clientObject, Object sourceObject) {
        // Casting to zaz and then zaf throws ClassCastException if the client or its service is of
        // another type.
        BaseGmsClient client = (zaz) clientObject;
        TaskCompletionSource source = (TaskCompletionSource) sourceObject;
        ResponseTaskCallback callback = new ResponseTaskCallback(source);
        com.google.android.gms.internal.base.zaa service = (zaf) client.getService();
        Parcel data = service.zaa();
        com.google.android.gms.internal.base.zac.zad(data, callback);
        com.google.android.gms.internal.base.zac.zad(data, null);
        service.zac(6, data);
    }
}
