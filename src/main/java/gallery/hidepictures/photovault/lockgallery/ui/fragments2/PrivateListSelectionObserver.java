/*
 * Observer that receives a folder id and passes it, wrapped in a one-element set, to the
 * fragment's deleteEmptyFolder.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;
import androidx.lifecycle.Observer;

import java.util.HashSet;

public final class PrivateListSelectionObserver implements Observer {
    public final PrivateListFragment fragment;

    public PrivateListSelectionObserver(PrivateListFragment privateListFragment) {
        this.fragment = privateListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Long l = (Long) obj;
        PrivateListFragment privateListFragment = this.fragment;
        privateListFragment.getClass();
        // A value of -1 means no folder, so nothing is deleted; a null value throws on unboxing.
        if (l.longValue() != -1) {
            HashSet<Long> hashSet = new HashSet<>();
            hashSet.add(l);
            privateListFragment.deleteEmptyFolder(hashSet);
        }
    }

}
