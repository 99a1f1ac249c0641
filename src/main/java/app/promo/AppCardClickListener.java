/*
 * Click listener that stores a title and an Activity and, on each click, passes them with the
 * clicked view to PromoDialog._lambda$createAppCard$11 through the static handleAppCardClick.
 */
package app.promo;

import android.app.Activity;
import android.view.View;

public final class AppCardClickListener implements View.OnClickListener {

    public final String title;
    public final Activity activity;

    public AppCardClickListener(String s, Activity a) {
        this.title = s;
        this.activity = a;
    }

    /**
     * Casts its Object arguments and forwards only while ViewCalls.getGuardValue() is positive.
     * Otherwise the click does nothing.
     */
    public static void handleAppCardClick(Object remote, Object d, Object viewWrapper) {
        if (ViewCalls.getGuardValue() > 0)
            PromoDialog._lambda$createAppCard$11((String) remote, (Activity) d, (View) viewWrapper);
    }

    @Override
    public final void onClick(View view) {
        handleAppCardClick(DialogHelper.getTitleField(this), DialogHelper.getActivityFromHolderB(this), view);
    }
}
