/*
 * Handles clicks for several DebugActivity controls, with the behavior fixed by the action code
 * given at construction. Code 0 opens DebugAdActivity. Code 1 shows a one-item
 * PermissionDialogHelper dialog. Code 2 shows the loading view and schedules DebugLoadingRunnable
 * three seconds later. Any other code flips the "debug_mai" preference and mirrors the result on a
 * switch.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import app.dispatch4.MediaQueryBlock;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PermissionDialogHelper;
import gallery.hidepictures.photovault.lockgallery.zl.views.MyLoadingView;
import kotlin.collections.CollectionsKt;
import model.OptionItem;
import app.dispatch7.AppDatabases;
import app.settings.PinnedFolders;

import java.util.ArrayList;

public final class DebugActionClickListener2 implements View.OnClickListener {
    /**
     * Chosen by the caller; every value other than 0, 1 and 2 falls through to the "debug_mai"
     * toggle.
     */
    public final int action;
    public final DebugActivity activity;

    public DebugActionClickListener2(DebugActivity debugActivity, int i) {
        this.action = i;
        this.activity = debugActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DebugActivity debugActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = DebugActivity.DEFAULT_INDEX;
                debugActivity.startActivity(new Intent(debugActivity, (Class<?>) DebugAdActivity.class));
                return;
            case 1:
                int i2 = DebugActivity.DEFAULT_INDEX;
                ArrayList items = CollectionsKt.arrayListOf(new OptionItem[]{new OptionItem("测试1", "", true, true)});
                // The selection is a separate OptionItem with the same label as the list entry,
                // not the list element itself, and its third constructor flag differs from the
                // entry's.
                OptionItem selected = new OptionItem("测试1", "", false, true);
                MediaQueryBlock mediaQueryBlock = new MediaQueryBlock(12);
                new PermissionDialogHelper(debugActivity, items, selected, DebugCallbacks.unit1(mediaQueryBlock)).showDialog();
                return;
            case 2:
                int i3 = DebugActivity.DEFAULT_INDEX;
                MyLoadingView myLoadingView = debugActivity.getBinding().linearLayout7;
                int defaultType = MyLoadingView.DEFAULT_VALUE;
                myLoadingView.animateShow(true);
                // A Handler built with no Looper binds to the calling thread's looper, which here
                // is the UI thread that delivered the click. The runnable runs about 3000 ms later
                // and keeps a reference to the activity until then.
                new Handler().postDelayed(new DebugLoadingRunnable(debugActivity), 3000L);
                return;
            default:
                int i4 = DebugActivity.DEFAULT_INDEX;
                // The new value is the negation of the stored one, and a missing key reads as
                // false, so the first click on a fresh install stores true.
                boolean z = !AppDatabases.getPreferences(debugActivity).getBoolean("debug_mai", false);
                AppDatabases.getPreferences(debugActivity);
                PinnedFolders.putBoolean("debug_mai", z);
                // The switch is set from the value just written rather than by rereading the
                // preference, so the screen matches the stored flag.
                debugActivity.getBinding().switchCompat11.setChecked(z);
                return;
        }
    }
}
