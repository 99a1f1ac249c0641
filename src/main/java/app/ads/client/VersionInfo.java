/*
 * Parcelable holding a client version, a module version and a version name, written as three
 * numbered fields that VersionInfoCreator reads back by id.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import app.support.util.BitmapTextures;
import c7.ParcelBase;

public final class VersionInfo extends ParcelBase {
    public static final Parcelable.Creator<VersionInfo> CREATOR = new VersionInfoCreator();
    public final int clientVersion;
    public final int moduleVersion;
    public final String versionName;

    public VersionInfo() {
        // The no-argument form uses 252530000 for both versions, the same code the providers pass
        // to the client API.
        this(252530000, 252530000, "24.5.0");
    }

    public VersionInfo(int clientVersion, int moduleVersion, String versionName) {
        this.clientVersion = clientVersion;
        this.moduleVersion = moduleVersion;
        this.versionName = versionName;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = BitmapTextures.Companion.beginHeader(parcel, 20293);
        // Each int field is announced with its id and length 4, the four bytes writeInt appends
        // next.
        BitmapTextures.Companion.writeIntField(parcel, 1, 4);
        parcel.writeInt(this.clientVersion);
        BitmapTextures.Companion.writeIntField(parcel, 2, 4);
        parcel.writeInt(this.moduleVersion);
        BitmapTextures.Companion.writeStringField(parcel, 3, this.versionName);
        BitmapTextures.Companion.finishHeader(parcel, header);
    }
}
