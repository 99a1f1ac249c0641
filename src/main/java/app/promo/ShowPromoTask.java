/*
 * Background step of the promo flow. It fetches JSON text from a URL through AdBannerHelper.fetch,
 * parses it, and checks AdBannerHelper.isEligible and then AdBannerHelper.preloadMedia for the
 * Activity. Only when both checks pass does it post a ShowDialogTask to the UI thread. A null
 * fetch, a parse error, a failed check or any other exception all end in resetGate instead.
 */
package app.promo;

import android.app.Activity;

import org.json.JSONObject;

final class ShowPromoTask implements Runnable {

    private final Activity activity;
    private final String url;

    ShowPromoTask(final Activity act, final String loc) {
        this.activity = act;
        this.url = loc;
    }

    public static Activity getActivity(final Object o) {
        return (CodecUtils.guardValue() <= 0) ? ((ShowPromoTask) o).activity : null;
    }

    public static String fetchJson(final Object loc) {
        return (ViewCalls.getGuardValue() > 0) ? AdBannerHelper.fetch((String) loc) : null;
    }

    public static void resetGate() {
        if (ViewCalls.getGuardValue() > 0) {
            AdBannerHelper.resetCallGate();
        }
    }

    public static boolean canPreload(final Object act, final Object json) {
        return (CodecUtils.guardValue() <= 0) ? AdBannerHelper.preloadMedia(
                (Activity) act, (JSONObject) json) : false;
    }

    public static String getUrl(final Object o) {
        return (ViewCalls.getGuardValue() > 0) ? ((ShowPromoTask) o).url : null;
    }

    public static boolean isEligible(final Object act, final Object json) {
        return (ViewCalls.getGuardValue() > 0) ? AdBannerHelper.isEligible(
                (Activity) act, (JSONObject) json) : false;
    }

    @Override
    public void run() {
        try {
            final String json = fetchJson(getUrl(this));
            if (json != null) {
                final JSONObject event = new JSONObject(json);
                final Activity act = getActivity(this);
                // && short-circuits, so media is preloaded only for eligible events. A false from
                // either call, including one caused by a guard check, falls through to resetGate.
                if (isEligible(act, event) && canPreload(act, event)) {
                    ViewWrapper.runOnActivityUi(act,
                            new ShowDialogTask(act, event));
                    // Returning here is what skips the resetGate call below; every other path
                    // resets the gate.
                    return;
                }
            }
        } catch (Throwable ignored) {
        }
        resetGate();
    }
}
