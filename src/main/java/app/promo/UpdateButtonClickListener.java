/*
 * Captures a URL, context and dialog at construction and, on click, reads them back through
 * UiHelper and DialogHelper accessors and passes them, with the clicked view, to
 * UpdateDialogManager._lambda$showUpdateDialog$4.
 */
package app.promo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Forwards button clicks, with the captured URL, context and dialog, to the update dialog.
 */
public final class UpdateButtonClickListener implements View.OnClickListener {

    public final String      url;
    public final Context     context;
    public final Dialog      dialog;

    public UpdateButtonClickListener(String url, Context context, Dialog dialog) {
        this.url = url;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        handleUpdateClick(
            UiHelper.getUrlHolder(this),
            UiHelper.getContextHolder(this),
            DialogHelper.getDialogFromHolderC(this),
            v
        );
    }

    /**
     * Skips the call when UiHelper.getStaticGuard() is positive; each argument is cast to its real
     * type, so an object of the wrong type fails with ClassCastException while null passes
     * through.
     */
    public static void handleUpdateClick(Object url, Object context, Object dialog, Object view) {
        if (UiHelper.getStaticGuard() > 0) return;
        UpdateDialogManager._lambda$showUpdateDialog$4((String) url, (Context) context, (Dialog) dialog, (View) view);
    }
}
