package gallery.hidepictures.photovault.lockgallery.biz.privacy

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * activity-ktx 中 viewModels() 委托所需的 CreationExtras 提供者 ──
 * 优先使用传入的 [extrasProducer]，
 * 若未提供或其返回为空则回退到 ComponentActivity 自带的默认创建 extras。
 *
 * [extrasProducer] - 可空自定义 CreationExtras 提供者函数式接口
 * [activity] - 宿主 ComponentActivity，作为兜底 extras 来源
 */
class CreationExtrasLambda(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    /**
     * The producer is tried first. If it is absent or returns null, the activity's default extras
     * are used, so the result is never null.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
