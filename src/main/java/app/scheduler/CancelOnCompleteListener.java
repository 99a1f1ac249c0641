/*
 * Listens for completion of a Play services Task and cleans up the state tied to it, whatever the
 * task's outcome. It removes its key from the owning EditFragment's entries while holding that
 * collection's lock, then cancels the scheduled future that was kept alongside. The fields are
 * typed as Object and cast back inside onComplete.
 */
package app.scheduler;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import messaging.EditFragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CancelOnCompleteListener implements OnCompleteListener {

    public Object owner;

    public Object future;

    public Object key;

    public CancelOnCompleteListener(EditFragment owner, String key, ScheduledFuture future) {
        this.key = key;
        this.owner = owner;
        this.future = future;
    }

    // Drops the key from the owner's entries and cancels the pending future.
    @Override // tasks.OnCompleteListener
    public void onComplete(Task task) {
        EditFragment editFragment = (EditFragment) this.owner;
        String str = (String) this.key;
        Future pending = (ScheduledFuture) this.future;
        synchronized (editFragment.entries) {
            editFragment.entries.remove(str);
        }
        // Runs after the removal and outside the lock. Passing false lets a run already in
        // progress finish uninterrupted; a future that has already completed is unaffected.
        pending.cancel(false);
    }

    /**
     * Leaves all fields null, so they must be assigned before onComplete runs or the lock on
     * entries throws NullPointerException.
     */
    public CancelOnCompleteListener() {}
}
