/*
 * Click listener that dismisses the given BaseDialog2 whenever its view is clicked.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseDialog2 dialog;

    public DialogDismissClickListener(BaseDialog2 baseDialog2, int i) {
        this.kind = i;
        this.dialog = baseDialog2;
    }

    @Override
    public final void onClick(View view) {
        // Both branches dismiss, so kind never changes the outcome; any value other than 0 takes
        // the default branch.
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
