/*
 * One-argument callback for an access request. On denial it passes the activity to
 * ShareHelper.onAccessDenied. On approval it hands a BitmapLoadTask, built with the path, flag and
 * point, to the background executor.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import android.graphics.Point;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.deferred.ShareHelper;
import app.events.BackgroundExecutor;

public final class PermissionResultHandler implements Function1 {
    public final ViewPagerActivity activity;

    public final Point point;

    public final String path;

    public final boolean flag;

    /**
     * Arguments arrive as path, flag, point, in a different order from the field declarations.
     */
    public PermissionResultHandler(ViewPagerActivity viewPagerActivity, String str, boolean z, Point point) {
        this.activity = viewPagerActivity;
        this.path = str;
        this.flag = z;
        this.point = point;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        int i = ViewPagerActivity.DEFAULT_INDEX;
        ViewPagerActivity viewPagerActivity = this.activity;
        if (!zBooleanValue) {
            ShareHelper.onAccessDenied(viewPagerActivity);
        } else {
            // Handed to BackgroundExecutor rather than run inline on the calling thread.
            BackgroundExecutor.execute(new BitmapLoadTask(viewPagerActivity, this.path, this.flag, this.point));
        }
        return Unit.INSTANCE;
    }
}
