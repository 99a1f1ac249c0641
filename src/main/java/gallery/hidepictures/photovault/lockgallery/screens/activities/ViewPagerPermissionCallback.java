/*
 * Handles a two-argument result whose first value is a Boolean; the second value is ignored. On
 * true it asks the activity to check and request permissions for the one stored path, and routes
 * the grant result into a ViewPagerDeleteCallback that rotates by requestCode. On false it only
 * sets the activity's isResumed flag to true.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import app.intent.ActivityHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewPagerPermissionCallback implements Function2 {
    public final ViewPagerActivity activity;
    public final String path;
    public final int requestCode;

    public ViewPagerPermissionCallback(ViewPagerActivity viewPagerActivity, String str, int i) {
        this.activity = viewPagerActivity;
        this.path = str;
        this.requestCode = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        if (((Boolean) obj).booleanValue()) {
            ViewPagerDeleteCallback grantCallback = new ViewPagerDeleteCallback(this.activity, this.requestCode);
            // The second list is empty and the message is an empty string. The lambda drops the
            // uri and forwards only the granted flag.
            this.activity.checkAndRequestPermissions(kotlin.collections.CollectionsKt.arrayListOf(new String[]{this.path}), kotlin.collections.CollectionsKt.emptyList(), "", (granted, uri) -> grantCallback.invoke(granted));
        } else {
            this.activity.isResumed = true;
        }
        return Unit.INSTANCE;
    }
}
