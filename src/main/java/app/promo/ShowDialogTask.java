/*
 * UI-thread step of the promo flow. ShowPromoTask posts it with the Activity and the parsed event
 * JSON, and run() hands both to AdBannerHelper.showDialog. If showing throws, the exception is
 * caught and resetGate calls AdBannerHelper.resetCallGate, the same reset ShowPromoTask uses
 * whenever it gives up.
 */
package app.promo;

import android.app.Activity;

import org.json.JSONObject;

final class ShowDialogTask implements Runnable {

    private final Activity activity;
    private final JSONObject json;

    ShowDialogTask(final Activity act, final JSONObject event) {
        this.activity = act;
        this.json = event;
    }

    public static JSONObject getJson(final Object o) {
        return (UiHelper.getGuardValue() <= 0) ? ((ShowDialogTask) o).json : null;
    }

    public static Activity getActivity(final Object o) {
        return (UiHelper.getGuardValue() < 0) ? ((ShowDialogTask) o).activity : null;
    }

    public static void showPromo(final Object act, final Object json) {
        // Shows the dialog only when UiHelper.getGuardValue() is negative.
        if (UiHelper.getGuardValue() < 0) {
            AdBannerHelper.showDialog((Activity) act,
                    (JSONObject) json);
        }
    }

    public static void resetGate() {
        // Resets only when ViewCalls.getGuardValue() is positive.
        if (ViewCalls.getGuardValue() > 0) {
            AdBannerHelper.resetCallGate();
        }
    }

    @Override
    public void run() {
        try {
            showPromo(getActivity(this), getJson(this));
        } catch (Throwable ignored) {
            resetGate();
        }
    }
}
