package app.callbacks3

import android.content.Context
import android.os.Trace
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot as FolderItem
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PickerFileFragment
import me.selnotec.imaging.databinding.DialogDownloadBinding
import me.selnotec.imaging.dialog.DownloadDialog
import np.NPFog
import java.util.ArrayList

/**
 * Callback shared by several call sites, holding two captured values.
 * [kind] selects the behaviour of [invoke] where the sites differ.
 */
// Left out, as the constructions pass kinds 5 (a lock result handler) and 6: the two invoke members
// (media3 analytics events over DismissClickListener.eventTimes and the obfuscated h0_2 state) with
// their IterationFinishedEvent/ActionCallback sides, and the constructor over a decoder-reuse
// evaluation; and the window-insets side (a download dialog's bottom padding over its obfuscated
// b/c/d views), which nothing sets.
class TaggedCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?
) :
    ComponentFactory<Any?>,
    LockController.LockResultHandler,
    TabLayoutMediator.TabConfigurationStrategy
{
    // The picker is always closed. Files are added only when the fragment is active and the folder
    // id is 0 or more. Here folder must be non-null.
    override fun onResult(folder: FolderItem?) {
        val fragment = first as PickerFileFragment
        if (!fragment.isAlive()) {
            fragment.clearSelection2()
        } else {
            if (folder!!.folderId >= 0L) {
                // Copies the captured set into a list before handing it on.
                @Suppress("UNCHECKED_CAST")
                val checked = ArrayList(second as Set<MediumParcel>)
                fragment.applySelection(checked, folder, false)
            }
            fragment.clearSelection2()
        }
    }

    override fun create(container: ComponentContainer): Any? {
        val name = first as String
        val component = second as Component<*>
        // The finally block ends the trace section even when the factory throws, so begin and end
        // stay paired. The section is named by first.
        return try {
            Trace.beginSection(name)
            component.factory.create(container)
        } finally {
            Trace.endSection()
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val owner = first as me.selnotec.imaging.Gallery2TextEditHelper
        val textView = TextView(owner.activity)
        // -2 is WRAP_CONTENT for both width and height.
        textView.layoutParams = ViewGroup.LayoutParams(-2, -2)
        textView.setBackgroundColor(textView.resources.getColor(NPFog.d(2125453941)))
        // position must be a valid index into the captured list.
        textView.text = (second as List<*>)[position] as CharSequence?
        textView.textSize = 14f
        owner.applyFontToTextView(textView)
        tab.setCustomView(textView)
    }
}
