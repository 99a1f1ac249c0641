/*
 * One segment in a linked chain of fixed-size waiter slot arrays. Each segment holds SEGMENT_SIZE
 * atomic slots, and a cancelled waiter's slot is overwritten with the CANCELLED marker before the
 * base class is told a slot was cleaned.
 */
package app.dispatch3;

import concurrency.DeleteFilesTask;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SemaphoreSegment extends DeleteFilesTask<SemaphoreSegment> {
    public final AtomicReferenceArray slots;

    @Override
    public final int getMaxSlots() {
        return AdPlaylistController.SEGMENT_SIZE;
    }

    @Override
    public final void clearSlot(int i, @NotNull CoroutineContext context) {
        this.slots.set(i, AdPlaylistController.CANCELLED);
        // Called after the slot write, so the base class's cleanup sees the slot already marked.
        onSlotCleaned();
    }

    @Override
    @NotNull
    public final String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + "]";
    }

    public SemaphoreSegment(long id, @Nullable SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        // Sized to match getMaxSlots, so valid slot indices run from 0 to SEGMENT_SIZE - 1.
        slots = new AtomicReferenceArray(AdPlaylistController.SEGMENT_SIZE);
    }
}
