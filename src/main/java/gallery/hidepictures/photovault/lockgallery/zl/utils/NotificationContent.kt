package gallery.hidepictures.photovault.lockgallery.zl.utils

import kotlin.reflect.KClass

/**
 * What a reminder notification of [NotificationHelper] shows: the collapsed and expanded layouts,
 * the title [text] with its colour, the left image and either a right image or a right badge text,
 * and the screen a tap opens. [useFallback] asks for a plain text notification instead of the
 * custom views.
 */
data class NotificationContent(
    val collapsedView: Int,
    val collapsedTextColor: Int,
    val text: String,
    val expandedView: Int,
    val leftImg: Int,
    val rightImg: Int?,
    val rightText: String?,
    val activityClass: KClass<*>,
    val useFallback: Boolean = false,
)
