/*
 * One-argument Kotlin callback for the private list fragment, with its mode picking the action.
 * Mode 0 expects a Boolean and reloads the folders when it is true. Any other mode records daily
 * usage. Then, if items are selected and the fragment is alive, it asks the view model to unlock
 * them, with PrivateListMoveHandler receiving the outcome.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListMoveHandler;

import app.events.Analytics;

import java.util.HashSet;

public final class PrivateListFragmentCallback implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final PrivateListFragment fragment;

    public PrivateListFragmentCallback(PrivateListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The cast throws ClassCastException if mode 0 receives anything but a Boolean.
                if (((Boolean) obj).booleanValue()) {
                    this.fragment.loadFolders(false);
                }
                return kotlin.Unit.INSTANCE;
            default:
                // A move counts as a core file operation of the day, as share and picker submit do (NEAREST FIT:
                // the recordClick this called exists nowhere).
                Analytics.trackDailyUsage();
                PrivateListFragment fragment = this.fragment;
                HashSet<Long> set = fragment.getSelectedIds();
                // Checking the selection and fragment state first keeps requireActivity from
                // running on a fragment with no activity, where it throws.
                if (!set.isEmpty() && fragment.isAlive()) {
                    fragment.getViewModel().unlock(fragment.requireActivity(), set, fragment.getFolders(), new PrivateListMoveHandler(fragment));
                }
                return null;
        }
    }
}
