/*
 * Callback given the clicked view and the dialog that was showing at the time.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public interface ViewClickListener {
    void onViewClick(View v, Dialog activeDialog);
}
