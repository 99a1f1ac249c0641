/*
 * Runs one of two jobs chosen by taskType, with arg and extra holding inputs whose classes depend
 * on that type. Type 2 reports a fixed billing error to the wrapped client and hands the same
 * result to the listener. Type 9 fetches remote config when the network is up and stores its
 * fields in RemoteConfig preferences. It then starts a background thread if the cache path has
 * over 20 megabytes free. Every other outcome of type 9, failures included, sends message 0 to the
 * DownloadService handler.
 */
package app.dispatch2;

import android.os.StatFs;
import android.text.TextUtils;

import dev.in.common.core.service.DownloadService;

import org.json.JSONObject;

import app.util.CallbackAdapter;
import app.util2.BillingClientWrapper;
import app.util2.BillingErrors;

import config.RemoteConfig;

import ads.loader.ConfigFetcher;
import ads.loader.NetworkChecker;
import ads.loader.StorageHelper;

/**
 * taskType chooses the branch; arg and extra hold its two inputs, whose classes differ per branch.
 * Kinds 0, 4 and 6 (Play services ads), 1 (GPUImage renderer internals), 3 (Play billing
 * timeout), 5 (cloud messaging), 7 and 10 (WorkManager internals), 8 (kotlinx coroutines Android
 * handler), 11 to 14 (Play services measurement) and 15 and the default (Play services tasks
 * continuations) are left out: nothing passes them.
 */
public final class MultiTask implements Runnable {

    /**
     * Fixed at construction; run switches on it.
     */
    public final int taskType;

    /**
     * For type 2 the BillingClientWrapper, for type 9 the DownloadService used as the context.
     */
    public Object arg;

    /**
     * For type 2 the CallbackAdapter listener, for type 9 the DownloadService whose handler
     * receives message 0.
     */
    public Object extra;

    /**
     * Sets type 12, for which run does nothing, and leaves arg and extra null.
     */
    public MultiTask() {
        this.taskType = 12;
    }

    public MultiTask(int type, Object arg, Object extra) {
        this.taskType = type;
        this.arg = arg;
        this.extra = extra;
    }

    /**
     * Builds a type 2 task; the third argument is not stored.
     */
    public MultiTask(BillingClientWrapper client, CallbackAdapter listener, CallbackAdapter unusedListener) {
        this.taskType = 2;
        this.arg = client;
        this.extra = listener;
    }

    /**
     * The order is swapped: the first object goes to extra and the third to arg, and the boolean
     * is ignored, so for type 9 obj is the service to signal and obj2 the context.
     */
    public MultiTask(Object obj, int i, Object obj2, boolean z) {
        this.taskType = i;
        this.extra = obj;
        this.arg = obj2;
    }

