/*
 * Wraps a single PendingIntent for transfer in a safe parcel: writeToParcel writes it as field 1,
 * and the creator zab reads field 1 back with PendingIntent.CREATOR, leaving the intent null if
 * that field is absent.
 */
package com.google.android.gms.common.moduleinstall;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class
public class ModuleInstallIntentResponse extends AbstractSafeParcelable {
    @SafeParcelable.Field
    public final PendingIntent a;

    @SafeParcelable.Constructor
    @KeepForSdk
    public ModuleInstallIntentResponse(@SafeParcelable.Param PendingIntent pendingIntent) {
        this.a = pendingIntent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Opens the object header; m() closes it.
        int start = SafeParcelWriter.l(parcel, 20293);
        // The caller's flags are passed straight through with the PendingIntent instead of being
        // reset.
        SafeParcelWriter.e(parcel, 1, this.a, flags);
        SafeParcelWriter.m(parcel, start);
    }

    public static final Parcelable.Creator<ModuleInstallIntentResponse> CREATOR = new zab();
}
