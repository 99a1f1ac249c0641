package gallery.hidepictures.photovault.lockgallery.biz

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicReference

/**
 * Activity 生命周期观察者（销毁监听）
 *
 * 当 Activity 执行 ON_DESTROY 事件时，
 * 调用 [onDestroyAction]，并从该 Activity
 * 的生命周期中移除自身。
 *
 * @param onDestroyAction 销毁时的回调
 * @param observerRef 当前观察者引用（用于移除自身）
 * @param activity 监听的 Activity 实例
 */
class OnDestroyObserver(
    private val onDestroyAction: () -> Unit,
    private val observerRef: AtomicReference<LifecycleEventObserver?>,
    private val activity: FragmentActivity
) : LifecycleEventObserver {

    /**
     * Runs on every lifecycle event, but only ON_DESTROY triggers anything, so the action fires at
     * most once per registration.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        // The action runs before removal; if it throws, the observer stays registered.
        if (event == Lifecycle.Event.ON_DESTROY) {

            // 执行销毁回调
            onDestroyAction()

            // 将自身从生命周期 observer 列表中移除
            observerRef.get()?.let { activity.lifecycle.removeObserver(it) }
        }
    }
}
