/*
 * Parcelable record of a locked entry, holding its child LockedMedium list and an optional parent
 * LockedMedium. The CREATOR must read fields in the same order writeToParcel writes them: path,
 * subItems, state, folderId, name, type, updatedAt, parent. Changing one side alone corrupts every
 * later field.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class LockedItem implements Parcelable {
    public static final Parcelable.Creator<LockedItem> CREATOR = new Parcelable.Creator<LockedItem>() {
        @Override
        public final LockedItem createFromParcel(Parcel parcel) {
            LockedItem item = new LockedItem();
            item.path = parcel.readString();
            item.subItems = parcel.createTypedArrayList(LockedMedium.CREATOR);
            item.state = parcel.readInt();
            item.folderId = parcel.readLong();
            item.name = parcel.readString();
            item.type = parcel.readInt();
            item.updatedAt = parcel.readLong();
            // readParcelable uses LockedMedium's class loader; a null parent written by
            // writeParcelable reads back as null.
            item.parent = (LockedMedium) parcel.readParcelable(LockedMedium.class.getClassLoader());
            return item;
        }

        @Override
        public final LockedItem[] newArray(int i) {
            return new LockedItem[i];
        }
    };
    public ArrayList<LockedMedium> subItems;
    public int state;
    public long updatedAt;
    public String name;
    public int type;
    public LockedMedium parent;
    public long folderId;
    public String path;

    /**
     * Sets only folderId and path. subItems stays null, which writeTypedList writes as a null list
     * and createTypedArrayList reads back as null.
     */
    public LockedItem(long j, String str) {
        this.folderId = j;
        this.path = str;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeTypedList(this.subItems);
        dest.writeInt(this.state);
        dest.writeLong(this.folderId);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeLong(this.updatedAt);
        dest.writeParcelable(this.parent, flags);
    }

    /**
     * Used by CREATOR, which then fills every field from the parcel.
     */
    public LockedItem() {
    }
}
