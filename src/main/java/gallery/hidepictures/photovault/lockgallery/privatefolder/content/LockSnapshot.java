/*
 * Parcelable record of a locked folder: its id, path, media list and count, label, cover path,
 * flags, timestamp and one primary medium. It can be written to a Parcel and read back.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class LockSnapshot implements Parcelable {

    public long folderId;
    public String path;
    public ArrayList<MediumParcel> mediaItems;
    public int mediaCount;
    public String label;
    public String coverPath;
    public int flags;
    public long timestamp;
    public MediumParcel primaryMedia;


    public LockSnapshot() {

    }

    public LockSnapshot(long folderId, String path) {

        this.folderId = folderId;
        this.path = path;

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fields are written in this order, and CREATOR reads them back in exactly the same order.
        // Changing one side without the other misreads every later field.
        parcel.writeString(this.path);
        parcel.writeTypedList(this.mediaItems);
        parcel.writeInt(this.mediaCount);
        parcel.writeLong(this.folderId);
        parcel.writeString(this.label);
        parcel.writeInt(this.flags);
        parcel.writeLong(this.timestamp);
        parcel.writeParcelable(this.primaryMedia, flags);
        parcel.writeString(this.coverPath);
    }

    public static final Creator<LockSnapshot> CREATOR = new Creator<LockSnapshot>() {
        @Override
        public LockSnapshot createFromParcel(Parcel parcel) {
            LockSnapshot snapshot = new LockSnapshot();
            snapshot.path = parcel.readString();
            // A null mediaItems list written by writeTypedList comes back as null here, not as an
            // empty list.
            snapshot.mediaItems = (ArrayList) parcel.createTypedArrayList(MediumParcel.CREATOR);
            snapshot.mediaCount = parcel.readInt();
            snapshot.folderId = parcel.readLong();
            snapshot.label = parcel.readString();
            snapshot.flags = parcel.readInt();
            snapshot.timestamp = parcel.readLong();
            // The MediumParcel class loader is passed so the nested parcelable can be found. A
            // null primaryMedia reads back as null.
            snapshot.primaryMedia = (MediumParcel) parcel.readParcelable(MediumParcel.class.getClassLoader());
            snapshot.coverPath = parcel.readString();
            return snapshot;
        }

        @Override
        public LockSnapshot[] newArray(int size) {
            return new LockSnapshot[size];
        }
    };
}
