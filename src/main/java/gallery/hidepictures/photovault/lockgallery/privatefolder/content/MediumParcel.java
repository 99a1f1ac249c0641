/*
 * A flat, parcelable copy of a Medium for passing between Android components. The Medium
 * constructor copies each field and turns null ids into -1. It names a medium that has no name
 * from its path, and measures the file when no size is known. toMedium turns -1 back into null and
 * rebuilds a Medium. writeToParcel and CREATOR write and read the same 24 fields in the same
 * order, so any new field must go at the same position in both. Equality and the hash use the path
 * alone.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import java.io.File;
import java.util.Objects;

public final class MediumParcel implements Parcelable {
    public static final Parcelable.Creator<MediumParcel> CREATOR = new Parcelable.Creator<>() {
        @Override
        public MediumParcel createFromParcel(Parcel parcel) {
            // The int constructor leaves mediaId at 0, so it is set to -1 here before the value
            // from the parcel overwrites it.
            MediumParcel mediumParcel = new MediumParcel(0);

            mediumParcel.mediaId = -1L;
            mediumParcel.path = parcel.readString();
            mediumParcel.fileName = parcel.readString();
            mediumParcel.mediaType = parcel.readInt();
            mediumParcel.modifiedTime = parcel.readLong();
            mediumParcel.size = parcel.readLong();

            // Booleans travel as a byte, and any nonzero value means true.
            byte b = parcel.readByte();
            mediumParcel.isPrivate = b != 0;

            mediumParcel.originalPath = parcel.readString();
            mediumParcel.mediaId = parcel.readLong();
            mediumParcel.parentKey = parcel.readInt();
            mediumParcel.takenTime = parcel.readLong();
            mediumParcel.parentPath = parcel.readString();
            mediumParcel.videoDuration = parcel.readLong();

            mediumParcel.favorite = parcel.readByte() != 0;
            mediumParcel.deletedTs = parcel.readLong();
            mediumParcel.folderId = parcel.readLong();
            mediumParcel.storyRetrieveStatus = parcel.readInt();
            mediumParcel.typeName = parcel.readString();
            mediumParcel.longitude = parcel.readFloat();
            mediumParcel.hasLocation = parcel.readInt();
            mediumParcel.hasAddress = parcel.readInt();
            mediumParcel.latitude = parcel.readFloat();
            mediumParcel.addressCity = parcel.readString();
            mediumParcel.addressCityId = parcel.readLong();
            mediumParcel.recoveryAbnormal = parcel.readByte() != 0;

            return mediumParcel;
        }

        @Override
        public MediumParcel[] newArray(int i) {
            return new MediumParcel[i];
        }
    };
    public String fileName;
    public boolean favorite;
    public long folderId;
    public long mediaId;
    public String path;
    public String originalPath;
    public String parentPath;
    public int parentKey;
    public long deletedTs;
    public long takenTime;
    public long modifiedTime;
    public int storyRetrieveStatus;
    public long videoDuration;
    public long size;
    public int mediaType;
    public boolean isPrivate;
    public String typeName;
    public float longitude;
    public int hasLocation;
    public int hasAddress;
    public float latitude;
    public String addressCity;
    public long addressCityId;
    public boolean recoveryAbnormal;

    public final Medium toMedium() {
        // A -1 in mediaId, folderId or parentKey becomes null. The duration passes through its
        // decimal text into an int: 3000 stays 3000, but any value above 2147483647 makes parseInt
        // throw NumberFormatException.
        return new Medium(mediaId != -1 ? mediaId : null, fileName, path, parentPath, modifiedTime, takenTime, size, mediaType, Integer.parseInt(String.valueOf(videoDuration)), favorite, deletedTs, isPrivate, originalPath, folderId != -1 ? folderId : null, parentKey != -1 ? parentKey : null, storyRetrieveStatus, typeName, longitude, hasLocation, hasAddress, latitude, addressCity, addressCityId, 0L, false, false, recoveryAbnormal, 0L);
    }

    public MediumParcel() {
        // -1 marks "no database id"; toMedium maps it back to null.
        mediaId = -1;
    }

    public MediumParcel(Medium medium) {

        mediaId = -1;
        mediaId = medium.getId() != null ? medium.getId() : -1;
        fileName = medium.getName();
        path = medium.getPath();
        if (fileName == null) {
            // fall back to the last path segment, without any query part
            String str = "";
            if (path != null) {
                // The name starts after the later of the last '/' and the last character with code
                // 58. For example, "/a/b/c.jpg?x=1" gives "c.jpg". A '?' right after the separator
                // is kept, so "/a/?q" gives "?q". With neither character present, or with a null
                // path, the name is empty.
                int lastIndexOf = Math.max(path.lastIndexOf('/'), path.lastIndexOf(58));
                if (lastIndexOf >= 0) {
                    int indexOf = path.lastIndexOf('?');
                    if (indexOf > lastIndexOf + 1) {
                        str = path.substring(lastIndexOf + 1, indexOf);
                    } else {
                        str = path.substring(lastIndexOf + 1);
                    }
                }
                if (!TextUtils.isEmpty(str)) {
                    str = str;
                }
            }
            fileName = str;
        }


        parentPath = medium.getParentPath();
        storyRetrieveStatus = medium.getStoryRetrieveStatus();
        modifiedTime = medium.getModified();
        takenTime = medium.getTaken();

        // A size of 0 or less falls back to the file's length on disk, which is 0 for a missing
        // file. The path must then be non-null, because new File(null) throws.
        if (medium.getSize() > 0) {
            size = medium.getSize();
        } else {
            size = new File(path).length();
        }
        mediaType = medium.getType();

        // Non-videos, and videos without a positive duration, keep videoDuration at 0.
        if (medium.isVideo()) {
            if (medium.getVideoDuration() > 0) {
                videoDuration = medium.getVideoDuration();
            } else {
                TextUtils.isEmpty(medium.getPath());
            }
        }
        isPrivate = medium.isPrivate();
        originalPath = medium.getOriginalPath();
        favorite = medium.isFavorite();
        deletedTs = medium.getDeletedTS();
        // A null folder id or parent key becomes -1, the same way mediaId does.
        folderId = medium.getFolderId() != null ? medium.getFolderId() : -1;
        parentKey = medium.getParentKey() != null ? medium.getParentKey() : -1;
        typeName = medium.getTypeName();
        longitude = medium.getLngValue();
        hasLocation = medium.getHasLocation();
        hasAddress = medium.getHas_address();
        latitude = medium.getLatValue();
        addressCity = medium.getAddressCity();
        addressCityId = medium.getAddressCityId();
        recoveryAbnormal = medium.getRecoveryAbnormal();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two parcels are equal when their paths are equal, both null included, whatever their
        // ids.
        return this == obj || (obj != null && MediumParcel.class == obj.getClass() && Objects.equals(path, ((MediumParcel) obj).path));
    }

    @Override
    public final int hashCode() {
        // This matches equals by path, but a null path throws here, so parcels used in hash sets
        // or maps need a path.
        return path.hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(path);
        parcel.writeString(fileName);
        parcel.writeInt(mediaType);
        parcel.writeLong(modifiedTime);
        parcel.writeLong(size);
        parcel.writeByte((byte) (isPrivate ? 1 : 0));
        parcel.writeString(originalPath);
        parcel.writeLong(mediaId);
        parcel.writeInt(parentKey);
        parcel.writeLong(takenTime);
        parcel.writeString(parentPath);
        parcel.writeLong(videoDuration);
        parcel.writeBoolean(favorite);
        parcel.writeLong(deletedTs);
        parcel.writeLong(folderId);
        parcel.writeInt(storyRetrieveStatus);
        parcel.writeString(typeName);
        parcel.writeFloat(longitude);
        parcel.writeInt(hasLocation);
        parcel.writeInt(hasAddress);
        parcel.writeFloat(latitude);
        parcel.writeString(addressCity);
        parcel.writeLong(addressCityId);
        parcel.writeByte((byte) (recoveryAbnormal ? 1 : 0));
    }

    public MediumParcel(int i) {
    }

}
