/*
 * Permission callback that, when granted, shows the ViewPagerActivity popup for the stored path at
 * the stored screen point, and when refused does nothing. Both arguments are cast, so a
 * non-Boolean first argument throws ClassCastException, and Unit is returned in every other case.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import android.graphics.Point;
import android.net.Uri;

public final class ShowPointCallback implements kotlin.jvm.functions.Function2 {
    public final ViewPagerActivity activity;
    public final String path;
    public final Point point;

    public ShowPointCallback(ViewPagerActivity activity, String str, Point point) {
        this.activity = activity;
        this.path = str;
        this.point = point;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        kotlin.Unit unit;
        boolean isGranted = ((Boolean) p1).booleanValue();
        Uri uri = (Uri) p2;
        if (!isGranted) {
            unit = kotlin.Unit.INSTANCE;
        } else {
            ViewPagerActivity.showPopupAt(this.activity, this.path, this.point);
            unit = kotlin.Unit.INSTANCE;
        }
        return unit;
    }
}
