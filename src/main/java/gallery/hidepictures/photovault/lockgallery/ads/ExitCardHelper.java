/*
 * Manages the ad shown when the user leaves the main screen. It loads a native ad when remote
 * limits allow, shows it in a quit dialog or falls back to an HD dialog, and releases everything
 * on exit. A lazily created singleton holds the loaded view, the dialogs and the loader:
 * ExitCardAdListener fills adView, showExitAd reads it, and dismissAd clears it along with the
 * singleton. The show count and last show time are kept as JSON under exit_card_config in the
 * remote-config preferences, and the count is dropped once the stored date is no longer today.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.ads.ADRequestList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import ads.mediation.AdLoader;
import app.dialogs.ShowHdAdDialog;
import gallery.hidepictures.photovault.lockgallery.screens.activities.WelcomeInsetsListener;
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig;
import gallery.hidepictures.photovault.lockgallery.common.utils.StorageUtils;
import app.events.AppPreferences;
import config.RemoteConfig;
import app.dispatch3.AppUtils;

public final class ExitCardHelper {
    public static ExitCardHelper instance;
    public View adView;
    public QuitAdsDialog exitDialog;
    public ShowHdAdDialog hdDialog;
    public AdLoader adLoader;

    /**
     * Same as getInstance and also synchronized on the class.
     */
    public static synchronized ExitCardHelper obtain() {
        return getInstance();
    }

    public static synchronized ExitCardHelper getInstance() {
        if (instance == null) {
            instance = new ExitCardHelper();
        }
        return instance;
    }

    /**
     * Returns without loading for a null or finishing activity, or while the limits below are not
     * met. Malformed JSON is printed, and loading then proceeds.
     */
    public synchronized void loadAd(Activity activity, ADRequestList adRequests) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String config = null;
        try {
            // Skip loading while the remote interval or daily show limit is not satisfied
            String key = TextUtils.isEmpty(config) ? "exit_card_ad_config" : null;
            String jsonStr = RemoteConfig.getString(key, "");
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject jsonObj = new JSONObject(jsonStr);
                // interval is compared with a difference of millisecond timestamps, so it is read
                // as milliseconds. For example, an interval of 60000 and a show 30000 ms ago
                // returns early.
                int interval = jsonObj.optInt("interval", 0);
                long lastShowTime = getLastShowTime(activity);
                if (System.currentTimeMillis() - lastShowTime < interval) {
                    return;
                }
                // A negative total_times, including the default -1, means no daily limit. With
                // total_times 3 and three shows recorded today, loading stops.
                int totalTimes = jsonObj.optInt("total_times", -1);
                if (totalTimes >= 0) {
                    int showTimes = getShowTimes(activity);
                    if (showTimes >= totalTimes) {
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callers' requests are added to a new list built around ExitCardAdListener, and a new
        // loader is assigned to adLoader.
        ADRequestList listener = new ADRequestList(new ExitCardAdListener(this));
        listener.addAll(adRequests);
        adLoader = new AdLoader();
        adLoader.callback = new AdLoader.LoaderCallback(adLoader);
        adLoader.load(activity, listener);
        AppUtils.formatDateWithPattern(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Returns true only when a dialog was shown. The activity must be non-null and not finishing.
     */
    public final boolean showExitAd(Activity activity, WelcomeInsetsListener listener) {
        boolean shown = false;
        if (activity != null && !activity.isFinishing()) {
            // Nothing is shown only when both dialogs are already showing. Otherwise a loaded
            // adView takes priority over the HD fallback.
            if (exitDialog != null && exitDialog.isShowing() && hdDialog != null && hdDialog.isShowing()) {
                shown = false;
            } else if (adView != null) {
                ExitCardConfirmListener confirmListener = new ExitCardConfirmListener(this, activity, listener);
                exitDialog = new QuitAdsDialog(activity, confirmListener);
                exitDialog.show();
                shown = true;
            } else {
                // Without a loaded ad, fall back to the HD dialog at most three times
                AppConfig.Companion holder = AppConfig.Companion;
                // The stored count is reread and raised by one after each HD dialog, so 2 becomes
                // 3 and later calls return false. With no loaded ad and the fallback used up or
                // disabled, shown stays false.
                int hdExitCount = holder.getInstance(activity).getPrefs().getInt("is_show_hd_exit_count", 0);
                if (hdExitCount < 3 && StorageUtils.INSTANCE.isShowHdEnabled()) {
                    ShowHdAdDialog hdDialog = new ShowHdAdDialog(activity, false, new ExitCardShowListener(this, activity, listener), null);
                    this.hdDialog = hdDialog;
                    hdDialog.show();
                    AppPreferences prefs = holder.getInstance(activity);
                    int newCount = holder.getInstance(activity).getPrefs().getInt("is_show_hd_exit_count", 0) + 1;
                    prefs.getPrefs().edit().putInt("is_show_hd_exit_count", newCount).apply();
                    shown = true;
                }
            }
        }
        return shown;
    }

    /**
     * Releases the loader on the given activity and drops the view and the singleton, so a later
     * getInstance starts empty. Open dialogs are not closed here.
     */
    public final void dismissAd(Activity activity) {
        AdLoader loader = adLoader;
        if (loader != null) {
            loader.release(activity);
            adLoader = null;
        }
        adView = null;
        instance = null;
    }

    /**
     * Returns today's show count, or 0 when nothing is stored, the date differs or the JSON fails.
     * A record from an earlier day also empties the preference.
     */
    public static int getShowTimes(Context context) {
        String jsonStr = RemoteConfig.getPreferences(context).getString("exit_card_config", "");
        int times = 0;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                String savedDate = jsonObj.optString("date", "");
                long now = System.currentTimeMillis();
                // Dates are compared as yyyy-MM-dd strings in the device's default time zone.
                String todayStr = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                        .format(new Date(now));
                if (todayStr.equals(savedDate)) {
                    times = jsonObj.optInt("show_times", 0);
                } else {
                    RemoteConfig.getPreferences(context).edit().putString("exit_card_config", "").apply();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return times;
    }

    /**
     * Returns 0 when nothing is stored, the key is absent or the JSON is invalid. With 0 stored,
     * the interval check in loadAd passes.
     */
    public static long getLastShowTime(Activity activity) {
        String jsonStr = RemoteConfig.getPreferences(activity).getString("exit_card_config", "");
        long lastTime = 0;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                if (jsonObj.has("last_show_time")) {
                    lastTime = jsonObj.optLong("last_show_time", 0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return lastTime;
    }

    /**
     * Overwrites the whole record with the current time, today's date and the count plus one.
     * Because getShowTimes returns 0 on a new day, the first show of a day stores 1.
     */
    public static void recordShow(Context context) {
        int showCount = getShowTimes(context);
        String jsonStr = "";
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("last_show_time", System.currentTimeMillis());
            long now = System.currentTimeMillis();
            String todayStr = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    .format(new Date(now));
            jsonObj.put("date", todayStr);
            int newShowCount = showCount + 1;
            jsonObj.put("show_times", newShowCount);
            jsonStr = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RemoteConfig.getPreferences(context).edit().putString("exit_card_config", jsonStr).apply();
    }
}
