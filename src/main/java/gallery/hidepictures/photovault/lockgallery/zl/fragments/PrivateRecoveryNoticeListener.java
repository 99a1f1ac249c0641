/*
 * Ties a PrivateListFragment to the recovery-notice badge listener type; the class body only
 * stores that fragment.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecoveryNotice;

public final class PrivateRecoveryNoticeListener implements PrivateRecoveryNotice.BadgeStateListener {

    public final PrivateListFragment fragment;

    public PrivateRecoveryNoticeListener(PrivateListFragment privateListFragment) {
        this.fragment = privateListFragment;
    }
}
