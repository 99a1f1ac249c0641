package gallery.hidepictures.photovault.lockgallery.biz;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class TaskRegistry {
    public static final ConcurrentHashMap<String, DelayTask> tasks = new ConcurrentHashMap<>();

    static {
        // The lock is created and dropped at once and guards nothing. Access relies only on the
        // ConcurrentHashMap.
        new ReentrantLock();
    }

    // removes the task with the given id and runs its action, ignoring any failure
    public static void cancel(String id) {
        DelayTask task = tasks.remove(id);
        if (task != null) {
            try {
                task.getRunnable().run();
            } catch (Exception exception) {
            }
        }
    }
}
