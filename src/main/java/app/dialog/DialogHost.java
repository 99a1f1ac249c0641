/*
 * Lets click handlers get the dialog that is currently shown and the click listener to call.
 */
package app.dialog;

import android.app.Dialog;

public interface DialogHost {
    Dialog currentDialog();

    ViewClickListener getViewClickListener();
}
