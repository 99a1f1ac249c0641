/*
 * Forwards Pangle app-open ad interaction callbacks to the InteractionListener held by an
 * AppOpenAdSession, logging each event under the session's tag first.
 */
package ads.pangle;

import ads.AdInfo;
import ads.click.InteractionListener;

import android.content.Context;

import app.logging.CoroutineLauncher;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;

public final class AppOpenAdListener implements PAGAppOpenAdInteractionListener {

    public final AppOpenAdSession adapter;
    public final Context context;

    public AppOpenAdListener(Context context, AppOpenAdSession adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public void onAdClicked() {
        // Logging comes before the null check, so the click is recorded whether or not a listener
        // is attached.
        CoroutineLauncher.getInstance().log(adapter.tag + ":onAdClicked");
        // The listener is read from the session on every callback, so one attached after this
        // object was built is still reached.
        InteractionListener listener = adapter.listener;
        if (listener != null) {
            AdInfo info = new AdInfo("PG", "O", adapter.adId);
            listener.onAdClick(context, info);
        }
    }

    @Override
    public void onAdDismissed() {
        CoroutineLauncher.getInstance().log(adapter.tag + ":onAdDismissed");
        InteractionListener listener = adapter.listener;
        if (listener != null) {
            listener.onAdDismissed(context);
        }
    }

    @Override
    public void onAdShowed() {
        CoroutineLauncher.getInstance().log(adapter.tag + ":onAdShowed");
        InteractionListener listener = adapter.listener;
        if (listener != null) {
            listener.onAdShow(context);
        }
    }
}
