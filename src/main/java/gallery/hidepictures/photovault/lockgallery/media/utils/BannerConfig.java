/*
 * Holds static ad configuration and one teardown helper. clearAdViews detaches and releases each
 * provider listed in AdShowHelper.primaryAdOrder, resets SplashAdState, then clears the exit-card
 * ad. Each ad kind (banner, interstitial, native, reward) has three arrays of equal length:
 * platform names, quoted tag lists built by quoteAndJoin or written by hand, and enabled flags
 * that all start false. There are also three mutable order strings that start as "[]".
 * getBannerDebugConfig returns the banner order override, which the debug_prefs store can replace
 * when its debug switch is on.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.ads.BaseBannerAd;
import gallery.hidepictures.photovault.lockgallery.ads.AdShowHelper;
import gallery.hidepictures.photovault.lockgallery.ads.ExitCardHelper;
import gallery.hidepictures.photovault.lockgallery.ads.SplashAdState;

import app.helpers.ActivityStack;


import app.settings.ErrorReporter;
import app.settings.MmkvPreferences;

import app.callbacks.TextFormatter;

public final class BannerConfig {
    /**
     * A null activity returns at once. Provider teardown runs only while ActivityStack reports the
     * activity alive. Any Throwable from it is caught and logged after the try, so the exit-card
     * cleanup below still runs when a provider fails part-way.
     */
    public static void clearAdViews(Activity activity) {
        Throwable failure = null;
        ViewGroup parent;
        if (activity == null) {
            return;
        }
        try {
            if (ActivityStack.isAlive(activity)) {
                for (final Integer num : AdShowHelper.primaryAdOrder) {
                    int intValue = num.intValue();
                    BaseBannerAd provider = AdShowHelper.getAdProvider(intValue);
                    View adView = provider.adView;
                    if (adView != null) {
                        ViewGroup adParent = (ViewGroup) adView.getParent();
                        if (adParent != null) {
                            // removeAllViews empties the whole container holding the ad view, so
                            // any other children of that container are removed as well.
                            adParent.removeAllViews();
                        }
                    }
                    // release is called for every id in the order, even when the provider has no
                    // ad view.
                    provider.release(activity, intValue);
                }
                // These resets are reached only for a live activity and only when the loop
                // finishes without throwing.
                SplashAdState.activity = null;
                SplashAdState.isShowing = false;
            }
        } catch (Throwable error) {
            failure = error;
        }
        if (failure != null) {
            ErrorReporter.INSTANCE.logError(failure);
        }
        // Runs for any non-null activity, alive or not: the exit-card ad's container is emptied
        // and the ad is dismissed.
        View view = ExitCardHelper.getInstance().adView;
        if (view != null && (parent = (ViewGroup) view.getParent()) != null) {
            parent.removeAllViews();
        }
        ExitCardHelper.getInstance().dismissAd(activity);
    }
    /**
     * Starts as the empty JSON array "[]"; it is not final, so it can be reassigned at run time.
     */
    public static String bannerOrder = "[]";
    /**
     * Banner platform names; bannerTags and bannerEnabled have the same length of seven.
     */
    public static final String[] bannerPlatforms = {"Admob", "Fan", "VK", "Self", "Smaato", "AdManager", "InMobi"};

    /**
     * Nine tags that getBannerDebugConfig turns into a JSON array when debugBanner is 1. Its loop
     * bound is written as 9, so that bound must stay in step with this length.
     */
    public static final String[] defaultPlatforms = {"a-n-h", "a-n-m", "a-n-r", "a-n-x", "vk-nbn", "vk-", "vk-n-", "vk-nbn-", "vk-nb-"};

    /**
     * Wraps each string in double quotes and joins them with commas, without brackets: {x, y}
     * gives "x","y" and an empty array gives an empty string. The trailing comma is dropped only
     * if one was appended. It reads nothing but its argument, so the static field initializers
     * below can call it while the class is still initializing.
     */
    public static String quoteAndJoin(String[] strArr) {
        StringBuilder builder = new StringBuilder();
        for (String str : strArr) {
            builder.append("\"");
            builder.append(str);
            builder.append("\",");
        }
        if (builder.length() >= 1 && builder.charAt(builder.length() - 1) == ',') {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * One entry per banner platform, each a quoted, comma-joined tag list, either built by
     * quoteAndJoin or written out by hand in the same quoted form.
     */
    public static final String[] bannerTags = {quoteAndJoin(new String[]{"a-b-h", "a-b-m", "a-b-r", "a-b-x", "a-n-h", "a-n-m", "a-n-r", "a-n-x", "a-i-h", "a-i-m", "a-i-r", "a-s-h", "a-s-m", "a-s-r", "a-i-x", "a-v-h", "a-v-m", "a-v-r", "a-v-x", "am1-b-", "am1-nb-", "am1-i-", "am1-v-"}), "\"f-n-h\"", quoteAndJoin(new String[]{"vk", "vk-b", "vk-nbn", "vk-"}), "\"s\"", "\"smt-b\",\"smt-n\",\"smt-v\",\"smt-i\"", quoteAndJoin(new String[]{"am-b-h", "am-b-m", "am-b-r", "am-n-h", "am-n-m", "am-n-r", "am-s-h", "am-s-m", "am-s-r", "am-i-h", "am-i-m", "am-i-r", "am-v-h", "am-v-m", "am-v-r", "ad_m-b-", "ad_m-n-", "ad_m-nb-", "ad_m-i-", "ad_m-v-", "ad_m-o-", "ad_m-"}), quoteAndJoin(new String[]{"in-b", "in-n", "in-i", "in-v", "in_m-b-h", "in_m-b-m", "in_m-b-r", "in_m-n-h", "in_m-n-m", "in_m-n-r", "in_m-nb-h", "in_m-nb-m", "in_m-nb-r", "in_m-i-h", "in_m-i-m", "in_m-i-r", "in_m-v-h", "in_m-v-m", "in_m-v-r"})};
    /**
     * All platforms start disabled; the array is final, but its elements can still be changed.
     */
    public static final boolean[] bannerEnabled = {false, false, false, false, false, false, false};
    /**
     * Debug override for the banner order; getBannerDebugConfig treats "[]" as no override and
     * returns an empty string for it.
     */
    public static String debugOrder = "[]";
    public static final String[] interstitialPlatforms = {"Admob", "Fan", "VK", "admob-banner", "fan-banner", "Self", "AdManager", "InMobi"};


    /**
     * Eight entries, one per interstitialPlatforms name; some hand-written entries put a space
     * after each comma, which quoteAndJoin output does not.
     */
    public static final String[] interstitialTags = {quoteAndJoin(new String[]{"a-b-h", "a-b-m", "a-b-r", "a-b-x", "a-n-h", "a-n-m", "a-n-r", "a-n-x", "a-i-h", "a-i-m", "a-i-r", "a-s-h", "a-s-m", "a-s-r", "a-i-x", "a-v-h", "a-v-m", "a-v-r", "a-v-x", "am1-b-", "am1-nb-", "am1-i-", "am1-v-"}), "\"f-n-h\", \"f-n-m\", \"f-n-r\"", quoteAndJoin(new String[]{"vk", "vk-b", "vk-nbn", "vk-"}), "\"a-b-h\", \"a-b-m\", \"a-b-r\"", "\"f-b-h\", \"f-b-m\"", "\"s\"", quoteAndJoin(new String[]{"am-b-h", "am-b-m", "am-b-r", "am-n-h", "am-n-m", "am-n-r", "am-s-h", "am-s-m", "am-s-r", "am-i-h", "am-i-m", "am-i-r", "am-v-h", "am-v-m", "am-v-r", "ad_m-b-", "ad_m-n-", "ad_m-nb-", "ad_m-i-", "ad_m-v-", "ad_m-o-", "ad_m-"}), quoteAndJoin(new String[]{"in-b", "in-n", "in-i", "in-v", "in_m-b-h", "in_m-b-m", "in_m-b-r", "in_m-n-h", "in_m-n-m", "in_m-n-r", "in_m-nb-h", "in_m-nb-m", "in_m-nb-r", "in_m-i-h", "in_m-i-m", "in_m-i-r", "in_m-v-h", "in_m-v-m", "in_m-v-r"})};
    public static final boolean[] interstitialEnabled = {false, false, false, false, false, false, false, false};
    public static String interstitialOrder = "[]";
    public static final String[] nativePlatforms = {"Admob", "Fan", "VK", "Smaato", "Pangle", "AdManager", "InMobi"};
    /**
     * Seven tag lists, matching nativePlatforms and nativeEnabled in length.
     */
    public static final String[] nativeTags = {quoteAndJoin(new String[]{"a-b-h", "a-b-m", "a-b-r", "a-b-x", "a-n-h", "a-n-m", "a-n-r", "a-n-x", "a-i-h", "a-i-m", "a-i-r", "a-s-h", "a-s-m", "a-s-r", "a-i-x", "a-v-h", "a-v-m", "a-v-r", "a-v-x", "am1-b-", "am1-nb-", "am1-i-", "am1-v-"}), "\"f-i-h\",\"f-i-r\"", quoteAndJoin(new String[]{"vk", "vk-b", "vk-nbn", "vk-"}), "\"smt-i\"", "\"pg-i\"", quoteAndJoin(new String[]{"am-b-h", "am-b-m", "am-b-r", "am-n-h", "am-n-m", "am-n-r", "am-s-h", "am-s-m", "am-s-r", "am-i-h", "am-i-m", "am-i-r", "am-v-h", "am-v-m", "am-v-r", "ad_m-b-", "ad_m-n-", "ad_m-nb-", "ad_m-i-", "ad_m-v-", "ad_m-o-", "ad_m-"}), quoteAndJoin(new String[]{"in-b", "in-n", "in-i", "in-v", "in_m-b-h", "in_m-b-m", "in_m-b-r", "in_m-n-h", "in_m-n-m", "in_m-n-r", "in_m-nb-h", "in_m-nb-m", "in_m-nb-r", "in_m-i-h", "in_m-i-m", "in_m-i-r", "in_m-v-h", "in_m-v-m", "in_m-v-r"})};
    public static final boolean[] nativeEnabled = {false, false, false, false, false, false, false};
    public static final String[] rewardPlatforms = {"Admob", "Fan", "VK"};
    /**
     * Three tag lists, matching rewardPlatforms and rewardEnabled in length.
     */
    public static final String[] rewardTags = {"\"a-v-h\", \"a-v-r\"", "\"f-v-h\",\"f-v-r\"", quoteAndJoin(new String[]{"vk", "vk-b", "vk-nbn", "vk-"})};
    public static final boolean[] rewardEnabled = {false, false, false};
    /**
     * Starts from debugOrder, or from "" when debugOrder is "[]". If the debugOpen flag in
     * debug_prefs is set, a debugBanner of 1 replaces the result with a JSON array of all
     * defaultPlatforms, 2 replaces it with a fixed four-tag array, and any other value keeps it.
     * With the flag off, debugBanner is never read.
     */
    public static String getBannerDebugConfig() {
        String str = TextUtils.equals(debugOrder, "[]") ? "" : debugOrder;
        App app = App.instance;
        Context appContext = App.Companion.getAppContext();
        boolean debugOpen = new MmkvPreferences(appContext.getSharedPreferences("debug_prefs", 0), "debug_prefs").getBoolean("debugOpen", false);
        if (debugOpen) {
            Context appContext2 = App.Companion.getAppContext();
            int debugBanner = new MmkvPreferences(appContext2.getSharedPreferences("debug_prefs", 0), "debug_prefs").getInt("debugBanner", 0);
            if (debugBanner != 1) {
                if (debugBanner == 2) {
                    str = "[\"a-b-h\",\"a-b-m\",\"a-b-r\",\"a-n-x\"]";
                }
            } else {
                String[] strArr = defaultPlatforms;
                // The builder already holds "[", so the trailing-comma check below always sees a
                // non-empty string. With the nine tags the result is
                // ["a-n-h","a-n-m",...,"vk-nb-"].
                StringBuilder builder = TextFormatter.newBuilderWith("[");
                for (int i2 = 0; i2 < 9; i2++) {
                    String str2 = strArr[i2];
                    builder.append("\"");
                    builder.append(str2);
                    builder.append("\",");
                }
                if (builder.length() >= 1 && builder.charAt(builder.length() - 1) == ',') {
                    builder.deleteCharAt(builder.length() - 1);
                }
                // The closing bracket is appended only after the trailing comma is removed;
                // otherwise the array would end in ",]".
                builder.append("]");
                str = builder.toString();
            }
        }
        LogUtils.log("getBannerDebugConfig debugOrder:== " + str);
        return str;
    }

}
