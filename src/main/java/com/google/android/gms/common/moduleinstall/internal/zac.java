package com.google.android.gms.common.moduleinstall.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class zac implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.t(parcel);
        String moduleName = null;
        String packageName = null;
        ArrayList features = null;
        boolean autoInstall = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    if (fieldId != '\u0003') {
                        if (fieldId != '\u0004') {
                            SafeParcelReader.s(parcel, header);
                        } else {
                            moduleName = SafeParcelReader.f(parcel, header);
                        }
                    } else {
                        packageName = SafeParcelReader.f(parcel, header);
                    }
                } else {
                    autoInstall = SafeParcelReader.l(parcel, header);
                }
            } else {
                features = SafeParcelReader.j(parcel, header, Feature.CREATOR);
            }
        }
        SafeParcelReader.k(parcel, end);
        return new ApiFeatureRequest(features, autoInstall, packageName, moduleName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ApiFeatureRequest[size];
    }
}
