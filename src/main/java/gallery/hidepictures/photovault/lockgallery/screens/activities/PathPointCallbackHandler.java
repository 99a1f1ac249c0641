/*
 * Two-argument callback that shows the ViewPagerActivity's popup for a stored path at a stored
 * point when its first argument is true.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import android.graphics.Point;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PathPointCallbackHandler implements Function2 {
    public final ViewPagerActivity activity;

    public final Point point;

    public final String path;

    /**
     * Arguments arrive as path then point, while the fields are declared point then path.
     */
    public PathPointCallbackHandler(ViewPagerActivity viewPagerActivity, String str, Point point) {
        this.activity = viewPagerActivity;
        this.path = str;
        this.point = point;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        // A false result returns at once without showing the popup.
        if (!zBooleanValue) {
            return Unit.INSTANCE;
        }
        ViewPagerActivity.showPopupAt(this.activity, this.path, this.point);
        return Unit.INSTANCE;
    }
}
