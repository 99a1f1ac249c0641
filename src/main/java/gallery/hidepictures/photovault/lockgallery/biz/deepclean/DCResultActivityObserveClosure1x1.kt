/*
 * Finishes a deep-clean scan for DCResultActivity inside repeatOnLifecycle(CREATED). It cancels
 * the scan job, moves progress from its current value toward 1000, and sends an analytics event.
 * It then fades out the header, updates the footer and buttons from cleanSize, and saves and posts
 * the remaining size. The shouldFinish flag is checked first and set after the ticker, so a
 * restarted run of the block returns at once.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import app.analytics.NorthstarEvents
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import com.bramerel.edit.neweditor.DeepCleanResultAnimListener
import format.SizeFormatter as FileSizeFormatter
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show
import kotlinx.coroutines.CoroutineScope
import logging.Logger2
import phone.cleaner.cache.junk.clean.JunkSelectionHolder
import phone.cleaner.cache.junk.utils.JunkProgressTicker
import prefs.PreferenceStore

/**
 * 观察扫描结果
 */
internal class DCResultActivityObserveClosure1x1(
    private val activity: DCResultActivity,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is ignored, and construction goes to the primary constructor.
     */
    constructor(activity: DCResultActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(activity)
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            if (activity.shouldFinish) {
                return@repeatOnLifecycle
            }
            activity.scanJob?.cancel()

            // Remaining progress runs faster the further the scan already got
            val handleTimeStamp = if (activity.progress < 300) {
                // Example: progress 100 gives 3000 - 600 = 2400 ms, and progress 299 gives 1206
                // ms; from 300 on the time is a fixed 600 ms.
                3000L - activity.progress * 6
            } else {
                600L
            }
            // Ticks from the current progress toward 1000, timed by handleTimeStamp, with a
            // DCResultProgressHandler as the callback.
            JunkProgressTicker.tick(
                activity.progress,
                1000,
                handleTimeStamp,
                DCResultProgressHandler(activity, 1)::invoke
            )

            // This is set only after the ticker call, so a later rerun of the block stops at the
            // shouldFinish check.
            activity.shouldFinish = true
            NorthstarEvents.sendNorthstarEvent(Bundle().apply {
                putString("type", "junk")
            })

            val binding = activity.getBinding()

            // Fades the toolbar, subtitle and title from alpha 1 to 0 together, over 300 ms at a
            // constant rate.
            val disappearAnimatorSet = AnimatorSet()
            disappearAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(binding.toolbar, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(binding.subtitleText, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(binding.titleText, View.ALPHA, 1f, 0f)
            )
            disappearAnimatorSet.setDuration(300)
            disappearAnimatorSet.interpolator = LinearInterpolator()
            disappearAnimatorSet.addListener(DeepCleanResultAnimListener(1, binding, activity))
            disappearAnimatorSet.start()
            // The footer shows JunkSelectionHolder.selectedCount only when cleanSize is positive;
            // zero or a negative value leaves the footer unchanged.
            if (activity.cleanSize > 0) {
                activity.getBinding().footerText.text = String.format(
                    "%d",
                    JunkSelectionHolder.selectedCount
                )
            }
            // When nothing was cleaned and temporaryChecked is set, the detail layout replaces the
            // button bar.
            if (activity.cleanSize == 0L && activity.temporaryChecked) {
                activity.getBinding().buttonBar.hide()
                activity.getBinding().detailLayout.show()
            }
            var remainSize: Long
            // Both branches save remainSize under "deep_clean" and post it on
            // event_deep_clean_has_removed; cleanAll uses -1 in place of a size.
            if (activity.cleanAll) {
                remainSize = -1
                PreferenceStore.put(-1, "deep_clean")
                LiveEventBus.get().with("event_deep_clean_has_removed").post(remainSize)
            } else {
                // Example: findSize 5000 and cleanSize 3000 give a remainSize of 2000.
                remainSize = activity.findSize - activity.cleanSize
                PreferenceStore.put(remainSize, "deep_clean")
                LiveEventBus.get().with("event_deep_clean_has_removed").post(remainSize)

                // These formatted sizes are used only in the log line below.
                val findPair: FileSizeFormatter.FormattedSize = FileSizeFormatter.format(activity, activity.findSize)
                val cleanPair: FileSizeFormatter.FormattedSize = FileSizeFormatter.format(activity, activity.cleanSize)
                val remainPair: FileSizeFormatter.FormattedSize = FileSizeFormatter.format(activity, remainSize)
                Logger2.log(
                    java.lang.StringBuilder().append("197DeepClean 清理完成，总计 ").append(activity.findSize)
                        .append(" 字节字节数据, 格式化后为")
                        .append(findPair.value).append(" ").append(findPair.unit)
                        .append("，清理了").append(activity.cleanSize).append(" 字节数据，格式化后为 ")
                        .append(cleanPair.value).append(" ").append(cleanPair.unit).append("，清理后剩余 ")
                        .append(remainSize).append(" 字节数据，格式化后为 ").append(remainPair.value)
                        .append(remainPair.unit).toString()
                )
            }
        }
    }
}
