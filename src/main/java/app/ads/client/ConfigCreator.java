/*
 * Rebuilds a MuteThisAdRequest from a parcel field by field. Each field starts with an int header
 * whose low 16 bits name the field, and unknown ids are passed to SafeParcelReader.p.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields absent from the parcel keep these defaults, null or 0; a repeated id overwrites
        // the earlier value.
        String adUnitId = null;
        String appId = null;
        MuteThisAdRequest reason = null;
        int id = 0;
        IBinder requestBuilder = null;
        int end = SafeParcelReader.q(parcel);

        while (parcel.dataPosition() < end) {
            int attr = parcel.readInt();
            // The char cast keeps the low 16 bits: a header of 0x00080003 gives 3 and fills appId.
            int loadStatus = (char)attr;
            switch (loadStatus) {
                case 1:
                    id = SafeParcelReader.m(parcel, attr);
                    break;
                case 2:
                    adUnitId = SafeParcelReader.d(parcel, attr);
                    break;
                case 3:
                    appId = SafeParcelReader.d(parcel, attr);
                    break;
                case 4:
                    // Field 4 nests another MuteThisAdRequest, read with that class's CREATOR.
                    reason = SafeParcelReader.c(parcel, attr, MuteThisAdRequest.CREATOR);
                    break;
                case 5:
                    requestBuilder = SafeParcelReader.l(parcel, attr);
                    break;
                default:
                    SafeParcelReader.p(parcel, attr);
                    break;
            }
        }

        SafeParcelReader.i(parcel, end);
        return new MuteThisAdRequest(id, adUnitId, appId, reason, requestBuilder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MuteThisAdRequest[size];
    }
}
