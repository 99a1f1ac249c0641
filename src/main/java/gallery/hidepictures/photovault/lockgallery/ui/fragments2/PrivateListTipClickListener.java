/*
 * Click listener whose kind selects the tip action. Kind 0 calls pinSelectedFolders(false). Any
 * other kind opens UninstallProtectionActivity from the tips source and logs a click event.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;
import android.view.View;

import app.codec.MultiTypeAdapter;
import gallery.hidepictures.photovault.lockgallery.help.activities.UninstallProtectionActivity;
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PROTECT_PAGE_FROM;

public final class PrivateListTipClickListener implements View.OnClickListener {
    public final int kind;
    public final PrivateListFragment fragment;

    public PrivateListTipClickListener(PrivateListFragment privateListFragment, int i) {
        this.kind = i;
        this.fragment = privateListFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PrivateListFragment privateListFragment = this.fragment;
                privateListFragment.pinSelectedFolders(false);
                return;
            default:
                PrivateListFragment privateListFragment2 = this.fragment;
                // The activity starts only while the fragment is alive and its activity is not
                // destroyed, because requireActivity throws when the fragment is detached. The
                // click event is logged either way.
                if (privateListFragment2.isAlive() && !privateListFragment2.requireActivity().isDestroyed()) {
                    // Request code 5555 and PROTECT_PAGE_FROM.TIPS are passed to the activity for
                    // this launch.
                    UninstallProtectionActivity.Companion.start(privateListFragment2.requireActivity(), 5555, PROTECT_PAGE_FROM.TIPS);
                }
                MultiTypeAdapter.logWithTag("private_home", "action", "protect_tips_click");
                return;
        }
    }
}
