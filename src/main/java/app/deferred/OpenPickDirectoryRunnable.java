/*
 * Opens a PickDirectoryDialog for path with the given showHidden flag and mode, and supplies an
 * AdViewManager as its last argument. The items, tag and onPicked callback are not given to the
 * dialog directly; they reach it only inside that AdViewManager, which is built from the same
 * activity, showHidden flag and path.
 */
package app.deferred;

import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickDirectoryDialog;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;

public final class OpenPickDirectoryRunnable implements Runnable {
    public final BaseSimpleActivity activity;
    public final ArrayList items;
    public final Function3 onPicked;
    public final String path;
    public final String tag;
    public final int mode;
    public final boolean showHidden;

    public OpenPickDirectoryRunnable(
            BaseSimpleActivity baseSimpleActivity,
            String str,
            boolean z,
            int i,
            ArrayList arrayList,
            String str2,
            Function3 function3) {
        this.activity = baseSimpleActivity;
        this.path = str;
        this.showHidden = z;
        this.mode = i;
        this.items = arrayList;
        this.tag = str2;
        this.onPicked = function3;
    }

    @Override
    public final void run() {
        ArrayList arrayList = this.items;
        String str = this.path;
        Function3 function3 = this.onPicked;
        BaseSimpleActivity baseSimpleActivity = this.activity;
        String str2 = this.tag;
        boolean z = this.showHidden;
        AdViewManager adViewManager = new AdViewManager(baseSimpleActivity, arrayList, str2, z, str, function3);

        // The dialog gets the activity and the path, showHidden and mode captured at construction.
        // run returns nothing and keeps no reference to the dialog.
        new PickDirectoryDialog(this.activity, str, z, this.mode, adViewManager);
    }
}
