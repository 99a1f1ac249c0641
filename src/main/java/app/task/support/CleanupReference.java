/*
 * Phantom reference that goes onto the given queue once its referent becomes phantom reachable. It
 * carries the set passed in and a no-op EmptyRunnable action.
 */
package app.task.support;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class CleanupReference extends PhantomReference {
    public final Set referenceSet;
    public final EmptyRunnable action;

    public CleanupReference(Object referent, ReferenceQueue queue, Set cleanupReferenceSet) {
        super(referent, queue);
        this.referenceSet = cleanupReferenceSet;
        this.action = EmptyRunnable.INSTANCE;
    }
}
