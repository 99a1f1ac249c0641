package gallery.hidepictures.photovault.lockgallery.biz.clean

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * `ViewModelExtrasProvider` 类提供了一种获取 ViewModel 额外信息的方式。
 * 它实现了 `Function0` 接口，用于提供 `CreationExtras` 对象，该对象可以在创建 ViewModel 时传递额外的信息。
 *
 * @property extrasProducer 一个可空的 lambda 表达式，用于生成 `CreationExtras` 对象。如果未提供，则使用 `ComponentActivity` 的默认创建额外信息。
 * @property activity 用于获取默认 `CreationExtras` 的 `ComponentActivity` 实例。
 */
class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * 当调用此实例时，返回 `CreationExtras` 对象。如果有自定义的 `extrasProducer`，则使用它；否则，使用 `ComponentActivity` 的默认额外信息。
     *
     * @return `CreationExtras` 对象，用于 ViewModel 的创建过程中提供额外信息。
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
