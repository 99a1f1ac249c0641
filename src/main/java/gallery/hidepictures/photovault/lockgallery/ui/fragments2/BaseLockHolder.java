/*
 * Hook subclass that does nothing beyond keeping a reference to one BaseLockFragment, set once in
 * the constructor and never changed.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import androidx.viewbinding.ViewBinding;
import hooks.LockHooks;

public final class BaseLockHolder extends LockHooks.Hook {
    public final BaseLockFragment<ViewBinding> fragment;

    public BaseLockHolder(BaseLockFragment<ViewBinding> baseLockFragment) {
        super();
        this.fragment = baseLockFragment;
    }
}
