/*
 * Lifecycle helpers for specific activities: a seconds countdown for EmailVerifyActivity, a
 * one-shot ON_STOP hook for MainActivity and a CREATED-state launch for SimpleBaseActivity. The
 * coroutines run in the activity's lifecycleScope, so they are cancelled when it is destroyed. The
 * stop hook instead registers an OnStopObserver that removes itself after its first ON_STOP.
 */
@file:JvmName("LifecycleOwnerExKt")

package gallery.hidepictures.photovault.lockgallery.biz

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import callbacks.IndexedCallback
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.SimpleBaseActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.EmailVerifyActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.ResendCountdownUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

/**
 * 在 [activity] 的 lifecycleScope 中启动 [seconds] 秒的倒计时。
 */
fun countDown(
    activity: EmailVerifyActivity,
    seconds: Int,
    scope: ResendCountdownUpdater,
    onMessage: (String) -> Unit,
    onFinish: () -> Unit
): Job {
    // Each call builds a new IndexedCallback and passes it to the countdown closure along with
    // onMessage and onFinish.
    val defaultCallback = IndexedCallback(3)
    return activity.lifecycleScope.launch(
        block = LifecycleOwnerExCountDownClosure5(seconds, scope, onMessage, defaultCallback, onFinish)
    )
}

/**
 * 监听 [MainActivity] 生命周期的 STOP 状态。
 * 当进入 STOP 时触发回调并移除监听。
 */
fun MainActivity.observeStop(onStopAction: () -> Unit) {

    // 用引用持有 observer，便于在回调中移除自身
    val observerRef = AtomicReference<LifecycleEventObserver?>()

    // The observer gets the same reference it is stored in, so on ON_STOP it can read itself back
    // and unregister. The reference is filled before addObserver, so the callback never reads
    // null.
    observerRef.set(OnStopObserver(onStopAction, observerRef, this))
    // 注册观察者
    lifecycle.addObserver(observerRef.get()!!)
}

// LifecycleOwner.observeWithLifecycle stands once, in LifecycleExtKt.kt (same package).

/**
 * 在 lifecycleScope 中启动 [block]，观察状态为 [Lifecycle.State.CREATED]。
 */
fun SimpleBaseActivity.observeWithLifecycleCreate(block: suspend CoroutineScope.() -> Unit) {
    // The block is handed to the closure together with this activity and the CREATED state.
    val state = Lifecycle.State.CREATED
    lifecycleScope.launch(
        block = LifecycleOwnerExObserveWithLifecycleCreateClosure(this, state, block)
    )
}
