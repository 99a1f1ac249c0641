/*
 * Closes the given alert dialog when the attached view is clicked.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissOnClickListener(androidx.appcompat.app.AlertDialog builder) {
        dialog = builder;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
