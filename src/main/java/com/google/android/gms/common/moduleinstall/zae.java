package com.google.android.gms.common.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zae implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.t(parcel);
        Long bytesDownloaded = null;
        int errorCode = 0;
        Long totalBytesToDownload = null;
        int state = 0;
        int sessionId = 0;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    if (fieldId != '\u0003') {
                        if (fieldId != '\u0004') {
                            if (fieldId != '\u0005') {
                                SafeParcelReader.s(parcel, header);
                            } else {
                                errorCode = SafeParcelReader.o(parcel, header);
                            }
                        } else {
                            totalBytesToDownload = SafeParcelReader.q(parcel, header);
                        }
                    } else {
                        bytesDownloaded = SafeParcelReader.q(parcel, header);
                    }
                } else {
                    state = SafeParcelReader.o(parcel, header);
                }
            } else {
                sessionId = SafeParcelReader.o(parcel, header);
            }
        }

        SafeParcelReader.k(parcel, end);
        return new ModuleInstallStatusUpdate(sessionId, state, bytesDownloaded, totalBytesToDownload, errorCode);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ModuleInstallStatusUpdate[size];
    }
}
