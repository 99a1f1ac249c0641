package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import kotlin.Unit;
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;
import of.Callback;

public final class ContentRefreshAction implements Callback {
    public final PrivateListFileFragment fragment;

    public ContentRefreshAction(PrivateListFileFragment privateListFileFragment) {
        this.fragment = privateListFileFragment;
    }

    /**
     * Leaves select mode if a content fragment is attached; Unit.INSTANCE is returned because the
     * callback must return a value.
     */
    @Override
    public final Object invoke() {
        ContentFragment contentFragment = this.fragment.contentFragment;
        if (contentFragment != null) {
            contentFragment.exitSelectMode();
        }
        return Unit.INSTANCE;
    }
}
