/*
 * First stage of a two-stage permission request, called with a Boolean result. True chains into
 * requestPermission(1, ...) with a PermissionResultFallback that carries the same request code,
 * callback, action and flag, so onResult hears true only from that second stage. False reports
 * false at once, then makes the same guide, retry or finish choice as the fallback, judged for
 * permission kind 2.
 */
package gallery.permission;

import app.util3.PermissionUtils;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.lib.mm.activities.CropEntranceAnimatorListener;
import gallery.hidepictures.photovault.lockgallery.help.activities.GuideOpenPermissionActivity;

import app.intent.ToastUtils;

import androidx.appcompat.app.AppCompatActivity;

public final class PermissionResultHandler implements Function1 {

    public final int requestCode;
    public final AppCompatActivity activity;
    public final Function1 onResult;
    public final String action;
    public final boolean showRationale;

    public PermissionResultHandler(int requestCode, Function1 onResult, String action, CropEntranceAnimatorListener hiddenListener, boolean showRationale) {
        this.requestCode = requestCode;
        // The listener must be an AppCompatActivity, or this cast throws ClassCastException.
        this.activity = (AppCompatActivity) hiddenListener;
        this.onResult = onResult;
        this.action = action;
        this.showRationale = showRationale;
    }

    @Override
    public final Object invoke(Object obj) {
        AppCompatActivity host = this.activity;
        Function1 callback = this.onResult;
        String action = this.action;
        boolean showRationale = this.showRationale;
        int requestCode = this.requestCode;
        // Casting the host back to CropEntranceAnimatorListener holds, because the constructor
        // received it as that type.
        if (((Boolean) obj).booleanValue()) {
            ((CropEntranceAnimatorListener) host).requestPermission(1, new PermissionResultFallback(requestCode, this.onResult, action, (CropEntranceAnimatorListener) host, showRationale));
        } else {
            callback.invoke(Boolean.FALSE);
            // A false shouldShowRationale opens the guide screen. Otherwise showRationale decides
            // between a new checkStorageAccess with the original callback and finish().
            if (!PermissionUtils.shouldShowRationale(host, ToastUtils.getPermission(2, host))) {
                GuideOpenPermissionActivity.Companion.start(host, action, showRationale);
            } else if (showRationale) {
                ((CropEntranceAnimatorListener) host).checkStorageAccess(requestCode, action, showRationale, callback);
            } else {
                host.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
