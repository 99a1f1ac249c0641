package app.player

import player.XPlayer
import app.list.ItemAdapter as BindingAdapter
import com.inmobi.media.X5_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.VideoSpeedDialog
import androidx.compose.ui.geometry.Offset as PairOffset
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.m0_2
import kotlinx.coroutines.q0_2
import scope.ThreadLocalElement

/**
 * Two-argument callback whose behaviour is selected by [kind] and which acts on the captured [target].
 */
class DispatchFunction2 : (Any?, Any?) -> Any? {
    @JvmField val target : Any?
    @JvmField val kind : Int

    constructor(target: Any?, kind: Int) : super() {
        this.target = target
        this.kind = kind
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val rate = p1 as Float
                val landscape = p2 as Boolean

                val g = target as XPlayer
                val view = g.speedText

                // With no speed label, nothing happens, including no update to playbackSpeed.
                view?.run {
                    text = VideoSpeedDialog.SpeedFormatter.format(rate)
                    g.playbackSpeed = rate

                    // The landscape flag picks the yellow background; portrait uses the red one.
                    setBackgroundResource(
                        if (landscape) {
                            R.drawable.selector_speed_rect_yellow
                        } else {
                            R.drawable.selector_speed_rect_red
                        }
                    )
                }
                return Unit
            }

            1 -> {
                val origin = p1 as PairOffset
                val pan = p2 as PairOffset
                return a.b.a(
                    target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2,
                    origin,
                    pan
                )
            }

            2 -> {
                val path = p1 as String
                val value = p2 as Boolean
                (target as HashMap<String, Boolean?>).put(path, value)
                return Unit
            }

            3 -> {
                val holder = p1 as BindingAdapter.AdapterBinding
                // The position comes from the holder, not from p2, which is ignored.
                p2 as Int
                val position = holder.modelPosition
                val adapter = target as BindingAdapter
                // Each call flips the checked state of the holder's position.
                if (adapter.selectedPositions.contains(position)) {
                    adapter.setSelected(position, false)
                } else {
                    adapter.setSelected(position, true)
                }
                return Unit
            }

            4 -> {
                val count = p1 as Int
                val element = p2 as kotlin.coroutines.d_2.a_2
                val key = element.key
                // Called once per context element, with count holding the running total. For 3
                // matching elements the fold goes 0, 1, 2, 3.
                val collectElement = (this.target as SafeCollector<*>).collectContext[key]
                return if (key === m0_2.a_2.a) {
                    val collectJob = collectElement as m0_2?
                    // Walk up through scope coroutines until the collecting job or another job is reached
                    var current = element as m0_2?
                    while (current != null) {
                        // The walk climbs parent jobs only while the current job is a
                        // ThreadLocalElement, stopping at the collecting job.
                        if (current === collectJob || current !is ThreadLocalElement<*>) {
                            break
                        }
                        val handle = q0_2.b.get(current) as kotlinx.coroutines.p_2?
                        current = handle?.parent
                    }
                    // Emitting from any job other than the collector's is rejected at once rather
                    // than counted.
                    if (current !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                current + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // The job element adds to the count only when the collecting context has a job
                    // of its own.
                    if (collectJob != null) count + 1 else count
                } else {
                    val invariantViolated = element !== collectElement
                    // Int.MIN_VALUE keeps the folded total from equalling any real element count,
                    // so one mismatch fails the whole check.
                    if (invariantViolated) Int.MIN_VALUE else count + 1
                }
            }

            else -> {
                val key = p1 as String
                val msgs = p2 as Map<*, *>
                return X5_2.a(this.target as X5_2, key, msgs)
            }
        }
    }
}
