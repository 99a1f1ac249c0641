/*
 * Builds a cold flow for scanEmptyFolders that does no work until it is collected. A fresh channel
 * is read as a flow, and each item is mapped through a transform, with the resulting flows merged.
 * The merged flow is passed with the shared dispatcher to f_2.p, and a start action wraps the
 * result. The channel and an atomic counter are created on each call and shared by the transform
 * and the start action.
 */
package phone.cleaner.cache.junk.common;

import android.app.Application;

import java.util.concurrent.atomic.AtomicInteger;

import dispatch.CoroutineDispatchers;
import dispatch.SchedulerDispatcher;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.flow.FlowKt__EmittersKt$onStart$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.FlowKt__MergeKt$flatMapMerge$$inlined$map$1;
import kotlinx.coroutines.flow.m_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommonScanner {
   @Nullable
   public static final FlowKt__EmittersKt$onStart$$inlined$unsafeFlow$1 scanEmptyFolders(@NotNull Application application) {
      // Integer.MAX_VALUE is the unlimited capacity in kotlinx coroutines, so sends to this
      // channel never wait for buffer room.
      BufferedChannel channel = kotlinx.coroutines.channels.f_2.a(Integer.MAX_VALUE, 6, null);
      // The counter is atomic because up to two merged inner flows may update it at the same time.
      AtomicInteger counter = new AtomicInteger();
      kotlinx.coroutines.flow.b_2 channelFlow = new kotlinx.coroutines.flow.b_2<>(channel, false);
      // The transform gets the same counter and channel that the start action later receives.
      EmptyFolderScanner$getJunks$2 transform = new EmptyFolderScanner$getJunks$2(counter, channel, null);
      int concurrency = m_2.a;
      // Each channel item is mapped to its own flow, and the results are merged.
      kotlinx.coroutines.flow.d_2 merged = kotlinx.coroutines.flow.f_2.o(new FlowKt__MergeKt$flatMapMerge$$inlined$map$1(channelFlow,
            transform), 2);
      kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
      kotlinx.coroutines.flow.d_2 dispatched = kotlinx.coroutines.flow.f_2.p(merged, CoroutineDispatchers.shared);
      EmptyFolderScanner$getJunks$3 onStart = new EmptyFolderScanner$getJunks$3(application, counter, channel, null);
      // When the returned flow is collected, the start action runs first and only then is the
      // dispatched chain collected.
      return new FlowKt__EmittersKt$onStart$$inlined$unsafeFlow$1(dispatched, onStart);
   }
}
