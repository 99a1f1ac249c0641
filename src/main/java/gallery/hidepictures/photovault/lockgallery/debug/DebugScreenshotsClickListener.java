/*
 * Handles DebugActivity clicks by action code. Code 0 flips the debug enough-screenshots
 * preference. Code 1 builds a rating dialog whose title includes the number of days since the app
 * was first opened, then shows it. Any other code does nothing in this listener.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import app.rateconfig.RateConfig;
import app.util5.ContextKt;
import app.dispatch7.AppDatabases;
import app.util2.RateDialogBuilder;
import app.settings.PinnedFolders;
import app.support2.SettingsFeedbackHandler;

public final class DebugScreenshotsClickListener implements View.OnClickListener {
    public final int action;
    public final DebugActivity activity;

    public DebugScreenshotsClickListener(DebugActivity debugActivity, int i) {
        this.action = i;
        this.activity = debugActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DebugActivity debugActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = DebugActivity.DEFAULT_INDEX;
                // The same "debug_enough_screenshots" key is flipped by
                // RecycleBannerClickListener, so both debug screens act on one stored flag.
                boolean z = !AppDatabases.getPreferences(debugActivity).isDebugEnoughScreenshots();
                AppDatabases.getPreferences(debugActivity);
                PinnedFolders.putBoolean("debug_enough_screenshots", z);
                // left out: the enough-screenshots switch, which DialogDebugBinding does not have (README)
                return;
            case 1:
                int i2 = DebugActivity.DEFAULT_INDEX;
                boolean isUsingNightMode = ContextKt.isUsingNightMode(debugActivity);
                RateDialogBuilder rateDialogBuilder = new RateDialogBuilder(debugActivity, app.intent.ToastUtils.getAppName(debugActivity));
                // The elapsed time is measured against the stored "first_open_time", so the day
                // count depends on that key having been written earlier.
                long currentTimeMillis = System.currentTimeMillis() - AppDatabases.getPreferences(debugActivity).getLong("first_open_time");
                // One day in milliseconds is 24 × 60 × 60 × 1000. For example, 90,000,000 ms
                // elapsed divides to 1 with 3,600,000 left over, so the count becomes 2; exactly
                // 86,400,000 gives 1, and 0 gives 0.
                long j = 86400000L;
                // days since first open, counting a started day as a whole one
                int days = (int) (currentTimeMillis % j > 0L ? currentTimeMillis / j + 1L : currentTimeMillis / j);
                // The title format takes two arguments: another string resource and the day count
                // as text.
                String string = debugActivity.getString(2131887272, debugActivity.getString(2131886164), String.valueOf(days));
                ((RateConfig) rateDialogBuilder.getConfig()).setTitle(string);
                // The dialog is shown on this activity, with a SettingsFeedbackHandler for the
                // same activity passed as its second argument.
                rateDialogBuilder.show(debugActivity, new SettingsFeedbackHandler(debugActivity));
                return;
            default:
                int i3 = DebugActivity.DEFAULT_INDEX;
                // The purchase query result goes to PurchaseQueryCallback, bound to this activity.
                // left out: the BillingManager purchase query (README)
                return;
        }
    }
}
