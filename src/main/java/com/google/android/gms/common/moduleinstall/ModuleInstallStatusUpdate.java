/*
 * Snapshot of a module install session: session id, install state, optional downloaded and total
 * byte counts, and an error code, written as safe-parcel fields 1 to 5 in that order. The creator
 * zae reads them back by field id. Any field missing from the parcel stays 0 for the ints and null
 * for the two Longs, so a receiver must allow for null byte counts.
 */
package com.google.android.gms.common.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SafeParcelable.Class
public class ModuleInstallStatusUpdate extends AbstractSafeParcelable {
    @SafeParcelable.Field
    public final int a;
    @SafeParcelable.Field
    @InstallState
    public final int b;
    /**
     * Boxed so it can be null; the creator leaves it null when field 3 is absent and reads it with
     * q otherwise.
     */
    @SafeParcelable.Field
    public final Long c;
    @SafeParcelable.Field
    public final Long d;
    @SafeParcelable.Field
    public final int e;

    @SafeParcelable.Constructor
    @KeepForSdk
    public ModuleInstallStatusUpdate(@SafeParcelable.Param int sessionId, @SafeParcelable.Param @InstallState int state, @SafeParcelable.Param Long bytesDownloaded, @SafeParcelable.Param Long totalBytesToDownload, @SafeParcelable.Param int errorCode) {
        this.a = sessionId;
        this.b = state;
        this.c = bytesDownloaded;
        this.d = totalBytesToDownload;
        this.e = errorCode;
        if (bytesDownloaded != null && totalBytesToDownload != null && totalBytesToDownload.longValue() != 0L) {
            if (totalBytesToDownload.longValue() == 0L) {
                throw new IllegalArgumentException("Given Long is zero");
            }
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Opens the object header; m() closes it.
        int start = SafeParcelWriter.l(parcel, 20293);
        // sessionId is field 1 and state is field 2; the creator maps ids 1 and 2 back in that
        // order, so renumbering only one side would swap the two values.
        SafeParcelWriter.k(parcel, 1, 4);
        parcel.writeInt(this.a);
        SafeParcelWriter.k(parcel, 2, 4);
        parcel.writeInt(this.b);
        SafeParcelWriter.d(parcel, 3, this.c);
        SafeParcelWriter.d(parcel, 4, this.d);
        SafeParcelWriter.k(parcel, 5, 4);
        parcel.writeInt(this.e);
        SafeParcelWriter.m(parcel, start);
    }

    public static class ProgressInfo {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface InstallState {
    }

    public static final Parcelable.Creator<ModuleInstallStatusUpdate> CREATOR = new zae();
}
