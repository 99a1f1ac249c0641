package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import app.compat.DispatchAdapter;
import app.deferred.MediaDatabase;
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.CallbackDialog;
import app.media.query.DefaultVisibilityCallback;

/**
 * Type 0 toggles the show-HD flag; other types open a prompt dialog.
 */
public final class DebugActivityToggleClickListener implements View.OnClickListener {
    public final int type;
    public final DebugActivity activity;

    public DebugActivityToggleClickListener(DebugActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DebugActivity activity = this.activity;
        switch (type) {
            case 0:
                int zero = DebugActivity.ZERO;
                // Both lines read getShowHd() before it is written, so the switch and the stored
                // value get the same flipped value.
                // left out: the show-HD switch, which DialogDebugBinding does not have (README)
                gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig database = MediaDatabase.getInstance(activity);
                boolean enabled = !MediaDatabase.getInstance(activity).isDebugShowHd();
                DispatchAdapter.putPreference(database, "debug_show_hd", enabled);
                return;
        }
        int zero = DebugActivity.ZERO;
        // left out: the CallbackDialog prompt with DefaultVisibilityCallback(12) as its result callback (README)
    }
}
