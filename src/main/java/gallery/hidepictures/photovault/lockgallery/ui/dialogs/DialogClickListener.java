/*
 * One click listener serving four dialogs, with kind choosing which. Kind 0 only closes a
 * ChangeLanguageDialog. Kind 1 and any other value run the dialog's confirm callback and then
 * dismiss it. Kind 2 handles DeleteWithRememberDialog2. The dialog passed must be the type that
 * its kind expects, or the cast throws ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.view.View;

import app.events.Analytics;
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseDialog2 dialog;

    public DialogClickListener(BaseDialog2 dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ChangeLanguageDialog b1 = (ChangeLanguageDialog) dialog;
                b1.dismiss();
                return;
            }
            case 1: {
                StoryCloseDialog b2 = (StoryCloseDialog) dialog;
                b2.getOnConfirm().invoke();
                b2.dismiss();
                return;
            }
            case 2: {
                DeleteWithRememberDialog2 b3 = (DeleteWithRememberDialog2) dialog;
                // The analytics event is logged only while tips are shown, with the dialog's
                // action value appended to the event name.
                if (b3.getShowTips()) {
                    Analytics.ensureInit();
                    Analytics.logEvent("delete", "delete2_ok_y" + b3.getActionValue());
                }
                // A null confirm callback is skipped, but the cancel callback still runs after
                // dismiss, so a confirm click fires both.
                kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> confirmFunc = b3.getOnConfirm();
                if (confirmFunc != null) {
                    confirmFunc.invoke(true);
                }
                b3.dismiss();
                b3.getOnCancel().invoke();
                return;
            }
            default: {
                EmailCheckDialog b4 = (EmailCheckDialog) dialog;
                b4.getOnConfirm().invoke();
                b4.dismiss();
            }
        }
    }
}
