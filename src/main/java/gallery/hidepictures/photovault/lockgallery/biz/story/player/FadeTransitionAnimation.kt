/*
 * Holds one fade between story periods, with alpha running from startAlpha to endAlpha across the
 * TimedRange times; prePeriod is null in the zero-length fade StoryPlayerView builds at position
 * 0.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

data class FadeTransitionAnimation(
    // 渐显时起始透明度
    val startAlpha: Float = 0f,
    // 渐显结束时透明度
    val endAlpha: Float = 1f,
    // 渐显动画开始时间
    override val startTimeMs: Long,
    // 渐显动画结束时间
    override val endTimeMs: Long,
    // 上一个图片
    val prePeriod: StoryPeriod?,
    // 下一个图片
    val nextPeriod: StoryPeriod
) : TimedRange(startTimeMs, endTimeMs)
