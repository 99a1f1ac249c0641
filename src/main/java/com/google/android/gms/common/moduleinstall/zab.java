package com.google.android.gms.common.moduleinstall;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zab implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.t(parcel);
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char) header != '\u0001') {
                SafeParcelReader.s(parcel, header);
            } else {
                pendingIntent = SafeParcelReader.e(parcel, header, PendingIntent.CREATOR);
            }
        }

        SafeParcelReader.k(parcel, end);
        return new ModuleInstallIntentResponse(pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ModuleInstallIntentResponse[size];
    }
}
