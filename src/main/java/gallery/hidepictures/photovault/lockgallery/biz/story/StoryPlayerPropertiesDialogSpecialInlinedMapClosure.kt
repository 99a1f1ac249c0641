/*
 * Maps a flow of optional resolutions onto the properties dialog. Each value shows or hides the
 * resolution row and fills in its text, and a Unit or a null is emitted downstream.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.graphics.Point
import android.widget.TableRow
import android.widget.TextView
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.setVisibleIf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tf.formatAsResolution

class StoryPlayerPropertiesDialogSpecialInlinedMapClosure(
    private val upstream: Flow<Point?>,
    val viewBindingDelegate: Lazy<DialogPropertiesBinding>,
) : Flow<Unit?> {
    override suspend fun collect(collector: FlowCollector<Unit?>) {
        upstream.collect(
            object : FlowCollector<Point?> {
                override suspend fun emit(value: Point?) {
                    // Each emission reads the binding from the lazy delegate and looks up the row
                    // and its value view again. The non-null assertions throw if either id is
                    // missing.
                    val binding = viewBindingDelegate.value
                    val properties_resolution =
                        binding.root.findViewById<TableRow>(R.id.properties_resolution)!!
                    val property_value = properties_resolution
                        .findViewById<TextView>(R.id.property_value)!!
                    properties_resolution.setVisibleIf(value != null)
                    // A null point emits null and leaves the old text in place. A point sets the
                    // text and emits Unit.
                    collector.emit(
                        value?.let {
                            property_value.setText(it.formatAsResolution())
                        },
                    )
                }
            },
        )
    }
}
