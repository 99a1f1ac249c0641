/*
 * Wraps a set of folder ids as an ObjectFunction predicate that returns a Boolean for each object
 * it is given.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;


import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot;
import java.util.HashSet;

import functional.ObjectFunction;

/**
 * Matches a LockSnapshot when its folderId is in the given set.
 */
public final class IdSetPredicate implements ObjectFunction {
    public final HashSet pathToIds;

    public IdSetPredicate(HashSet hashSet) {
        this.pathToIds = hashSet;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a LockSnapshot, or the cast throws. The set is kept by reference,
        // so later changes to it change the results.
        return Boolean.valueOf(this.pathToIds.contains(((LockSnapshot) obj).folderId));
    }
}
