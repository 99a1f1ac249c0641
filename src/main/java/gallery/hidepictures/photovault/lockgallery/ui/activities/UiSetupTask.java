/*
 * Deferred task for a ViewPagerActivity with two modes. Mode 0 enters fullscreen unless the
 * keyboard is showing, then returns Unit. Any other mode returns a new LockFilesManager built for
 * the activity, so the task also works as a factory.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import android.view.View;
import android.view.Window;

import java.util.WeakHashMap;

import app.dispatch7.ActivityUtilsKt;
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager;

public final class UiSetupTask implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final ViewPagerActivity activity;

    public UiSetupTask(ViewPagerActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ViewPagerActivity activity = this.activity;
        switch (mode) {
            case 0:
                int i = ViewPagerActivity.defaultIndex;
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                androidx.core.view.WindowInsetsCompat rootWindowInsets = androidx.core.view.ViewCompat.getRootWindowInsets(decorView);
                // Insets type 8 is the input method
                boolean shouldEnterFullscreen = rootWindowInsets == null || !rootWindowInsets.isVisible(8);
                if (shouldEnterFullscreen) {
                    ActivityUtilsKt.enterFullscreen(activity);
                }

                return kotlin.Unit.INSTANCE;
        }
        int i2 = ViewPagerActivity.defaultIndex;
        return new LockFilesManager(activity);
    }
}
