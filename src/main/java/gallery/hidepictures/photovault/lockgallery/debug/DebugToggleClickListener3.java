/*
 * Click handler with two uses, chosen by mode. Mode 0 inverts the checked state of toggle16 in the
 * feature debug binding. Any other mode calls invoke() on a CompositeEditAction.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.lanbetec.photo.component.edit.composite.view.CompositeEditAction;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;

public final class DebugToggleClickListener3 implements View.OnClickListener {
    public final int mode;
    /**
     * Holds a FragmentFeatureDebugBinding for mode 0 and a CompositeEditAction otherwise. The cast
     * throws if the target does not match its mode.
     */
    public final Object target;

    public DebugToggleClickListener3(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SwitchCompat toggle16 = ((FragmentFeatureDebugBinding) this.target).toggle16;
                // setChecked fires the switch's change listener when the state changes, so this
                // click runs the same work as flipping the switch directly.
                toggle16.setChecked(!toggle16.isChecked());
                return;
            default:
                ((CompositeEditAction) this.target).invoke();
                return;
        }
    }
}
