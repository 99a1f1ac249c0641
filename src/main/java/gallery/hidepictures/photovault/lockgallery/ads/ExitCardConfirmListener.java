/*
 * Runs when the quit dialog is confirmed: it releases the exit ad through the helper and then
 * finishes the main screen held by the listener.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import android.app.Activity;

import kotlin.jvm.functions.Function1;
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity;
import gallery.hidepictures.photovault.lockgallery.screens.activities.WelcomeInsetsListener;

public final class ExitCardConfirmListener implements Function1 {
    public final ExitCardHelper exitCardHelper;
    public final Activity activity;
    public final WelcomeInsetsListener mainHolder;

    public ExitCardConfirmListener(ExitCardHelper exitCardHelper, Activity activity, WelcomeInsetsListener welcomeInsetsListener) {
        this.exitCardHelper = exitCardHelper;
        this.activity = activity;
        this.mainHolder = welcomeInsetsListener;
    }

    @Override
    public final Object invoke(Object obj) {
        // The confirmed value is read but does not change the outcome, so both true and false
        // release the ad and finish the activity.
        Boolean confirmed = (Boolean) obj;
        // dismissAd also clears ExitCardHelper.instance, so the next getInstance builds a fresh
        // helper.
        this.exitCardHelper.dismissAd(this.activity);
        WelcomeInsetsListener holder = this.mainHolder;
        int index = SimpleActivity.stateFlag;
        // The holder's activity must be a MainActivity, or this cast throws ClassCastException.
        MainActivity invoke_function_result = (MainActivity) holder.activity;
        invoke_function_result.finish();
        return null;
    }
}
