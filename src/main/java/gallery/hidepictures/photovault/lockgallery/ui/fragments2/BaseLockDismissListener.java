/*
 * Dialog dismiss listener that only writes a log line naming the bound fragment's pin mode when
 * the dialog closes; it changes no state and shows nothing.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import android.content.DialogInterface;

import logging.Logger2;

public final class BaseLockDismissListener implements DialogInterface.OnDismissListener {
    public final BaseLockFragment fragment;

    public BaseLockDismissListener(BaseLockFragment baseLockFragment) {
        this.fragment = baseLockFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Logger2.log("202版本, " + this.fragment.getPinModeName() + "， 验证方式选择对话框消失");
    }
}
