/*
 * Immutable three-part version number, ordered component by component and written to a Parcel as
 * three ints in major, minor, patch order, which the Parcel constructor reads back in the same
 * order.
 */
package app.version;

import android.os.Parcel;
import android.os.Parcelable;

public final class Version implements Comparable, Parcelable {

    /** The major version component. */
    public final int major;

    /** The minor version component. */
    public final int minor;

    /** The patch version component. */
    public final int patch;

    /**
     * The no-argument constructor gives -1.-1.-1, which sorts before any version with a
     * non-negative major.
     */
    public Version() {
        this.major = -1;
        this.minor = -1;
        this.patch = -1;
    }

    @Override
    public final int compareTo(Object other) {
        // A non-Version argument throws ClassCastException.
        Version that = (Version) other;
        // Only the sign of the difference carries the order. Example: 2.5.0 against 2.3.9 gives 0
        // on major, then 5 - 3 = 2, so patch is never compared.
        int n = major - that.major;
        if (n == 0) {
            n = minor - that.minor;
            if (n == 0) {
                n = patch - that.patch;
            }
        }
        return n;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        Version that = (Version) other;
        return that.major == major
            && that.minor == minor
            && that.patch == patch;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares; e.g. 1.2.3 gives (1*31+2)*31+3 = 1026.
        int result = major;
        result = 31 * result + minor;
        result = 31 * result + patch;
        return result;
    }

    @Override
    public String toString() {
        return (major + "." + minor + "." + patch);
    }

    public static final Creator<Version> CREATOR = new Creator<Version>() {
        public final Version createFromParcel(Parcel in) {
            return new Version(in);
        }

        public final Version[] newArray(int size) {
            return new Version[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Write order must match the reads in the Parcel constructor.
        out.writeInt(major);
        out.writeInt(minor);
        out.writeInt(patch);
    }

    // Reads the three components from a parcel.
    public Version(Parcel in) {
        this.major = in.readInt();
        this.minor = in.readInt();
        this.patch = in.readInt();
    }
}
