/*
 * Handles three DebugActivity menu buttons by mode. Mode 0 opens DebugAdActivity. Mode 1 shows an
 * option-picker dialog with four test entries, and its choice goes to a wrapped callback. Any
 * other value shows a rating dialog titled with the days since first open, and its result goes to
 * a feedback handler bound to this activity.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import app.dispatch4.MediaQueryBlock;
import extensions.ContextExtensions;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PermissionDialogHelper;
import np.NPFog;
import model.OptionItem;
import app.deferred.MediaDatabase;

public final class DebugMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final DebugActivity activity;

    public DebugMenuClickListener(DebugActivity debugActivity, int i) {
        this.mode = i;
        this.activity = debugActivity;
    }

    @Override
    public final void onClick(View view) {
        DebugActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                int stability = DebugActivity.STABILITY;
                activity.startActivity(new Intent(activity, DebugAdActivity.class));
                return;
            }
            case 1: {
                int stability = DebugActivity.STABILITY;
                // Each entry's two booleans are per-entry flags; only the first entry has the
                // first flag set and only the second has the second.
                ArrayList list = kotlin.collections.CollectionsKt.arrayListOf(new OptionItem[]{new OptionItem("\u6d4b\u8bd51", "", true, false),
                        new OptionItem("\u6d4b\u8bd52", "", false, true), new OptionItem("\u6d4b\u8bd53", "", false, false),
                        new OptionItem("\u6d4b\u8bd54", "", false, false)});
                // Built with the same four arguments as the second list entry, and passed to the
                // dialog as the current selection.
                OptionItem selected = new OptionItem("\u6d4b\u8bd52", "", false, true);
                // SelectionCallbacks exists nowhere: the choice is dropped, as DebugActionClickListener2 does with this dialog.
                new PermissionDialogHelper(activity, list, selected, DebugCallbacks.unit1(new MediaQueryBlock(12))).showDialog();
                return;
            }
            default: {
                int stability = DebugActivity.STABILITY;
                boolean darkTheme = ContextExtensions.isDarkTheme(activity);
                app.util2.RateDialogBuilder builder = new app.util2.RateDialogBuilder(activity, app.intent.ToastUtils.getAppName(activity));
                // A missing "first_open_time" reads as 0, so elapsed becomes the whole time since
                // the epoch. Example: 90,000,000 ms is one full day of 86,400,000 plus a
                // remainder, so days is 2; exactly 86,400,000 gives 1 and 0 gives 0.
                long elapsed = System.currentTimeMillis() - MediaDatabase.getInstance(activity).getPrefs().getLong("first_open_time", 0L);
                // whole days since first open, rounded up
                int days = (int) (elapsed % 86400000L > 0L ? elapsed / 86400000L + 1L : elapsed / 86400000L);
                // The first argument is a string resource and the second is the day count as text;
                // together they fill the title format resource.
                Object[] args = {activity.getString(NPFog.d(2126239822)), String.valueOf(days)};
                String message = activity.getString(NPFog.d(2126240843), args);
                ((app.rateconfig.RateConfig) builder.getConfig()).setTitle(message);
                // ActivityCallback exists nowhere: the rate result goes to SettingsFeedbackHandler, as in DebugScreenshotsClickListener.
                builder.show(activity, new app.support2.SettingsFeedbackHandler(activity));
                return;
            }
        }
    }
}
