package com.bramerel.edit

/**
 * Suspend no-op used where a step callback is required but no work is needed.
 */
internal class EditorActivityCheckIfNeedStartEditClosure5 : suspend () -> Unit {
    override suspend fun invoke() {
        // Nothing to run for this step.
    }
}
