/*
 * Client-side proxy over an IBinder: m1 fills a fresh parcel from zaa() with the callback, the
 * request and the feature callback in that order, then passes it to zac with code 2.
 */
package com.google.android.gms.common.moduleinstall.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class zaf extends com.google.android.gms.internal.base.zaa implements IInterface {
    public final void m1(zaa callback, ApiFeatureRequest request, zah featureCallback) {
        Parcel data = this.zaa();
        com.google.android.gms.internal.base.zac.zad(data, callback);
        com.google.android.gms.internal.base.zac.zac(data, request);
        com.google.android.gms.internal.base.zac.zad(data, featureCallback);
        this.zac(2, data);
    }

    public zaf(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
