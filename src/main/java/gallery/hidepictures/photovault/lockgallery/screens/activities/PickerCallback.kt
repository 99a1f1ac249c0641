/*
 * Callback with two behaviours chosen by mode, with target and payload cast differently for each.
 * In mode 0 it answers a yes/no step that may carry a Uri. On yes it makes sure the pager activity
 * has an options dialog, then runs a background task with the payload as a Medium. Any other mode
 * sets up a debug list adapter. That setup registers an Integer item type under a freshly
 * generated view id and links the same id to a binding class. It then wires bind and click
 * handlers that point at the debug fragment.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import app.lambda.ActionInvoker
import app.list.ItemAdapter
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.editor.callbacks.IntConstantFunction
import com.lanbetec.photoeditor.view.PhotoActionTask
import app.email.ListOptionsDialog
import app.events.ErrorLogger
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.select.ConstantMapper
import gallery.hidepictures.photovault.lockgallery.databinding.ViewItemTestBinding
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.debug.DebugLanguageFragment
import gallery.hidepictures.photovault.lockgallery.debug.FileEntryHandler
import java.io.Serializable
import java.lang.reflect.Modifier
import java.util.ArrayList

class PickerCallback : Function2<Any?, Any?, Unit> {
    /**
     * Only 0 is special; every other value takes the adapter-setup branch.
     */
    private val mode: Int
    private val target: Any
    private val payload: Serializable?

    override fun invoke(param1: Any?, param2: Any?) {
        when (mode) {
            0 -> {
                val isConfirmed = param1 as Boolean
                val selectedUri = param2 as Uri?
                if (isConfirmed) {
                    val activity = target as ViewPagerActivity
                    // The dialog is created once and kept on the activity, so later confirmations
                    // reuse it.
                    if (activity.optionsDialog == null) {
                        activity.optionsDialog = ListOptionsDialog(true, activity)
                    }
                    // PhotoActionTask kind 3 builds the folder check list off the main thread and
                    // then shows the options dialog (TaggedRunnable kind 11).
                    ErrorLogger.execute(
                        PhotoActionTask(
                            3,
                            activity,
                            payload as Medium?
                        )
                    )
                }
            }

            else -> {
                val adapter = param1 as ItemAdapter
                val recyclerView = param2 as RecyclerView
                // A fresh id on every call; the type mapping and the binding class below must both
                // use this same key.
                val viewId: Int = View.generateViewId()
                val intClass = Integer::class.java
                if (Modifier.isInterface(intClass.modifiers)) {
                    val mapper = ConstantMapper(viewId, 2)
                    adapter.addInterfaceType(Integer::class.java, mapper)
                } else {
                    adapter.typePool.put(Integer::class.java, IntConstantFunction(viewId, 4))
                }
                // Keyed by the same viewId passed to the type mapper above; the two entries only
                // line up because they share it.
                adapter.bindingClasses.put(viewId, ViewItemTestBinding::class.java)
                adapter.onBind = FileEntryHandler(1, target as DebugLanguageFragment)
                val listener = ActionInvoker(2, payload as ArrayList<*>?, target as DebugLanguageFragment)
                // The click listener is attached to the btnLike view of each item. It gets the
                // payload cast to ArrayList (or null) and the fragment.
                adapter.onClick(intArrayOf(R.id.btnLike), listener)
            }
        }
    }

    constructor(target: Any, payload: Serializable?, mode: Int) {
        this.mode = mode
        this.target = target
        this.payload = payload
    }

}
