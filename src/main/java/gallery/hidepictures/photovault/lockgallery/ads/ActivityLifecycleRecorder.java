/*
 * Starts the splash screen's full-screen ad setup when it is invoked as a callback. For a splash
 * activity that is not yet destroyed, it seeds the ad-enabled flag from window focus, initializes
 * Admob with a logging callback, registers SplashFullAdHelper and attaches the ad listener. It
 * then starts three flows and one async load task in the activity's lifecycle scope. Two of the
 * flow jobs are kept in SplashFullAdHelper so they can be cancelled before the activity ends.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.obrobex.admob.AdmobUnitsDefault;

import kotlin.jvm.functions.Function0;
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanSelectMediaFlow;
import gallery.hidepictures.photovault.lockgallery.biz.select.SelectFlowAdapter;
import gallery.hidepictures.photovault.lockgallery.ui.activities.SplashActivity;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import registry.SplashHelperRegistry;
import kotlin.Unit;
import scheduling.IoDispatcher;
import gallery.hidepictures.photovault.lockgallery.zl.ads.SplashFullAdHelperAttachClosure8;
import gallery.hidepictures.photovault.lockgallery.zl.ads.SplashFullAdHelperAttachClosure9;

/**
 * Runs as a no-argument callback. The owner must be a SplashActivity, because invoke casts it to
 * that type and also to Context and FragmentActivity.
 */
public final class ActivityLifecycleRecorder implements Function0 {
    public final LifecycleOwner owner;

    public ActivityLifecycleRecorder(LifecycleOwner lifecycleOwner) {
        this.owner = lifecycleOwner;
    }

    @Override
    public final Object invoke() {
        SplashFullAdHelper.INSTANCE.getClass();
        LifecycleOwner lifecycleOwner = this.owner;
        SplashActivity splashActivity = (SplashActivity) lifecycleOwner;
        // A destroyed activity is skipped entirely, so no flow or task below is started and the
        // call just returns Unit.
        if (!splashActivity.isDestroyed()) {
            // Seeds the enabled flag from the current focus, and WindowFocusListener updates it on
            // later focus changes.
            SplashFullAdHelper.INSTANCE.setAdEnabled(splashActivity.hasWindowFocus());
            AdmobUnitsDefault.initialize((Context) lifecycleOwner, false, new AdmobInitLogger(lifecycleOwner));
            FragmentActivity fragmentActivity = (FragmentActivity) lifecycleOwner;
            SplashHelperRegistry.splashHelper = SplashFullAdHelper.INSTANCE;
            // The start time is taken once and handed to SplashAdTickFlow, whose producer runs on
            // the IO dispatcher.
            long currentTimeMillis = System.currentTimeMillis();
            CoroutineDispatcher backgroundDispatcher = Dispatchers.getDefault();
            Flow flowOn = FlowKt.flowOn(new SplashAdTickFlow(FlowKt.flow(new SplashAdTicker()), currentTimeMillis), IoDispatcher.INSTANCE);
            // The job is kept in splashFlowEvents so AdShowResultWrapper can cancel it once an ad
            // is shown. Launching it in the lifecycle scope also ends it when the activity is
            // destroyed.
            SplashFullAdHelper.splashFlowEvents = FlowKt.launchIn(SplashFlows.catchErrors(flowOn, new SplashAdLogErrorHandler()), LifecycleOwnerKt.getLifecycleScope(fragmentActivity));
            SplashFullAdHelper.INSTANCE.setCallback(new SplashFullAdListener(fragmentActivity));
            BuildersKt.async(LifecycleOwnerKt.getLifecycleScope(fragmentActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashAdLoadTask(fragmentActivity));
            // Stored in splashFlowState for the same early cancellation. The producer runs on IO,
            // the adapter stage runs on the main dispatcher, and errors go to the given handler.
            SplashFullAdHelper.splashFlowState = FlowKt.launchIn(SplashFlows.catchErrors(FlowKt.flowOn(new SelectFlowAdapter(FlowKt.flowOn(FlowKt.flow(new SplashAdLoadTimeoutFlow(fragmentActivity)), IoDispatcher.INSTANCE), fragmentActivity, 1), Dispatchers.getMain()), new SplashFullAdHelperAttachClosure8()), LifecycleOwnerKt.getLifecycleScope(fragmentActivity));
            // Unlike the two flows above, this job is not stored, so only the lifecycle scope ends
            // it.
            FlowKt.launchIn(SplashFlows.catchErrors(FlowKt.flowOn(new CleanSelectMediaFlow(FlowKt.flowOn(FlowKt.flow(new SplashFullAdHelperAttachClosure9(fragmentActivity)), IoDispatcher.INSTANCE), fragmentActivity, 1), Dispatchers.getMain()), new SplashAdErrorHandler()), LifecycleOwnerKt.getLifecycleScope(fragmentActivity));
        }
        return Unit.INSTANCE;
    }
}
