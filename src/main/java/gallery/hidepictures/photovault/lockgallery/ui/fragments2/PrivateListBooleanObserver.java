/*
 * LiveData observer whose kind picks the reaction. Kind 0 reloads the folder list on any emitted
 * value and ignores the value. Any other kind casts the value to Boolean and reloads only when it
 * is true.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;
import androidx.lifecycle.Observer;

public final class PrivateListBooleanObserver implements Observer {
    public final int kind;
    public final PrivateListFragment fragment;

    public PrivateListBooleanObserver(PrivateListFragment privateListFragment, int i) {
        this.kind = i;
        this.fragment = privateListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                this.fragment.loadFolders(false);
                return;
            default:
                // A null or non-Boolean value throws here; false is ignored.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PrivateListFragment privateListFragment = this.fragment;
                privateListFragment.getClass();
                if (booleanValue) {
                    privateListFragment.loadFolders(false);
                    return;
                }
                return;
        }
    }
}
