package com.bramerel.edit.neweditor.adjust

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the given suspend block inside a coroutine scope.
 */
class HslHelperRunInContinueScopeClosure(
    private val block: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The scope is not used; the block runs in the caller's coroutine.
        block()
    }
}
