package app.ads;

import ads.AdSlot;
import android.text.TextUtils;
import app.bridge.PayloadHolder;
import com.obrobex.admob.AdFormat;

import java.util.List;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public final class AdsConfig {

    /**
     * Fully qualified class names, read when the class loads so they follow any rename.
     */
    public static final String typeNameFirst = HiddenListener.class.getName();
    public static final String typeNameSecond = SelectionState.class.getName();
    public static final String typeNameThird = AdController.class.getName();
    public static final String typeNameFourth = LoveBrush3.class.getName();
    public static final String typeNameFifth = AdManagerVideoSource.class.getName();
    public static final String typeNameSixth = LookupPanelCallback.class.getName();

    /**
     * A slot of the adapter [type] for one configured key: a tier letter ("h", "m", "r") takes the
     * unit at that place (0, 1, 2) of [units]; a prefixed key ("ad_m-b-<id>", "am1-nb-<id>", ...)
     * carries its own id after the network and kind parts. Null when no id results.
     */
    public static AdSlot buildAd(String type, String key, List<String> units) {
        String id = adId(key, units);
        return id == null ? null : new AdSlot(type, key.length() == 1 ? id : key, new PayloadHolder(id));
    }

    /** The same for an AdMob slot, typed by its ad [format]. */
    public static AdSlot buildAd(AdFormat format, String key, List<String> units) {
        String id = adId(key, units);
        return id == null ? null : new AdSlot(format, key.length() == 1 ? id : key, new PayloadHolder(id));
    }

    private static String adId(String key, List<String> units) {
        String id;
        if (key.length() == 1) {
            int index = "hmr".indexOf(key.charAt(0));
            id = index < 0 || units == null || index >= units.size() ? null : units.get(index);
        } else {
            int kindEnd = key.indexOf('-', key.indexOf('-') + 1);
            id = kindEnd < 0 ? null : key.substring(kindEnd + 1);
        }
        return TextUtils.isEmpty(id) ? null : id;
    }

    /**
     * Copies the client's current request configuration and changes two settings. It then installs
     * a new RequestConfiguration built from the builder's four fields.
     */
    public static final void configureMobileAds() {
        RequestConfiguration.Builder requestConfiguration = MobileAds.getRequestConfiguration().toBuilder();
        requestConfiguration.setTagForChildDirectedTreatment(1);
        requestConfiguration.setMaxAdContentRating("G");
        MobileAds.setRequestConfiguration(requestConfiguration.build());
    }
}
