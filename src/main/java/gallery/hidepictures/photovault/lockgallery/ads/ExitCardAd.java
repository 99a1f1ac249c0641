/*
 * Manages one shared exit-card ad. load asks an AdLoader for an ad unless limits from remote
 * config block it. show2 shows a QuitAdsDialog when adView is set; when it is not, it falls back
 * to an HD ad dialog. release tears down the loader and clears the shared instance. Show history
 * is kept as a JSON record under the "exit_card_config" preference key: getLastShowTime and
 * getShowTimes read it, and saveShowRecord rewrites it. The dialogs' dismiss and close callbacks
 * call release, so each shown dialog ends with a fresh instance for the next getInstance call.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import adloader.AdLoader;
import adtools.AdTagUtil;
import common.TimeUtils;
import config.ConfigStore;
import app.dialogs.ShowHdAdDialog;
import app.dispatch5.MultiListener;
import app.settings.PinnedFolders;
import gallery.hidepictures.photovault.lockgallery.media.utils.AppConfigUtils;
import prefs.PreferenceStore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.ads.ADRequestList;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExitCardAd {
    public static ExitCardAd instance;
    public AdLoader adLoader;
    public View adView;
    public QuitAdsDialog exitDialog;
    public ShowHdAdDialog fullDialog;

    /**
     * Both accessors are synchronized on the class, so concurrent callers share one lazily created
     * instance until release sets the field back to null.
     */
    public static synchronized ExitCardAd getInstance() {
        return getOrCreateInstance();
    }

    public static synchronized ExitCardAd getOrCreateInstance() {
        if (instance == null) {
            instance = new ExitCardAd();
        }
        return instance;
    }

    /**
     * Synchronized on the instance, and does nothing for a null or finishing activity. Each call
     * that passes the limits replaces adLoader with a newly built loader carrying a reward
     * callback.
     */
    public final synchronized void load(Activity activity, ADRequestList aDRequestList) {
        if (activity != null) {
            if (!activity.isFinishing()) {
                // Remote config limits how often and how many times the exit card is loaded
                try {
                    JSONObject jSONObject;
                    String configString = ConfigStore.getConfigString(TextUtils.isEmpty(null) ? "exit_card_ad_config" : null, "");
                    if (!TextUtils.isEmpty(configString)) {
                        jSONObject = new JSONObject(configString);
                        // interval is in milliseconds and is compared with the time since the
                        // stored last show. With interval 60000 and a show 30000 ms ago, loading
                        // returns early. A missing interval defaults to 0.
                        if (System.currentTimeMillis() - getLastShowTime(activity) < ((long) jSONObject.optInt("interval", 0))) {
                            return;
                        } else {
                            // total_times below 0, including the default -1 when the key is
                            // absent, means no cap. Otherwise loading goes on only while today's
                            // count is below it; for example, total_times 3 with 3 shows today
                            // returns.
                            if (!(jSONObject.optInt("total_times", -1) < 0 || getShowTimes(activity) < jSONObject.optInt("total_times", -1))) {
                                return;
                            }
                        }
                    }
                } catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                }
                // The wrapping list sends loader events to an ExitCardAdListener bound to this
                // instance, and the caller's requests are appended to it.
                ADRequestList requestList = new ADRequestList(new ExitCardAdListener(this));
                requestList.addAll(aDRequestList);
                AdLoader loader = new AdLoader();
                loader.rewardCallback = new AdLoader.RewardCallback(loader);
                this.adLoader = loader;
                loader.requestLoad(activity, requestList);
                TimeUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            }
        }
    }

    /**
     * Returns true only when one of the two dialogs was created and shown here. It returns false
     * for a null or finishing activity, or when neither dialog can be shown.
     */
    public final boolean show2(Activity activity, MultiListener multiListener) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        Dialog dialog = this.exitDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog = this.fullDialog;
            if (dialog != null && dialog.isShowing()) {
                return false;
            }
        }
        // A loaded ad view takes priority over the HD fallback; the dialog's dismiss callback
        // releases this instance.
        if (this.adView != null) {
            this.exitDialog = new QuitAdsDialog(activity, new ExitCardDismissCallback(this, activity, multiListener));
            this.exitDialog.show();
            return true;
        } else if (PinnedFolders.Companion.getInstance(activity).getInt2(0, "is_show_hd_exit_count") >= 3 || !AppConfigUtils.isShowHd()) {
            return false;
        } else {
            // Without a loaded ad, fall back to the HD dialog a limited number of times
            this.fullDialog = new ShowHdAdDialog(activity, false, new ExitCardCloseAction(this, activity, multiListener), null);
            this.fullDialog.show();
            PinnedFolders.Companion.getInstance(activity);
            // Stores the counter read back plus one; for example, 2 becomes 3, which blocks later
            // fallbacks at the check above.
            PreferenceStore.putInt(PinnedFolders.Companion.getInstance(activity).getInt2(0, "is_show_hd_exit_count") + 1, "is_show_hd_exit_count");
            return true;
        }
    }

    /**
     * Releases the loader's tools with the activity and detaches its listener and callback. It
     * then clears adView and the shared instance, so a loaded ad is not shown again and the next
     * getInstance call builds a new object.
     */
    public final void release(Activity activity) {
        if (this.adLoader != null) {
            AdLoader adLoader = this.adLoader;
            AdTagUtil loadTools = adLoader.loadTools;
            if (loadTools != null) {
                loadTools.release(activity);
            }
            adLoader.listener = null;
            adLoader.callback = null;
            this.adLoader = null;
        }
        this.adView = null;
        instance = null;
    }

    /**
     * Returns 0 when no record is stored, when the record lacks the key, or when it fails to
     * parse; the interval check in load then measures from epoch 0.
     */
    public static long getLastShowTime(Activity activity) {
        long j = 0;
        String string = ConfigStore.getPreferences(activity).getString("exit_card_config", "");
        if (!TextUtils.isEmpty(string)) {
            try {
                JSONObject jSONObject = new JSONObject(string);
                if (jSONObject.has("last_show_time")) {
                    j = jSONObject.optLong("last_show_time", 0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return j;
    }

    /**
     * Rewrites the whole record with the current time, today's date and the incremented count.
     * Because getShowTimes returns 0 for a record from an earlier day, the first show of each day
     * stores 1. If building the JSON throws, an empty string is stored, which erases the history.
     */
    public static void saveShowRecord(Context context) {
        int showTimes = getShowTimes(context);
        String record;
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("last_show_time", System.currentTimeMillis());
            long currentTimeMillis = System.currentTimeMillis();
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date date = new Date();
            date.setTime(currentTimeMillis);
            jSONObject.put("date", format.format(date));
            jSONObject.put("show_times", showTimes + 1);
            record = jSONObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            record = "";
        }
        ConfigStore.getPreferences(context).edit().putString("exit_card_config", record).apply();
    }

    /**
     * Dates are formatted as yyyy-MM-dd in the device's default time zone, so the daily count
     * resets at local midnight. A parse failure returns 0 and leaves the stored string unchanged.
     */
    public static int getShowTimes(Context context) {
        String string = ConfigStore.getPreferences(context).getString("exit_card_config", "");
        int i = 0;
        if (!TextUtils.isEmpty(string)) {
            try {
                JSONObject jSONObject = new JSONObject(string);
                String optString = jSONObject.optString("date", "");
                long currentTimeMillis = System.currentTimeMillis();
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Date date = new Date();
                date.setTime(currentTimeMillis);
                // The counter only applies to the current day; an older record is cleared
                if (format.format(date).equals(optString)) {
                    i = jSONObject.optInt("show_times", 0);
                } else {
                    ConfigStore.getPreferences(context).edit().putString("exit_card_config", "").apply();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return i;
    }
}
