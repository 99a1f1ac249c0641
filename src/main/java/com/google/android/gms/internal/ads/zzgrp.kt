/*
 * Runs a block under the mutex that a zzgrm sequence supplies. zza launches without dispatch,
 * takes that lock through zze and runs the block in a child scope. It unlocks afterwards, so
 * blocks on one sequence never overlap.
 */
@file:JvmName("zzgrp")

package com.google.android.gms.internal.ads

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

// Starts block undispatched; it runs only while holding the sequence's lock.
fun CoroutineScope.zza(coroutineSequence: zzgrm, block: suspend CoroutineScope.() -> Unit): Job = launch(start = CoroutineStart.UNDISPATCHED) {
    // Checks for cancellation before waiting, so a scope that is already cancelled never queues
    // for the lock.
    ensureActive()
    val mutex = coroutineSequence.zza()
    mutex.zze()
    try {
        // coroutineScope returns only after every child the block launched completes, so the lock
        // covers those children as well.
        coroutineScope(block)
    } finally {
        // The lock is released whether the block returns, throws or is cancelled.
        mutex.unlock()
    }
}

private suspend fun Mutex.zzd() {
    lock()
}

// Takes the lock, then always suspends so the caller resumes through its dispatcher.
private suspend fun Mutex.zze(): Unit = suspendCoroutineUninterceptedOrReturn { cont ->
    val lockBlock: suspend Mutex.() -> Unit = { zzd() }
    // A result other than COROUTINE_SUSPENDED means lock() succeeded at once, so cont is resumed
    // through its dispatcher instead of continuing inline.
    if (lockBlock.startCoroutineUninterceptedOrReturn(this, cont) !== COROUTINE_SUSPENDED) {
        cont.intercepted().resume(Unit)
    }
    COROUTINE_SUSPENDED
}
