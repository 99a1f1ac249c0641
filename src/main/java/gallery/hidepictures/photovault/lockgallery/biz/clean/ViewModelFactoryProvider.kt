package gallery.hidepictures.photovault.lockgallery.biz.clean

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModelFactoryProvider 类，用于提供视图模型工厂的实例。
 * 这个类通过实现 Function0 接口，提供了一个获取视图模型工厂的方法。
 * 它依赖于 ComponentActivity 来获取默认的视图模型工厂。
 *
 * @property activity ComponentActivity 的实例，用于获取默认的视图模型工厂。
 */
class ViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    /**
     * 调用此对象的方法以获取视图模型工厂。
     * `invoke` 是 Kotlin 语言中的一个特性，它使得对象可以被调用，类似于函数调用。
     *
     * @return 返回 ComponentActivity 默认的视图模型工厂。
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
