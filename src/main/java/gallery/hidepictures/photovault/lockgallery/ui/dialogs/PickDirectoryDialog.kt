package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.app.Activity
import android.os.Environment
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.databinding.DialogDirectoryPickerBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.coroutines.extensions.createNewFolderSync
import gallery.hidepictures.photovault.lockgallery.dialog.CreateNewFolderWithSDDialog
import java.io.File

/**
 * Picks a folder: starts at [path], lists its subfolders (hidden ones only with [showHidden]),
 * a tap opens a subfolder, ".." goes up, and OK hands the folder shown to [callback]. The dialog
 * shows as soon as it is built. [mode] is kept for the callers that tell pickers apart.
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

    private val dirs = ArrayList<File>()
    val adapter = DirAdapter()

    @JvmField
    val dialog: AlertDialog

    val isShowing: Boolean get() = dialog.isShowing

    init {
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        viewBinding.recyclerView.adapter = adapter
        dialog = AlertDialog.Builder(activity)
            .setView(viewBinding.root)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.invoke(currentPath) }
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
            ?.let { dirs.addAll(it) }
        viewBinding.titleText.text = currentPath
        adapter.notifyDataSetChanged()
    }

    fun openDir(dir: String) {
        currentPath = dir
        updateDirs()
    }

    private fun hasUp(): Boolean = currentPath != ROOT && File(currentPath).parentFile?.canRead() == true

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

        override fun getItemCount(): Int = dirs.size + if (hasUp()) 1 else 0

        override fun onBindViewHolder(holder: Holder, position: Int) {
            if (hasUp() && position == 0) {
                holder.text.text = ".."
                holder.text.setOnClickListener { File(currentPath).parent?.let { openDir(it) } }
                return
            }
            val dir = dirs[position - if (hasUp()) 1 else 0]
            holder.text.text = dir.name
            holder.text.setOnClickListener { openDir(dir.absolutePath) }
        }
    }

    companion object {
        private val ROOT: String = Environment.getExternalStorageDirectory().absolutePath
    }
}
