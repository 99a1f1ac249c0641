/*
 * Action that starts PinCodeActivity from the given ViewPagerActivity and returns Unit, so it fits
 * wherever a no-argument Kotlin function is expected.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import android.content.Context;
import android.content.Intent;

import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenPinCodeAction implements Function0 {
    public final ViewPagerActivity activity;

    public OpenPinCodeAction(ViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    @Override
    public final Object invoke() {
        int i = ViewPagerActivity.DEFAULT_INDEX;
        Context context = this.activity;
        // Serves only as a null check, throwing NullPointerException before startActivity if the
        // activity is null.
        context.getClass();
        // An explicit intent built on the activity context, so the new screen opens in the current
        // task.
        context.startActivity(new Intent(context, PinCodeActivity.class));
        return Unit.INSTANCE;
    }
}
