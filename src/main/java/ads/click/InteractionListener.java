package ads.click;

import android.content.Context;

/**
 * The listener of a full-screen card (splash and app-open ads): as {@link AdCallback}, and it also
 * hears when the ad is closed, so the page can go on.
 */
public interface InteractionListener extends AdCallback {
    void onAdDismissed(Context context);
}
