/*
 * Confirm-click handler for the resize dialog. It parses the width and height fields with
 * ResizeImageDialog.parseTextAsInt. Only when both values are positive does it pass them as a
 * Point to the owner's callback and then dismiss the dialog.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.graphics.Point;
import android.view.View;

import gallery.hidepictures.photovault.lockgallery.databinding.DialogResizeImageWithPathBinding;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText;

public final class ResizeImageClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final DialogResizeImageWithPathBinding binding;
    public final ResizeImageDialog owner;
    public final MyEditText widthInput;
    public final MyEditText heightInput;

    public ResizeImageClickListener(ResizeImageDialog owner, MyEditText widthInput, MyEditText heightInput, DialogResizeImageWithPathBinding binding, androidx.appcompat.app.AlertDialog dialog) {
        this.owner = owner;
        this.widthInput = widthInput;
        this.heightInput = heightInput;
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int width = ResizeImageDialog.parseTextAsInt(this.widthInput);
        int height = ResizeImageDialog.parseTextAsInt(this.heightInput);
        // Zero or negative input leaves the dialog open with no callback; for example, width 0 and
        // height 600 returns here.
        if (width <= 0 || height <= 0) {
            return;
        }
        Point point = new Point(width, height);
        Boolean sizeOk = Boolean.TRUE;
        Boolean saveOnSdCard = this.binding.checkBox.isChecked();
        // The callback receives the size before the dialog closes.
        this.owner.getCallback().invoke(point);
        this.dialog.dismiss();
    }
}
