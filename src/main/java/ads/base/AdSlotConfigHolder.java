package ads.base;

import ads.AdSlot;
import ads.click.AdCallback;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The adapter of one ad network and kind, as a request list names it by class: it loads the ad of
 * an {@link AdSlot} (its payload is the network's unit id, its extra Bundle the card's options)
 * and reports the outcome through the {@link AdLoadCallback} it was given; destroy drops the
 * loaded ad so that no late event reaches the callback.
 */
public abstract class AdSlotConfigHolder {

    /** Drops the loaded ad and its listener. */
    public abstract void destroy(Activity activity);

    /** "<adapter>@<unit id>", for the logs. */
    public abstract String getDescription();

    /**
     * Starts loading the ad of adSlot. A null callback throws; any other missing argument or
     * failure is reported through callback.onError.
     */
    public abstract void load(Activity activity, AdSlot adSlot, AdLoadCallback callback);

    /** The unit-id part of a description: the id itself, or "" when there is none. */
    public static String buildKey(String unitId) {
        return unitId == null ? "" : unitId;
    }

    /**
     * What a card tells the loader that asked for it: as {@link AdCallback} (failed, shown,
     * clicked), plus the ad arriving and its finished view.
     */
    public interface AdLoadCallback extends AdCallback {
        /** The network delivered an ad; its view is built next. */
        void onLoaded();

        /** The card's view of the loaded ad, ready to be shown; adId is the network's unit id. */
        void onViewReady(Context context, View view, String adId);
    }
}
