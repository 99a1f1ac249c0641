package gallery.hidepictures.photovault.lockgallery.notification

import kotlin.reflect.KClass

data class NotificationStyle<T : Any>(
    val planD: Boolean,
    val collapsedLayout: Int,
    val expandedLayout: Int,
    val expandedTitleColor: Int,
    val title: String,
    val leftIconRes: Int,
    val rightIconRes: Int?,
    val rightBtnText: String?,
    val clazz: KClass<T>
) {
    /**
     * Follows the usual 31-multiplier scheme with one extra empty step for a backgroundRes slot.
     * Hashes therefore differ from the generated data-class hash; keep this in step with toString
     * and equals.
     */
    override fun hashCode(): Int {
        var result = planD.hashCode()
        result = result * 31 + collapsedLayout
        result = result * 31 + expandedLayout
        result = result * 31 + expandedTitleColor
        result = result * 31 + title.hashCode()
        result = result * 31 + leftIconRes
        result = result * 31 + (rightIconRes?.hashCode() ?: 0)
        // backgroundRes is always null and contributes 0
        result = result * 31
        result = result * 31 + (rightBtnText?.hashCode() ?: 0)
        result = result * 31 + clazz.hashCode()
        return result
    }

    override fun toString(): String =
        "NotificationStyle(planD=$planD, collapsedLayout=$collapsedLayout, expandedLayout=$expandedLayout" +
            ", expandedTitleColor=$expandedTitleColor, title=$title, leftIconRes=$leftIconRes, rightIconRes=$rightIconRes" +
            ", backgroundRes=null, rightBtnText=$rightBtnText, clazz=$clazz)"
}
