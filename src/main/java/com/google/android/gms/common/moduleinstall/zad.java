package com.google.android.gms.common.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zad implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.t(parcel);
        boolean installed = false;
        int statusCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    SafeParcelReader.s(parcel, header);
                } else {
                    installed = SafeParcelReader.l(parcel, header);
                }
            } else {
                statusCode = SafeParcelReader.o(parcel, header);
            }
        }

        SafeParcelReader.k(parcel, end);
        return new ModuleInstallResponse(statusCode, installed);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ModuleInstallResponse[size];
    }
}
