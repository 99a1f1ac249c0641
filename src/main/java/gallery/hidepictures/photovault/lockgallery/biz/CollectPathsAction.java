/*
 * Maps each Medium in the list to its path on the calling thread, keeping the order. It then posts
 * a kind 0 DialogRunnable to the UI thread, which sizes a progress dialog by that path count and
 * starts the folder list work for the owner.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import java.util.ArrayList;
import java.util.Iterator;

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

public final class CollectPathsAction implements kotlin.jvm.functions.Function0 {
    public final ArrayList items;
    public final LockFilesManager owner;
    public final String path;
    public final kotlin.jvm.functions.Function1 callback;

    public CollectPathsAction(kotlin.jvm.functions.Function1 callback, LockFilesManager owner, String path, ArrayList items) {
        this.items = items;
        this.owner = owner;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        ArrayList array = items;
        // The list is pre-sized to the source size; 10 is only the fallback when the source is not
        // a collection.
        ArrayList dest = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(array, 10));
        Iterator iterator = array.iterator();
        while (iterator.hasNext()) {
            dest.add(((Medium) iterator.next()).getPath());
        }
        ArrayList paths2 = dest;
        owner.activity.runOnUiThread(new DialogRunnable(owner, paths2, path, array, callback));
        return kotlin.Unit.INSTANCE;
    }
}
