/*
 * Counts active blocks under the instance lock. tryBlock adds a block and returns true unless the
 * shutdown flag is set, in which case it returns false and leaves the count unchanged. unblock
 * removes one block, so each successful tryBlock should be matched by exactly one unblock.
 */
package app.filelock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class BlockingGate {

    public final AtomicInteger blockCount = new AtomicInteger(0);

    // Once set, tryBlock() refuses to add further blocks.
    public final AtomicBoolean shutdown = new AtomicBoolean(false);

    public final Function0<Unit> callback;

    public BlockingGate(Function0<Unit> callback) {
        this.callback = callback;
    }

    public final boolean tryBlock() {
        synchronized (this) {
            if (!this.shutdown.get()) {
                this.blockCount.incrementAndGet();
                return true;
            }
            return false;
        }
    }

    public final void unblock() {
        synchronized (this) {
            this.blockCount.decrementAndGet();
            // The check runs after the decrement, so an extra unblock leaves the count at -1 when
            // the exception is thrown.
            if (this.blockCount.get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
            Unit unit = Unit.INSTANCE;
        }
    }

}
