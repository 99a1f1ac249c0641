/*
 * Browses the app's private folders as a debug tool. The folders opened so far are kept in
 * pathStack. refreshBreadcrumbs redraws one crumb per open folder, then reloadFiles lists the last
 * folder, drops any selected path that is no longer listed, and passes the rows to the adapter.
 * updateSelectionBar keeps the bar, the select-all box, the info line, the back callback and the
 * row check marks in step with selectionMode and selectedPaths. The adapter reads selectedPaths
 * through its isSelected lambda. Both refresh methods return early until the binding is inflated.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.clean.ShareProvider
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentDebugFileBrowserBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemDebugFileEntryBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.MediaTypes
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Debug screen that browses the app's own folders (data, files, caches, databases): the path of
 * the open folder is a row of breadcrumbs, a tap opens a folder, a text file or the system viewer,
 * and a long tap starts selecting entries to delete.
 */
class DebugFileBrowserFragment : Fragment() {

    /** One row of the list. */
    class FileEntry(@JvmField val file: File)

    /** The rows of the open folder. */
    class FileAdapter(
        @JvmField val clickCallback: (FileEntry) -> Unit,
        @JvmField val longClickCallback: (FileEntry) -> Unit,
        private val isSelected: (FileEntry) -> Boolean
    ) : RecyclerView.Adapter<FileAdapter.Holder>() {

        /**
         * Holds the item's binding so that onBindViewHolder can reach its text views directly.
         */
        class Holder(val binding: ItemDebugFileEntryBinding) : RecyclerView.ViewHolder(binding.getRoot())

        var entries: List<FileEntry> = emptyList()
            private set

        /**
         * Replaces the whole list and redraws every row; there is no diffing, which is fine for
         * one folder listing.
         */
        fun submit(list: List<FileEntry>) {
            entries = list
            @Suppress("NotifyDataSetChanged")
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemDebugFileEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = entries.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val entry = entries[position]
            val file = entry.file
            val b = holder.binding
            // A trailing slash marks folders in the name column.
            b.nameText.text = if (file.isDirectory) file.name + "/" else file.name
            b.pathText.text = file.absolutePath
            b.typeText.text = if (file.isDirectory) "DIR" else MediaTypes.getFilenameExtension(file.name).uppercase(Locale.ROOT)
            // For a folder this shows its child count, and a null list() (for example an
            // unreadable folder) shows "0 items"; for a file it shows the byte size formatted by
            // formatSize.
            b.sizeText.text = if (file.isDirectory) "${file.list()?.size ?: 0} items" else formatSize(file.length())
            b.dateText.text = DATE_FORMAT.format(Date(file.lastModified()))
            // The check mark is read when the row is bound, so selection changes only appear after
            // updateSelectionBar rebinds all rows.
            b.valueText.text = if (isSelected(entry)) "✓" else ""
            holder.itemView.setOnClickListener { clickCallback(entry) }
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            holder.itemView.setOnLongClickListener {
                longClickCallback(entry)
                true
            }
        }
    }

    lateinit var binding: FragmentDebugFileBrowserBinding
        private set

    /** The open folders, the root first and the shown folder last. */
    @JvmField
    val pathStack = kotlin.collections.ArrayDeque<File>()

    /** The selected entries, by path. */
    @JvmField
    val selectedPaths = LinkedHashSet<String>()

    /**
     * While true, a tap toggles the entry instead of opening it; the mode ends whenever the
     * selection becomes empty.
     */
    @JvmField
    var selectionMode: Boolean = false

    /** The rows of the open folder. */
    var listEntries: List<FileEntry> = emptyList()
        private set

    /** Set while the select-all box is changed by code, so its listener does nothing. */
    @JvmField
    var suppressCheckListener: Boolean = false

    private lateinit var adapter: FileAdapter