    public final void run() {
        switch (this.taskType) {
            case 2:
                BillingClientWrapper billingClient = (BillingClientWrapper) this.arg;
                // Throws NullPointerException at once when arg is null, before any error is
                // reported.
                billingClient.getClass();
                com.android.billingclient.api.a_2 billingResult = com.android.billingclient.api.b_2.k;
                // The client's error report comes first; the listener then receives the same
                // result object.
                billingClient.reportError(BillingErrors.create(24, 4, billingResult));
                ((CallbackAdapter) this.extra).onConsumeResponse(billingResult);
                return;
            case 9:
                DownloadService downloadService = (DownloadService) this.extra;
                DownloadService context = (DownloadService) this.arg;
                try {
                    // Without a network, control skips to the message 0 send at the end of this
                    // block.
                    if (NetworkChecker.isAvailable(context)) {
                        // The attempt time is stored before fetching, so it is kept even when the
                        // fetch fails or returns nothing.
                        RemoteConfig.getPreferences(context).edit().putLong("last_post_time", System.currentTimeMillis()).apply();
                        String fetch = new ConfigFetcher(context).fetch();
                        // An empty body or an empty JSON array leaves nothing to apply.
                        if (fetch.equals("") || fetch.equals("[]")) {
                            downloadService.handler.sendEmptyMessage(0);
                            return;
                        }
                        // A body that is not a JSON object throws JSONException, which the catch
                        // below turns into message 0.
                        JSONObject jSONObject = new JSONObject(fetch);
                        // an older config than the stored one is ignored
                        if (jSONObject.optInt("version") < RemoteConfig.getPreferences(context).getInt("version", 0)) {
                            downloadService.handler.sendEmptyMessage(0);
                            return;
                        }
                        // An equal version passes the check above and is applied again; a missing
                        // version reads as 0 and passes only while the stored version is also 0.
                        int optInt = jSONObject.optInt("version");
                        RemoteConfig.getPreferences(context).edit().putInt("version", optInt).apply();
                        // Stored as 5 when the field is absent.
                        int optInt2 = jSONObject.optInt("update_interval", 5);
                        RemoteConfig.getPreferences(context).edit().putInt("update_interval", optInt2).apply();
                        String optString = jSONObject.optString("textad", "");
                        // These three codes keep their stored values when the field is empty or
                        // absent, unlike the three keys below, which are overwritten even with an
                        // empty string.
                        if (!optString.equals("")) {
                            RemoteConfig.getPreferences(context).edit().putString("textadCode", optString).apply();
                        }
                        String optString2 = jSONObject.optString("update", "");
                        if (!optString2.equals("")) {
                            RemoteConfig.getPreferences(context).edit().putString("updateinfoCode", optString2).apply();
                        }
                        String optString3 = jSONObject.optString("exitad", "");
                        if (!optString3.equals("")) {
                            RemoteConfig.getPreferences(context).edit().putString("exitadCode", optString3).apply();
                        }
                        String optString4 = jSONObject.optString("self_ads", "");
                        RemoteConfig.getPreferences(context).edit().putString("self_ads", optString4).apply();
                        String optString5 = jSONObject.optString("self_spread", "");
                        RemoteConfig.getPreferences(context).edit().putString("self_spread", optString5).apply();
                        String optString6 = jSONObject.optString("extends_data", "");
                        RemoteConfig.getPreferences(context).edit().putString("extends_data", optString6).apply();
                        // With no cache path, the space check and the thread are skipped and
                        // message 0 is sent.
                        String cachePath = RemoteConfig.getCachePath(context);
                        if (!TextUtils.isEmpty(cachePath)) {
                            StorageHelper.getInstance().getClass();
                            // free space in megabytes, 100 when it cannot be read
                            float freeMegabytes = 100.0F;
                            try {
                                StatFs fs = new StatFs(cachePath);
                                long blockSizeLong = fs.getBlockSizeLong();
                                // Example: 51200 free blocks of 4096 bytes is 209715200 bytes,
                                // divided by 1024 to 204800 and by 1024.0 to 200.0 megabytes; the
                                // first division is integer, so partial kilobytes are dropped.
                                float measured = fs.getFreeBlocksLong() * blockSizeLong / 1024L / 1024.0F;
                                // A negative result leaves the default of 100.
                                if (measured >= 0.0F) {
                                    freeMegabytes = measured;
                                }
                            } catch (Throwable e) {
                                // A StatFs failure is only logged and leaves the default of 100,
                                // which passes the 20 megabyte check.
                                e.printStackTrace();
                            }
                            // Only strictly above 20 does the task start the thread and return
                            // without message 0; exactly 20.0 falls through to the send below.
                            if (freeMegabytes > 20.0F) {
                                // The thread runs on its own, so run returns without waiting for
                                // it.
                                new Thread(new com.google.android.gms.ads.nonagon.signalgeneration.g_2(downloadService, 2,
                                        context, false)).start();
                                return;
                            }
                        }
                        downloadService.handler.sendEmptyMessage(0);
                        return;
                    }
                    downloadService.handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    downloadService.handler.sendEmptyMessage(0);
                    e.printStackTrace();
                } catch (Error e) {
                    downloadService.handler.sendEmptyMessage(0);
                    e.printStackTrace();
                }
                return;
            // Every other type, including 12 from the no-argument constructor, returns without
            // doing anything.
            default:
                return;
        }
    }
}
