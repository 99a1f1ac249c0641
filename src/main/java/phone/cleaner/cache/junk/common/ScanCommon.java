/*
 * Builds a cold flow for scanIsolateFiles. A fresh channel is read as a flow, and each item is
 * mapped through a transform, with up to eight inner flows merged at once. Upstream errors go to a
 * catch handler, and a start action that shares the channel and atomic counter with the transform
 * wraps the whole chain. Nothing runs until the returned flow is collected.
 */
package phone.cleaner.cache.junk.common;

import android.app.Application;

import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.flow.FlowKt__EmittersKt$onStart$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.FlowKt__MergeKt$flatMapMerge$$inlined$map$1;
import kotlinx.coroutines.flow.m_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScanCommon {
   @Nullable
   public static final FlowKt__EmittersKt$onStart$$inlined$unsafeFlow$1 scanIsolateFiles(@NotNull Application application) {
      BufferedChannel channel = kotlinx.coroutines.channels.f_2.a(Integer.MAX_VALUE, 6, null);
      // The counter is atomic because up to eight merged inner flows may update it concurrently.
      AtomicInteger counter = new AtomicInteger();
      kotlinx.coroutines.flow.b_2 channelFlow = new kotlinx.coroutines.flow.b_2<>(channel, false);
      IsolateFileScanner$getJunks$2 transform = new IsolateFileScanner$getJunks$2(counter, channel, null);
      int concurrency = m_2.a;
      // Each channel item is mapped to its own flow, and the results are merged.
      kotlinx.coroutines.flow.d_2 merged = kotlinx.coroutines.flow.f_2.o(new FlowKt__MergeKt$flatMapMerge$$inlined$map$1(channelFlow,
            transform), 8);
      IsolateFileScanner$getJunks$3 errorHandler = new IsolateFileScanner$getJunks$3(null);
      // The catch only sees exceptions from the merged upstream, not from the collector below it.
      FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1 caught = new FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1(merged, errorHandler);
      IsolateFileScanner$getJunks$4 onStart = new IsolateFileScanner$getJunks$4(application, counter, channel, null);
      // Because the catch sits below this wrapper, an exception thrown by the start action never
      // reaches the error handler.
      return new FlowKt__EmittersKt$onStart$$inlined$unsafeFlow$1(caught, onStart);
   }
}
