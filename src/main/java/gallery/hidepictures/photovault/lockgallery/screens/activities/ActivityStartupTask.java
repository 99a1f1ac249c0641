/*
 * Runs one of three startup or UI steps on an activity, chosen by the mode passed to the
 * constructor. The activity's concrete type must match that mode. Mode 0 copies remote config
 * strings into static settings used across the app, picks an A/B flavor on Android 11 and later,
 * and saves a RAM level worked out from total device memory. Mode 1 attaches a new progress dialog
 * to a ViewPagerActivity, and any other mode turns a text view back on in a WallpaperSetActivity.
 * Each branch casts the target, so the wrong activity type for a mode throws ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;
import gallery.hidepictures.photovault.lockgallery.ui.activities.WallpaperSetActivity;
import gallery.hidepictures.photovault.lockgallery.ui.activities.SplashActivity;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import android.app.ActivityManager;
import android.content.SharedPreferences;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.data.CacheConfig;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog;
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig;
import app.util4.LowMemoryChecker;

import app.stats.GeneralUtils;
import app.util3.SdkChecks;
import config.RemoteConfig;
import math.MathUtils;
import math.NumberRange;
import app.util5.SplitSizeParser;
import gallery.hidepictures.photovault.lockgallery.media.utils.AppConfigUtils;
import crash.CrashReporter;
import app.intent.MediaUtils;

import kotlin.Lazy;
import kotlin.random.Random;

public final class ActivityStartupTask implements Runnable {
    /**
     * Selects the branch in run: 0 for splash setup, 1 for the viewer's progress dialog, and any
     * other value for the wallpaper screen.
     */
    public final int mode;
    public final BaseActivity target;

    public ActivityStartupTask(BaseActivity baseActivity, int i) {
        this.mode = i;
        this.target = baseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        BaseActivity baseActivity = this.target;
        switch (i) {
            case 0:
                int i2 = SplashActivity.INITIAL_STATE;
                SplashActivity splashActivity = (SplashActivity) baseActivity;
                String string = RemoteConfig.getString("scan_strage_num", "1000");
                String string2 = RemoteConfig.getString("scan_strage_single", "5");
                String string3 = RemoteConfig.getString("scan_strage_private_single", "1");
                String string4 = RemoteConfig.getString("is_move_back", "yes");
                String string5 = RemoteConfig.getString("is_upload_log", "no");
                String string6 = RemoteConfig.getString("clean_before_max_time", "8000");
                String string7 = RemoteConfig.getString("config_least_ram_memory", "300");
                String string8 = RemoteConfig.getString("config_email", "support@mail.example");
                String string9 = RemoteConfig.getString("android_8_9_cache_task_open", "yes");
                // All the conversions share one try block. If any line throws, the assignments
                // already made keep their new values, the remaining ones are skipped and keep
                // their earlier values, and the exception is only reported to CrashReporter.
                try {
                    CacheConfig.lowRamThresholdMb = SplitSizeParser.parseIntOrZero(RemoteConfig.getString("min_ram_close_cache", "3000"));
                    CacheConfig.maxFilesCloseCache = SplitSizeParser.parseIntOrZero(RemoteConfig.getString("max_files_close_cache", "30000"));
                    MediaUtils.thresholdMs = SplitSizeParser.parseIntOrZero(string);
                    MediaUtils.sdkState = SplitSizeParser.parseIntOrZero(string2);
                    MediaUtils.maxRetries = SplitSizeParser.parseIntOrZero(string3);
                    App.defaultAnswer = string4;
                    // Only the exact lowercase string "yes" turns this on, so "Yes" or "true"
                    // leaves it false; preApi29Enabled below follows the same rule.
                    App.isDebugMode = string5.equals("yes");
                    App.defaultDelay = string6;
                    Lazy lazy = LowMemoryChecker.lazyScope;
                    LowMemoryChecker.lowMemoryThresholdMb = SplitSizeParser.parseIntOrZero(string7);
                    AppConfigUtils.setFeedbackEmail(string8);
                    CacheConfig.preApi29Enabled = string9.equals("yes");
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                }
                // The flavor is chosen only on Android 11 or later. Even there it is skipped only
                // on a first install whose stored isHaveClickManagerTwo flag is true, and a
                // missing flag reads as false, so the draw still happens.
                if (SdkChecks.isAndroid11OrLater() && (!App.isFirstInstall || !AppConfig.Companion.getInstance(splashActivity).getPrefs().getBoolean("isHaveClickManagerTwo", false))) {
                    // Pick the A/B group from remote config, or at random when it is not set
                    try {
                        String string10 = RemoteConfig.getString("AB_test_limit_number", "");
                        // A value of 1 forces A and 100 forces B. An empty string or any other
                        // number falls through to the random draw.
                        if (string10.length() <= 0 || SplitSizeParser.parseIntOrZero(string10) != 1) {
                            if (string10.length() <= 0 || SplitSizeParser.parseIntOrZero(string10) != 100) {
                                // A draw of 50 or more gives B, and anything lower gives A.
                                if (MathUtils.nextInt(new NumberRange(0, 100, 1), Random.Default) >= 50) {
                                    App.appFlavor = "B";
                                } else {
                                    App.appFlavor = "A";
                                }
                            } else {
                                App.appFlavor = "B";
                            }
                        } else {
                            App.appFlavor = "A";
                        }
                    } catch (NoSuchMethodError unused) {
                    } catch (Exception unused2) {
                        if (MathUtils.nextInt(new NumberRange(0, 100, 1), Random.Default) >= 50) {
                            App.appFlavor = "B";
                        } else {
                            App.appFlavor = "A";
                        }
                    }
                }
                Lazy lazy2 = LowMemoryChecker.lazyScope;
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                // The literal "activity" is the value of Context.ACTIVITY_SERVICE, which is why
                // the result can be cast to ActivityManager.
                Object systemService = splashActivity.getSystemService("activity");
                ((ActivityManager) systemService).getMemoryInfo(memoryInfo);
                // Bucket the total RAM in MB into a level from 0 to 4
                long j = memoryInfo.totalMem / 1048576;
                // Integer division by 1048576 gives whole MiB. For example, 4294967296 bytes gives
                // 4096, which is above 4000 and at most 6000, so the level is 3. The bounds are
                // inclusive, so exactly 2000 is level 0.
                int i3 = j <= 2000 ? 0 : j <= 3000 ? 1 : j <= 4000 ? 2 : j <= 6000 ? 3 : 4;
                // The level is stored under the key in LowMemoryChecker.ramLevelKey, and apply
                // writes it in the background without waiting.
                SharedPreferences.Editor edit = ((SharedPreferences) LowMemoryChecker.lazyScope.getValue()).edit();
                SharedPreferences.Editor putInt = edit.putInt(LowMemoryChecker.ramLevelKey, i3);
                putInt.apply();
                return;
            case 1:
                int i4 = ViewPagerActivity.DEFAULT_INDEX;
                ViewPagerActivity viewPagerActivity = (ViewPagerActivity) baseActivity;
                // The dialog is kept on the activity's progressDialog field so later code can
                // dismiss it, and updateProgress(0, 1) starts it at zero of one step.
                ProgressDialog progressDialog = new ProgressDialog(viewPagerActivity);
                viewPagerActivity.progressDialog = progressDialog;
                progressDialog.updateProgress(0, 1);
                return;
            default:
                WallpaperSetActivity wallpaperSetActivity = (WallpaperSetActivity) baseActivity;
                int i5 = WallpaperSetActivity.INITIAL_TYPE;
                // The non-0, non-1 modes only turn this view back on; nothing in this method turns
                // it off.
                wallpaperSetActivity.getBinding().typeFaceTextView.setEnabled(true);
                return;
        }
    }
}
