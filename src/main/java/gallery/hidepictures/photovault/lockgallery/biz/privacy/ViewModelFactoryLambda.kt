package gallery.hidepictures.photovault.lockgallery.biz.privacy

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * activity-ktx 中 viewModels() 委托所需的 ViewModel 工厂提供者 ── 直接返回
 * [activity] 自身的默认工厂。
 *
 * [activity] - 宿主 ComponentActivity，用于获取默认 ViewModel 工厂。
 */
class ViewModelFactoryLambda(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    /**
     * Returns the activity's default factory on every call, so no custom ViewModel arguments are
     * supplied here.
     */
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
