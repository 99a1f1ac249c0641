/*
 * Dialog that handles clicks on its own views. One recognised view id dismisses the item held by
 * host, and ids that match neither branch do nothing.
 */
package app.email;

import android.app.Activity;
import android.view.View;

import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2;
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.ListItemWrapper;

public final class ConfirmDialog extends BaseDialog2 implements View.OnClickListener {
    /**
     * Assigned by the caller and must be non-null before the dismissing view is clicked.
     */
    public ListItemWrapper host;

    public ConfirmDialog(Activity activity, int i10) {
        super(activity, i10);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == 2131364348) {
            this.host.item.dismiss();
        } else if (view.getId() == 2131364349) {
            throw null;
        }
    }

}
