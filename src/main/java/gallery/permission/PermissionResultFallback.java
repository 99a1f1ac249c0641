/*
 * Second stage of a two-stage permission request, created by PermissionResultHandler and passed to
 * requestPermission(1, ...). Given a Boolean grant result, it reports the result to onResult. On
 * denial it then opens a guide screen, repeats the storage check or closes the activity.
 */
package gallery.permission;

import app.util3.PermissionUtils;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.lib.mm.activities.CropEntranceAnimatorListener;
import gallery.hidepictures.photovault.lockgallery.help.activities.GuideOpenPermissionActivity;

import app.intent.ToastUtils;

import androidx.appcompat.app.AppCompatActivity;

public final class PermissionResultFallback implements Function1 {
    public final Function1 onResult;
    public final AppCompatActivity activity;
    public final String action;
    public final boolean showRationale;
    public final int requestCode;

    public PermissionResultFallback(int requestCode, Function1 onResult, String action, CropEntranceAnimatorListener hiddenListener, boolean showRationale) {
        this.onResult = onResult;
        // Fails with ClassCastException unless the listener is an AppCompatActivity.
        this.activity = (AppCompatActivity) hiddenListener;
        this.action = action;
        this.showRationale = showRationale;
        this.requestCode = requestCode;
    }

    @Override
    public final Object invoke(Object obj) {
        Function1 callback = this.onResult;
        boolean granted = ((Boolean) obj).booleanValue();
        if (granted) {
            callback.invoke(Boolean.TRUE);
        } else {
            // Denial always reports false first, before any follow-up screen or finish.
            callback.invoke(Boolean.FALSE);
            AppCompatActivity host = this.activity;
            // When shouldShowRationale is false for permission kind 1, GuideOpenPermissionActivity
            // opens. Otherwise a set showRationale repeats checkStorageAccess with the same
            // request code, action and callback, so onResult can be called again later; an unset
            // flag finishes the activity.
            if (!PermissionUtils.shouldShowRationale(host, ToastUtils.getPermission(1, host))) {
                GuideOpenPermissionActivity.Companion.start(host, this.action, this.showRationale);
            } else if (this.showRationale) {
                ((CropEntranceAnimatorListener) host).checkStorageAccess(this.requestCode, this.action, this.showRationale, callback);
            } else {
                host.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
