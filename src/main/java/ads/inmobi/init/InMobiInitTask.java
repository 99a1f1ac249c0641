/*
 * Runnable that starts the InMobi SDK. When run, it takes the activity's application context,
 * wraps the listener and the activity in an InMobiAdapter.InitCallback, and passes the app id, the
 * JSON config and that callback to InMobiSdk.init. Nothing starts until run is called, so the
 * caller chooses the thread.
 */
package ads.inmobi.init;

import android.app.Activity;
import android.content.Context;

import com.inmobi.sdk.InMobiSdk;

import org.json.JSONObject;

public final class InMobiInitTask implements Runnable {

    public final Activity activity;
    public final String appId;
    public final JSONObject config;
    public final InitListener listener;

    public InMobiInitTask(Activity activity, String appId, JSONObject config, InitListener listener) {
        this.activity = activity;
        this.appId = appId;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Context appContext = this.activity.getApplicationContext();
        InMobiAdapter.InitCallback callback = new InMobiAdapter.InitCallback(this.listener, this.activity);
        InMobiSdk.init(appContext, this.appId, this.config, callback);
    }
}
