/*
 * Builds a ReferenceCleaner, starts a daemon thread named MlKitCleaner that runs a QueueDrainTask
 * over the cleaner's reference queue and reference set, and returns the cleaner.
 */
package app.components;

import app.inject.DependencyContainer;

import app.inject.DependencyFactory;

import app.task.support.CleanupReference;

import app.task.support.ReferenceCleaner;

import app.tasks.QueueDrainTask;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class CleanerComponentFactory implements DependencyFactory {
    public static final CleanerComponentFactory INSTANCE = new CleanerComponentFactory();

    @Override
    public final Object create(DependencyContainer container) {
        ReferenceCleaner state = new ReferenceCleaner();
        ReferenceQueue queue = state.queue;
        Set set = state.references;
        // Puts a CleanupReference for the cleaner into its own set, built on the same queue and
        // set that the drain task reads.
        set.add(new CleanupReference(state, queue, set));
        QueueDrainTask cleaner = new QueueDrainTask(queue, 2, set, false);
        Thread thread = new Thread(cleaner, "MlKitCleaner");
        // A daemon thread does not keep the process alive when it exits.
        thread.setDaemon(true);
        thread.start();
        return state;
    }
}
