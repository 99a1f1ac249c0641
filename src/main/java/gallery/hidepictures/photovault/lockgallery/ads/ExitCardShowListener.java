/*
 * Runs when the HD fallback dialog finishes: it releases the exit ad through the helper and
 * finishes the main screen. It mirrors ExitCardConfirmListener but takes no argument.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity;
import gallery.hidepictures.photovault.lockgallery.screens.activities.WelcomeInsetsListener;

public final class ExitCardShowListener implements Function0 {
    public final ExitCardHelper exitCardHelper;
    public final Activity activity;
    public final WelcomeInsetsListener mainHolder;

    public ExitCardShowListener(ExitCardHelper exitCardHelper, Activity activity, WelcomeInsetsListener welcomeInsetsListener) {
        this.exitCardHelper = exitCardHelper;
        this.activity = activity;
        this.mainHolder = welcomeInsetsListener;
    }

    @Override
    public final Object invoke() {
        // dismissAd also resets ExitCardHelper.instance to null before the activity is finished.
        this.exitCardHelper.dismissAd(this.activity);
        WelcomeInsetsListener holder = this.mainHolder;
        int index = SimpleActivity.stateFlag;
        // The holder's activity has to be a MainActivity, or the cast throws ClassCastException.
        MainActivity invoke_function_result = (MainActivity) holder.activity;
        invoke_function_result.finish();
        return null;
    }
}
