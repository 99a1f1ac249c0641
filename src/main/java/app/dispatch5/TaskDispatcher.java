package app.dispatch5;

import android.ac.be.core.GestureViewManager;
import android.ac.be.core.component.PatternViewComponent;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.api.internal.q0_2;
import com.google.android.gms.common.api.internal.x_2;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzdo;
import com.google.android.gms.internal.measurement.zzne;
import com.google.android.gms.internal.measurement.zzpg;
import com.google.android.gms.measurement.internal.zzim;
import com.google.android.gms.measurement.internal.zzin;
import com.elnerex.spananimation.SpanAnimationController;

import browser.MinimizeListener;
import cleanup.CleanupRef;
import crash.CrashlyticsSettings;
import fonts.FontLoader;
import media.ColorCompat;
import typeface.TypefaceLoader;
import app.util4.AppHelper;
import util.PackageInfoWrapper;

import stats.ActivityCallback;
import stats.BrokenPathDrawer;
import stats.BuildCheck;
import stats.ClickListener;
import stats.ConfigEntry;
import stats.ConsentState;
import stats.CounterHolder;
import stats.ErrorCallback;
import stats.EventDispatcher;
import stats.EventProcessor;
import stats.FileItemCallback;
import stats.Flags;
import stats.IdResolver;
import stats.InputPositiveListener;
import stats.MeasurementApp;
import stats.MeasurementManager;
import stats.MetadataHolder;
import stats.PaintHolder;
import stats.Request;
import stats.ServiceBridge;
import stats.ServiceRunner;
import stats.ServiceSetup;
import stats.TcfPrefListener;
import stats.TextClickListener;
import stats.TextStickerView;
import stats.ThreadTask;
import stats.TriggerReceiver;
import stats.Utils;

import gallery.hidepictures.photovault.lockgallery.biz.helper.SwipeLockHelper;
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView;

