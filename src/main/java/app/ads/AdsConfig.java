package app.ads;

import app.ads.client.MobileAdsManager;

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
     * Copies the client's current request configuration and changes two settings. It then installs
     * a new RequestConfiguration built from the builder's four fields.
     */
    public static final void configureMobileAds() {
        MobileAdsManager client = MobileAdsManager.getInstance();
        RequestConfiguration.a_2 requestConfiguration = client.requestConfiguration.a();
        requestConfiguration.b(1);
        requestConfiguration.a("G");
        MobileAds.b(new RequestConfiguration(requestConfiguration.a, requestConfiguration.b, requestConfiguration.c, requestConfiguration.d));
    }
}
