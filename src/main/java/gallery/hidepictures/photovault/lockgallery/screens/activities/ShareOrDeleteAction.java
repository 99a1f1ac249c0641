/*
 * No-argument action chosen by an integer code. Code 0 shares the single stored path through
 * ShareHelper. Any other code posts an InputDialogListener for that path, with the literal 1, to
 * the UI thread.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import app.deferred.ShareHelper;

public final class ShareOrDeleteAction implements Function0 {
    public final int actionType;

    public final ViewPagerActivity activity;

    public final String path;

    public ShareOrDeleteAction(ViewPagerActivity viewPagerActivity, String str, int i) {
        this.actionType = i;
        this.activity = viewPagerActivity;
        this.path = str;
    }

    @Override
    public final Object invoke() {
        switch (this.actionType) {
            case 0:
                ViewPagerActivity viewPagerActivity = this.activity;
                int i = ViewPagerActivity.DEFAULT_INDEX;
                // Wrapped in a one-element list because shareList takes a list of paths.
                ShareHelper.shareList(viewPagerActivity, CollectionsKt.arrayListOf(new String[]{this.path}));
                return Unit.INSTANCE;
            default:
                ViewPagerActivity viewPagerActivity2 = this.activity;
                int i2 = ViewPagerActivity.DEFAULT_INDEX;
                // runOnUiThread lets this action be invoked from a background thread while the
                // listener still runs on the main thread.
                viewPagerActivity2.runOnUiThread(new InputDialogListener(viewPagerActivity2, this.path, 1));
                return Unit.INSTANCE;
        }
    }
}
