/*
 * Reads a VersionInfo back from a parcel. It loops over fields until the data position reaches
 * end, choosing each by the low 16 bits of its header, and builds the object once the loop ends.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class VersionInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // A missing field leaves 0 or null; ids 1, 2 and 3 match those VersionInfo.writeToParcel
        // writes.
        String versionName = null;
        int clientVersion = 0;
        int moduleVersion = 0;
        int end = SafeParcelReader.q(parcel);

        while (parcel.dataPosition() < end) {
            int attr = parcel.readInt();
            // A header such as 0x00040002 casts to 2 and fills moduleVersion.
            switch ((char)attr) {
                case 1:
                    clientVersion = SafeParcelReader.m(parcel, attr);
                    break;
                case 2:
                    moduleVersion = SafeParcelReader.m(parcel, attr);
                    break;
                case 3:
                    versionName = SafeParcelReader.d(parcel, attr);
                    break;
                default:
                    SafeParcelReader.p(parcel, attr);
            }
        }

        SafeParcelReader.i(parcel, end);
        return new VersionInfo(clientVersion, moduleVersion, versionName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VersionInfo[size];
    }
}
