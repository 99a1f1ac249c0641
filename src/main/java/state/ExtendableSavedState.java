/*
 * Carries named Bundles alongside a view's saved state through a Parcel. writeToParcel writes the
 * superclass state, then the entry count, a key array and a Bundle array. The Parcel constructor
 * reads them back in that exact order and rebuilds the map, so the two must change together.
 */
package state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {
    /**
     * The loader-aware variant forwards the ClassLoader to the superclass read; the plain variant
     * passes null.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel source) {
            return new ExtendableSavedState(source, null);
        }

        @Override // android.os.Parcelable.ClassLoaderCreator
        public final Object createFromParcel(Parcel source, ClassLoader loader) {
            return new ExtendableSavedState(source, loader);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new SimpleArrayMap<>();
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        int size = this.states.size();
        // The count goes first so the reader can allocate arrays of the right length before
        // filling them.
        dest.writeInt(size);
        String[] keys = new String[size];
        Bundle[] states = new Bundle[size];
        for (int i = 0; i < size; i++) {
            // The key and the Bundle at the same index form one entry, which is how the reader
            // pairs them again.
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(states, 0);
    }

    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        int size = source.readInt();
        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        source.readTypedArray(states, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            // Rebuilt by index; for example, keys [x, y] with Bundles [b0, b1] give x to b0 and y
            // to b1.
            this.states.put(keys[i], states[i]);
        }
    }
}
