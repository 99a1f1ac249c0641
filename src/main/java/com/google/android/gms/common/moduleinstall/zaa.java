package com.google.android.gms.common.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zaa implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.t(parcel);
        int availabilityStatus = 0;
        boolean available = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            char fieldId = (char) header;
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    SafeParcelReader.s(parcel, header);
                } else {
                    availabilityStatus = SafeParcelReader.o(parcel, header);
                }
            } else {
                available = SafeParcelReader.l(parcel, header);
            }
        }

        SafeParcelReader.k(parcel, end);
        return new ModuleAvailabilityResponse(available, availabilityStatus);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ModuleAvailabilityResponse[size];
    }
}
