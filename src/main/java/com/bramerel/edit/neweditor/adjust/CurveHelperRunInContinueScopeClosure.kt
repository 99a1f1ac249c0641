/*
 * Wraps a no-argument suspend block as a scope-taking function; the scope argument goes unused.
 */
package com.bramerel.edit.neweditor.adjust

import kotlinx.coroutines.CoroutineScope

internal class CurveHelperRunInContinueScopeClosure(
    private val block: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block.invoke()
    }
}
