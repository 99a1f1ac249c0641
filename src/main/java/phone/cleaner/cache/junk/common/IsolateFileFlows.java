/*
 * Builds a channel, a shared AtomicInteger and three closures, and nests them into one flow for
 * the given Application. SelectFlowAdapter pairs closure2, which holds the counter and channel,
 * with the a_2 object built from that channel. What e_2.g builds from that pairing is handed,
 * together with closure3, to FlowKt_ErrorsCatchInlinedUnsafeFlowClosure. The outermost
 * FlowKt_EmittersOnStartInlinedUnsafeFlowClosure pairs closure4, holding the Application, counter
 * and channel, with that wrapper, and is what the method returns.
 */
package phone.cleaner.cache.junk.common;

import android.app.Application;

import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.flow.FlowKt_EmittersOnStartInlinedUnsafeFlowClosure;
import kotlinx.coroutines.flow.FlowKt_ErrorsCatchInlinedUnsafeFlowClosure;
import kotlinx.coroutines.flow.j_2;

import gallery.hidepictures.photovault.lockgallery.biz.select.SelectFlowAdapter;

public final class IsolateFileFlows {
    public static final FlowKt_EmittersOnStartInlinedUnsafeFlowClosure isolateFileFlow(Application app) {
        BufferedChannel bufferedChannel = kotlinx.coroutines.channels.f_2.a(Integer.MAX_VALUE, null, 6);
        // Only closure2 and closure4 receive this counter, so it is the state those two closures
        // share.
        final AtomicInteger atomicInteger = new AtomicInteger();
        kotlinx.coroutines.flow.a_2 channelFlow = new kotlinx.coroutines.flow.a_2<>(bufferedChannel, false);
        IsolateFileScannerGetJunksClosure2 isolateFileScannerGetJunksClosure2 = new IsolateFileScannerGetJunksClosure2(atomicInteger, bufferedChannel, null);
        int concurrency = j_2.a;
        kotlinx.coroutines.flow.c_2 mergedFlow = kotlinx.coroutines.flow.e_2.g(new SelectFlowAdapter(isolateFileScannerGetJunksClosure2, channelFlow), 8);
        IsolateFileScannerGetJunksClosure3 isolateFileScannerGetJunksClosure3 = new IsolateFileScannerGetJunksClosure3(null);
        final FlowKt_ErrorsCatchInlinedUnsafeFlowClosure catchingFlow = new FlowKt_ErrorsCatchInlinedUnsafeFlowClosure(mergedFlow, isolateFileScannerGetJunksClosure3);
        IsolateFileScannerGetJunksClosure4 isolateFileScannerGetJunksClosure4 = new IsolateFileScannerGetJunksClosure4(app, atomicInteger, bufferedChannel, null);
        return new FlowKt_EmittersOnStartInlinedUnsafeFlowClosure(isolateFileScannerGetJunksClosure4, catchingFlow);
    }
}
