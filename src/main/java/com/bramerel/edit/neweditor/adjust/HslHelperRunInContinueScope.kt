package com.bramerel.edit.neweditor.adjust

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the given suspendable block in this scope.
 */
internal fun CoroutineScope.runInContinueScope(block: suspend () -> Unit) {
    // Returns at once and drops the Job. The block is cancelled with this scope.
    launch { block() }
}
