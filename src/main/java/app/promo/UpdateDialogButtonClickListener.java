/*
 * Captures a dialog and context at construction; on click it reads them back through DialogHelper
 * accessors and hands them, with the clicked view, to
 * UpdateDialogManager._lambda$showUpdateDialog$2.
 */
package app.promo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Forwards button clicks, with the captured dialog and context, to the update dialog.
 */
public final class UpdateDialogButtonClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Context context;

    public UpdateDialogButtonClickListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        handleButtonClick(DialogHelper.getDialogFromHolderA(this), DialogHelper.getContextFromHolder(this), v);
    }

    /**
     * Forwards only when ViewCalls.getStaticGuard() is positive; zero or negative returns
     * silently.
     */
    public static void handleButtonClick(Object dialog, Object context, Object view) {
        if (ViewCalls.getStaticGuard() <= 0) return;
        UpdateDialogManager._lambda$showUpdateDialog$2((Dialog) dialog, (Context) context, (View) view);
    }
}
