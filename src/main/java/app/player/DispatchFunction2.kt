package app.player

import player.XPlayer
import app.list.ItemAdapter as BindingAdapter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.VideoSpeedDialog

/**
 * Two-argument callback whose behaviour is selected by [kind] and which acts on the captured [target].
 * Dropped kinds (only kind 0 is built, by XPlayer): 1 (Moloco's compose ad renderer internals, g_2), 4 (kotlinx.coroutines
 * SafeCollector's context check, internal) and the old else (InMobi X5_2); other kinds now return null.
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

            else -> return null
        }
    }
}
