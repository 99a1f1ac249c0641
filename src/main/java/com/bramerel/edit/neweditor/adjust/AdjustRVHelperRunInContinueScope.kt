/*
 * Runs the given suspending block directly in the caller's coroutine, with no change of scope.
 */
package com.bramerel.edit.neweditor.adjust

private suspend fun AdjustRVHelper.runInContinueScope(block: suspend () -> Unit) {
    block()
}
