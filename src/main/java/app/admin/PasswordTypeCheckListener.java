/*
 * Radio-group listener that writes the chosen password type back to the dialog's selectedType.
 */
package app.admin;

import android.widget.RadioGroup;

public final class PasswordTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final PasswordTypeDialog dialog;

    public PasswordTypeCheckListener(PasswordTypeDialog passwordTypeDialog) {
        this.dialog = passwordTypeDialog;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        PasswordTypeDialog passwordTypeDialog = this.dialog;
        // The three recognised button ids map, in the order listed, to types 0, 1 and 2. Any other
        // id restores initialType, so with initialType 1 an unknown id yields 1.
        passwordTypeDialog.selectedType = checkedId == 2131363953 ? 0 : checkedId == 2131363954 ? 1 : checkedId == 2131363952 ? 2 : passwordTypeDialog.initialType;
    }
}
