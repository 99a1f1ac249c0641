/*
 * Runs once a confirmation answers: on true it passes a MediaActions built from the activity, the
 * stored path and the page position to the activity's handlePermission, and on false it does
 * nothing; either way it returns Unit.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import app.media.query.MediaActions;

public final class ConfirmStartCallback implements kotlin.jvm.functions.Function1 {
    public final ViewPagerActivity activity;
    public final String path;
    public final int position;

    public ConfirmStartCallback(ViewPagerActivity activity, String str, int i) {
        this.activity = activity;
        this.path = str;
        this.position = i;
    }

    @Override
    public final Object invoke(Object p1) {
        if (((Boolean) p1).booleanValue()) {
            ViewPagerActivity activity = this.activity;
            activity.getClass();
            String path = this.path;
            activity.handlePermission(new MediaActions(activity, path, this.position), activity);
        }
        return kotlin.Unit.INSTANCE;
    }
}
