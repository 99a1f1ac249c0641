/*
 * A Kotlin Function0 that reloads the fragment's folders with loadFolders(false) and returns null
 * instead of Unit.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;
import kotlin.jvm.functions.Function0;

public final class PrivateListStopLoading implements Function0 {
    public final PrivateListFragment fragment;

    public PrivateListStopLoading(PrivateListFragment privateListFragment) {
        this.fragment = privateListFragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.loadFolders(false);
        return null;
    }
}
