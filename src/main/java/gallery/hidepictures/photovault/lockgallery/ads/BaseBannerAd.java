/*
 * Base for one banner slot that loads a banner in the background and later places it into a
 * screen's layout. loadAd starts at most one load at a time. It is gated by isEnabled, by a banner
 * already waiting and by a remotely configured minimum interval. On success the listener stores
 * the view in readyView and posts a BannerLoadedEvent carrying the caller's position, so a screen
 * can call show. show promotes readyView to adView, moves the finished loader into ad, and
 * reattaches adView to the given layout with light or dark colors. Subclasses supply the name, the
 * request list and the enable check.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import ads.AdError;
import ads.AdInfo;
import ads.AdSlot;
import config.RemoteConfig;
import ads.listener.AdListener;
import ads.mediation.AdLoader;

import app.favorite.BannerLoadedEvent;
import app.dispatch3.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.ADRequestList;

import java.util.ArrayList;

import np.NPFog;

public abstract class BaseBannerAd {
    /**
     * Loader behind the banner now held in adView; it is released when a newer loader replaces it
     * in show, or in release.
     */
    public AdLoader ad;
    /**
     * Banner that show puts into a layout; it is kept across shows so it can be moved to another
     * screen's layout.
     */
    public View adView;
    /**
     * Loader for a request in flight, or for a loaded banner not yet shown; while it is non-null,
     * loadAd returns without starting another load.
     */
    public AdLoader loadingAd;
    /**
     * Banner delivered by the listener but not yet shown; while it is non-null, loadAd also
     * returns early.
     */
    public View readyView;
    /**
     * Wall-clock millis when the last load started; 0 disables the interval check, so the next
     * loadAd can start at once.
     */
    public long lastLoadTime;

    /**
     * Returns the slot to its empty state: both loaders are released, both views dropped and the
     * load time cleared, so the next loadAd is not throttled.
     */
    public final void release(Activity activity, int position) {
        if (ad != null) {
            ad.release(activity);
            ad = null;
        }
        if (loadingAd != null) {
            loadingAd.release(activity);
            loadingAd = null;
        }
        lastLoadTime = 0L;
        adView = null;
        readyView = null;
    }

    /**
     * Takes this slot's banner views out of layout when they are shown there, so a destroyed
     * screen's layout no longer holds them; the banners stay loaded for the next show.
     */
    public final void detachLayout(LinearLayout layout) {
        if (adView != null && adView.getParent() == layout) {
            layout.removeView(adView);
        }
        if (readyView != null && readyView.getParent() == layout) {
            layout.removeView(readyView);
        }
    }

    public abstract String getName();

    public abstract ArrayList<AdSlot> getAdRequests(Activity activity);

    public abstract boolean isEnabled(Activity activity);

    /**
     * Synchronized so two callers cannot both pass the loadingAd check and start two loads for the
     * same slot.
     */
    public final synchronized void loadAd(final Activity activity, final int position) {
        if (activity == null) {
            return;
        }
        if (!isEnabled(activity)) {
            return;
        }
        if (readyView != null) {
            return;
        }
        if (loadingAd != null) {
            return;
        }
        long j = System.currentTimeMillis() - lastLoadTime;

        int i2 = RemoteConfig.getInt(activity, null, "banner_load_interval", 30000);
        // A negative configured interval falls back to 30000. Example: with the default, a call 12
        // s after the last start gives j = 12000 < 30000 and returns.
        long j2 = i2 >= 0 ? i2 : 30000L;
        if (j < j2) {
            return;
        }
        // The listener only records state and notifies; showing the banner is left to show.
        ADRequestList aDRequestList = new ADRequestList(new AdListener() {
            @Override
            public final void onAdLoaded(View view) {
                if (view != null) {
                    getName();

                    // loadingAd is left set here; show later moves that loader into ad when it
                    // takes this view.
                    readyView = view;
                    // Subscribers on the default event bus learn which position has a banner ready
                    // and can call show for it.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new BannerLoadedEvent(position));
                }
            }

            @Override
            public final void onAdFailed(AdError error) {
                // Clearing the time and the loader lets the next loadAd retry at once instead of
                // waiting out the interval.
                lastLoadTime = 0L;
                loadingAd = null;

                error.toString();
            }

            @Override
            public final void onAdClicked(Context context, AdInfo adInfo) {
                getName();
            }

            @Override
            public final void onAdShown() {
                getName();
            }
        });

        aDRequestList.addAll(getAdRequests(activity));

        // The loader is stored in loadingAd before load begins, so any later loadAd call sees a
        // load in progress.
        AdLoader loader = new AdLoader();
        loader.callback = new AdLoader.LoaderCallback(loader);
        loadingAd = loader;
        loader.load(activity, aDRequestList);
        // The interval is measured from when this load started, not from when it finishes.
        lastLoadTime = System.currentTimeMillis();

        AppUtils.formatDateWithPattern(lastLoadTime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Edits view hierarchies, so it belongs on the UI thread. When the slot is disabled, any
     * banner still in the layout is removed.
     */
    public final void show(Activity activity, int position, LinearLayout layout, boolean darkMode) {
        if (!isEnabled(activity)) {
            if (layout.getChildCount() > 0) {
                layout.removeAllViews();
            }
            return;
        }
        View pending = this.readyView;
        if (pending == null && adView == null) {
            // Nothing ready and nothing shown: clearing the time lets the next loadAd run without
            // waiting.
            lastLoadTime = 0L;
            return;
        }

        try {
            if (pending != null) {
                adView = pending;
                this.readyView = null;
                // The loader that produced the ready view replaces the one currently shown
                if (loadingAd != null) {
                    if (ad != null) {
                        ad.release(activity);
                    }
                    ad = loadingAd;
                    loadingAd = null;
                }
            }

            if (adView != null) {
                if (adView != null) {
                    // A view can have only one parent, so adView is taken out of its old
                    // container, such as a previous screen's layout. Removing all of that parent's
                    // children also clears anything else it held.
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                }

                // The target layout is emptied so the banner is its only child.
                layout.removeAllViews();
                layout.addView(adView);

                // Each recolor is guarded by findViewById, because a banner view need not contain
                // the background, title or description view.
                int backgroundId = NPFog.d(2124666988);
                if (adView.findViewById(backgroundId) != null) {
                    adView.findViewById(backgroundId)
                            .setBackgroundColor(activity.getResources().getColor(darkMode ? 2131099649 : NPFog.d(2125453337)));
                }
                int titleId = NPFog.d(2124666989);
                if (adView.findViewById(titleId) != null) {
                    ((TextView) adView.findViewById(titleId))
                            .setTextColor(activity.getResources().getColor(darkMode ? 2131100912 : NPFog.d(2125453340)));
                }
                int descriptionId = NPFog.d(2124667000);
                if (adView.findViewById(descriptionId) != null) {
                    ((TextView) adView.findViewById(descriptionId))
                            .setTextColor(activity.getResources().getColor(darkMode ? 2131099651 : NPFog.d(2125453336)));
                }
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
