/*
 * Tracks ad clicks against a daily limit kept in RemoteConfig preferences, and turns the current
 * position into an AdOrder taken from the request list. incrementClickCount adds one to the stored
 * count. isClickLimitReached starts a new day, clearing the count, whenever the stored start date
 * differs from today's, and otherwise compares the count with the remotely configured limit. Both
 * do nothing while enabled is false.
 */
package ads.click;

import ads.AdOrder;
import config.RemoteConfig;

import android.content.Context;
import android.text.TextUtils;

import com.google.ads.ADRequestList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * {@link AdClickLimiter} is for ad_click_times
 */
public class AdClickLimiter {

    public ADRequestList requestList;

    /**
     * 1-based position of the current ad in the order list; 0 means none
     */
    public int position = 0;

    public boolean enabled = false;

    public final void incrementClickCount(Context context) {
        if (!enabled) {
            return;
        }
        // The pre-increment writes back the old count plus one.
        int currentCount = RemoteConfig.getPreferences(context).getInt("have_click_ad_times", 0);
        RemoteConfig.getPreferences(context).edit().putInt("have_click_ad_times", ++currentCount).apply();
    }

    public final AdOrder getCurrentOrder() {
        if (requestList == null || requestList.size() == 0) {
            return null;
        }
        JSONArray orderList = requestList.getOrderList();
        // The order list must have exactly one entry per request, or no order is returned.
        if (orderList == null || orderList.length() != requestList.size()) {
            return null;
        }
        // Position 1 maps to index 0, and position 0 gives -1, so null. An index past the end
        // makes getString throw, which the catch below turns into null.
        final int index = position - 1;
        if (index < 0) {
            return null;
        }
        AdOrder adOrder;
        try {
            adOrder = new AdOrder(index, requestList.size(), orderList.getString(index));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return adOrder;
    }

    public final boolean isClickLimitReached(Context context) {
        if (!enabled) {
            return false;
        }

        long lastStartAdTime = RemoteConfig.getPreferences(context).getLong("last_start_click_ad_time", 0L);
        long now = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date lastDate = new Date();
        lastDate.setTime(lastStartAdTime);
        String lastString = formatter.format(lastDate);
        formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date nowDate = new Date();
        nowDate.setTime(now);
        String nowString = formatter.format(nowDate);
        // With no stored time, the default 0 formats to the epoch date, so the first call resets
        // the count and returns false.
        if (!lastString.equals(nowString)){
            RemoteConfig.getPreferences(context).edit().putInt("have_click_ad_times", 0).apply();
            RemoteConfig.getPreferences(context).edit().putLong("last_start_click_ad_time", System.currentTimeMillis()).apply();
            return false;
        }
        int currentCount = RemoteConfig.getPreferences(context).getInt("have_click_ad_times", 0);
        // The limit comes from the "ad_click_times" key, falling back to 10.
        int limitCount = RemoteConfig.getConfigInt(context,TextUtils.isEmpty("") ?null:"","ad_click_times",10);
        return (currentCount >= limitCount);
    }
}
