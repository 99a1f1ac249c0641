/*
 * Holds a snapshot of timestamped cache entries and starts loading on the shared executor. Both
 * methods synchronize on this loader.
 */
package app.dispatch6;

import android.content.Context;

import java.util.HashMap;

import app.support.StoryTaskState;
import app.task.TaskRunnable2;

public final class CacheLoader {
   public Snapshot state;

   public final synchronized void loadAsync(StoryTaskState taskState, Context context) {
      Snapshot snapshot = this.getState();
      AppExecutors.executor.execute(new TaskRunnable2(this, 2, taskState, context));
      // This throws NullPointerException when no snapshot is set, but only after the task has
      // already been queued.
      snapshot.getClass();
      new HashMap<>(snapshot.entries);
   }

   public final synchronized Snapshot getState() {
      return this.state;
   }

   public CacheLoader() {
   }

   public static final class Snapshot {
      public final HashMap entries;
      public final long timestamp;

      public Snapshot(long timestamp, HashMap entries) {
         this.entries = entries;
         this.timestamp = timestamp;
      }
   }
}
