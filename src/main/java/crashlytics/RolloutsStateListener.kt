/*
 * Turns a rollouts state change into SimpleRolloutEntry values, stores them in the user metadata
 * rollouts and, only when that store reports a change, queues a RolloutsWriteTask on the
 * background worker.
 */
package crashlytics

import android.util.Log
import metadata.RolloutEntry
import metadata.RolloutsWriteTask
import metadata.SimpleRolloutEntry
import metadata.UserMetadata
import rollouts.RolloutsState
import rollouts.RolloutsStateObserver

class RolloutsStateListener(val store: UserMetadata) : RolloutsStateObserver {
    override fun onRolloutsStateChanged(rolloutsState: RolloutsState) {
        // Sized to the assignment count, since each assignment yields exactly one entry.
        val assignmentList: MutableList<RolloutEntry> = ArrayList(rolloutsState.rolloutAssignments.size)
        for (assignment in rolloutsState.rolloutAssignments) {

            assignmentList.add(SimpleRolloutEntry(
                assignment.templateVersion(),
                assignment.rolloutId(),
                assignment.parameterKey(),
                // parameter values are cut to at most 256 characters
                assignment.parameterValue().let { if (it.length > 256) it.substring(0, 256) else it },
                assignment.variantId()
            ))
        }

        // Holding the lock across update and re-read means the write task gets the list exactly as
        // this update left it.
        synchronized(store.rollouts) {
            if (store.rollouts.updateAssignments(assignmentList)) {
                val updatedAssignmentList = store.rollouts.getAssignments()
                store.backgroundWorker.submit(RolloutsWriteTask(store, updatedAssignmentList))
            }
        }

        Log.isLoggable("FirebaseCrashlytics", 3)
    }
}
