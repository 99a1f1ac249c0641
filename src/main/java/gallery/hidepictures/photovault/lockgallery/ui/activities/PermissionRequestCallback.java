/*
 * Receives a grant result and a Uri from a permission request for one path. When granted, it asks
 * checkEditPermission about that single path and passes a VideoDurationUpdate for the stored
 * position as the follow-up; when refused, it only marks the page ready.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import android.net.Uri;

import app.media.query.VideoDurationUpdate;
import app.intent.ActivityHelper;
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ActivityKtKt;

public final class PermissionRequestCallback implements kotlin.jvm.functions.Function2 {
    public final ViewPagerActivity activity;
    public final String path;
    public final int position;

    public PermissionRequestCallback(ViewPagerActivity activity, String str, int i) {
        this.activity = activity;
        this.path = str;
        this.position = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        boolean isGranted = ((Boolean) p1).booleanValue();
        Uri uri = (Uri) p2;
        ViewPagerActivity act = activity;
        if (isGranted) {
            String s = path;
            ActivityKtKt.checkEditPermission(act, kotlin.collections.CollectionsKt.arrayListOf(new String[]{s}), (kotlin.jvm.functions.Function1) new VideoDurationUpdate(act, position));
        } else {
            // A refusal ends the flow here, so readiness is restored directly rather than by the
            // follow-up.
            act.isPageReady = true;
        }
        return kotlin.Unit.INSTANCE;
    }
}
