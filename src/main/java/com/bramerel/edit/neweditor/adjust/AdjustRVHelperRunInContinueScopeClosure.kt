package com.bramerel.edit.neweditor.adjust

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] inside the scope it is launched in.
 */
internal class AdjustRVHelperRunInContinueScopeClosure(
    private val block: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is unused; block runs directly in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        block()
    }
}
