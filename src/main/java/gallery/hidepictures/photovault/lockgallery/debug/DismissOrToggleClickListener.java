package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;

/** Listener: dismiss the dialog (kind 0) or flip a switch of the feature debug page (other kinds) */
public final class DismissOrToggleClickListener implements View.OnClickListener {
    public final int abKind;       // 0=dismiss dialog, other=toggle switch
    /**
     * Must be an AlertDialog when abKind is 0, otherwise a FragmentFeatureDebugBinding, or the
     * cast throws.
     */
    public final Object target;    // AlertDialog | FragmentFeatureDebugBinding

    public DismissOrToggleClickListener(Object obj, int abKind) {
        this.abKind = abKind;
        this.target = obj;
    }

    @Override
    public void onClick(View v) {
        if (abKind == 0) {
            ((AlertDialog) target).dismiss();
        } else {
            SwitchCompat toggleAutoClean = ((FragmentFeatureDebugBinding) target).toggle14;
            // Flipping the switch through setChecked fires its own change listener, so the same
            // store path runs as for a direct tap.
            toggleAutoClean.setChecked(!toggleAutoClean.isChecked());
        }
    }
}
