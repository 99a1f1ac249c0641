/*
 * One-argument callback that, on a true result, runs the activity's access check with an
 * OptionClickAction. That action is built from the activity, the request code, the literal 1 and
 * the path. A false result does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import app.ui.adapters.OptionClickAction;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PathRequestHandler implements Function1 {
    public final ViewPagerActivity activity;

    public final String path;

    public final int requestCode;

    public PathRequestHandler(ViewPagerActivity viewPagerActivity, String str, int i) {
        this.activity = viewPagerActivity;
        this.path = str;
        this.requestCode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            BaseActivity activity = this.activity;
            // Serves only as a null check on the activity.
            activity.getClass();
            String path = this.path;
            int i = this.requestCode;
            // The activity appears twice: once as the receiver and once as the context argument of
            // checkAccess.
            activity.checkAccess(activity, new OptionClickAction(activity, i, 1, path));
        }
        return Unit.INSTANCE;
    }
}