    /** Back leaves the selection first, then goes up one folder. */
    val backCallback = object : OnBackPressedCallback(false) {
        // This runs only while enabled, and updateSelectionBar enables it only during selection or
        // below the root folder. Otherwise back passes on to the next handler.
        override fun handleOnBackPressed() {
            if (selectionMode) {
                clearSelection()
            } else if (pathStack.size > 1) {
                // Popping the shown folder makes its parent the last entry, which
                // refreshBreadcrumbs then lists.
                pathStack.removeLast()
                refreshBreadcrumbs()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDebugFileBrowserBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // Selection is keyed by absolute path, so a row counts as selected when its file's path is
        // in selectedPaths.
        adapter = FileAdapter(::onEntryClick, ::onEntryLongClick) { selectedPaths.contains(it.file.absolutePath) }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.firstButton.setOnClickListener { confirmDelete() }
        binding.secondButton.setOnClickListener { clearSelection() }
        // Select-all replaces the selection with every listed path. Unchecking empties it but
        // leaves selectionMode on.
        binding.checkBox.setOnCheckedChangeListener { _, checked ->
            if (suppressCheckListener) return@setOnCheckedChangeListener
            selectedPaths.clear()
            if (checked) listEntries.forEach { selectedPaths.add(it.file.absolutePath) }
            updateSelectionBar()
        }
        // pathStack lives on the fragment and survives view recreation, so it is seeded only once.
        // The root is the parent of filesDir, or filesDir itself when it has no parent.
        if (pathStack.isEmpty()) {
            val root = requireContext().filesDir.parentFile ?: requireContext().filesDir
            pathStack.addLast(root)
        }
        refreshBreadcrumbs()
    }

    fun onEntryClick(entry: FileEntry) {
        val file = entry.file
        if (selectionMode) {
            toggleSelection(file)
            return
        }
        when {
            file.isDirectory -> {
                pathStack.addLast(file)
                refreshBreadcrumbs()
            }
            // Files whose extension is in TEXT_EXTENSIONS open in the in-app text dialog; all
            // other files go to the system viewer.
            MediaTypes.getFilenameExtension(file.name) in TEXT_EXTENSIONS -> showTextContent(file)
            else -> openWithSystemViewer(file)
        }
    }

    private fun onEntryLongClick(entry: FileEntry) {
        // The first long press starts selection with that entry; later long presses toggle entries
        // like taps do.
        if (!selectionMode) {
            selectionMode = true
            selectedPaths.add(entry.file.absolutePath)
            updateSelectionBar()
        } else {
            toggleSelection(entry.file)
        }
    }

    fun toggleSelection(file: File) {
        val path = file.absolutePath
        // remove returns false when the path was absent, so the path is added; this makes the line
        // a toggle.
        if (!selectedPaths.remove(path)) selectedPaths.add(path)
        // Deselecting the last entry leaves selection mode entirely.
        if (selectedPaths.isEmpty()) clearSelection() else updateSelectionBar()
    }

    fun clearSelection() {
        selectedPaths.clear()
        selectionMode = false
        updateSelectionBar()
    }


    /** Shows or hides the selection bar and marks the selected rows. */
    fun updateSelectionBar() {
        if (!this::binding.isInitialized) return
        binding.secondLayout.visibility = if (selectionMode) View.VISIBLE else View.GONE
        // The flag stops the box's listener from treating this code-made change as a user tap,
        // which would rewrite selectedPaths.
        suppressCheckListener = true
        // The box is checked only when every listed entry is selected, for example 3 of 3; with 2
        // of 3, or an empty folder, it stays unchecked.
        binding.checkBox.isChecked = selectionMode && listEntries.isNotEmpty() && selectedPaths.size == listEntries.size
        suppressCheckListener = false
        binding.infoText.text = if (selectionMode) "${selectedPaths.size} selected" else infoLine()
        backCallback.isEnabled = selectionMode || pathStack.size > 1
        // Rebinds every row so the check marks match selectedPaths.
        adapter.notifyDataSetChanged()
    }


    /** Rebuilds the breadcrumbs of the open folders, then lists the shown folder. */
    fun refreshBreadcrumbs() {
        if (!this::binding.isInitialized) return
        val crumbs = binding.firstLayout
        crumbs.removeAllViews()
        pathStack.forEachIndexed { index, dir ->
            val crumb = TextView(requireContext())
            // The first crumb shows the full root path and the others show only folder names. For
            // example, a stack of /data/x and /data/x/files gives "/data/x / " and "files / ".
            crumb.text = (if (index == 0) dir.absolutePath else dir.name) + " / "
            crumb.setPadding(8, 8, 8, 8)
            crumb.setOnClickListener {
                if (selectionMode) clearSelection()
                // Tapping the crumb at index i keeps entries 0 to i. With three folders open,
                // tapping crumb 0 pops two of them.
                while (pathStack.size > index + 1) pathStack.removeLast()
                refreshBreadcrumbs()
            }
            crumbs.addView(crumb)
        }
        reloadFiles()
        // Posted to the scroll view's queue so that it runs after the new crumbs have been added.
        binding.scrollView.post(ScrollToBottomRunnable(this))
    }

    /** Lists the shown folder: folders first, then files, each by name. */
    fun reloadFiles() {
        val dir = pathStack.lastOrNull() ?: return
        // listFiles returns null for an unreadable path or one that is not a folder, and then the
        // list is empty.
        val files = dir.listFiles()?.toList() ?: emptyList()
        // false sorts before true, so folders come first; names then compare without regard to
        // case.
        listEntries = files.sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase(Locale.ROOT) }))
            .map { FileEntry(it) }
        // Drops selected paths that are no longer listed, for example entries removed by a delete.
        selectedPaths.retainAll(listEntries.mapTo(HashSet()) { it.file.absolutePath })
        if (selectedPaths.isEmpty()) selectionMode = false
        adapter.submit(listEntries)
        updateSelectionBar()
    }

    /**
     * The line reads the path followed by the entry count, for example "/data/x/files  (4)".
     */
    private fun infoLine(): String {
        val dir = pathStack.lastOrNull() ?: return ""
        return "${dir.absolutePath}  (${listEntries.size})"
    }

    private fun confirmDelete() {
        val count = selectedPaths.size
        // With nothing selected, no confirmation dialog is shown.
        if (count == 0) return
        AlertDialog.Builder(requireContext())
            .setMessage("删除已选的 $count 个项目？此操作不可撤销。")
            .setPositiveButton("删除", FileDeleteClickListener(this, count))
            .setNegativeButton("取消", null)
            .show()
    }

    /** Shows the start of a text file in a dialog. */
    fun showTextContent(file: File) {
        val text = try {
            file.inputStream().use { input ->
                val bytes = ByteArray(minOf(file.length(), MAX_TEXT_BYTES.toLong()).toInt())
                val read = input.read(bytes)
                if (read <= 0) "" else String(bytes, 0, read, Charsets.UTF_8)
            }
        } catch (e: Exception) {
            "Cannot read: ${e.message}"
        }
        val context = requireContext()
        val textView = TextView(context).apply {
            setTextIsSelectable(true)
            setPadding(32, 24, 32, 24)
            this.text = text
        }
        // Wrapped in a ScrollView so that long text can scroll inside the dialog.
        val scroll = ScrollView(context).apply { addView(textView) }
        AlertDialog.Builder(context)
            .setTitle(file.name)
            .setView(scroll)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Opens the file in an app of the system that views its type. */
    fun openWithSystemViewer(file: File) {
        val context = requireContext()
        try {
            val uri = ShareProvider.registerFile(file, file.name)
            val type = MediaTypes.getMimeType(file.name).ifEmpty { "*/*" }
            val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(intent, file.name))
        } catch (e: Exception) {
            // Any failure to build or start the intent ends in a short toast carrying the
            // exception message.
            Toast.makeText(context, "Cannot open ${file.name}: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * Caps the text dialog at 200 KB.
         */
        private const val MAX_TEXT_BYTES = 200 * 1024
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
        private val TEXT_EXTENSIONS = setOf(
            "txt", "json", "xml", "log", "md", "csv", "html", "htm", "properties", "ini", "conf",
            "yaml", "yml", "toml", "gradle", "kt", "java", "py", "js", "ts", "sh", "bat", "sql"
        )

        /**
         * Uses binary units with one decimal: 1536 bytes gives "1.5 KB" and 1023 bytes gives "1023
         * B".
         */
        private fun formatSize(bytes: Long): String = when {
            bytes >= 1024L * 1024 * 1024 -> String.format(Locale.ROOT, "%.1f GB", bytes / (1024.0 * 1024 * 1024))
            bytes >= 1024L * 1024 -> String.format(Locale.ROOT, "%.1f MB", bytes / (1024.0 * 1024))
            bytes >= 1024L -> String.format(Locale.ROOT, "%.1f KB", bytes / 1024.0)
            else -> "$bytes B"
        }
    }
}
