package gallery.hidepictures.photovault.lockgallery.backup.content;


import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot;
import java.io.File;
import java.util.HashSet;

import functional.ObjectFunction;

/**
 * Predicate whose test depends on itemCode: 0 matches a File's absolute path against the set, and
 * any other value matches a LockSnapshot's folderId.
 */
public final class PathOrIdPredicate implements ObjectFunction {
    public final int itemCode;
    public final HashSet pathToIds;

    public PathOrIdPredicate(HashSet hashSet, int i) {
        this.itemCode = i;
        this.pathToIds = hashSet;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.itemCode) {
            case 0:
                return Boolean.valueOf(this.pathToIds.contains(((File) obj).getAbsolutePath()));
            default:
                return Boolean.valueOf(this.pathToIds.contains(((LockSnapshot) obj).folderId));
        }
    }
}
