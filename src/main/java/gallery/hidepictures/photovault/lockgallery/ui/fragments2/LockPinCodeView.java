/*
 * PIN entry view whose style is fixed at construction from FixRangeFlags.enabled, with a setter
 * for the inherited pinCodeLimit field.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import android.content.Context;
import android.util.AttributeSet;

import messaging2.FixRangeFlags;
import gallery.hidepictures.photovault.lockgallery.R;
import ui.pincode.PinCodeView;

public class LockPinCodeView extends PinCodeView {
    public LockPinCodeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, FixRangeFlags.enabled ? R.style.normal_pin_code_view_custom : R.style.normal_pin_code_view);
    }

    public void setPinCodeLimit(int limit) {
        pinCodeLimit = limit;
    }
}
