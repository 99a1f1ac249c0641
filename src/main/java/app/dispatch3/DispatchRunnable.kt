package app.dispatch3

import android.graphics.Point
import android.view.View
import android.widget.TableRow
import android.widget.TextView
import app.intent.ViewUtils
import app.util5.ResolutionFormat
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.EventInternal
import formatting.DurationFormatter
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import np.NPFog
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler

/**
 * One Runnable shared by several call sites; kind picks the branch and decides how subject,
 * argument, target and source are cast, so a caller passing the wrong types for its kind fails
 * with ClassCastException at run time.
 * Kinds 0 to 2 (media3 / exoplayer2 media-source event dispatch internals, source m_2/l_2,
 * P_2.a_2 and M_2.a_2 this$0) are left out: nothing passes them.
 */
class DispatchRunnable(
    @JvmField val subject: Any?,
    @JvmField val argument: Any?,
    @JvmField val target: Any?,
    @JvmField val source: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            3 -> {
                // The binding is lazy, so the first value read here inflates it; every later read
                // returns the same instance.
                val binding = source as Lazy<*>
                val root = (binding.value as DialogPropertiesBinding).root
                val dimensionRowId = NPFog.d(2124668609)
                // One value id is reused inside each row, so each lookup is scoped to its own
                // TableRow first.
                val valueId = NPFog.d(2124668671)
                val dimensionValue = root.findViewById<TableRow>(dimensionRowId)!!.findViewById<TextView>(valueId)!!
                val durationRowId = NPFog.d(2124668613)
                val durationValue = (binding.value as DialogPropertiesBinding)
                        .root
                        .findViewById<TableRow>(durationRowId)!!
                        .findViewById<TextView>(valueId)!!
                val pathRowId = NPFog.d(2124668619)
                val pathValue = (binding.value as DialogPropertiesBinding)
                        .root
                        .findViewById<TableRow>(pathRowId)!!
                        .findViewById<TextView>(valueId)!!
                val dimensionRow =
                        (binding.value as DialogPropertiesBinding).root.findViewById<View>(dimensionRowId)
                // A null dimension, duration or path hides its whole row instead of showing an
                // empty value.
                val dimensions = subject as Point?
                ViewUtils.setVisible(dimensionRow, dimensions != null)
                val durationRow =
                        (binding.value as DialogPropertiesBinding).root.findViewById<View>(durationRowId)
                val durationMs = argument as Int?
                ViewUtils.setVisible(durationRow, durationMs != null)
                val pathRow =
                        (binding.value as DialogPropertiesBinding).root.findViewById<View>(pathRowId)
                val path = target as String?
                ViewUtils.setVisible(pathRow, path != null)
                // Text is only written for rows that stay visible, so a hidden row keeps whatever
                // text it had.
                if (dimensions != null) {
                    dimensionValue.text = ResolutionFormat.formatResolution(dimensions)
                }
                if (durationMs != null) {
                    durationValue.text = DurationFormatter.format(durationMs)
                }
                if (path != null) {
                    pathValue.text = path
                }
                return
            }
            else -> {
                // Default branch: any kind other than 0 to 3 lands here and expects scheduling
                // arguments.
                // DefaultScheduler.schedule runs this same body (backend lookup, decorate, persist,
                // callback) on its executor.
                (subject as DefaultScheduler).schedule(argument as TransportContext, source as EventInternal, target as TransportScheduleCallback)

                return
            }
        }
    }
}
