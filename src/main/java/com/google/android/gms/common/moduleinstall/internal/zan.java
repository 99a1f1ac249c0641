/*
 * Remote call that writes an InstallIntentTaskCallback around the task source, then a null through
 * zac.zac, and passes the parcel to zac with code 3. The code and callback type are its only
 * differences from zal and zam.
 */
package com.google.android.gms.common.moduleinstall.internal;

import callbacks.InstallIntentTaskCallback;

import android.os.Parcel;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zan implements RemoteCall {
    @Override
    public final void accept(Object clientObject, Object sourceObject) {
        BaseGmsClient client = (zaz) clientObject;
        TaskCompletionSource source = (TaskCompletionSource) sourceObject;
        InstallIntentTaskCallback callback = new InstallIntentTaskCallback(source);
        com.google.android.gms.internal.base.zaa service = (zaf) client.getService();
        Parcel data = service.zaa();
        com.google.android.gms.internal.base.zac.zad(data, callback);
        com.google.android.gms.internal.base.zac.zac(data, null);
        service.zac(3, data);
    }
}