import java.lang.ref.ReferenceQueue;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** Runnable that performs one of several deferred tasks, selected by {@code kind}. */
public final class TaskDispatcher implements Runnable {
    /**
     * Selects which branch of run() executes; 0 through 10 have dedicated cases and any other
     * value falls through to the default case.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * The boolean only distinguishes this overload from the three-argument one, and its value is
     * never read. Note the swapped order: the first object becomes argument and the third becomes
     * target.
     */
    public TaskDispatcher(Object obj, int i, Object obj2, boolean z) {
        this.kind = i;
        this.argument = obj;
        this.target = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                TypefaceLoader.TypefaceHolder f = (TypefaceLoader.TypefaceHolder) this.target;
                FontLoader.FontCallback fontCallback = f.callback;
                if (fontCallback != null) {
                    fontCallback.onFontLoaded((Typeface) this.argument);
                    return;
                }
                return;
            }
            case 1: {
                q0_2 dateHelper = (q0_2) this.argument;
                Bundle bundle = null;
                // The helper's r0 count controls how many callbacks are replayed, in order: above
                // 0 calls c, 2 or more calls f, 3 or more calls d, 4 or more calls g. For example,
                // r0 == 3 calls c, f and d but not g.
                if (dateHelper.r0 > 0) {
                    // The saved bundle can be null, and c is then called with null rather than
                    // being skipped.
                    Bundle bundle2 = dateHelper.s0;
                    if (bundle2 != null) {
                        bundle = bundle2.getBundle("ConnectionlessLifecycleHelper");
                    }
                    ((x_2) this.target).c(bundle);
                }
                if (((q0_2) this.argument).r0 >= 2) {
                    ((x_2) this.target).f();
                }
                if (((q0_2) this.argument).r0 >= 3) {
                    ((x_2) this.target).d();
                }
                if (((q0_2) this.argument).r0 >= 4) {
                    ((x_2) this.target).g();
                    return;
                }
                return;
            }
            case 2: {
                int i = PatternViewComponent.DEFAULT_STATE;
                PatternViewComponent patternViewComponent = (PatternViewComponent) this.argument;
                GestureViewManager gestureViewManager = patternViewComponent.gestureViewManager;
                if (gestureViewManager != null) {
                    gestureViewManager.notifyResult(1, (String) this.target, patternViewComponent.gestureMode);
                    return;
                }
                return;
            }
            case 3: {
                SpanAnimationController spanAnimationController = (SpanAnimationController) this.target;
                ContentFragment contentFragment = (ContentFragment) this.argument;
                MyRecyclerView myRecyclerView = ((FragmentContentBinding) contentFragment.requireViewBinding()).recyclerView;
                SwipeLockHelper.enableSwipe(spanAnimationController, myRecyclerView);
                return;
            }
            case 4: {
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                ((kotlinx.coroutines.CancellableContinuation) this.target).resumeUndispatched((kotlinx.coroutines.CoroutineDispatcher) this.argument, unit);
                return;
            }
            case 5: {
                ServiceRunner serviceRunner = (ServiceRunner) this.target;
                serviceRunner.zzd();
                // When a repost is needed, this same runnable is queued again on the runner's
                // handler, and the counter is left untouched until a later run.
                if (BuildCheck.shouldRepost()) {
                    ((ServiceRunner) this.target).zzl().post(this);
                } else {
                    // Clearing scheduledAt before execute means the counter runs at most once per
                    // schedule. A second dispatch that sees 0 does nothing.
                    boolean z6 = ((CounterHolder) this.argument).scheduledAt != 0;
                    ((CounterHolder) this.argument).scheduledAt = 0;
                    if (z6) {
                        ((CounterHolder) this.argument).execute();
                        return;
                    }
                    return;
                }
                return;
            }
            case 6: {
                // This case is the one-shot startup sequence. Its components are created and
                // initialized in a fixed order, and each of utils, paintHolder and identity throws
                // IllegalStateException if it is initialized a second time.
                MeasurementApp measurementApp = (MeasurementApp) this.argument;

                MeasurementManager measurementManager = measurementApp.manager;
                MeasurementApp.checkInitialized(measurementManager);
                measurementManager.m();
                ServiceSetup serviceSetup = new ServiceSetup(measurementApp);
                serviceSetup.o();
                measurementApp.serviceSetup = serviceSetup;
                FileItemCallback paint = (FileItemCallback) this.target;
                long firstOpenTime = paint.timestamp;
                com.google.android.gms.measurement.internal.c_2 appIdentity =
                        new com.google.android.gms.measurement.internal.c_2(measurementApp);
                // The first-open timestamp from the callback is given to the identity before r()
                // runs.
                appIdentity.o = 0L;
                appIdentity.r = null;
                appIdentity.h = firstOpenTime;
                appIdentity.r();
                measurementApp.identity = appIdentity;
                ActivityCallback consentService = new ActivityCallback(measurementApp);
                consentService.r();
                measurementApp.activityCallback = consentService;
                EventDispatcher eventDispatcher = new EventDispatcher(measurementApp);
                eventDispatcher.r();
                measurementApp.eventDispatcher = eventDispatcher;
                Utils utils = measurementApp.utils;
                if (!utils.b) {
                    utils.m();
                    Random random = new SecureRandom();
                    long nextLong = random.nextLong();
                    // Zero is treated as "no id". After two zero draws in a row the zero is stored
                    // anyway, and only a warning is logged.
                    if (nextLong == 0) {
                        nextLong = random.nextLong();
                        if (nextLong == 0) {
                            utils.zzj().warningLog.log("Utils falling back to Random for random id");
                        }
                    }
                    utils.randomId.set(nextLong);
                    ((MeasurementApp) utils.a).initializedComponentCount.incrementAndGet();
                    utils.b = true;
                } else {
                    throw new IllegalStateException("Can't initialize twice");
                }
                PaintHolder paint2 = measurementApp.paintHolder;
                if (!paint2.b) {
                    paint2.preferences = ((MeasurementApp) paint2.a).context
                            .getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
                    // The "has_been_opened" flag is written only on the first run. Later runs read
                    // true and skip the write.
                    paint2.hasBeenOpened = paint2.preferences.getBoolean("has_been_opened", false);
                    if (!paint2.hasBeenOpened) {
                        SharedPreferences.Editor edit = paint2.preferences.edit();
                        edit.putBoolean("has_been_opened", true);
                        edit.apply();
                    }
                    // Negative session timeout flag values are clamped to 0.
                    long longValue = Math.max(0L, Flags.SESSION_TIMEOUT.get(null).longValue());
                    paint2.errorCallback = new ErrorCallback(paint2, longValue);
                    ((MeasurementApp) paint2.a).initializedComponentCount.incrementAndGet();
                    paint2.b = true;
                } else {
                    throw new IllegalStateException("Can't initialize twice");
                }
                com.google.android.gms.measurement.internal.c_2 appIdentity2 = measurementApp.identity;
                if (!appIdentity2.b) {
                    MeasurementApp measurementApp3 = (MeasurementApp) appIdentity2.a;
                    Context context5 = measurementApp3.context;
                    String str5 = measurementApp3.resourcePackage;
                    String packageName = context5.getPackageName();
                    Context context6 = measurementApp3.context;
                    PackageManager packageManager = context6.getPackageManager();
                    String str3 = "";
                    String str6 = "unknown";
                    String str4 = "Unknown";
                    // Integer.MIN_VALUE marks a version code that could not be read, and it is
                    // kept when the PackageManager or the package info is unavailable.
                    int iG = Integer.MIN_VALUE;
                    if (packageManager == null) {
                        TextStickerView textStickerView = appIdentity2.zzj();
                        textStickerView.errorLog.log("PackageManager is null, app identity information might be inaccurate. appId", TextStickerView.safeId(packageName));
                    } else {
                        try {
                            str6 = packageManager.getInstallerPackageName(packageName);
                        } catch (IllegalArgumentException unused) {
                            TextStickerView textStickerView2 = appIdentity2.zzj();
                            textStickerView2.errorLog.log("Error retrieving app installer package name. appId", TextStickerView.safeId(packageName));
                        }
                        // A null installer is recorded as "manual_install", while the Play Store
                        // installer is recorded as an empty string. Any other installer name is
                        // kept as is.
                        if (str6 == null) {
                            str6 = "manual_install";
                        } else if ("com.android.vending".equals(str6)) {
                            str6 = "";
                        }
                        String appName = "Unknown";
                        try {
                            PackageInfo packageInfoA = packageManager.getPackageInfo(context6.getPackageName(), 0);
                            if (packageInfoA != null) {
                                CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfoA.applicationInfo);
                                appName = !TextUtils.isEmpty(applicationLabel) ? applicationLabel.toString() : "Unknown";
                                str4 = packageInfoA.versionName;
                                iG = packageInfoA.versionCode;
                            }
                        } catch (PackageManager.NameNotFoundException unused2) {
                            TextStickerView textStickerView3 = appIdentity2.zzj();
                            textStickerView3.errorLog.log(TextStickerView.safeId(packageName), "Error retrieving package info. appId, appName", appName);
                        }
                    }
                    appIdentity2.c = packageName;
                    appIdentity2.f = str6;
                    appIdentity2.d = str4;
                    appIdentity2.e = iG;
                    appIdentity2.g = 0L;
                    String str7 = measurementApp3.customAppId;
                    // A custom app id is used as the admob id only when the origin is "am".
                    boolean z = !TextUtils.isEmpty(str7) && "am".equals(measurementApp3.origin);
                    int iG2 = measurementApp3.getCollectionState();
                    switch (iG2) {
                        case 0:
                            appIdentity2.zzj().verboseLog.log("App measurement collection enabled");
                            break;
                        case 1:
                            appIdentity2.zzj().infoLog.log("App measurement deactivated via the manifest");
                            break;
                        case 2:
                            appIdentity2.zzj().verboseLog.log("App measurement deactivated via the init parameters");
                            break;
                        case 3:
                            appIdentity2.zzj().infoLog.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                            break;
                        case 4:
                            appIdentity2.zzj().infoLog.log("App measurement disabled via the manifest");
                            break;
                        case 5:
                            appIdentity2.zzj().verboseLog.log("App measurement disabled via the init parameters");
                            break;
                        case 6:
                            appIdentity2.zzj().notMonitoredWarningLog.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                            break;
                        case 7:
                            appIdentity2.zzj().infoLog.log("App measurement disabled via the global data collection setting");
                            break;
                        case 8:
                            appIdentity2.zzj().infoLog.log("App measurement disabled due to denied storage consent");
                            break;
                        default:
                            appIdentity2.zzj().infoLog.log("App measurement disabled");
                            appIdentity2.zzj().internalErrorLog.log("Invalid scion state in identity");
                            break;
                    }
                    // Only state 0 counts as enabled. Every other state, including unknown ones,
                    // only changes what gets logged.
                    boolean z2 = iG2 == 0;
                    appIdentity2.l = "";
                    appIdentity2.m = "";
                    if (z) {
                        appIdentity2.m = str7;
                    }
                    try {
                        Resources resources = context6.getResources();
                        int identifier = resources.getIdentifier("google_app_id", "string",
                                !TextUtils.isEmpty(str5) ? str5 : IdResolver.getResourcePackage(context6));
                        String string = null;
                        if (identifier != 0) {
                            try {
                                string = resources.getString(identifier);
                            } catch (Resources.NotFoundException unused3) {
                                // resource missing: treated as no app id
                            }
                        }
                        // When google_app_id is missing, l becomes an empty string, and
                        // admob_app_id is then not looked up at all.
                        appIdentity2.l = !TextUtils.isEmpty(string) ? string : str3;
                        if (!TextUtils.isEmpty(string)) {
                            Resources resources1 = context6.getResources();
                            int identifier1 = resources1.getIdentifier("admob_app_id", "string",
                                    TextUtils.isEmpty(str5) ? IdResolver.getResourcePackage(context6) : str5);
                            String admobAppId = null;
                            if (identifier1 != 0) {
                                try {
                                    admobAppId = resources1.getString(identifier1);
                                } catch (Resources.NotFoundException unused4) {
                                    // resource missing: treated as no admob id
                                }
                            }
                            // This overwrites any custom-id value assigned above, and it can set m
                            // to null if the resource is absent.
                            appIdentity2.m = admobAppId;
                        }
                        if (z2) {
                            TextStickerView textStickerView4 = appIdentity2.zzj();
                            String str8 = appIdentity2.c;
                            String str9 = TextUtils.isEmpty(appIdentity2.l) ? appIdentity2.m : appIdentity2.l;
                            textStickerView4.verboseLog.log(str8, "App measurement enabled for app package, google app id", str9);
                        }
                    } catch (IllegalStateException e) {
                        TextStickerView textStickerView5 = appIdentity2.zzj();
                        textStickerView5.errorLog.log(TextStickerView.safeId(packageName), "Fetching Google App Id failed with exception. appId", e);
                    }
                    appIdentity2.i = null;
                    MetadataHolder metadata = measurementApp3.metadata;
                    Preconditions.checkNotEmpty("analytics.safelisted_events");
                    BaseBundle metadataBundle = metadata.getMetadataBundle();
                    Integer resourceId;
                    if (metadataBundle == null) {
                        metadata.zzj().errorLog.log("Failed to load metadata: Metadata bundle is null");
                        resourceId = null;
                    } else if (metadataBundle.containsKey("analytics.safelisted_events")) {
                        resourceId = metadataBundle.getInt("analytics.safelisted_events");
                    } else {
                        resourceId = null;
                    }
                    List list = null;
                    if (resourceId != null) {
                        try {
                            String[] stringArray = ((MeasurementApp) metadata.a).context.getResources().getStringArray(resourceId);
                            if (stringArray != null) {
                                list = Arrays.asList(stringArray);
                            }
                        } catch (Resources.NotFoundException e1) {
                            metadata.zzj().errorLog.log("Failed to load string array from metadata: resource not found", e1);
                        }
                    }
                    // An empty safelisted list is ignored and i stays null. A list containing any
                    // invalid event name is also discarded as a whole.
                    if (list != null && list.isEmpty()) {
                        appIdentity2.zzj().notMonitoredWarningLog.log("Safelisted event list is empty. Ignoring");
                    } else {
                        // the list is only kept if every entry is a valid event name
                        boolean allValid = true;
                        if (list != null) {
                            for (Object event : list) {
                                if (!appIdentity2.l().isValidEventName("safelisted event", (String) event)) {
                                    allValid = false;
                                    break;
                                }
                            }
                        }
                        if (allValid) {
                            appIdentity2.i = list;
                        }
                    }
                    if (packageManager != null) {
                        appIdentity2.k = AppHelper.isInstantApp(context6);
                    } else {
                        appIdentity2.k = false;
                    }
                    measurementApp3.initializedComponentCount.incrementAndGet();
                    appIdentity2.b = true;
                } else {
                    throw new IllegalStateException("Can't initialize twice");
                }
                TextStickerView textStickerView6 = measurementApp.logger;
                MeasurementApp.checkInitialized(textStickerView6);
                Long version = 97001L;
                InputPositiveListener logger = textStickerView6.infoLog;
                logger.log("App measurement initialized, version", version);
                MeasurementApp.checkInitialized(textStickerView6);
                logger.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String strT = appIdentity.t();
                boolean noCustomAppId = TextUtils.isEmpty(measurementApp.customAppId);
                MetadataHolder metadataHolder = measurementApp.metadata;
                if (noCustomAppId) {
                    if (utils.matchesDebugApp(strT, metadataHolder.debugAppId)) {
                        MeasurementApp.checkInitialized(textStickerView6);
                        logger.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        MeasurementApp.checkInitialized(textStickerView6);
                        logger.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                + strT);
                    }
                }
                MeasurementApp.checkInitialized(textStickerView6);
                textStickerView6.debugLog.log("Debug-level message logging enabled");
                int i4 = measurementApp.expectedComponentCount;
                AtomicInteger integer = measurementApp.initializedComponentCount;
                // A mismatch is only logged. Initialization still continues and marks the app as
                // initialized.
                if (i4 != integer.get()) {
                    MeasurementApp.checkInitialized(textStickerView6);
                    Integer numValueOf = Integer.valueOf(measurementApp.expectedComponentCount);
                    Integer numValueOf2 = Integer.valueOf(integer.get());
                    textStickerView6.errorLog.log(numValueOf, "Not all components initialized", numValueOf2);
                }
                measurementApp.initialized = true;
                zzdo zzdoVar = paint.initParams;
                MeasurementManager measurementManager2 = measurementApp.manager;
                MeasurementApp.checkInitialized(measurementManager2);
                measurementManager2.m();
                if (zzpg.zza() && metadataHolder.isEnabled(null, Flags.TRIGGER_URIS)) {
                    MeasurementApp.checkStarted(utils);
                    utils.m();
                    if (utils.getTriggerState() == 1L) {
                        utils.m();
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        MeasurementApp measurementApp6 = (MeasurementApp) utils.a;
                        TriggerReceiver triggerReceiver = new TriggerReceiver(measurementApp6);
                        ColorCompat.registerReceiver(measurementApp6.context, triggerReceiver, intentFilter, 2);
                        utils.zzj().debugLog.log("Registered app receiver");
                    }
                }
                MeasurementApp.checkStarted(paint2);
                zzin zzinVarX = paint2.getConsent();
                boolean zZza = zzne.zza();
                zzin zzinVar2 = null;
                long j = measurementApp.firstOpenTime;
                com.google.android.gms.measurement.internal.e_2 consentService2 = measurementApp.consentService;
                int i6 = zzinVarX.b;
                // Manifest consent defaults are read as Booleans unless both the library switch
                // and the MANIFEST_CONSENT flag are on, in which case the enum-based reader is
                // used. The three-way branching is otherwise the same in both paths.
                if (!zZza || !metadataHolder.isEnabled(null, Flags.MANIFEST_CONSENT)) {
                    Boolean boolV = metadataHolder.getBoolean("google_analytics_default_allow_ad_storage");
                    Boolean boolV2 = metadataHolder.getBoolean("google_analytics_default_allow_analytics_storage");
                    // Priority: manifest defaults, applied at level -10, come first. If there are
                    // none and an app id is present, the stored consent is reset when its level is
                    // 0, 10, 30 or 40. If there is no app id, consent from the init parameters is
                    // applied at level 30 when it carries any value.
                    if ((boolV != null || boolV2 != null) && paint2.canApplyConsent(-10)) {
                        zzinVar2 = new zzin(boolV, boolV2, -10);
                    } else if (!TextUtils.isEmpty(measurementApp.getIdentity().u()) && (i6 == 0 || i6 == 30 || i6 == 10 || i6 == 30 || i6 == 30 || i6 == 40)) {
                        MeasurementApp.checkActive(consentService2);
                        consentService2.y(new zzin((Boolean) null, (Boolean) null, -10), j, false);
                    } else if (TextUtils.isEmpty(measurementApp.getIdentity().u()) && zzdoVar != null) {
                        zzin zzinVar3 = zzdoVar.zzg;
                        if (zzinVar3 != null && paint2.canApplyConsent(30)) {
                            zzin zzinVarD = zzin.d(30, zzdoVar.zzg);
                            if (zzinVarD.q()) {
                                zzinVar2 = zzinVarD;
                            }
                        }
                    }
                } else {
                    zzim zzimVarT = metadataHolder.getConsentDefault("google_analytics_default_allow_ad_storage", false);
                    zzim zzimVarT2 = metadataHolder.getConsentDefault("google_analytics_default_allow_analytics_storage", false);
                    zzim zzimVar = zzim.UNINITIALIZED;
                    if ((zzimVarT != zzimVar || zzimVarT2 != zzimVar) && paint2.canApplyConsent(-10)) {
                        EnumMap enumMap = new EnumMap(zzin.zza.class);
                        enumMap.put(zzin.zza.AD_STORAGE, zzimVarT);
                        enumMap.put(zzin.zza.ANALYTICS_STORAGE, zzimVarT2);
                        zzinVar2 = new zzin(enumMap, -10);
                    } else if (!TextUtils.isEmpty(measurementApp.getIdentity().u()) && (i6 == 0 || i6 == 30 || i6 == 10 || i6 == 30 || i6 == 30 || i6 == 40)) {
                        MeasurementApp.checkActive(consentService2);
                        consentService2.y(new zzin((Boolean) null, (Boolean) null, -10), j, false);
                    } else if (TextUtils.isEmpty(measurementApp.getIdentity().u()) && zzdoVar != null) {
                        zzin zzinVar4 = zzdoVar.zzg;
                        if (zzinVar4 != null && paint2.canApplyConsent(30)) {
                            zzin zzinVarD2 = zzin.d(30, zzdoVar.zzg);
                            if (zzinVarD2.q()) {
                                zzinVar2 = zzinVarD2;
                            }
                        }
                    }
                }
                // Any newly chosen consent replaces the stored one, so the x call below receives
                // the effective value.
                if (zzinVar2 != null) {
                    MeasurementApp.checkActive(consentService2);
                    consentService2.y(zzinVar2, j, metadataHolder.isEnabled(null, Flags.CONSENT_PROPAGATION));
                    zzinVarX = zzinVar2;
                }
                MeasurementApp.checkActive(consentService2);
                consentService2.x(zzinVarX);
                paint2.m();
                // a3 is the level of the stored DMA settings. It controls, through h, whether
                // defaults at level -10 or 30 may override those settings.
                int a3 = com.google.android.gms.measurement.internal.b_2.b(paint2.getPreferences().getString("dma_consent_settings", null)).a;
                if (zzne.zza() && metadataHolder.isEnabled(null, Flags.MANIFEST_CONSENT)) {
                    zzim zzimVarT3 = metadataHolder.getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
                    if (zzimVarT3 != zzim.UNINITIALIZED) {
                        MeasurementApp.checkInitialized(textStickerView6);
                        textStickerView6.verboseLog.log("Default ad personalization consent from Manifest", zzimVarT3);
                    }
                    zzim zzimVarT4 = metadataHolder.getConsentDefault("google_analytics_default_allow_ad_user_data", true);
                    if (zzimVarT4 != zzim.UNINITIALIZED && zzin.h(-10, a3)) {
                        MeasurementApp.checkActive(consentService2);
                        EnumMap enumMap2 = new EnumMap(zzin.zza.class);
                        enumMap2.put(zzin.zza.AD_USER_DATA, zzimVarT4);
                        consentService2.w(new com.google.android.gms.measurement.internal.b_2(enumMap2, -10, null, null),
                                metadataHolder.isEnabled(null, Flags.CONSENT_PROPAGATION));
                    } else if (!TextUtils.isEmpty(measurementApp.getIdentity().u()) && (a3 == 0 || a3 == 30)) {
                        MeasurementApp.checkActive(consentService2);
                        consentService2.w(new com.google.android.gms.measurement.internal.b_2(-10, null, null, null),
                                metadataHolder.isEnabled(null, Flags.CONSENT_PROPAGATION));
                    } else {
                        if (TextUtils.isEmpty(measurementApp.getIdentity().u()) && zzdoVar != null && zzdoVar.zzg != null && zzin.h(30, a3)) {
                            com.google.android.gms.measurement.internal.b_2 consentSettingsA = com.google.android.gms.measurement.internal.b_2.a(30, zzdoVar.zzg);
                            // The init-parameter DMA settings are applied only if at least one
                            // entry is not UNINITIALIZED.
                            Iterator<zzim> it = consentSettingsA.e.values().iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    if (it.next() != zzim.UNINITIALIZED) {
                                        MeasurementApp.checkActive(consentService2);
                                        consentService2.w(consentSettingsA, metadataHolder.isEnabled(null, Flags.CONSENT_PROPAGATION));
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                        // allow_personalized_ads from the init parameters is used only when no ad
                        // personalization setting has been stored yet.
                        if (TextUtils.isEmpty(measurementApp.getIdentity().u()) && zzdoVar != null && zzdoVar.zzg != null && paint2.adPersonalizationSetting.get() == null) {
                            Boolean be = com.google.android.gms.measurement.internal.b_2.c(zzdoVar.zzg);
                            if (be != null) {
                                MeasurementApp.checkActive(consentService2);
                                consentService2.G(zzdoVar.zze, "allow_personalized_ads", be.toString(), false);
                            }
                        }
                    }
                } else {
                    Boolean boolV3 = metadataHolder.getBoolean("google_analytics_default_allow_ad_user_data");
                    if (boolV3 != null && zzin.h(-10, a3)) {
                        MeasurementApp.checkActive(consentService2);
                        consentService2.w(new com.google.android.gms.measurement.internal.b_2(-10, null, boolV3, null),
                                metadataHolder.isEnabled(null, Flags.CONSENT_PROPAGATION));
                    } else if (!TextUtils.isEmpty(measurementApp.getIdentity().u()) && (a3 == 0 || a3 == 30)) {
                        MeasurementApp.checkActive(consentService2);
                        consentService2.w(new com.google.android.gms.measurement.internal.b_2(-10, null, null, null),
                                metadataHolder.isEnabled(null, Flags.CONSENT_PROPAGATION));
                    } else {
                        if (TextUtils.isEmpty(measurementApp.getIdentity().u()) && zzdoVar != null && zzdoVar.zzg != null && zzin.h(30, a3)) {
                            com.google.android.gms.measurement.internal.b_2 consentSettingsA2 = com.google.android.gms.measurement.internal.b_2.a(30, zzdoVar.zzg);
                            Iterator<zzim> it2 = consentSettingsA2.e.values().iterator();
                            while (true) {
                                if (it2.hasNext()) {
                                    if (it2.next() != zzim.UNINITIALIZED) {
                                        MeasurementApp.checkActive(consentService2);
                                        consentService2.w(consentSettingsA2, metadataHolder.isEnabled(null, Flags.CONSENT_PROPAGATION));
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                        if (TextUtils.isEmpty(measurementApp.getIdentity().u()) && zzdoVar != null && zzdoVar.zzg != null && paint2.adPersonalizationSetting.get() == null) {
                            Boolean be2 = com.google.android.gms.measurement.internal.b_2.c(zzdoVar.zzg);
                            if (be2 != null) {
                                MeasurementApp.checkActive(consentService2);
                                consentService2.G(zzdoVar.zze, "allow_personalized_ads", be2.toString(), false);
                            }
                        }
                    }
                }
                Boolean boolV4 = metadataHolder.getBoolean("google_analytics_tcf_data_enabled");
                // The TCF client is on by default, and only an explicit false in the manifest
                // disables it.
                if (boolV4 == null || boolV4.booleanValue()) {
                    MeasurementApp.checkInitialized(textStickerView6);
                    textStickerView6.debugLog.log("TCF client enabled.");
                    MeasurementApp.checkActive(consentService2);
                    consentService2.m();
                    consentService2.zzj().debugLog.log("Register tcfPrefChangeListener.");
                    // The listeners are created once and reused, so this block runs only on the
                    // first registration.
                    if (consentService2.w == null) {
                        TcfPrefListener tcfPrefListener = new TcfPrefListener(consentService2, (MeasurementApp) consentService2.a);
                        consentService2.x = tcfPrefListener;
                        TextClickListener textClickListener = new TextClickListener();
                        textClickListener.service = consentService2;
                        consentService2.w = textClickListener;
                    }
                    consentService2.k().u().registerOnSharedPreferenceChangeListener(consentService2.w);
                    MeasurementApp.checkActive(consentService2);
                    consentService2.M();
                }
                ClickListener clickListener = paint2.firstOpenTimeSetting;
                // Zero means no first-open time has been persisted yet, so an existing value is
                // never overwritten here.
                if (clickListener.get() == 0L) {
                    MeasurementApp.checkInitialized(textStickerView6);
                    Long lValueOf = Long.valueOf(j);
                    textStickerView6.verboseLog.log("Persisting first open", lValueOf);
                    clickListener.set(j);
                }
                MeasurementApp.checkActive(consentService2);
                EventProcessor eventProcessor = consentService2.r;
                if (eventProcessor.isEnabled() && eventProcessor.isPending()) {
                    PaintHolder paintHolder = eventProcessor.app.paintHolder;
                    MeasurementApp.checkStarted(paintHolder);
                    paintHolder.pendingSetting.set(null);
                }
                if (measurementApp.isUploadPossible()) {
                    BrokenPathDrawer brokenPathDrawer = paint2.appInstanceIdSetting;
                    boolean hasAppId = !TextUtils.isEmpty(measurementApp.getIdentity().u());
                    if (!hasAppId) {
                        com.google.android.gms.measurement.internal.c_2 identity = measurementApp.getIdentity();
                        identity.q();
                        hasAppId = !TextUtils.isEmpty(identity.m);
                    }
                    if (hasAppId) {
                        measurementApp.checkState();
                        String strU = measurementApp.getIdentity().u();
                        paint2.m();
                        String string2 = paint2.getPreferences().getString("gmp_app_id", null);
                        com.google.android.gms.measurement.internal.c_2 appIdentity3 = measurementApp.getIdentity();
                        appIdentity3.q();
                        String str10 = appIdentity3.m;
                        paint2.m();
                        String string3 = paint2.getPreferences().getString("admob_app_id", null);
                        // On an app id change, all preferences are cleared except
                        // measurement_enabled, which is read first and then written back. The data
                        // store is cleared and the service connection is reset, and then
                        // first-open time and app instance id are re-seeded.
                        if (Utils.appIdChanged(strU, string2, str10, string3)) {
                            MeasurementApp.checkInitialized(textStickerView6);
                            textStickerView6.infoLog.log("Rechecking which service to use due to a GMP App Id change");
                            paint2.m();
                            paint2.m();
                            Boolean boolValueOf = paint2.getPreferences().contains("measurement_enabled") ? Boolean.valueOf(paint2.getPreferences().getBoolean("measurement_enabled", true)) : null;
                            SharedPreferences.Editor editorEdit = paint2.getPreferences().edit();
                            editorEdit.clear();
                            editorEdit.apply();
                            if (boolValueOf != null) {
                                paint2.m();
                                SharedPreferences.Editor editorEdit2 = paint2.getPreferences().edit();
                                editorEdit2.putBoolean("measurement_enabled", boolValueOf.booleanValue());
                                editorEdit2.apply();
                            }
                            measurementApp.getDataStore().clear();
                            measurementApp.eventDispatcher.resetService();
                            measurementApp.eventDispatcher.reconnect();
                            clickListener.set(j);
                            brokenPathDrawer.set(null);
                        }
                        // The current ids are always stored afterwards, so the next startup
                        // compares against them.
                        String strU2 = measurementApp.getIdentity().u();
                        paint2.m();
                        SharedPreferences.Editor editorEdit3 = paint2.getPreferences().edit();
                        editorEdit3.putString("gmp_app_id", strU2);
                        editorEdit3.apply();
                        com.google.android.gms.measurement.internal.c_2 appIdentity4 = measurementApp.getIdentity();
                        appIdentity4.q();
                        String str11 = appIdentity4.m;
                        paint2.m();
                        SharedPreferences.Editor editorEdit4 = paint2.getPreferences().edit();
                        editorEdit4.putString("admob_app_id", str11);
                        editorEdit4.apply();
                    }
                    // Without analytics storage consent, the cached app instance id is dropped.
                    if (!paint2.getConsent().i(zzin.zza.ANALYTICS_STORAGE)) {
                        brokenPathDrawer.set(null);
                    }
                    MeasurementApp.checkActive(consentService2);
                    consentService2.Q(brokenPathDrawer.get());
                    MeasurementApp.checkStarted(utils);
                    boolean z3 = false;
                    try {
                        ((MeasurementApp) utils.a).context.getClassLoader()
                                .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        z3 = true;
                    } catch (ClassNotFoundException unused4) {
                        // Remote Config is not part of the app
                    }
                    // Rollout state is cleared when Remote Config cannot be loaded from the class
                    // loader.
                    if (!z3) {
                        BrokenPathDrawer brokenPathDrawer2 = paint2.rolloutSetting;
                        if (!TextUtils.isEmpty(brokenPathDrawer2.get())) {
                            MeasurementApp.checkInitialized(textStickerView6);
                            textStickerView6.warningLog.log("Remote config removed with active feature rollouts");
                            brokenPathDrawer2.set(null);
                        }
                    }
                    boolean hasAppIdNow = !TextUtils.isEmpty(measurementApp.getIdentity().u());
                    if (!hasAppIdNow) {
                        com.google.android.gms.measurement.internal.c_2 identity2 = measurementApp.getIdentity();
                        identity2.q();
                        hasAppIdNow = !TextUtils.isEmpty(identity2.m);
                    }
                    if (hasAppIdNow) {
                        boolean zE = measurementApp.isEnabled();
                        SharedPreferences sharedPreferences = paint2.preferences;
                        // The deferred-collection flag is written only when it has never been set
                        // and the manifest does not deactivate collection.
                        if (sharedPreferences == null || !sharedPreferences.contains("deferred_analytics_collection")) {
                            Boolean deactivated = metadataHolder.getBoolean("firebase_analytics_collection_deactivated");
                            if (deactivated == null || !deactivated.booleanValue()) {
                                paint2.setDeferredCollection(!zE);
                            }
                        }
                        if (zE) {
                            MeasurementApp.checkActive(consentService2);
                            consentService2.J();
                        }
                        ConsentState consentState = measurementApp.consentState;
                        MeasurementApp.checkActive(consentState);
                        consentState.sessionTimer.reset();
                        measurementApp.getEventDispatcher().fetchAppInstanceId(new AtomicReference<>());
                        EventDispatcher eventDispatcher2 = measurementApp.getEventDispatcher();
                        Bundle defaultParams = paint2.defaultEventParams.get();
                        eventDispatcher2.m();
                        eventDispatcher2.q();
                        ConfigEntry configEntry = eventDispatcher2.createConfig(false);
                        eventDispatcher2.submit(new com.google.android.gms.ads.nonagon.signalgeneration.V_2(eventDispatcher2, configEntry, defaultParams));
                    }
                } else if (measurementApp.isEnabled()) {
                    MeasurementApp.checkStarted(utils);
                    if (!utils.hasPermission("android.permission.INTERNET")) {
                        MeasurementApp.checkInitialized(textStickerView6);
                        textStickerView6.errorLog.log("App is missing INTERNET permission");
                    }
                    if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                        MeasurementApp.checkInitialized(textStickerView6);
                        textStickerView6.errorLog.log("App is missing ACCESS_NETWORK_STATE permission");
                    }
                    Context context7 = measurementApp.context;
                    if (!PackageInfoWrapper.from(context7).isInstant() && !metadataHolder.isRunningInService()) {
                        if (!Utils.isReceiverEnabled(context7)) {
                            MeasurementApp.checkInitialized(textStickerView6);
                            textStickerView6.errorLog.log("AppMeasurementReceiver not registered/enabled");
                        }
                        if (!Utils.isServiceEnabled(context7)) {
                            MeasurementApp.checkInitialized(textStickerView6);
                            textStickerView6.errorLog.log("AppMeasurementService not registered/enabled");
                        }
                    }
                    MeasurementApp.checkInitialized(textStickerView6);
                    textStickerView6.errorLog.log("Uploading is not possible. App measurement disabled");
                }
                // The trigger-URI work runs on a new thread, and only when the trigger state is 1.
                if (zzpg.zza() && metadataHolder.isEnabled(null, Flags.TRIGGER_URIS)) {
                    MeasurementApp.checkStarted(utils);
                    utils.m();
                    if (utils.getTriggerState() == 1L) {
                        MeasurementApp.checkActive(consentService2);
                        ThreadTask threadTask = new ThreadTask();
                        threadTask.service = consentService2;
                        new Thread(threadTask).start();
                    }
                }
                // This is set last, so it marks that every earlier step completed without
                // throwing.
                paint2.initCompleteSetting.set(true);
                return;
            }
            case 7: {
                ServiceBridge serviceBridge = (ServiceBridge) this.argument;
                serviceBridge.processor.W();
                Request request = (Request) this.target;
                // A request without a payload value goes to q, and one with a value goes to E.
                // When the processor has no config for the app id, nothing happens in either case.
                if (request.payload.getValue() == null) {
                    com.google.android.gms.measurement.internal.h_2 processor2 = serviceBridge.processor;
                    String str12 = request.appId;
                    Preconditions.checkNotNull(str12);
                    ConfigEntry configEntryI = processor2.I(str12);
                    if (configEntryI != null) {
                        processor2.q(request, configEntryI);
                        return;
                    }
                    return;
                }
                com.google.android.gms.measurement.internal.h_2 processor3 = serviceBridge.processor;
                String str13 = request.appId;
                Preconditions.checkNotNull(str13);
                ConfigEntry configEntryI2 = processor3.I(str13);
                if (configEntryI2 != null) {
                    processor3.E(request, configEntryI2);
                    return;
                }
                return;
            }
            case 8: {
                com.google.android.gms.measurement.internal.h_2 processor4 = (com.google.android.gms.measurement.internal.h_2) this.target;
                processor4.W();
                processor4.zzl().m();
                // The pending-runnable list is created lazily on first use. The runnable is queued
                // and Y is called so the queue gets processed.
                if (processor4.r == null) {
                    processor4.r = new ArrayList<>();
                }
                processor4.r.add((Runnable) this.argument);
                processor4.Y();
                return;
            }
            case 9: {
                ReferenceQueue referenceQueue = (ReferenceQueue) this.target;
                // This blocks until the set is empty. Each reference taken from the queue is
                // cleared only if it was still registered, and interrupts are swallowed so that
                // waiting continues.
                while (!((Set) this.argument).isEmpty()) {
                    try {
                        CleanupRef reference = (CleanupRef) referenceQueue.remove();
                        if (reference.registry.remove(reference)) {
                            reference.clear();
                        }
                    } catch (InterruptedException unused5) {
                        // keep waiting while references remain
                    }
                }
                return;
            }
            case 10:
                ((MinimizeListener) this.argument).callback.onMinimized((Bundle) this.target);
                return;
            // Any kind outside 0–10 is treated as a Crashlytics settings callback.
            default:
                CrashlyticsSettings.onSettingsLoaded((CrashlyticsSettings) this.argument,
                        (com.google.firebase.crashlytics.internal.settings.a_2) this.target);
                return;
        }
    }
}
