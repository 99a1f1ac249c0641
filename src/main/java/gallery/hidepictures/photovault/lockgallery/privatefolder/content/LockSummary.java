/*
 * Small Parcelable built from a LockSnapshot. The constructor copies path into name, mediaCount
 * into type, folderId into createdTime, and timestamp into size.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import android.os.Parcel;
import android.os.Parcelable;

public final class LockSummary implements Parcelable {
    public final String name;
    public final int type;
    public final long createdTime;
    public final long size;

    public LockSummary(LockSnapshot snapshot) {
        this.createdTime = snapshot.folderId;
        this.name = snapshot.path;
        this.type = snapshot.mediaCount;
        this.size = snapshot.timestamp;


    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes name, type, createdTime and size. The Parcel constructor, and so CREATOR, must
        // read them back in this same order.
        parcel.writeString(this.name);
        parcel.writeInt(this.type);
        parcel.writeLong(this.createdTime);
        parcel.writeLong(this.size);
    }


    /**
     * Rebuilds a summary from a Parcel made by writeToParcel. CREATOR calls this constructor.
     */
    public LockSummary(Parcel parcel) {
        String name = parcel.readString();

        this.name = name;
        this.type = parcel.readInt();
        this.createdTime = parcel.readLong();
        this.size = parcel.readLong();
    }

    public static final Creator<LockSummary> CREATOR =
            new Creator<LockSummary>() {

                @Override
                public LockSummary createFromParcel(Parcel parcel) {
                    return new LockSummary(parcel);
                }

                @Override
                public LockSummary[] newArray(int size) {
                    return new LockSummary[size];
                }
            };


}
