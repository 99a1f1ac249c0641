/*
 * Holds mutable global sticker settings as JVM static fields. It forwards tracking events to an
 * optional listener.
 */
package me.selnotec.imaging

// 贴纸编辑的全局配置。
object StickerConfiguration {

@JvmField
var text: String = ""

@JvmField
var minSize: Int = 0

@JvmField
var maxSize: Int = 0

@JvmField
var trackListener: ((String, String) -> Unit)? = null

/** 默认空实现。 */
@JvmField
var dragHelperTrack: (Int) -> Unit = {}

@JvmStatic
fun trackEvent(event: String) {
    // With no listener set, the event is dropped. The second argument is always an empty string.
    trackListener?.invoke(event, "")
}
}
