/*
 * Attaches the splash full-screen ad logic to a SplashActivity that is not destroyed. It records
 * window focus, starts ad initialization and registers SplashFullAdHelper as the current helper.
 * It then launches three flows in the activity's lifecycle scope. Each flow does its upstream work
 * on the IO dispatcher, and the second and third pass through a transforming stage moved to the
 * main dispatcher. Each flow is wrapped by SplashFlows.catchErrors with its own handler. The timer
 * and ad-state jobs are kept on SplashFullAdHelper so SplashFullAdCallback can cancel them once an
 * ad shows.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import gallery.hidepictures.photovault.lockgallery.ui.activities.SplashActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import adinit.AdInitializer;
import kotlin.Unit;
import of.Callback;
import registry.AdHelperRegistry;

public final class SplashFullAdAttachAction implements Callback {
    public final LifecycleOwner owner;

    public SplashFullAdAttachAction(LifecycleOwner lifecycleOwner) {
        this.owner = lifecycleOwner;
    }

    @Override
    public final Object invoke() {
        SplashFullAdHelper splashFullAdHelper = SplashFullAdHelper.INSTANCE;
        splashFullAdHelper.getClass();
        LifecycleOwner lifecycleOwner = this.owner;
        // The owner must be a SplashActivity; it is also cast to Context and FragmentActivity
        // below, so any other owner type throws ClassCastException.
        Activity activity = (SplashActivity) lifecycleOwner;
        if (!activity.isDestroyed()) {
            // Seeds the helper with the activity's focus state at the moment of attaching.
            SplashFullAdHelper.updateWindowFocus(splashFullAdHelper, activity.hasWindowFocus());
            AdInitializer.init((Context) lifecycleOwner, false, new BatchContext(lifecycleOwner));
            FragmentActivity fragmentActivity = (FragmentActivity) lifecycleOwner;
            AdHelperRegistry.current = splashFullAdHelper;
            // The start time is taken before the timer flow is built and is passed to its map
            // stage along with that flow.
            long currentTimeMillis = System.currentTimeMillis();
            SplashFullAdHelper$attach$1 timerBlock = new SplashFullAdHelper$attach$1(null);
            Flow timerFlow = FlowKt.flow(timerBlock);
            SplashFullAdHelper$attach$$inlined$map$1 mappedTimerFlow = new SplashFullAdHelper$attach$$inlined$map$1(timerFlow,
                    currentTimeMillis);
            CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
            Flow timerOnIo = FlowKt.flowOn(mappedTimerFlow, ioDispatcher);
            SplashFullAdHelper$attach$3 timerCatch = new SplashFullAdHelper$attach$3(null);
            // Storing the timer job lets SplashFullAdCallback cancel it when an ad is shown;
            // launching in the lifecycle scope also cancels it when the activity is destroyed.
            SplashFullAdHelper.timerJob = FlowKt.launchIn(SplashFlows.catchErrors(timerOnIo,
                    timerCatch), LifecycleOwnerKt.getLifecycleScope(fragmentActivity));
            splashFullAdHelper.adListener = new SplashFullAdListener(fragmentActivity);
            BuildersKt.launch$default(LifecycleOwnerKt.getLifecycleScope(fragmentActivity), null, null,
                    new SplashFullAdHelper$attach$5(fragmentActivity, null), 3, null);
            SplashFullAdHelper$attach$6 stateBlock = new SplashFullAdHelper$attach$6(fragmentActivity, null);
            Flow stateOnIo = FlowKt.flowOn(FlowKt.flow(stateBlock), ioDispatcher);
            TransformingFlow transformingFlow = new TransformingFlow(stateOnIo, fragmentActivity, 0);
            MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
            Flow stateOnMain = FlowKt.flowOn(transformingFlow, mainDispatcher);
            SplashFullAdHelper$attach$8 stateCatch = new SplashFullAdHelper$attach$8(null);
            SplashFullAdHelper.adStateJob = FlowKt.launchIn(SplashFlows.catchErrors(stateOnMain,
                    stateCatch), LifecycleOwnerKt.getLifecycleScope(fragmentActivity));
            SplashFullAdHelper$attach$9 showBlock = new SplashFullAdHelper$attach$9(fragmentActivity, null);
            Flow showOnIo = FlowKt.flowOn(FlowKt.flow(showBlock), ioDispatcher);
            Flow showOnMain = FlowKt.flowOn(new TransformFlow(0, showOnIo, fragmentActivity), mainDispatcher);
            SplashFullAdHelper$attach$11 showCatch = new SplashFullAdHelper$attach$11(null);
            // The show flow's job is not stored, so only the lifecycle scope ends it.
            FlowKt.launchIn(SplashFlows.catchErrors(showOnMain, showCatch),
                    LifecycleOwnerKt.getLifecycleScope(fragmentActivity));
        }
        // Returns Unit whether or not the activity was already destroyed.
        return Unit.INSTANCE;
    }
}
