package gallery.hidepictures.photovault.lockgallery.biz

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import java.util.concurrent.atomic.AtomicReference

/**
 * Activity 生命周期观察者
 *
 * 用于监听 Activity 执行 ON_STOP 生命周期事件，
 * 当触发停止状态时执行回调 [onStopAction]，
 * 并在执行完成后移除自身监听。
 *
 * @param onStopAction Activity 进入 ON_STOP 时的回调函数
 * @param observerRef 对生命周期观察者自身的引用（用于移除自身）
 * @param activity 当前监听的 Activity 实例
 */
class OnStopObserver(
    private val onStopAction: () -> Unit,
    private val observerRef: AtomicReference<LifecycleEventObserver?>,
    private val activity: MainActivity
) : LifecycleEventObserver {

    /**
     * Earlier events are ignored. The first ON_STOP runs the action once and then unregisters, so
     * later stops do nothing.
     */
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // 仅处理 Activity ON_STOP 事件
        if (event == Lifecycle.Event.ON_STOP) {

            // 执行 Activity 停止时的回调
            onStopAction()

            // 移除当前 Observer
            observerRef.get()?.let {
                // The reference is read at call time; if it was never set, the action still runs
                // but the observer stays registered.
                activity.lifecycle.removeObserver(it)
            }
        }
    }
}
