/*
 * Function1 whose kind picks one of two actions on MediaListActivity. Kind 0 takes an Integer view
 * mode; if it differs from the current mode, it stores it, saves whether it equals 1 under
 * IsVideoDetailTypeDefault, rebuilds the options menu and reloads the data. Any other kind ignores
 * its argument and updates the current directory, passing a RecycleBinTask of kind 1, whose invoke
 * calls getData.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.deferred.MediaDatabase;

import app.events.AppPreferences;

import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider;

public final class MediaListCallback2 implements Function1 {
    public final int kind;
    public final MediaListActivity activity;

    public MediaListCallback2(MediaListActivity activity, int kind) {
        this.kind = kind;

        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                int newMode = ((Integer) obj).intValue();
                MediaListActivity mediaListActivity = activity;
                // If the mode is unchanged it returns at once, with no preference write and no
                // reload; for example, current mode 1 and new mode 1.
                if (mediaListActivity.getViewMode() == newMode) return Unit.INSTANCE;
                mediaListActivity.setViewMode(newMode);
                AppPreferences preferences = MediaDatabase.getInstance(mediaListActivity);
                // Only mode 1 writes true; 0 or any other value writes false.
                preferences.getPrefs().edit().putBoolean("IsVideoDetailTypeDefault", newMode == 1).apply();

                mediaListActivity.invalidateOptionsMenu();
                activity.getData();
                return Unit.INSTANCE;
            default:
                MediaDataProvider.updateDirectory(activity, activity.getState().getDirectory(), new RecycleBinTask(activity, 1));
                return Unit.INSTANCE;
        }
    }
}
