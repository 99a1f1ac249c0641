package app.misc

import android.content.Context
import app.ads.ColorClickListener
import app.ads.LookupPanelCallback
import com.google.android.gms.ads.appopen.AppOpenAd

// The names DelegatingHolder's app-open paid-event relay reads, on the app open ad's load step
// (ColorClickListener) and adapter (LookupPanelCallback) that hold those values.

/** The app open adapter the load step fills. */
internal val ColorClickListener.adHolder: LookupPanelCallback get() = loader

/** The application context the load step loads with. */
internal val ColorClickListener.context: Context get() = activity.applicationContext

/** The unit id the ad was loaded for. */
internal val LookupPanelCallback.adUnitId: String get() = unitId

/** The loaded app open ad; paid events come only from a loaded one. */
internal val LookupPanelCallback.openAd: AppOpenAd get() = checkNotNull(appOpenAd) { "$adType: no app open ad loaded" }

/** The placement name the paid event is logged under ("app_open"). */
internal val LookupPanelCallback.placement: String get() = adName
