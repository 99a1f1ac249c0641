/*
 * Abstract base for Handler-backed coroutine dispatchers; subclasses supply getImmediate(). It
 * adds naming, limited parallelism and timeout handling shared by subclasses. toString() compares
 * this instance with MainDispatcher.dispatcher and its immediate variant to print the standard
 * main-dispatcher names.
 */
package dispatch.android;

import app.events.Analytics;
import core.AppDispatchers;
import core.ColorClickListener;
import core.ContinuationImpl2;
import core.DebugAdFragment;
import core.LookupDownloadCallback;
import core.SelectableItemFactory;
import internal.ComposeImageView;
import internal.MainDispatcher;
import scheduling.DefaultDispatcher;

import kotlin.coroutines.CoroutineContext;

public abstract class HandlerDispatcher extends ContinuationImpl2 implements LookupDownloadCallback {

    public abstract HandlerDispatcher getImmediate();

    /**
     * After the parallelism check, a null name returns this dispatcher unchanged; a non-null name
     * wraps it in a ComposeImageView together with that name.
     */
    @Override
    public ContinuationImpl2 limitedParallelism(int i, String str) {
        Analytics.checkParallelism(i);
        if (str == null) {
            return this;
        }
        return new ComposeImageView(this, str);
    }

    @Override
    public String toString() {
        String result;
        DefaultDispatcher m = AppDispatchers.defaultDispatcher;

        HandlerDispatcher md = MainDispatcher.dispatcher;
        if (this == md) {
            result = "Dispatchers.Main";
        } else {
            boolean isImmediate = false;
            try {
                // A main dispatcher that cannot supply an immediate variant throws
                // UnsupportedOperationException, which is treated as not immediate.
                isImmediate = md.getImmediate() == this;
            } catch (UnsupportedOperationException e) {
                isImmediate = false;
            }
            result = isImmediate ? "Dispatchers.Main.immediate" : null;
        }
        if (result != null) {
            return result;
        }
        // Any other instance prints as its simple class name, '@' and its hex address.
        return getClass().getSimpleName() + '@' + ColorClickListener.hexAddress(this);
    }

    /**
     * Timeouts are not scheduled on the handler; they are delegated to
     * SelectableItemFactory.INSTANCE.
     */
    @Override
    public DebugAdFragment invokeOnTimeout(long timeMillis, Runnable task, CoroutineContext context) {
        return SelectableItemFactory.INSTANCE.invokeOnTimeout(timeMillis, task, context);
    }
}
