/*
 * Runs one of four jobs chosen by type over four untyped slots, casting each slot to what that job
 * expects. Types 0 and 3 forward period and event arguments on to C and j. Type 1 fills the
 * properties dialog rows from a Point, an Int and a String, each of which may be null. Type 2
 * forwards all four slots to ni.a. Any type other than 0, 1 or 2 takes the last branch, so callers
 * must pair each type with the slot contents its branch casts to.
 */
package androidx.media3.exoplayer

import android.graphics.Point
import android.util.Pair
import android.widget.TableRow
import android.widget.TextView
import app.util5.DurationFormatter
import app.util5.ResolutionFormat
import app.util5.ViewUtils
import com.inmobi.media.Hi
import com.inmobi.media.gi
import com.inmobi.media.ni
import com.inmobi.media.oi
import com.inmobi.media.po
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding

/**
 * Runs one of several tasks, selected by [type], on the objects it was given.
 */
class ViewBindingRunnable(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // Uses the same argument order as case 0 of TaskDispatchRunnable, but the call
                // goes to C instead of k.
                val mediaPeriodId = (first as U_2.a_2).`this$0`.h
                val timestamp = second as Pair<Int, androidx.media3.exoplayer.source.l_2.b_2>
                mediaPeriodId.C(timestamp.first, timestamp.second, third as q1.i_2, fourth as q1.j_2)
            }
            1 -> {
                // Creates the binding on first access if needed. Each !! lookup throws when a row
                // or its property_value view is missing.
                val binding = (fourth as Lazy<DialogPropertiesBinding>).value
                val resolutionValueTv = binding.root.findViewById<TableRow>(R.id.resolution)!!.findViewById<TextView>(R.id.property_value)!!
                val sizeValueTv = binding.root.findViewById<TableRow>(R.id.size)!!.findViewById<TextView>(R.id.property_value)!!
                val lastModifiedValueTv = binding.root.findViewById<TableRow>(R.id.last_modified)!!.findViewById<TextView>(R.id.property_value)!!
                // Rows whose value is null are hidden and keep their old text. For example, a
                // non-null second shows the size row with DurationFormatter's output for that
                // number.
                ViewUtils.setVisible(binding.root.findViewById(R.id.resolution), (first as Point?) != null)
                ViewUtils.setVisible(binding.root.findViewById(R.id.size), (second as Int?) != null)
                ViewUtils.setVisible(binding.root.findViewById(R.id.last_modified), (third as String?) != null)

                (first as Point?)?.let { resolutionValueTv.text = ResolutionFormat.formatResolution(it) }
                (second as Int?)?.let { sizeValueTv.text = DurationFormatter.format(it) }
                (third as String?)?.let { lastModifiedValueTv.text = it }
            }
            // The four slots are passed straight through in order, each cast first.
            2 -> ni.a(first as po, second as Hi, third as oi, fourth as gi)
            else -> {
                // Unpacks a and b from the bundle and passes them, with the third and fourth
                // slots, to j on the object in second.
                val bundle = first as androidx.media3.exoplayer.source.m_2.a_2
                val periodIndex = bundle.a
                val peIndex = bundle.b
                (second as androidx.media3.exoplayer.source.m_2).j(periodIndex, peIndex, third as q1.i_2, fourth as q1.j_2)
            }
        }
    }
}
