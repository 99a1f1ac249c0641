package gallery.hidepictures.photovault.lockgallery.backup.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.Objects;

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

/**
 * A file of the private vault as the lock and unlock screens pass it around: where it lies now
 * (path), where it came from (originalPath) and the values needed to restore it. It is made from
 * a Medium and turns back into one. Equality and hashing use path only.
 */
public final class LockedMedium implements Parcelable {
    public static final Parcelable.Creator<LockedMedium> CREATOR = new Parcelable.Creator<LockedMedium>() {
        @Override
        public LockedMedium createFromParcel(Parcel parcel) {
            LockedMedium item = new LockedMedium();
            item.id = parcel.readLong();
            item.name = parcel.readString();
            item.path = parcel.readString();
            item.originalPath = parcel.readString();
            item.parentPath = parcel.readString();
            item.parentKey = parcel.readString();
            item.folderId = parcel.readLong();
            item.type = parcel.readInt();
            item.duration = parcel.readLong();
            item.size = parcel.readLong();
            item.modified = parcel.readLong();
            item.taken = parcel.readLong();
            item.isFavorite = parcel.readByte() != 0;
            item.isPrivate = parcel.readByte() != 0;
            item.deletedTs = parcel.readLong();
            return item;
        }

        @Override
        public LockedMedium[] newArray(int size) {
            return new LockedMedium[size];
        }
    };

    /** The database id of the medium, or -1 when it has none. */
    public long id = -1L;
    public String name = "";
    /** Where the file lies now, inside the vault. */
    public String path = "";
    /** Where the file lay before it was locked; unlocking puts it back there. */
    public String originalPath = "";
    public String parentPath = "";
    /** The folder the file came from (the parent of originalPath), used as a preference key. */
    public String parentKey = "";
    /** The private folder id, or -1 when the file is in no private folder. */
    public long folderId = -1L;
    /** The media type: 1 image, 2 video, 4 gif, 8 raw, 16 svg. */
    public int type;
    /** The video length in milliseconds, 0 while not known. */
    public long duration;
    public long size;
    public long modified;
    public long taken;
    public boolean isFavorite;
    public boolean isPrivate;
    public long deletedTs;

    public LockedMedium() {
    }

    public LockedMedium(Medium medium) {
        Long mediumId = medium.getId();
        id = mediumId != null ? mediumId : -1L;
        name = medium.getName();
        path = medium.getPath();
        originalPath = medium.getOriginalPath();
        parentPath = medium.getParentPath();
        String origin = originalPath != null && !originalPath.isEmpty() ? originalPath : path;
        String parent = origin == null ? null : new File(origin).getParent();
        parentKey = parent != null ? parent : "";
        Long mediumFolderId = medium.getFolderId();
        folderId = mediumFolderId != null ? mediumFolderId : -1L;
        type = medium.getType();
        duration = medium.getVideoDuration();
        size = medium.getSize();
        modified = medium.getModified();
        taken = medium.getTaken();
        isFavorite = medium.isFavorite();
        isPrivate = medium.isPrivate();
        deletedTs = medium.getDeletedTS();
    }

    /** The path of the file now; the same as path. */
    public String getFilePath() {
        return path;
    }

    public boolean isVideo() {
        return type == Medium.TYPE_VIDEOS;
    }

    /** A Medium of this file, with -1 ids turned back into null. */
    public Medium toMedium() {
        Medium medium = new Medium(id != -1L ? id : null, name, path, parentPath, modified, taken, size, type,
                (int) duration, isFavorite, deletedTs);
        medium.setPrivate(isPrivate);
        medium.setOriginalPath(originalPath != null ? originalPath : "");
        medium.setFolderId(folderId != -1L ? folderId : null);
        return medium;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeString(name);
        parcel.writeString(path);
        parcel.writeString(originalPath);
        parcel.writeString(parentPath);
        parcel.writeString(parentKey);
        parcel.writeLong(folderId);
        parcel.writeInt(type);
        parcel.writeLong(duration);
        parcel.writeLong(size);
        parcel.writeLong(modified);
        parcel.writeLong(taken);
        parcel.writeByte((byte) (isFavorite ? 1 : 0));
        parcel.writeByte((byte) (isPrivate ? 1 : 0));
        parcel.writeLong(deletedTs);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof LockedMedium && Objects.equals(path, ((LockedMedium) obj).path));
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }
}
