package gallery.hidepictures.photovault.lockgallery.ads;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.obrobex.admob.AdmobUnitsDefault;

import dispatchers.AppDispatchers;
import kotlin.jvm.functions.Function0;
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanSelectMediaFlow;
import gallery.hidepictures.photovault.lockgallery.biz.select.SelectFlowAdapter;
import gallery.hidepictures.photovault.lockgallery.ui.activities.SplashActivity;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1;
import app.support.CoroutineLauncher;
import mainthread.MainDispatcher;
import registry.SplashHelperRegistry;
import kotlin.Unit;
import scheduling.BackgroundDispatcher;
import scheduling.IoDispatcher;

/**
 * Splash startup. It initialises AdMob, registers the helper, and starts the tick, load, timeout
 * and clean work in the activity's lifecycle scope.
 */
public final class ActivityLifecycleRecorder implements Function0 {
    public final LifecycleOwner owner;

    public ActivityLifecycleRecorder(LifecycleOwner lifecycleOwner) {
        this.owner = lifecycleOwner;
    }

    @Override
    public final Object invoke() {
        SplashFullAdHelper.instance.getClass();
        LifecycleOwner lifecycleOwner = this.owner;
        // The owner must be a SplashActivity, since it is also used as a Context and a
        // FragmentActivity.
        SplashActivity splashActivity = (SplashActivity) lifecycleOwner;
        // A destroyed activity starts nothing.
        if (!splashActivity.isDestroyed()) {
            // Seeds the current focus, because WindowFocusListener only reports later changes.
            SplashFullAdHelper.setAdEnabled(SplashFullAdHelper.instance, splashActivity.hasWindowFocus());
            AdmobUnitsDefault.initialize((Context) lifecycleOwner, false, new AdmobInitLogger(lifecycleOwner));
            FragmentActivity fragmentActivity = (FragmentActivity) lifecycleOwner;
            SplashHelperRegistry.splashHelper = SplashFullAdHelper.instance;
            // The tick flow receives this start time.
            long currentTimeMillis = System.currentTimeMillis();
            BackgroundDispatcher backgroundDispatcher = AppDispatchers.defaultDispatcher;
            Flow flowOn = FlowKt.flowOn(new SplashAdTickFlow(FlowKt.flow(new SplashAdTicker(null)), currentTimeMillis), IoDispatcher.INSTANCE);
            // The job is kept so that AdShowResultWrapper can cancel it once the ad shows. The
            // lifecycle scope cancels it when the activity is destroyed.
            SplashFullAdHelper.splashFlowEvents = FlowKt.launchIn(new FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1(flowOn, new SplashAdLogErrorHandler(null)), LifecycleOwnerKt.getLifecycleScope(fragmentActivity));
            // The listener is set before the load task starts.
            SplashFullAdHelper.instance.adListener = new SplashFullAdListener(fragmentActivity);
            CoroutineLauncher.startAsyncDeferred(LifecycleOwnerKt.getLifecycleScope(fragmentActivity), null, null, new SplashAdLoadTask(fragmentActivity, null), 3);
            SplashFullAdHelper.splashFlowState = FlowKt.launchIn(new FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1(FlowKt.flowOn(new SelectFlowAdapter(FlowKt.flowOn(FlowKt.flow(new SplashAdLoadTimeoutFlow(fragmentActivity, null)), IoDispatcher.INSTANCE), fragmentActivity, 1), MainDispatcher.dispatcher), new SplashAdSelectErrorHandler(null)), LifecycleOwnerKt.getLifecycleScope(fragmentActivity));
            // This clean flow's job is not kept, so only the lifecycle scope ends it.
            FlowKt.launchIn(new FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1(FlowKt.flowOn(new CleanSelectMediaFlow(FlowKt.flowOn(FlowKt.flow(new SplashAdCleanTask(fragmentActivity, null)), IoDispatcher.INSTANCE), fragmentActivity, 1), MainDispatcher.dispatcher), new SplashAdErrorHandler(null)), LifecycleOwnerKt.getLifecycleScope(fragmentActivity));
        }
        return Unit.INSTANCE;
    }
}
