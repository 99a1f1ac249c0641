/*
 * Turns File values sent into an unlimited channel into one merged result flow. When collection
 * starts, a start action holding the Application, the channel and a shared counter runs first.
 * Every File then received is mapped to an inner flow by a closure sharing that counter and
 * channel. At most two inner flows run at once, all upstream of flowOn and so on the IO
 * dispatcher.
 */
package phone.cleaner.cache.junk.common;

import android.app.Application;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class EmptyFolderFlows {
    public static final Flow<AdFileBean> emptyFolderFlow(Application app) {
        // Integer.MAX_VALUE capacity makes the channel unlimited, so sends never suspend and the
        // SUSPEND policy never comes into play.
        Channel<File> bufferedChannel = ChannelKt.Channel(Integer.MAX_VALUE, BufferOverflow.SUSPEND, null);
        final AtomicInteger atomicInteger = new AtomicInteger();
        Flow<File> channelFlow = FlowKt.receiveAsFlow(bufferedChannel);
        EmptyFolderScannerGetJunksClosure2 emptyFolderScannerGetJunksClosure2 = new EmptyFolderScannerGetJunksClosure2(atomicInteger, bufferedChannel);
        // Each folder taken from the channel is mapped to its scan flow, and at most 2 of those run
        // at once.
        Flow<AdFileBean> mergedFlow = FlowKt.flatMapMerge(channelFlow, 2, emptyFolderScannerGetJunksClosure2);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Flow<AdFileBean> ioFlow = FlowKt.flowOn(mergedFlow, Dispatchers.getIO());
        EmptyFolderScannerGetJunksClosure3 emptyFolderScannerGetJunksClosure3 = new EmptyFolderScannerGetJunksClosure3(app, atomicInteger, bufferedChannel);
        // onStart sits after flowOn, so the start action runs in the collector's context, not on
        // the IO dispatcher.
        return FlowKt.onStart(ioFlow, emptyFolderScannerGetJunksClosure3);
    }
}
