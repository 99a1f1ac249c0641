package gallery.hidepictures.photovault.lockgallery.ss.views;

import compare.CompareUtils;
import similar.ImageFingerprint;

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import java.util.Comparator;

public final class MediaComparator implements Comparator {
    public final int mode;

    public MediaComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Mode 0 orders fingerprints by modification time, any other mode orders mediums by deletion time; newest first
        switch (this.mode) {
            case 0:
                // Arguments are swapped to sort in descending order; modified values may be null.
                return CompareUtils.compareNullable(((ImageFingerprint) obj2).modified, ((ImageFingerprint) obj).modified);
            default:
                return Long.compare(((Medium) obj2).getDeletedTS(), ((Medium) obj).getDeletedTS());
        }
    }
}
