/*
 * One click listener shared by several dialogs: kind picks the action and owner holds the object
 * it runs on, so owner must be the type the chosen case casts to, or the cast throws. Cases close
 * a dialog, report a column count, confirm an unlock option or set a video speed, and any other
 * kind treats owner as a view holding an edit field.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.text.Editable;
import android.view.View;

import analytics.EventLogger;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText;

import kotlin.Result;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public DialogButtonClickListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ChangeColumnsDialog dialog = (ChangeColumnsDialog) this.owner;
                dialog.dismiss();
                // The column count is read after dismiss and passed as a boxed Integer to the
                // dialog's change callback.
                Integer columns = dialog.columns;
                dialog.onColumnsChanged.invoke(columns);
                return;
            }
            case 1:
                ((ChangeViewTypeDialog) this.owner).dismiss();
                return;
            case 2:
                ((FingerprintUnlockDialog) this.owner).dismiss();
                return;
            case 3:
                ((PickMediumDialog) this.owner).dialog.dismiss();
                return;
            case 4:
                ((UnlockConfirmDialog) this.owner).selectOption(true);
                return;
            case 5:
                ((VideoSpeedDialog) this.owner).setSpeed(0.75F);
                return;
            default: {
                View root = (View) this.owner;
                EventLogger.logEvent("slideshow", "action", "slide_input_click");
                // On empty text subSequence(0, 1) throws; the catch swallows that and any other
                // failure, so the select-all is skipped as well.
                try {
                    Editable text = ((MyEditText) root.findViewById(2131362626)).getText();
                    if (text != null) {
                        text.replace(0, 1, text.subSequence(0, 1), 0, 1);
                    }
                    ((MyEditText) root.findViewById(2131362626)).selectAll();
                } catch (Throwable th) {
                }
                return;
            }
        }
    }
}
