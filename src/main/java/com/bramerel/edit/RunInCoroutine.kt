/*
 * Runs a suspending block directly in the caller's coroutine.
 */
package com.bramerel.edit

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.runInCoroutine(block: suspend () -> Unit) {
    block()
}
