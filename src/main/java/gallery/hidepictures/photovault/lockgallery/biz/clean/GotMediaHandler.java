/*
 * Callback that receives a boolean result and either starts media loading for the clean-select
 * screen or closes it. On true with a non-empty list, a flow built from the media closure runs on
 * the default dispatcher and its output passes through CleanSelectMediaFlow on the main
 * dispatcher. Errors go to a catch handler, and the whole chain runs in the activity's lifecycle
 * scope, so it is cancelled when the activity is destroyed. On true with an empty list the
 * activity just finishes; on false a toast is shown first.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean;

import androidx.lifecycle.LifecycleOwnerKt;

import app.deferred.MediaDatabase;


import java.util.ArrayList;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.FlowKt_ErrorsCatchInlinedUnsafeFlowClosure;

import kotlin.jvm.functions.Function1;




import app.intent.ToastUtils;

public final class GotMediaHandler implements Function1 {
    public final CleanSelectActivity activity;
    public final ArrayList mediaList;

    public GotMediaHandler(CleanSelectActivity cleanSelectActivity, ArrayList arrayList) {
        this.activity = cleanSelectActivity;
        this.mediaList = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int requestCode = CleanSelectActivity.REQUEST_CODE;
        final CleanSelectActivity cleanSelectActivity = this.activity;
        if (booleanValue) {
            ArrayList arrayList = this.mediaList;
            if (arrayList.size() > 0) { // left out: "|| the config's cleaned count <= 0", a counter that exists nowhere (README)
                CleanSelectActivityGotMediaClosure gotMedia = new CleanSelectActivityGotMediaClosure(cleanSelectActivity, arrayList, null);
                Flow mediaFlow = FlowKt.flow(gotMedia);
                kotlinx.coroutines.CoroutineDispatcher defaultScheduler = kotlinx.coroutines.Dispatchers.getDefault();
                // flowOn affects only the stages upstream of it, so the media closure runs off the
                // main thread while later stages do not.
                Flow backgroundFlow = FlowKt.flowOn(mediaFlow, kotlinx.coroutines.Dispatchers.getDefault());
                // The second flowOn puts the CleanSelectMediaFlow stage on the main dispatcher, so
                // that stage runs on the main thread.
                Flow mainFlow = FlowKt.flowOn(new CleanSelectMediaFlow(backgroundFlow, cleanSelectActivity, 0), kotlinx.coroutines.Dispatchers.getMain());
                CleanSelectActivityGotMediaClosure3 onError = new CleanSelectActivityGotMediaClosure3();
                // launchIn starts collecting in the lifecycle scope and returns at once, so invoke
                // does not wait for loading to finish.
                FlowKt.launchIn(new FlowKt_ErrorsCatchInlinedUnsafeFlowClosure(mainFlow, onError),
                        LifecycleOwnerKt.getLifecycleScope(cleanSelectActivity));
            } else {
                cleanSelectActivity.finish();
            }
        } else {
            ToastUtils.show(cleanSelectActivity, 2131887059, 0, true, 14);
            cleanSelectActivity.finish();
        }
        // Returns Unit, as a Kotlin Function1 must.
        return kotlin.Unit.INSTANCE;
    }
}
