/*
 * Result of an install request, holding an int status code (a) and an installed flag (b), carried
 * in a safe parcel whose fields the creator zad reads back by id, defaulting to 0 and false when
 * missing.
 */
package com.google.android.gms.common.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class
public class ModuleInstallResponse extends AbstractSafeParcelable {
    @SafeParcelable.Field
    public final int a;
    @SafeParcelable.Field
    public final boolean b;

    @SafeParcelable.Constructor
    public ModuleInstallResponse(@SafeParcelable.Param int statusCode, @SafeParcelable.Param boolean installed) {
        this.a = statusCode;
        this.b = installed;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Opens the object header; m() closes it.
        int start = SafeParcelWriter.l(parcel, 20293);
        SafeParcelWriter.k(parcel, 1, 4);
        parcel.writeInt(this.a);
        SafeParcelWriter.k(parcel, 2, 4);
        // Field 2 is the boolean as an int, so installed=false writes 0 and true writes 1; here
        // the int comes first and the boolean second, the reverse of ModuleAvailabilityResponse.
        parcel.writeInt(this.b ? 1 : 0);
        SafeParcelWriter.m(parcel, start);
    }

    public static final Parcelable.Creator<ModuleInstallResponse> CREATOR = new zad();
}
