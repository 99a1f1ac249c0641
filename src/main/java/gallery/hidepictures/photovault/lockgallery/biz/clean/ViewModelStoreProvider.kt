package gallery.hidepictures.photovault.lockgallery.biz.clean

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * `ViewModelStoreProvider` 类实现了 `Function0` 接口，用于提供一个 `ViewModelStore` 实例。
 * 这个类主要用于获取与特定 `ComponentActivity` 关联的 `ViewModelStore`，以便管理应用程序中的 ViewModel 对象。
 *
 * @param activity 一个继承自 `ComponentActivity` 的实例，它包含了一个默认的 `ViewModelStore`。
 */
class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    /**
     * 调用此方法以获取与 `ComponentActivity` 关联的 `ViewModelStore`。
     *
     * @return ViewModelStore 返回与 `ComponentActivity` 实例关联的 `ViewModelStore`。
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
