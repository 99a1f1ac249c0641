/*
 * Two-argument callback that, when its first argument is true, runs the activity's edit-permission
 * check for one path, passing a callback that carries the request code. When the first argument is
 * false it sets the activity's isResumed flag instead.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import app.intent.ActivityHelper;
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ActivityKtKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class PathPermissionHandler implements Function2 {
    public final ViewPagerActivity activity;

    public final String path;

    public final int requestCode;

    public PathPermissionHandler(ViewPagerActivity viewPagerActivity, String str, int i) {
        this.activity = viewPagerActivity;
        this.path = str;
        this.requestCode = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        if (((Boolean) obj).booleanValue()) {
            ViewPagerActivity viewPagerActivity = this.activity;
            // arrayListOf wraps the single path in a one-element list because the check takes a
            // list.
            ActivityKtKt.checkEditPermission(viewPagerActivity, CollectionsKt.arrayListOf(new String[]{this.path}), new ViewPagerBoolCallback(viewPagerActivity, this.requestCode));
        } else {
            // Only the denied branch sets isResumed; the granted branch does not touch it here.
            this.activity.isResumed = true;
        }
        return Unit.INSTANCE;
    }
}
