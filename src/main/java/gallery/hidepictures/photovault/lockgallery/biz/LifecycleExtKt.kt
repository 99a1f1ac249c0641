/*
 * Coroutine helpers bound to an owner's lifecycleScope, so their work ends when the owner is
 * destroyed. They cover repeating work while STARTED or CREATED, a single run once a state is
 * reached, an observer that is handed a reference to itself, and a per-second countdown.
 */
@file:JvmName("LifecycleExtKt")

package gallery.hidepictures.photovault.lockgallery.biz

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStateAtLeast
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.SimpleBaseActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.EmailVerifyActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * callback restarts each time the owner reaches STARTED and is cancelled when it drops below that
 * state, so it can run many times.
 */
fun LifecycleOwner.observeWithLifecycle(callback: suspend CoroutineScope.() -> Unit) {
    val state = Lifecycle.State.STARTED
    lifecycleScope.launch {
        repeatOnLifecycle(state, callback)
    }
}

/**
 * Runs block once, as soon as the owner is at least in [state] (at once when it already is); the
 * coroutine ends with lifecycleScope, so a screen destroyed before then never runs it.
 */
fun LifecycleOwner.launchOnState(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch {
        // withStateAtLeast's block cannot suspend, so it is left empty and used only to wait;
        // block then runs as an ordinary suspending call.
        lifecycle.withStateAtLeast(state) { }
        block()
    }

fun SimpleBaseActivity<*>.observeWithLifecycleCreate(callback: suspend CoroutineScope.() -> Unit) {
    val state = Lifecycle.State.CREATED
    lifecycleScope.launch {
        repeatOnLifecycle(state, callback)
    }
}

fun MainActivity.addSelfRemovingObserver(callback: () -> Unit) {
    // The observer gets a reference to itself so it can unregister later
    val observer = java.util.concurrent.atomic.AtomicReference<androidx.lifecycle.LifecycleEventObserver?>()
    observer.set(OnStopObserver(callback, observer, this))
    lifecycle.addObserver(observer.get()!!)
}

fun countDown(
    emailVerifyActivity: EmailVerifyActivity,
    total: Int,
    onStart: () -> Unit,
    onFinish: () -> Unit,
    onError: () -> Unit,
): Job {
    val onTick: (Int) -> Unit = {}
    return emailVerifyActivity.lifecycleScope.launch {
        try {
            onStart()
            // Counts total down to 0 inclusive, waiting one second after each tick. With total 3
            // it ticks 3, 2, 1, 0 and reaches onFinish after about four seconds.
            for (remaining in total downTo 0) {
                onTick(remaining)
                delay(1000)
            }
            onFinish()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onError()
        }
    }
}
