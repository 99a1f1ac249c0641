/*
 * Request describing a list of features, an auto-install flag and optional package and module
 * names, handed to the service through zaf.m1 as zao shows. equals and hashCode both use all four
 * fields, so two requests with equal contents act as the same map key. On the wire the list is
 * field 1, the flag field 2 and the strings fields 3 and 4. The creator zac reads the list back
 * with Feature.CREATOR and leaves a missing string null.
 */
package com.google.android.gms.common.moduleinstall.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.Arrays;

@KeepForSdk
@SafeParcelable.Class
public class ApiFeatureRequest extends AbstractSafeParcelable {
    @SafeParcelable.Field
    public final ArrayList a;
    @SafeParcelable.Field
    public final boolean b;
    @SafeParcelable.Field
    public final String c;
    @SafeParcelable.Field
    public final String d;

    @SafeParcelable.Constructor
    public ApiFeatureRequest(@SafeParcelable.Param ArrayList features, @SafeParcelable.Param boolean autoInstall, @SafeParcelable.Param String packageName, @SafeParcelable.Param String moduleName) {
        Preconditions.h(features);

        this.a = features;
        this.b = autoInstall;
        this.c = packageName;
        this.d = moduleName;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (!(o instanceof ApiFeatureRequest)) {
            return false;
        } else {
            ApiFeatureRequest other = (ApiFeatureRequest) o;
            // The boolean is compared first; && stops at the first mismatch, so later fields are
            // compared only while all earlier ones match.
            return this.b == other.b && Objects.a(this.a, other.a) && Objects.a(this.c, other.c) && Objects.a(this.d, other.d);
        }
    }

    @Override
    public final int hashCode() {
        // Uses the same four fields as equals, with b autoboxed to a Boolean, so equal requests
        // get equal hashes.
        Object[] values = new Object[]{this.b, this.a, this.c, this.d};
        return Arrays.hashCode(values);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Opens the object header; m() closes it.
        int start = SafeParcelWriter.l(parcel, 20293);
        SafeParcelWriter.j(parcel, 1, this.a);
        SafeParcelWriter.k(parcel, 2, 4);
        parcel.writeInt(this.b ? 1 : 0);
        SafeParcelWriter.f(parcel, 3, this.c);
        SafeParcelWriter.f(parcel, 4, this.d);
        SafeParcelWriter.m(parcel, start);
    }

    public static final Parcelable.Creator<ApiFeatureRequest> CREATOR = new zac();
    public static final zab e = zab.a;
}
