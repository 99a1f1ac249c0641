/*
 * One listener class serves four DebugActivity buttons, chosen by the type given at construction:
 * 0 flips debug_buy_ad, 1 opens a ModifyFailedDialog, 2 shows the loading view and schedules
 * DebugLoadingRunnable three seconds later, and any other type flips DEBUG_ABTEST. Each toggle
 * reads the flag from MediaDatabase preferences, writes its negation with apply(), then sets the
 * matching switch to that same value so the widget and the store agree.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.os.Handler;
import android.view.View;

import app.deferred.MediaDatabase;
import app.dialogs.ModifyFailedDialog;
import app.dispatch.StartupThunk;
import gallery.hidepictures.photovault.lockgallery.zl.views.MyLoadingView;

public final class DebugActivityClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values other than 0, 1 and 2 fall through to the DEBUG_ABTEST
     * toggle.
     */
    public final int type;
    public final DebugActivity activity;

    public DebugActivityClickListener2(DebugActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DebugActivity activity = this.activity;
        switch (type) {
            case 0: {
                int zero = DebugActivity.ZERO;
                // A missing key reads as false, so the first click stores true and checks
                // switchCompat3.
                boolean b = MediaDatabase.getInstance(activity).getPrefs().getBoolean("debug_buy_ad", false);
                boolean enabled = !b;
                MediaDatabase.getInstance(activity).getPrefs().edit().putBoolean("debug_buy_ad", enabled).apply();
                activity.getBinding().switchCompat3.setChecked(enabled);
                // Records the time of the toggle in the same store after the flag is written.
                // left out: AppConfig.setTimestamp, which exists nowhere (README)
                return;
            }
            case 1: {
                int zero = DebugActivity.ZERO;
                new ModifyFailedDialog(activity, DebugCallbacks.unit0(new StartupThunk(12))).show();
                return;
            }
            case 2: {
                int zero = DebugActivity.ZERO;
                MyLoadingView loadingView = activity.getBinding().linearLayout7;
                int state = MyLoadingView.DEFAULT_VALUE;
                loadingView.animateShow(true);
                // A Handler built without a Looper binds to the calling thread's looper; onClick
                // runs on the main thread, so the runnable also runs there.
                Handler handler = new Handler();
                DebugLoadingRunnable runnable = new DebugLoadingRunnable(activity);
                // 3000L is in milliseconds: DebugLoadingRunnable runs three seconds after the
                // loading view starts to show.
                handler.postDelayed(runnable, 3000L);
                return;
            }
        }
        // Reached for any type other than 0, 1 or 2; it uses the same read, negate and apply steps
        // as type 0.
        int zero = DebugActivity.ZERO;
        boolean b = MediaDatabase.getInstance(activity).getPrefs().getBoolean("DEBUG_ABTEST", false);
        boolean enabled = !b;
        MediaDatabase.getInstance(activity).getPrefs().edit().putBoolean("DEBUG_ABTEST", enabled).apply();
        activity.getBinding().switchCompat9.setChecked(enabled);
    }
}
