/*
 * Immutable result holding whether a module is available (a) and an int availability status (b),
 * sent between processes as a safe-parcel object. The creator zaa rebuilds it by reading field 1
 * into available and field 2 into the status. Either field missing from the parcel keeps its
 * default of false or 0.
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
public class ModuleAvailabilityResponse extends AbstractSafeParcelable {
    @SafeParcelable.Field
    public final boolean a;
    @SafeParcelable.Field
    public final int b;

    @SafeParcelable.Constructor
    @KeepForSdk
    public ModuleAvailabilityResponse(@SafeParcelable.Param boolean available, @SafeParcelable.Param int availabilityStatus) {
        this.a = available;
        this.b = availabilityStatus;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Opens the object header; m() closes it.
        int start = SafeParcelWriter.l(parcel, 20293);
        SafeParcelWriter.k(parcel, 1, 4);
        // Field 1 goes out as an int, 1 for true and 0 for false, so a=true writes 1.
        parcel.writeInt(this.a ? 1 : 0);
        SafeParcelWriter.k(parcel, 2, 4);
        parcel.writeInt(this.b);
        SafeParcelWriter.m(parcel, start);
    }

    public static final Parcelable.Creator<ModuleAvailabilityResponse> CREATOR = new zaa();

    @Retention(RetentionPolicy.CLASS)
    public @interface AvailabilityStatus {
    }
}
