/*
 * Callback that asks the launcher to pin a shortcut. It builds a ShortcutInfo with ShortcutUtil
 * from the stored id, name, URL and a loaded icon, then passes ShortcutManager a PendingIntent.
 * That intent broadcasts a shortcut-added action to this app once pinning completes. Any failure
 * is logged and recorded with the crash reporter instead of being thrown, and the callback always
 * returns Unit.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.util.Log;

import kotlin.Unit;

import crash.CrashReporter;

import of.Callback;

import kotlin.Result;

public final class PinShortcutTask implements Callback {
    /**
     * Captured at construction so that invoke can run later with the same inputs.
     */
    public final Context context;
    public final String shortcutId;
    public final String shortcutName;
    public final String shortcutUrl;
    public final ShortcutManager shortcutManager;

    public PinShortcutTask(Context context, String shortcutId, String shortcutName, String shortcutUrl, ShortcutManager shortcutManager) {
        this.context = context;
        this.shortcutId = shortcutId;
        this.shortcutName = shortcutName;
        this.shortcutUrl = shortcutUrl;
        this.shortcutManager = shortcutManager;
    }

    @Override
    public final Object invoke() {
        Context appContext = this.context;
        String shortcutId = this.shortcutId;
        String shortcutName = this.shortcutName;
        String shortcutUrl = this.shortcutUrl;
        ShortcutManager shortcutManager = this.shortcutManager;
        ShortcutUtil shortcutUtil = ShortcutUtil.INSTANCE;
        Throwable failure = null;
        try {
            shortcutUtil.getClass();
            // shortcutName is the folder's name (the label) and shortcutUrl its thumbnail, as updateShortcut passes them.
            ShortcutInfo info = shortcutUtil.createShortcutInfo(appContext, shortcutId, shortcutName, shortcutId, shortcutUrl, shortcutUtil.loadShortcutIcon(appContext, shortcutUtil.getShortcutLabel(appContext, shortcutId, shortcutUrl)));
            Intent intent = new Intent("general.intent.action.SHORTCUT_ADDED");
            // Setting the package limits the confirmation broadcast to receivers in this app.
            intent.setPackage(appContext.getPackageName());
            // From API 31 the flags combine FLAG_IMMUTABLE with FLAG_UPDATE_CURRENT, because a
            // mutability flag is required from that level on. Earlier levels use
            // FLAG_UPDATE_CURRENT alone.
            shortcutManager.requestPinShortcut(info, PendingIntent.getBroadcast(appContext, 0, intent, Build.VERSION.SDK_INT >= 31 ? 201326592 : 134217728).getIntentSender());
        } catch (Throwable th) {
            failure = th;
        }
        // Failures are only reported here, so callers never see an exception from invoke.
        if (failure != null) {
            Log.e("ShortCutUtil", "createShortcut failed", failure);
            CrashReporter.getInstance().recordException(failure);
        }
        return Unit.INSTANCE;
    }
}
