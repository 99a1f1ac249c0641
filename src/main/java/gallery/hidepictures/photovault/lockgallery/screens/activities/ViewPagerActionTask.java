/*
 * Wraps one of four viewer actions as a no-argument Kotlin function chosen by the mode passed in,
 * and always returns Unit. Mode 0 shares the current item, 1 deletes it, 2 replaces the options
 * dialog with the bottom actions, and any other mode starts the slideshow. All the work goes
 * through methods of the ViewPagerActivity held here.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.deferred.MediaDatabase;
import app.deferred.ShareHelper;
import app.email.ListOptionsDialog;
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;

import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewPagerActionTask implements Function0 {
    public final int mode;
    public final ViewPagerActivity activity;

    public ViewPagerActionTask(ViewPagerActivity viewPagerActivity, int i) {
        this.mode = i;
        this.activity = viewPagerActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.mode;
        ViewPagerActivity viewPagerActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = ViewPagerActivity.DEFAULT_INDEX;
                boolean z = false;
                View decorView = viewPagerActivity.getWindow().getDecorView();
                WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decorView);
                // Shares when the root insets are unavailable or when inset type 8 is not visible.
                // If insets exist and that type is visible, nothing happens.
                if (insets != null ? !insets.isVisible(8) : !z) {
                    viewPagerActivity.shareCurrentMedium();
                }
                return Unit.INSTANCE;
            case 1:
                int i3 = ViewPagerActivity.DEFAULT_INDEX;
                // Resets the temporary skip-confirmation flag to false before the delete, so this
                // delete and later ones read it as false.
                MediaDatabase.getInstance(viewPagerActivity).getPrefs().edit().putBoolean("temp_skip_delete_confirmation", false).apply();
                // The first argument is true when the recycle bin is turned off and false when it
                // is on.
                viewPagerActivity.deleteCurrentFile(!MediaDatabase.getInstance(viewPagerActivity).isUseRecycleBin(), false);
                return Unit.INSTANCE;
            case 2:
                int i4 = ViewPagerActivity.DEFAULT_INDEX;
                // Removing the pending dialogRunnable first stops a delayed dialog from appearing
                // after the bottom actions are shown.
                ThreadUtils.mainHandler.removeCallbacks(viewPagerActivity.dialogRunnable);
                ListOptionsDialog optionsDialog = viewPagerActivity.getOptionsDialog();
                if (optionsDialog != null) {
                    optionsDialog.cancel();
                }
                viewPagerActivity.showAdThenBottomActions();
                return Unit.INSTANCE;
            default:
                int i5 = ViewPagerActivity.DEFAULT_INDEX;
                viewPagerActivity.startSlideshow();
                return Unit.INSTANCE;
        }
    }
}
