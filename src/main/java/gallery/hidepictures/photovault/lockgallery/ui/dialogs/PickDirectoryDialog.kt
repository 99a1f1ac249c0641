package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.app.Activity
import android.graphics.Typeface
import android.os.Environment
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem
import gallery.hidepictures.photovault.lockgallery.databinding.DialogDirectoryPickerBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.coroutines.extensions.createNewFolderSync
import gallery.hidepictures.photovault.lockgallery.dialog.CreateNewFolderWithSDDialog
import java.io.File

/**
 * Picks a folder: starts at [path], lists its subfolders (hidden ones only with [showHidden]),
 * a tap opens a subfolder, ".." goes up, and OK hands the folder shown to [callback]. The dialog
 * shows as soon as it is built. [mode] is kept for the callers that tell pickers apart.
 *
 * Each subfolder row is a [DirectoryItem]; its `enabled` flag marks the one row chosen through the
 * adapter's selection ([DirAdapter.setItemSelected]). OK hands on the chosen row's folder, or the
 * folder shown when no row is chosen. A [pendingPath] with [pendingScroll] set is chosen and scrolled
 * to once the list holds it (the last row when none matches), then both are cleared.
 */
class PickDirectoryDialog(
    val activity: Activity,
    path: String,
    val showHidden: Boolean,
    val mode: Int,
    val callback: (String) -> Any?
) {
    val viewBinding: DialogDirectoryPickerBinding = DialogDirectoryPickerBinding.inflate(activity.layoutInflater)

    var currentPath: String = if (File(path).isDirectory) path else ROOT
        private set

    private val dirs = ArrayList<DirectoryItem>()
    val adapter = DirAdapter()

    /** A folder to choose and scroll to once listed; applied while [pendingScroll] is set. */
    var pendingPath: String = ""
    var pendingScroll: Boolean = false

    /** The host's requested orientation when the dialog opened, restored when it closes. */
    @JvmField
    var savedOrientation: Int = activity.requestedOrientation

    /** The chosen row's folder, else the folder shown: what OK hands to [callback]. */
    val chosenPath: String
        get() = (adapter.getSelectedItems().firstOrNull() as? DirectoryItem)?.directory?.path ?: currentPath

    @JvmField
    val dialog: AlertDialog

    val isShowing: Boolean get() = dialog.isShowing

    init {
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        viewBinding.recyclerView.adapter = adapter
        dialog = AlertDialog.Builder(activity)
            .setView(viewBinding.root)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.invoke(chosenPath) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        updateDirs()
        if (!activity.isFinishing && !activity.isDestroyed) dialog.show()
    }

    /** Lists the subfolders of [currentPath], by name, and shows the folder's name as title. */
    fun updateDirs() {
        dirs.clear()
        File(currentPath).listFiles()
            ?.filter { it.isDirectory && (showHidden || !it.name.startsWith(".")) }
            ?.sortedBy { it.name.lowercase() }
            ?.let { list -> list.mapTo(dirs) { DirectoryItem(FolderItem(it.absolutePath, false), false) } }
        viewBinding.titleText.text = currentPath
        adapter.notifyDataSetChanged()
        applyPendingPath()
    }

    /** Shows the chosen folder as title while [selectedCount] rows are chosen, else the folder shown. */
    fun updateDirs(selectedCount: Int) {
        viewBinding.titleText.text = if (selectedCount > 0) chosenPath else currentPath
    }

    /** Chooses the row of [pendingPath] (the last row when none matches) and scrolls to it, once. */
    private fun applyPendingPath() {
        if (!pendingScroll || dirs.isEmpty()) return
        var index = dirs.indexOfFirst { it.directory.path == pendingPath }
        if (index == -1) index = dirs.size - 1
        adapter.getSelectedItems().forEach { (it as DirectoryItem).enabled = false }
        adapter.setItemSelected(index, true)
        updateDirs(adapter.selectedCount)
        viewBinding.recyclerView.layoutManager?.scrollToPosition(index + upOffset())
        pendingScroll = false
        pendingPath = ""
    }

    fun openDir(dir: String) {
        currentPath = dir
        updateDirs()
    }

    private fun hasUp(): Boolean = currentPath != ROOT && File(currentPath).parentFile?.canRead() == true

    private fun upOffset(): Int = if (hasUp()) 1 else 0

    fun dismiss() = dialog.dismiss()

    /**
     * Asks for a new folder through the app's new-folder dialog (phone or SD card) and, once it is
     * made or picked, opens it. Only a [BaseSimpleActivity] host can show that dialog.
     */
    suspend fun createNewFolder() {
        val host = activity as? BaseSimpleActivity ?: return
        val (newPath, _) = host.createNewFolderSync(CreateNewFolderWithSDDialog.CreateFolderFromType.HOME.value)
        openDir(newPath)
    }

    inner class DirAdapter : RecyclerView.Adapter<DirAdapter.Holder>() {
        inner class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val pad = (16 * parent.resources.displayMetrics.density).toInt()
            val text = TextView(parent.context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setPadding(pad, pad, pad, pad)
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return Holder(text)
        }

        override fun getItemCount(): Int = dirs.size + upOffset()

        /** The chosen subfolder rows (at most one). */
        fun getSelectedItems(): ArrayList<Any> = ArrayList<Any>(dirs.filter { it.enabled })

        val selectedCount: Int get() = dirs.count { it.enabled }

        /**
         * Chooses or clears the subfolder row at [index] (an index into the subfolders, not counting
         * the ".." row). Choosing a row clears any other, so one row at most stays chosen.
         */
        fun setItemSelected(index: Int, selected: Boolean) {
            val row = dirs.getOrNull(index) ?: return
            if (selected) {
                dirs.forEachIndexed { i, other ->
                    if (i != index && other.enabled) {
                        other.enabled = false
                        notifyItemChanged(i + upOffset())
                    }
                }
            }
            row.enabled = selected
            notifyItemChanged(index + upOffset())
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            if (hasUp() && position == 0) {
                holder.text.text = ".."
                holder.text.setTypeface(null, Typeface.NORMAL)
                holder.text.setOnClickListener { File(currentPath).parent?.let { openDir(it) } }
                return
            }
            val dir = dirs[position - upOffset()]
            holder.text.text = dir.directory.name
            // The chosen row shows in bold.
            holder.text.setTypeface(null, if (dir.enabled) Typeface.BOLD else Typeface.NORMAL)
            holder.text.setOnClickListener { openDir(dir.directory.path) }
        }
    }

    companion object {
        private val ROOT: String = Environment.getExternalStorageDirectory().absolutePath
    }
}
