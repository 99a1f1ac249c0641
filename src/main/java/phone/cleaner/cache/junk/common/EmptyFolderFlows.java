package phone.cleaner.cache.junk.common;

import android.app.Application;

import dispatchers.AppDispatchers;

import gallery.hidepictures.photovault.lockgallery.biz.select.SelectFlowAdapter;

import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.flow.FlowKt_EmittersOnStartInlinedUnsafeFlowClosure;
import kotlinx.coroutines.flow.j_2;

import scheduling.DefaultDispatcher;
import scheduling.IoDispatcher;

/**
 * Builds the flow that scans for empty folders and streams each result through a shared channel.
 */
public final class EmptyFolderFlows {
    public static final FlowKt_EmittersOnStartInlinedUnsafeFlowClosure emptyFolderFlow(Application app) {
        // Capacity Integer.MAX_VALUE gives an unlimited buffer, so producers never suspend when
        // they send.
        BufferedChannel bufferedChannel = kotlinx.coroutines.channels.f_2.a(Integer.MAX_VALUE, null, 6);
        // Shared counter that is handed to both closures below, so the start step and the merged
        // flow see the same count.
        final AtomicInteger atomicInteger = new AtomicInteger();
        kotlinx.coroutines.flow.a_2 channelFlow = new kotlinx.coroutines.flow.a_2<>(bufferedChannel, false);
        EmptyFolderScannerGetJunksClosure2 emptyFolderScannerGetJunksClosure2 = new EmptyFolderScannerGetJunksClosure2(atomicInteger, bufferedChannel, null);
        int concurrency = j_2.a;
        // Merges the scanner closure with the channel-backed flow, with the second argument set to
        // 2.
        kotlinx.coroutines.flow.c_2 mergedFlow = kotlinx.coroutines.flow.e_2.g(new SelectFlowAdapter(emptyFolderScannerGetJunksClosure2, channelFlow), 2);
        DefaultDispatcher defaultDispatcher = AppDispatchers.defaultDispatcher;
        // Runs upstream collection on the IO dispatcher, because the folder scan does blocking
        // file access.
        kotlinx.coroutines.flow.c_2 ioFlow = kotlinx.coroutines.flow.e_2.h(mergedFlow, IoDispatcher.INSTANCE);
        EmptyFolderScannerGetJunksClosure3 emptyFolderScannerGetJunksClosure3 = new EmptyFolderScannerGetJunksClosure3(app, atomicInteger, bufferedChannel, null);
        // The closure runs on start, before any item is emitted, and gets the same counter and
        // channel.
        return new FlowKt_EmittersOnStartInlinedUnsafeFlowClosure(emptyFolderScannerGetJunksClosure3, ioFlow);
    }
}
