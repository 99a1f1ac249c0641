/*
 * Confirm-button handler of a resize dialog: it parses the width and height fields, and only when
 * both are positive passes true, the size as a Point and the checkbox state to the presenter's
 * callback and closes the dialog. Otherwise the click is ignored and the dialog stays open.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.graphics.Point;
import android.view.View;

import gallery.hidepictures.photovault.lockgallery.databinding.DialogResizeImageWithPathBinding;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText;

public final class ResizeConfirmListener implements View.OnClickListener {
    public final DialogResizeImageWithPathBinding binding;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final MyEditText heightInput;
    public final ResizePathDialog presenter;
    public final MyEditText widthInput;

    public ResizeConfirmListener(ResizePathDialog resizePathDialog, MyEditText widthInput, MyEditText heightInput, DialogResizeImageWithPathBinding dialogResizeImageWithPathBinding, androidx.appcompat.app.AlertDialog dialog) {
        this.presenter = resizePathDialog;
        this.widthInput = widthInput;
        this.heightInput = heightInput;
        this.binding = dialogResizeImageWithPathBinding;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MyEditText widthInput = this.widthInput;
        ResizePathDialog presenter = this.presenter;
        int width = ResizePathDialog.Companion.parseIntValue(widthInput);
        int height = ResizePathDialog.Companion.parseIntValue(this.heightInput);
        // A value of zero or less blocks confirmation, so width 800 with height 0 leaves the
        // dialog open with no callback.
        if (width > 0 && height > 0) {
            Point point = new Point(width, height);
            Boolean confirmed = Boolean.TRUE;
            Boolean checked = this.binding.checkBox.isChecked();
            // Arguments go in the order confirmed flag, size, checkbox state, and the callback
            // runs before dismiss.
            presenter.getCallback().invoke(confirmed, point, checked);
            this.dialog.dismiss();
        }
    }
}
