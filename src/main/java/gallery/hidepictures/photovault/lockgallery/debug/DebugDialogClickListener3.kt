/*
 * Handles clicks for buttons on the debug UI screen. One instance is built per button, and the
 * action number given to the constructor picks which dialog the click opens. Action 0 opens a
 * storage-access dialog, action 1 builds a file-manager explanation dialog, and any other value
 * opens a background-playback permission dialog. Each branch reads the host activity from the
 * fragment at the time of the click.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bramerel.edit.DatabaseQueryFunction
import app.dispatch.IndexedSupplier
import app.dispatch.StartupThunk
import app.dispatch4.DebugDialogCallback
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.StorageAccessDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.BackgroundPlaybackPermissionDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.WhyApplyFileManagerDialog
import app.files.model.DebugItem
    class DebugDialogClickListener3 (
        val f: DebugUIFragment,
        val action: Int,
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            // Any action other than 0 or 1 falls to the else branch, so a new number added without
            // its own case opens the background-playback dialog.
            when (action) {
                0 -> {
                    val c = f.requireActivity()
                    val options = arrayOf(
                        DebugItem(
                            "测试1",
                            "",
                            true,
                            true,
                        ),
                    )
                    val items = arrayListOf(*options)
                    // The preselected item has the same label as the single list entry but a
                    // different third flag.
                    val selected = DebugItem(
                        "测试1",
                        "",
                        false,
                        true,
                    )
                    val callback = DatabaseQueryFunction(16)
                    // The dialog's result is passed straight to the callback built above.
                    StorageAccessDialog(c, items, selected) { callback.invoke(it) }.show()
                }

                1 -> {
                    val c = f.requireActivity()
                    WhyApplyFileManagerDialog(
                        c,
                        DebugDialogCallback(13),
                    )
                }

                else -> {
                    val c = f.activity as AppCompatActivity
                    var dialog: BackgroundPlaybackPermissionDialog
                    val callback = StartupThunk(16)
                    val callback2 = IndexedSupplier(12)
                    dialog = BackgroundPlaybackPermissionDialog(
                        c,
                        true,
                        false,
                        { callback.invoke() },
                        { callback2.invoke() },
                    )
                    dialog.show()
                }
            }
        }
    }
