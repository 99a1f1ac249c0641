/*
 * Maps the checked radio button of a SwitchPasswordTypeDialog to a type number and stores it in
 * the dialog's selectedType field.
 */
package app.dialogs;

import android.widget.RadioGroup;

import gallery.hidepictures.photovault.lockgallery.R;

public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final SwitchPasswordTypeDialog dialog;

    public RadioCheckedListener(SwitchPasswordTypeDialog switchPasswordTypeDialog) {
        this.dialog = switchPasswordTypeDialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The second button gives 0, the third 1 and the first 2, matching the numbering onCreate
        // uses to pre-check a button; any other id falls back to the dialog's starting pinType.
        this.dialog.selectedType =  i == R.id.secondRadioButton
                ? 0 : i == R.id.thirdRadioButton
                ? 1 : i == R.id.firstRadioButton ? 2 : this.dialog.pinType;
    }

}
