package gallery.hidepictures.photovault.lockgallery.biz.privacy

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * activity-ktx 中 viewModels() 委托所需的 ViewModel 存储空间提供者 ── 直接返回
 * [activity] 自身的 ViewModelStore。
 *
 * [activity] - 宿主 ComponentActivity，用于获取 ViewModelStore。
 */
class ViewModelStoreLambda(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    /**
     * ViewModels are kept in the activity's own store and share its lifetime, including across
     * configuration changes.
     */
    override fun invoke(): ViewModelStore =
        activity.viewModelStore
}
